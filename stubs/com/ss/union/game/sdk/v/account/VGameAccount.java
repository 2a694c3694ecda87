// Stand-in for the game SDK's account service (sign-in, not rebuilt here): after a good init it signs
// in a guest and reports a login (type 1); after a failed init it reports the failure.
package com.ss.union.game.sdk.v.account;

import com.ss.union.game.sdk.account.callback.LGGlobalLoginCallback;
import com.ss.union.game.sdk.common.result.LGSDKResult;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.v.core.VGameCore;

public class VGameAccount {
    private static final VGameAccount sService = new VGameAccount();

    public static VGameAccount getAccountService() {
        return sService;
    }

    public void setGlobalLoginCallback(final LGGlobalLoginCallback callback) {
        final String uuid = VGameCore.uuid();
        VGameCore.post(() -> {
            if (uuid != null) {
                callback.onSuccess(new User(uuid, "guest"), 1);
            } else {
                callback.onFail(new LGSDKResult(VGameCore.ERROR_NETWORK, "sdk not initialised"), 1);
            }
        });
    }
}
