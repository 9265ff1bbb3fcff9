package app.ads.core;

/**
 * Typed reads from the store's SharedPreferences that fall back when the stored value has another
 * type. Doubles are read as float first, then as a parsed string. Longs are read as long, then as
 * int. Booleans are read as boolean, then as a parsed string.
 */
public final class PreferencesValueReader implements PreferenceReader {
   public final PreferenceStore store;

   public PreferencesValueReader(final PreferenceStore store) {
      this.store = store;
   }

   @Override
   public final String getString(final String key, final String defaultValue) {
      return this.store.preferences.getString(key, defaultValue);
   }

   @Override
   public final Double getDouble(final String key, final double defaultValue) {
      try {
         // The lookup uses float, so precision drops: a stored 0.1f comes back as
         // 0.10000000149011612.
         return (double)this.store.preferences.getFloat(key, (float)defaultValue);
      } catch (ClassCastException e) {
         return Double.valueOf(this.store.preferences.getString(key, String.valueOf(defaultValue)));
      }
   }

   /**
    * Takes the default before the key, unlike the other getters.
    */
   @Override
   public final Long getLong(final long defaultValue, final String key) {
      try {
         return this.store.preferences.getLong(key, defaultValue);
      } catch (ClassCastException e) {
         // The default is narrowed to int for this lookup, so 5000000000 becomes 705032704.
         return (long)this.store.preferences.getInt(key, (int)defaultValue);
      }
   }

   @Override
   public final Boolean getBoolean(final String key, final boolean defaultValue) {
      try {
         return this.store.preferences.getBoolean(key, defaultValue);
      } catch (ClassCastException e) {
         // Boolean.valueOf gives true only for "true" in any letter case, and false for anything
         // else.
         return Boolean.valueOf(this.store.preferences.getString(key, String.valueOf(defaultValue)));
      }
   }
}
