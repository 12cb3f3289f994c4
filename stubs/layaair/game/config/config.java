/* Stand-in for the LayaAir engine (a native runtime, not rebuilt here), see README. */
package layaair.game.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The engine's settings, read from config.ini as properties. */
public class config {
    private static final config INSTANCE = new config();
    public boolean m_bCheckNetwork = true;
    private final Properties mProperties = new Properties();

    public static config GetInstance() {
        return INSTANCE;
    }

    public void init(InputStream in) {
        mProperties.clear();
        try {
            mProperties.load(in);
            in.close();
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public String getProperty(String key, String defValue) {
        return mProperties.getProperty(key, defValue);
    }
}
