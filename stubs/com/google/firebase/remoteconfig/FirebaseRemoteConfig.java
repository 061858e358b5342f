package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Stand-in for Firebase Remote Config (firebase-config is not served here), one per FirebaseApp. There is no server:
 * the values are the defaults, which setDefaultsAsync reads from the app's defaults XML
 * (&lt;defaultsMap&gt;&lt;entry&gt;&lt;key/&gt;&lt;value/&gt;&lt;/entry&gt;...) through the app's resources. fetch,
 * activate and fetchAndActivate succeed and bring nothing new, so the defaults stay. A test stands in for the server
 * with {@link #setServerValue}: that value counts as fetched and activated, over its default.
 */
public class FirebaseRemoteConfig {
    private static final Map<FirebaseApp, FirebaseRemoteConfig> instances = new WeakHashMap<>();

    private final Context context;
    private volatile Map<String, String> defaults = Map.of();
    private final Map<String, String> server = new ConcurrentHashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static FirebaseRemoteConfig getInstance() {
        synchronized (instances) {
            return instances.computeIfAbsent(FirebaseApp.getInstance(),
                    app -> new FirebaseRemoteConfig(app.getApplicationContext()));
        }
    }

    /** The defaults become the entries of the XML resource; an entry without key or value is left out. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> entries = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("entry")) {
                        if (key != null && value != null) entries.put(key, value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        defaults = entries;
        return Tasks.forResult(null);
    }

    /** The defaults become the given map's entries (a run or test sets its values so). */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        Map<String, String> entries = new HashMap<>();
        defaults.forEach((key, value) -> entries.put(key, String.valueOf(value)));
        this.defaults = entries;
        return Tasks.forResult(null);
    }

    /** No server to fetch from: the settings change nothing. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /** Nothing was fetched, so nothing new is activated. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** The server's value for key (a test sets it), active at once. */
    public void setServerValue(String key, String value) {
        server.put(key, value);
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        defaults.forEach((key, value) -> all.put(key, new DefaultValue(value)));
        server.forEach((key, value) -> all.put(key, new DefaultValue(value)));
        return all;
    }

    private static final class DefaultValue implements FirebaseRemoteConfigValue {
        private final String value;

        DefaultValue(String value) {
            this.value = value;
        }

        @Override
        public String asString() {
            return value;
        }

        @Override
        public boolean asBoolean() {
            if (value.matches("(?i)1|true|t|yes|y|on")) return true;
            if (value.matches("(?i)0|false|f|no|n|off|")) return false;
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
        }
    }
}
