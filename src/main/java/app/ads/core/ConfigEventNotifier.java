/*
 * Sends at most one notification per instance to its listeners, triggered by ad response state
 * changes or refreshes. onStateChanged triggers on response type 1, and onRefresh on types 2, 4,
 * 5, 6 and 7. A dispatch also needs the enabling flag and target info of target type 3.
 */
package app.ads.core;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ConfigEventNotifier extends EventDispatcher implements AdStateListener, AdRefreshListener {
   public final AdResponseConfig state;
   public final AtomicBoolean notified = new AtomicBoolean();

   public ConfigEventNotifier(final Set listeners, final AdResponseConfig state) {
      super(listeners);
      this.state = state;
   }

   public final void maybeTrigger() {
      // The compare-and-set consumes the one-time slot before the target type is checked, so a
      // first trigger with a non-matching target suppresses all later ones.
      if((Boolean)adclient.AdClientRegistry.INSTANCE.flagReader.read(Flags.TARGET_NOTIFY_ENABLED) && this.notified.compareAndSet(false, true)) {
         adclient.AdTargetInfo targetInfo = this.state.targetInfo;
         if(targetInfo != null && targetInfo.targetType == 3) {
            this.dispatch(new com.android.billingclient.api.c0_2(3, this));
         }
      }

   }

   @Override
   public final void onRefresh() {
      int type = this.state.type;
      if(type == 2 || type == 5 || type == 4 || type == 6 || type == 7) {
         this.maybeTrigger();
      }

   }

   @Override
   public final void onStateChanged() {
      if(this.state.type == 1) {
         this.maybeTrigger();
      }

   }
}
