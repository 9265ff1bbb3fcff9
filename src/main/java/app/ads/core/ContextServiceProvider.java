/*
 * Each get call builds a new ContextService around the stored Context, so results are not shared
 * between calls.
 */
package app.ads.core;

import android.content.Context;

public final class ContextServiceProvider implements LazySupplier {
   public final Context context;

   public ContextServiceProvider(final Context context) {
      this.context = context;
   }

   @Override
   public final Object get() {
      Object defaultValue = ServiceDefaults.DEFAULT;
      return new ContextService(this.context);
   }
}
