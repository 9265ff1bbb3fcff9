package d8;

/**
 * MainActivity's Remote Config settings block (the lambda given the settings builder). Its body is
 * not in the first commit, so the settings keep the library's defaults.
 */
public final class c_2 {
    public static final c_2 B = new c_2();

    public void b(s7.h_2 builder) {
    }
}
