/*
 * Process-wide singleton that can load a LiteSdkInfo class by reflection and wrap its binder as a
 * LiteSdkInfoService. The load is tried only when the configured lite SDK version is in range.
 * getVersionInfo and setAdapterCreator ask that service when their flags are on. They fall back to
 * the caller's value when the service is absent, throws RemoteException or returns null. The
 * adapter creator reference is set at most once: the first value stored stays.
 */
package app.ads.core;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

public final class LiteSdkInfoLoader {
   /**
    * Guarded by the class lock in getInstance.
    */
   public static LiteSdkInfoLoader instance;
   public final Context context;
   public final adclient.LiteSdkInfoService liteSdkInfo;
   public final AtomicReference adapterCreatorRef = new AtomicReference<>();

   @VisibleForTesting
   public LiteSdkInfoLoader(final Context context, final adclient.LiteSdkInfoService liteSdkInfo) {
      this.context = context;
      this.liteSdkInfo = liteSdkInfo;
   }

   public static LiteSdkInfoLoader getInstance(final Context context) {
      LiteSdkInfoLoader loader;
      // The class lock makes concurrent first calls create only one loader.
      synchronized(LiteSdkInfoLoader.class) {
         loader = instance;
         if(loader == null) {
            // The singleton keeps the application context, not the caller's context.
            Context applicationContext = context.getApplicationContext();
            long version = (Long)LiteSdkFlags.LITE_SDK_VERSION.value();
            adclient.LiteSdkInfoService info = null;
            // Only versions above 0 and up to 230500000 try the reflective load; other values
            // leave the service null.
            if(version > 0L && version <= 230500000L) {
               // Any reflection or cast failure is logged and leaves the service null, so the
               // loader is still built and its methods use their fallbacks.
               try {
                  info = adclient.LiteSdkInfoStub.asInterface((IBinder)applicationContext.getClassLoader()
                        .loadClass("com.google.android.gms.ads.internal.client.LiteSdkInfo")
                        .getConstructor(Context.class).newInstance(applicationContext));
               } catch (ClassCastException e) {
                  AdLog.error("Failed to retrieve lite SDK info.", e);
               } catch (ClassNotFoundException e) {
                  AdLog.error("Failed to retrieve lite SDK info.", e);
               } catch (NoSuchMethodException e) {
                  AdLog.error("Failed to retrieve lite SDK info.", e);
               } catch (IllegalAccessException e) {
                  AdLog.error("Failed to retrieve lite SDK info.", e);
               } catch (InstantiationException e) {
                  AdLog.error("Failed to retrieve lite SDK info.", e);
               } catch (InvocationTargetException e) {
                  AdLog.error("Failed to retrieve lite SDK info.", e);
               }
            }

            // Cached even with a null service, so later calls return this loader without retrying
            // the load.
            return instance = new LiteSdkInfoLoader(applicationContext, info);
         }
      }

      return loader;
   }

   public final VersionInfo getVersionInfo(final int defaultVersion) {
      adutil.DeviceUtils deviceUtils = adruntime.RuntimeRegistry.INSTANCE.deviceUtils;
      // Device support is computed on every call and carried into whichever result is returned.
      boolean supported = adutil.DeviceUtils.isSupported(this.context);
      VersionInfo info = new VersionInfo(defaultVersion, supported);
      // With the flag off, the caller's default version is returned unchanged.
      if(!((Boolean)LiteSdkFlags.LITE_SDK_VERSION_ENABLED.value()).booleanValue()) {
         return info;
      } else {
         adclient.LiteSdkInfoService service = this.liteSdkInfo;
         adclient.SdkVersionParcel sdkVersion = null;
         if(service != null) {
            try {
               // A RemoteException leaves sdkVersion null, which falls back to the default
               // version.
               sdkVersion = service.getLiteSdkVersion();
            } catch (RemoteException e) {
            }
         }

         if(sdkVersion == null) {
            return info;
         } else {
            return new VersionInfo(sdkVersion.versionCode, supported);
         }
      }
   }

   public final void setAdapterCreator(final AdapterCreator fallback) {
      // With the flag on, a creator supplied by the service is preferred, and the caller's
      // fallback is used otherwise.
      if(((Boolean)LiteSdkFlags.ADAPTER_CREATOR_ENABLED.value()).booleanValue()) {
         adclient.LiteSdkInfoService service = this.liteSdkInfo;
         AdapterCreator creator = null;
         if(service != null) {
            try {
               creator = service.getAdapterCreator();
            } catch (RemoteException e) {
               creator = null;
            }
         }

         AtomicReference ref = this.adapterCreatorRef;
         if(creator == null) {
            creator = fallback;
         }

         // Only the first non-null creator is kept.
         while(!ref.compareAndSet(null, creator)) {
            // Another thread already stored a creator, so this call leaves it in place.
            if(ref.get() != null) {
               return;
            }
         }

         return;
      } else {
         // With the flag off, the fallback is stored under the same first-one-wins rule.
         AtomicReference ref = this.adapterCreatorRef;

         while(!ref.compareAndSet(null, fallback)) {
            if(ref.get() != null) {
               return;
            }
         }
      }
   }
}
