/* Stand-in for the LayaAir engine (a native runtime, not rebuilt here), see README. */
package layaair.game.browser;

import java.util.ArrayList;
import java.util.List;

/** Records each script handed to the game, in order. */
public class ConchJNI {
    public static final List<String> scripts = new ArrayList<>();

    public static void RunJS(String script) {
        scripts.add(script);
    }
}
