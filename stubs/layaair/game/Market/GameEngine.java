/* Stand-in for the LayaAir engine (a native runtime, not rebuilt here), see README. */
package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

/** Records the proxy, options, init and lifecycle; its view is a plain block naming the game url. */
public class GameEngine implements IPlugin {
    private final Context mContext;
    public IPluginRuntimeProxy proxy;
    public final Map<String, String> options = new LinkedHashMap<>();
    /** Each call in order: "init:3", "pause", "resume", "destroy". */
    public final List<String> calls = new ArrayList<>();
    private View mView;

    public GameEngine(Context context) {
        mContext = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        options.put(key, value);
    }

    @Override
    public void game_plugin_init(int type) {
        calls.add("init:" + type);
        TextView view = new TextView(mContext);
        view.setBackgroundColor(Color.rgb(0x30, 0x30, 0x30));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setText("LayaAir " + options.get("gameUrl"));
        view.setTag(this);
        mView = view;
    }

    @Override
    public View game_plugin_get_view() {
        return mView;
    }

    @Override
    public void game_plugin_onPause() {
        calls.add("pause");
    }

    @Override
    public void game_plugin_onResume() {
        calls.add("resume");
    }

    @Override
    public void game_plugin_onDestory() {
        calls.add("destroy");
    }
}
