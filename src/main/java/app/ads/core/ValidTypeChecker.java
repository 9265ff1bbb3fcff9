/*
 * Accepts only type codes 0 through 3; any other value, including negatives, is invalid.
 */
package app.ads.core;

public final class ValidTypeChecker implements IntValidator {
   public static final ValidTypeChecker INSTANCE = new ValidTypeChecker();

   @Override
   public final boolean isValidType(final int type) {
      return type == 0 || type == 1 || type == 2 || type == 3;
   }
}
