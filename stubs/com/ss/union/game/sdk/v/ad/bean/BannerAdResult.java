// Stand-in for the game SDK's (not rebuilt here) shown banner: close() closes it and tells its
// listener later on the main looper.
package com.ss.union.game.sdk.v.ad.bean;

import android.util.Log;

import com.ss.union.game.sdk.v.ad.callback.IBannerListener;
import com.ss.union.game.sdk.v.core.VGameCore;

public class BannerAdResult {
    private final IBannerListener mListener;

    public BannerAdResult(IBannerListener listener) {
        mListener = listener;
    }

    public void close() {
        Log.d("VGameAd", "banner closed");
        VGameCore.post(mListener::onAdClosed);
    }
}
