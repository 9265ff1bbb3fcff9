/*
 * Holds the rendering timeout flag "gads:rendering:timeout_ms", a long that defaults to 60000 ms.
 */
package app.ads.core;

public final class RenderingConfig {
   public static final ConfigFlag TIMEOUT_MS;

   static {
      TIMEOUT_MS = ConfigFlag.ofLong(60000L, "gads:rendering:timeout_ms");
   }
}
