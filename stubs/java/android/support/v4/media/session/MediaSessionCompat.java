// Stand-in for the two shrunk static helpers the ad code calls on MediaSessionCompat.
package android.support.v4.media.session;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaSessionCompat {
    /** Puts the value under the key; false if JSON refuses it. */
    public static boolean a(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** Returns o; throws NullPointerException(message) when o is null. */
    public static <T> T b(T o, String message) {
        if (o == null) {
            throw new NullPointerException(message);
        }
        return o;
    }
}
