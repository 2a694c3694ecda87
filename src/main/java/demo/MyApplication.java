/*
 * Sets up the game SDK when the process starts, before any activity is created. onCreate starts
 * core initialization with a callback, then registers a global login callback through
 * initLGAccountSDK. Both callbacks only write to the log.
 */
package demo;

import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.ss.union.game.sdk.account.callback.LGGlobalLoginCallback;
import com.ss.union.game.sdk.common.result.LGSDKResult;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.v.account.VGameAccount;
import com.ss.union.game.sdk.v.core.VGameCore;

public class MyApplication extends MultiDexApplication {
    public static final String TAG = "快跑方块";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "11111111111111111111111111111111111111111");
        // Success logs the four identifiers the SDK passes, and failure logs its code and message.
        // Neither branch takes further action.
        LGSdkInitCallback callback = new LGSdkInitCallback() {

            /**
             * 初始化成功回调
             */
            @Override
            public void onInitSuccess(String deviceID, String installID, String ssID, String uuID) {
                Log.d(TAG,"sdk初始化完成, deviceID = " + deviceID + " installID = " + installID + " ssID = " + ssID + " uuID = " + uuID);

            }

            /**
             * sdk初始化失败的回调
             */
            @Override
            public void onInitFailed(int errorCode, String errorMsg) {
                Log.d(TAG,"sdk初始化失败 code = " + errorCode + " msg: " + errorMsg);
            }
        };

        //初始化 LGSDK
        VGameCore.init(this, callback);
        // Runs right after VGameCore.init returns, not from onInitSuccess, so the login callback
        // is set whether or not initialization later succeeds.
        initLGAccountSDK();
    }

    private void initLGAccountSDK() {
        VGameAccount.getAccountService().setGlobalLoginCallback(new LGGlobalLoginCallback(){

            @Override
            public void onSuccess(User user, int apiLoginType) {
                // Cases 1, 2 and 3 are logged as login, bind and switch, and any other
                // apiLoginType is ignored without a log line.
                switch (apiLoginType) {
                    case 1:
                        Log.d(TAG,"login success\n" + user + "--apiLoginType = " + apiLoginType);
                        break;
                    case 2:
                        Log.d(TAG,"bind success\n" + user + "--apiLoginType = " + apiLoginType);
                        break;
                    case 3:
                        Log.d(TAG,"switch success\n" + user + "--apiLoginType = " + apiLoginType);
                        break;

                }
            }

            @Override
            public void onFail(LGSDKResult result, int apiLoginType) {
                // Mirrors onSuccess, adding the result's code and message; other type values log
                // nothing.
                switch (apiLoginType) {
                    case 1:
                        Log.d(TAG,"login onFail:" + result.getCode() + ",error Msg: " + result.getMsg() + "--apiLoginType = " + apiLoginType);
                        break;
                    case 2:
                        Log.d(TAG,"bind onFail:" + result.getCode() + ",error Msg: " + result.getMsg() + "--apiLoginType = " + apiLoginType);
                        break;
                    case 3:
                        Log.d(TAG,"switch onFail:" + result.getCode() + ",error Msg: " + result.getMsg() + "--apiLoginType = " + apiLoginType);
                        break;
                }
            }
        });
    }
}
