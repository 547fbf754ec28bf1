/*
 * Wraps one private SharedPreferences file behind a singleton, with typed getters and setters that
 * commit.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;
import com.app.sefamerve.App;

/**
 * The app's one key-value store. Values are written at once (commit), so a read right after a write sees it.
 */
public class AppPreferences {
    /**
     * Created when the class loads; because the field is public, both the field and getInstance
     * reach the same object.
     */
    public static final AppPreferences instance = new AppPreferences();

    public static AppPreferences getInstance() {
        return instance;
    }

    public SharedPreferences getPreferences() {
        // Fetched again on every call rather than held, so nothing is cached here.
        return App.Storage.getInstance().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as the empty string.
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public void putString(String key, String value) {
        // commit writes synchronously and blocks the calling thread until the file is stored.
        getPreferences().edit().putString(key, value).commit();
    }

    /**
     * Takes the value before the key, unlike putString; save and put below use the same order.
     */
    public void putInt(int value, String key) {
        getPreferences().edit().putInt(key, value).commit();
    }

    public void save(int value, String key) {
        putInt(value, key);
    }

    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).commit();
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public void put(int value, String key) {
        putInt(value, key);
    }

    /** 0 when nothing is stored under key. */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    public SharedPreferences getSharedPreferences() {
        return getPreferences();
    }
}
