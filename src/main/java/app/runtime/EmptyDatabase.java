package app.runtime;

/** Placeholder database connection. */
public final class EmptyDatabase implements j1.b_2 {
}
