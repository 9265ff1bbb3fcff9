package app.runtime;

/** Callbacks that ignore Rx errors and read a value from a database. */
public final class SafeCallbacks implements n.a_2, da.c_2 {
  @Override
  public Object apply(Object database) {
    // Unchecked cast; an argument that is not a j1.b_2 throws ClassCastException.
    return ((j1.b_2) database).X();
  }

  @Override
  public void accept(Object error) {
    // Errors are ignored.
  }
}
