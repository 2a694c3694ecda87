// Stand-in for the game engine's script bridge: the real one runs the script in the engine; this one
// logs what it is handed.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.d("ConchJNI", "RunJS " + script);
    }
}
