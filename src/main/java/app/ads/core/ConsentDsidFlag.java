/*
 * Boolean config flag keyed "gads:consent:gmscore:dsid:enabled" with a caller-given default.
 */
package app.ads.core;

public final class ConsentDsidFlag extends ConfigFlag {
   public ConsentDsidFlag(final Boolean defaultValue) {
      super(1, defaultValue, "gads:consent:gmscore:dsid:enabled");
   }
}
