// Stand-in for the AdColony SDK's AdColonyAppOptions (shrunk name).
package c.b.a;

import android.support.v4.media.session.MediaSessionCompat;

import org.json.JSONObject;

public class n {
    /** The options as JSON. */
    public final JSONObject d = new JSONObject();

    /** Sets whether GDPR applies. */
    public n a(boolean gdprRequired) {
        MediaSessionCompat.a(d, "gdpr_required", gdprRequired);
        return this;
    }
}
