/* Stand-in for the LayaAir engine (a native runtime, not rebuilt here), see README. */
package layaair.autoupdateversion;

import android.content.Context;
import android.webkit.ValueCallback;

/** There is no update server here: it reports 1 (nothing to update, go on) at once. */
public class AutoUpdateAPK {
    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        callback.onReceiveValue(1);
    }
}
