// Stand-in for the game SDK's (not rebuilt here) init callback.
package com.ss.union.game.sdk.core.init.callback;

public interface LGSdkInitCallback {
    void onInitSuccess(String deviceID, String installID, String ssID, String uuID);

    void onInitFailed(int errorCode, String errorMsg);
}
