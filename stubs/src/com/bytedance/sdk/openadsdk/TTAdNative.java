/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not to be had. Only the members
 * the app calls, written from its callers: init succeeds, a banner load delivers one placeholder
 * ad ("Ad" on a solid colour), render reports it shown, destroy releases it.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Collections;
import java.util.List;

public class TTAdNative {
    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Delivers one placeholder ad on the main thread, as a network load would. */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        TTNativeExpressAd ad = new TTNativeExpressAd(context, slot);
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(ad)));
    }
}
