/*
 * Wraps one private SharedPreferences file so callers read and write values under the key names in
 * Constants. Writes use apply(), so the in-memory values change at once and the disk is updated in
 * the background.
 */
package wa.com.levelupstreaming.CommonClasses;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * The app's stored values, in one SharedPreferences file. A missing string reads as "".
 */
public class CommonData {

    private final SharedPreferences preferences;

    public CommonData(Context context) {
        preferences = context.getSharedPreferences("levelupstreaming", Context.MODE_PRIVATE);
    }

    public void save(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void saveJson(String key, JSONObject jsonObject) {
        save(key, jsonObject.toString());
    }

    /**
     * Removes every key, the auth token included, so the next SplashActivity start goes to the
     * login screen.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
