package app.runtime;

/** Stage names for numeric stage values, and a function that runs a statement. */
public final class FetchStageNames implements n.a_2 {
  @Override
  public Object apply(Object cursor) {
    return ((j1.g_2) cursor).k();
  }

  /**
   * Values outside 1 to 6 give the string "null", not a null reference.
   */
  public static String stageName(int value) {
    if (value == 1) return "INITIALIZE";
    if (value == 2) return "RESOURCE_CACHE";
    if (value == 3) return "DATA_CACHE";
    if (value == 4) return "SOURCE";
    if (value == 5) return "ENCODE";
    return value == 6 ? "FINISHED" : "null";
  }
}
