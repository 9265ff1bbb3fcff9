/*
 * Client-side binder proxy for the native ad view delegate interface named in the constructor.
 * Each method gets a Parcel from the base class, writes its arguments in a fixed order and sends
 * it under a fixed transaction code. getAsset is the only call that waits for a reply and decodes
 * it into a WrappedObject; the others are one-way. The write order and codes must match the remote
 * side, for example setText writing the string before the view.
 */
package app.ads.core;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeAdViewDelegateProxy extends BinderProxy implements NativeAdViewDelegate {
   public NativeAdViewDelegateProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
   }

   @Override
   public final dynamic.WrappedObject getAsset(String name) {
      Parcel data = this.obtainData();
      data.writeString(name);
      // Code 2 waits for a reply, which is read back into a wrapped object.
      return adclient.WrapperReader.fromParcel(this.transactWithReply(data, 2));
   }

   @Override
   public final void onClick(dynamic.WrappedObject view) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, view);
      this.transactOneWay(data, 7);
   }

   @Override
   public final void onImpression(dynamic.WrappedObject view) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, view);
      this.transactOneWay(data, 3);
   }

   @Override
   public final void onTouch(dynamic.WrappedObject view) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, view);
      this.transactOneWay(data, 6);
   }

   @Override
   public final void onVisibility(dynamic.WrappedObject view) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, view);
      this.transactOneWay(data, 9);
   }

   @Override
   public final void setListener(ViewDelegateListener listener) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, listener);
      this.transactOneWay(data, 8);
   }

   @Override
   public final void setMeasurement(dynamic.WrappedObjectBinder view, int value) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, view);
      data.writeInt(value);
      this.transactOneWay(data, 5);
   }

   @Override
   public final void setText(dynamic.WrappedObject view, String text) {
      Parcel data = this.obtainData();
      data.writeString(text);
      ParcelHelper.writeInterface(data, view);
      this.transactOneWay(data, 1);
   }
}
