/*
 * Lists one category's frames in a three-column grid and opens the chosen one in the editor.
 * onCreate sets up the ads, computes the column width, then starts PhotoLoadTask, whose
 * onPostExecute fills photos and only then builds the adapter, so initGridLayout must run before
 * setupGridView. A tap runs an interstitial with the tapped position as nExit, and
 * GridViewCallback later returns it to openImage.
 */
package com.CalbeRio.PhotoFrames.BirthdayPhotoFrames;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.PhotoGridAdapter;
import app.ads.AdController;
import app.ads.AppConfig;
import app.listeners.GridViewCallback;
import app.model.Photo;

import com.BirthdayPhotoFrames.R;

import common.network.JsonFetcher;
import common.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The frames of the category kept in CategoryState, in a grid of three columns.
 */
public class GridViewActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Also the divisor of the width formula in initGridLayout, so changing it changes both the
     * column count and each column's width.
     */
    public static final int NUM_OF_COLUMNS = 3;
    // Padding around and between the cells, in dp.
    public static final int GRID_PADDING = 4;

    public TextView titleView;
    public GridView gridView;
    public List<Photo> photos;
    public PhotoGridAdapter photoAdapter;
    public int columnWidth;
    public AdController adManager;

    /** Opens the editor with the frame at position (called by GridViewCallback after the ad). */
    public static void openImage(GridViewActivity activity, int position) {
        // A grid position indexes this list directly, because the adapter was built on the same
        // list.
        Photo photo = activity.photos.get(position);
        // The same URL PhotoGridAdapter shows in the cell.
        String frameUrl = AppConfig.apiHost + AppConfig.framePath + photo.folder.replace(" ", "%20") + "/" + photo.fileName;
        // The frame reaches the editor only as a URL extra, read back there under the same key.
        Intent intent = new Intent(activity.context, MultiTouch.class);
        intent.putExtra("frameUrl", frameUrl);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in, R.anim.out);
    }

    /** Three columns filling the screen width, with GRID_PADDING around and between them. */
    public void initGridLayout() {
        // Converts dp to px: GRID_PADDING 4 on a display of density 2.0 gives 8 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, GRID_PADDING,
                getResources().getDisplayMetrics());
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Four paddings, two edges and two gaps, come off the width first: 1080 px with 8 px
        // padding gives (1080 - 32) / 3 = 349 px, rounded down.
        columnWidth = (screenWidth - (NUM_OF_COLUMNS + 1) * padding) / NUM_OF_COLUMNS;
        gridView.setNumColumns(NUM_OF_COLUMNS);
        gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps every column at exactly columnWidth, so the remainder of the division,
        // 1 px in the example above, stays unused instead of widening columns.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setHorizontalSpacing(padding);
        gridView.setVerticalSpacing(padding);
    }

    public void setupGridView() {
        photoAdapter = new PhotoGridAdapter(this, R.layout.grid_item_photo, photos, columnWidth);
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_view_activity);

        // Created before the grid exists, so onItemClick always has a controller to call.
        adManager = new AdController(this, new GridViewCallback(this));
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adView);
        FrameLayout placeholderLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        adManager.showAdByMode(adLayout, placeholderLayout);

        titleView = (TextView) findViewById(R.id.main_title);
        titleView.setTypeface(Typeface.createFromAsset(getAssets(), "Satisfy-Regular.ttf"));
        titleView.setText(CategoryState.categoryName);

        gridView = (GridView) findViewById(R.id.grid_view);
        initGridLayout();
        photos = new ArrayList<Photo>();
        // As in ListActivity: no network, no request, and the grid stays empty.
        if (JsonFetcher.isNetworkAvailable(this)) {
            // The category id goes in as given: an id of 5 makes the URL end in ?cat_id=5.
            String photoUrl = AppConfig.apiHost + AppConfig.apiPath + "?cat_id=" + CategoryState.categoryId;
            new PhotoLoadTask().execute(photoUrl);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position goes through the ad as nExit; GridViewCallback hands it to openImage.
        adManager.showInterstitial(i, "", !AppConfig.alwaysAdGrid);
    }

    /**
     * photoAdapter stays null until an answer arrives, and for good when there is no network or no
     * answer, hence the check before shutting the loader's executor down.
     */
    @Override
    public void onDestroy() {
        // The frame loader's worker threads end with the screen.
        if (photoAdapter != null) photoAdapter.imageLoader.executor.shutdown();
        super.onDestroy();
    }

    /**
     * Fetches the category's JSON off the main thread behind a dialog. Parsing and adapter setup
     * run back on the main thread in onPostExecute, so photos is filled on that thread.
     */
    private class PhotoLoadTask extends AsyncTask<String, Void, String> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(GridViewActivity.this);
            progressDialog.setMessage("Frames Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            return JsonFetcher.getJsonFromUrl(params[0]);
        }

        @Override
        public void onPostExecute(String jsonStr) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A null answer leaves the grid with no adapter, so it stays empty and cannot be
            // tapped.
            if (jsonStr != null) {
                try {
                    // "HDwallpaper" entries: category_name is the folder, images the file name.
                    // A bad entry stops the parsing; the frames before it are kept.
                    JSONArray jSONArray = new JSONObject(jsonStr).getJSONArray("HDwallpaper");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        Photo photo = new Photo();
                        photo.folder = jSONObject.getString("category_name");
                        photo.fileName = jSONObject.getString("images");
                        photos.add(photo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Outside the try, so it runs for a full list, a partial one or an empty one.
                setupGridView();
            }
        }
    }
}
