package app.runtime;

/** Provides the underlying open helper. */
public interface DatabaseProvider {
  /**
   * Implementations may return null, as StubDatabase does.
   */
  j1.d_2 getOpenHelper();
}
