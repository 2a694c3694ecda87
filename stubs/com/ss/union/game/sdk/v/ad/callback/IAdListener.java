// Stand-in for the game SDK's (not rebuilt here) ad listener.
package com.ss.union.game.sdk.v.ad.callback;

public interface IAdListener {
    void onError(int code, String msg);

    void onSuccess(int adType);
}
