/*
 * Holds two Object slots, y and z, whose meaning depends on the kind code x. Each constructor but
 * the general one fixes x (3, 9, 2, 10, 4 or 1) and fills the slots with its own types. Methods
 * cast the slots to the types they expect, so a, b and c need Lists in y and z, and d needs an a_2
 * in y. Only e branches on x.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;
import android.util.SparseArray;

import java.util.List;
import java.util.Map;

public final class l11 implements m11, uc0 {
    public final int x;
    public final Object y;
    public final Object z;

    public l11(int first, int second) {
        this.x = 3;
        this.y = com.bumptech.glide.e_2.e0(first);
        this.z = com.bumptech.glide.e_2.e0(second);
    }

    /**
     * This is the only constructor that lets the caller choose x, so kind 5, the one case e acts
     * on, can only come from here.
     */
    public l11(int kind, Object first, Object second) {
        this.x = kind;
        this.y = first;
        this.z = second;
    }

    public l11(Context context, zm1 source) {
        this.x = 9;
        this.z = new m21(context);
        this.y = new vk0(source);
        op0 current = (op0) this.z;
        vk0 holder = (vk0) this.y;
        // The fresh m21 replaces the vk0's C only when it differs from what is there, and the
        // vk0's z and B maps are emptied when that swap happens.
        if (current != (op0) holder.C) {
            holder.C = current;
            ((Map) holder.z).clear();
            ((Map) holder.B).clear();
        }
    }

    public l11(MediaCodec.CryptoInfo cryptoInfo) {
        this.x = 2;
        this.y = cryptoInfo;
        this.z = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public l11(Handler handler, de1 target) {
        this.x = 10;
        this.y = handler;
        this.z = target;
    }

    public l11(a_2 flags, SparseArray values) {
        this.x = 4;
        this.y = flags;
        // Copies the value under each a_2 key, in index order. value.getClass() throws
        // NullPointerException when values has no entry for a key, so every key must be present.
        SparseArray mapped = new SparseArray(flags.b());
        for (int index = 0; index < flags.b(); index++) {
            int key = flags.a(index);
            kf1 value = (kf1) values.get(key);
            value.getClass();
            mapped.append(key, value);
        }
        this.z = mapped;
    }

    public l11(byte[] firstBytes, byte[] secondBytes) {
        this.x = 1;
        this.y = s71.a(firstBytes);
        this.z = s71.a(secondBytes);
    }

    /**
     * a appends to the list in z and b to the list in y, and c then hands both lists to a new fd1,
     * y first.
     */
    public final void a(hd1 item) {
        ((List) this.z).add(item);
    }

    public final void b(hd1 item) {
        ((List) this.y).add(item);
    }

    public final fd1 c() {
        return new fd1((List) this.y, (List) this.z);
    }

    public final boolean d(int index) {
        return ((a_2) this.y).a.get(index);
    }

    @Override
    public final void e(Object target) {
        // Kind 5 casts y and z to kf1 and rf1 and passes them to the target's o; every other kind
        // returns without acting.
        switch (this.x) {
            case 5:
                kf1 first = (kf1) this.y;
                rf1 second = (rf1) this.z;
                ((lf1) target).o(first, second);
                return;
            case 6:
                return;
            case 7:
                return;
            default:
                return;
        }
    }
}
