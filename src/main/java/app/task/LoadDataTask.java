/*
 * Fetches remote settings in the background and copies them into static AppConfig fields, with
 * LoadListener calls on either side. onPreExecute reports the start on the UI thread, and
 * doInBackground posts to the settings URL and parses the returned array. onPostExecute then hands
 * the success flag back on the UI thread.
 */
package app.task;

import android.os.AsyncTask;

import app.ads.AppConfig;
import app.ads.JsonHttpClient;
import app.callback.LoadListener;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoadDataTask extends AsyncTask <String, String, Boolean> {

    public LoadListener listener;
    public JsonHttpClient client;

    public LoadDataTask(LoadListener callback) {
        listener = callback;
        client = new JsonHttpClient();
    }

    @Override
    public void onPreExecute() {
        listener.onStart();
        super.onPreExecute();
    }

    @Override
    public Boolean doInBackground(String... params) {
        // The query string carries the package name and version code; the request body map stays
        // empty.
        String url = AppConfig.apiHost + "/atv3.php?pk=" + AppConfig.packageName + "&vc=" + AppConfig.versionCode;

        HashMap<String, String> map = new HashMap<String, String>();

        JSONObject json = client.requestJson(url, "POST", map);
        try {
            // Any exception from here on, such as a missing key, a non-numeric value or a null
            // response, is caught below and yields false. Fields assigned before the failure keep
            // their new values.
            JSONArray jsonArray = json.getJSONArray("HDwallact");

            // Every element writes the same fields, so the last element's values win; an empty
            // array assigns nothing yet still returns true.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                AppConfig.apiCategoryQuery = object.getString("ai");
                AppConfig.latestVersion = object.getString("vla");
                object.getString("la");
                AppConfig.framePath = object.getString("ca");
                object.getString("cta");
                AppConfig.thumbnailPath = object.getString("tp");
                AppConfig.apiPath = object.getString("ap");
                Integer.parseInt(object.getString("cv"));
                AppConfig.aims = object.getString("aim");
                AppConfig.connectTimeoutMs = Integer.parseInt(object.getString("ctm"));
                AppConfig.storeCode = object.getString("altu");
                AppConfig.customStoreUrl = object.getString("alts");
                AppConfig.adFrequency = Integer.parseInt(object.getString("adsw"));
                AppConfig.apiLevelThreshold = Integer.parseInt(object.getString("apidu"));

                // The banner type is read only while ads are marked disabled.
                if (!AppConfig.adsEnabled) {
                    AppConfig.bannerType = Integer.parseInt(object.getString("abm"));
                }

                // Choose the store links from the configured store code
                switch (AppConfig.storeCode) {
                    // Code "Y" uses the custom store URL from the response for both links. "A",
                    // "S" and the default case each append the package name to a fixed web base
                    // and a fixed deep-link base, so an unknown or empty code falls to the default
                    // pair.
                    case "Y":
                        AppConfig.storeWebUrl = AppConfig.customStoreUrl;
                        AppConfig.storeDeepLink = AppConfig.customStoreUrl;
                        break;
                    case "A":
                        AppConfig.storeWebUrl = AppConfig.amazonWebUrl + AppConfig.packageName;
                        AppConfig.storeDeepLink = AppConfig.amazonDeepLink + AppConfig.packageName;
                        break;
                    case "S":
                        AppConfig.storeWebUrl = AppConfig.samsungWebUrl + AppConfig.packageName;
                        AppConfig.storeDeepLink = AppConfig.samsungDeepLink + AppConfig.packageName;
                        break;
                    default:
                        AppConfig.storeWebUrl = AppConfig.playStoreWebUrl + AppConfig.packageName;
                        AppConfig.storeDeepLink = AppConfig.marketUrl + AppConfig.packageName;
                        break;
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onPostExecute(Boolean result) {
        // Called on the UI thread after doInBackground, with true only when the whole array
        // parsed.
        listener.onResult(result);
        super.onPostExecute(result);
    }
}
