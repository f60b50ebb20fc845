/*
 * Shows a list of photo-frame categories fetched as JSON from a configured API, and when one is
 * tapped it records the choice in CategoryState and hands control to the ad controller. onCreate
 * sets up the ad area and the title font, then starts CategoryLoadTask, but only when the network
 * is available. The task fetches on a worker thread, parses on the UI thread into categories, and
 * only then builds the adapter. Back returns to TakeImageActivity, and onDestroy stops the
 * adapter's image loader if an adapter was ever built.
 */
package com.CalbeRio.PhotoFrames.BirthdayPhotoFrames;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.CategoryAdapter;
import app.ads.AdController;
import app.ads.AppConfig;
import app.listeners.ListCallback;
import app.model.Category;

import com.BirthdayPhotoFrames.R;

import common.ui.BaseActivity;
import common.network.JsonFetcher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public TextView titleView;
    public List<String> categoryNames;
    public List<Category> categories;
    public CategoryAdapter categoryAdapter;
    public ListView categoryListView;
    public Category selectedCategory;
    public AdController adManager;

    /**
     * Static forwarder, so code that holds only this activity can open the grid screen.
     */
    public static void launchGridView(ListActivity activity) {
        activity.startGridViewActivity();
    }

    public final void startGridViewActivity() {
        // context is inherited from BaseActivity.
        startActivity(new Intent(context, GridViewActivity.class));
        overridePendingTransition(R.anim.in, R.anim.out);
    }

    /**
     * Runs only from onPostExecute, after parsing, so the adapter shows whatever was parsed, which
     * is a shorter list if parsing stopped partway.
     */
    public void setupListView() {
        categoryAdapter = new CategoryAdapter(this, R.layout.lsv_item_category, categories);
        categoryListView.setAdapter(categoryAdapter);
        categoryListView.setOnItemClickListener(this);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), TakeImageActivity.class);
        // An existing TakeImageActivity is brought forward and the activities above it are
        // cleared, rather than stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.rightin, R.anim.rightout);
        // Finishing this screen keeps it from stacking beneath TakeImageActivity.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);

        adManager = new AdController(this, new ListCallback(this));
        String admobNativeUnitId = AppConfig.admobNativeUnitId;
        // With no native unit id configured, bannerType is reset to 0.
        if (admobNativeUnitId == null || admobNativeUnitId.isEmpty())
            AppConfig.bannerType = 0;
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adView);
        FrameLayout placeholderLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        // Both containers are passed after bannerType may have been reset above.
        adManager.showAdByMode(adLayout, placeholderLayout);

        this.titleView = (TextView) findViewById(R.id.main_title);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "Satisfy-Regular.ttf");
        this.titleView.setTypeface(typeFace);
        this.titleView.setText(R.string.app_name);

        this.categoryListView = (ListView) findViewById(R.id.listView_Categories);
        this.categoryNames = new ArrayList();
        this.categories = new ArrayList();
        // With no network no task runs, so categoryAdapter stays null, the list stays empty and
        // onDestroy skips the shutdown.
        if (JsonFetcher.isNetworkAvailable(this)) {
            // Only page 1 is requested, and the appended "&cpage=1" assumes apiCategoryQuery
            // already opens a query string.
            String categoryUrl = AppConfig.apiHost + AppConfig.apiPath + AppConfig.apiCategoryQuery + "&cpage=1";
            new CategoryLoadTask().execute(new String[]{categoryUrl});
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes categories directly, which matches the rows because the adapter was
        // built from this same list.
        this.selectedCategory = this.categories.get(i);
        String sid = this.selectedCategory.id;
        String name = this.selectedCategory.name;

        // The choice goes into static CategoryState, where other screens can read it.
        CategoryState.setCategoryName(name);
        CategoryState.categoryId = sid;
        adManager.showInterstitial(0, "", !AppConfig.alwaysAdList);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The thumbnail loader's worker threads end with the screen.
        if (categoryAdapter != null) categoryAdapter.imageLoader.executor.shutdown();
        super.onDestroy();
    }

    private class CategoryLoadTask extends AsyncTask<String, Void, String> {
        public ProgressDialog progressDialog;

        private CategoryLoadTask() {
        }

        @Override
        public String doInBackground(String... params) {
            // Runs off the UI thread, and a null result skips building the list in onPostExecute.
            String jsonStr = JsonFetcher.getJsonFromUrl(params[0]);
            return jsonStr;
        }

        @Override
        public void onPostExecute(String jsonStr) {
            super.onPostExecute(jsonStr);
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            if (jsonStr != null) {
                try {
                    // Expects a top-level object whose "HDwallpaper" array holds objects with
                    // "category_name", "cid" and "category_image"; a missing key throws.
                    JSONArray jSONArray = new JSONObject(jsonStr).getJSONArray("HDwallpaper");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        // categoryNames grows in step with categories, but only categories feeds
                        // the adapter.
                        ListActivity.this.categoryNames.add(jSONObject.getString("category_name"));
                        Category cat = new Category();
                        cat.name = jSONObject.getString("category_name");
                        cat.id = jSONObject.getString("cid");
                        cat.thumbnail = jSONObject.getString("category_image");

                        ListActivity.this.categories.add(cat);
                    }
                } catch (JSONException e) {
                    // A JSONException ends the loop at the bad element, and entries added before
                    // it are kept and still shown.
                    e.printStackTrace();
                }
                ListActivity.this.setupListView();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(ListActivity.this);
            this.progressDialog.setMessage("Category Loading...");
            // Not cancelable, so the dialog blocks the screen until onPostExecute dismisses it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }
}
