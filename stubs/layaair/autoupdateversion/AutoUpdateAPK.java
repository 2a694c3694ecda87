// Stand-in for the engine's update check against its update server (not rebuilt here): it answers
// at once on the callback. 1 means nothing newer; a test may set another answer.
package layaair.autoupdateversion;

import android.content.Context;
import android.util.Log;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
    public static int answer = 1;

    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        Log.d("AutoUpdateAPK", "update check answers " + answer);
        callback.onReceiveValue(answer);
    }
}
