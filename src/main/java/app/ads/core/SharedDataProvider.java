package app.ads.core;

import java.util.List;

/**
 * Stateless provider with two shared instances. get reads the current values from the global flag
 * source. release casts its argument to ChannelListener and calls its handle, so any other type
 * throws ClassCastException.
 */
public final class SharedDataProvider implements EventCall, suppliers.ValueSupplier {
   public static final SharedDataProvider INSTANCE = new SharedDataProvider();
   public static final SharedDataProvider ALT_INSTANCE = new SharedDataProvider();

   @Override
   public Object get() {
      List defaults = suppliers.SupplierDefaults.DEFAULTS;
      return ((flagsource.FlagValues)flagsource.FlagSourceHolder.INSTANCE.supplier.get()).read();
   }

   @Override
   public void release(final Object listener) {
      ((ChannelListener)listener).handle();
   }
}
