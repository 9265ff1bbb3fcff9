/*
 * Stateless key: any two instances are equal and each hashes to 1, so they all map to the same
 * single key.
 */
package app.ads.core;

public final class EmptyKey {
   public static final EmptyKey INSTANCE = new EmptyKey();

   @Override
   public final boolean equals(final Object other) {
      if(this == other) {
         return true;
      } else if(other == null || EmptyKey.class != other.getClass()) {
         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return 1;
   }
}
