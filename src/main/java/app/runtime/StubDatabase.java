/*
 * Each open-helper method, and the nested connection's close, throws a NullPointerException
 * through throw null, so none of them may be reached. getOpenHelper is the only method that
 * returns, and it returns null.
 */
package app.runtime;

/** Placeholder open helper whose members are not meant to be called. */
public final class StubDatabase implements j1.d_2, DatabaseProvider {

  @Override
  public String getDatabaseName() {
    throw null;
  }

  @Override
  public void setWriteAheadLoggingEnabled(boolean enabled) {
    throw null;
  }

  @Override
  public j1.b_2 G() {
    throw null;
  }

  @Override
  public void close() {
    throw null;
  }

  @Override
  public j1.d_2 getOpenHelper() {
    return null;
  }

  public static final class StubDatabaseConnection implements j1.b_2 {
    @Override
    public void close() {
      throw null;
    }
  }

}
