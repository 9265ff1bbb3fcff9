/*
 * Turns each listener callback into a call object that carries the callback's argument and hands
 * it to the inherited dispatch. onReset reuses one shared call instance. Every other callback
 * creates a new call object per event, and some of these are built with a numeric tag.
 */
package app.ads.core;

import java.util.Set;

public final class ListenerDispatcher extends EventDispatcher implements AdEventListener {
   public ListenerDispatcher(final Set listeners) {
      super(listeners);
   }

   @Override
   public final void addListener(final AdEvent event) {
      this.dispatch(new SwitchedAdEventCall(2, event));
   }

   @Override
   public final void notifyAdded(final AdEvent event) {
      this.dispatch(new com.android.billingclient.api.e0_2(3, event));
   }

   @Override
   public final void onReset() {
      this.dispatch(ResetCall.INSTANCE);
   }

   @Override
   public final void onToggle(final boolean value) {
      this.dispatch(new ToggleCall(value));
   }

   @Override
   public final void removeListener(final AdEvent event) {
      this.dispatch(new SwitchedAdEventNotice(3, event));
   }

   @Override
   public final void setEnabled(final boolean enabled) {
      this.dispatch(new EnabledChangeCall(enabled));
   }
}
