/*
 * Shows the settings screen: an ad placement, the version name with the chosen host prefix, the
 * company name, connection details and a switch for personalized ads. applyConsent is where a
 * ConsentStatus becomes the switch state, the label, AppConfig.consentStatus, the consent SDK's
 * stored status and the AdController consent calls. It runs once in onCreate with the stored
 * status, and updateConsent lets other classes apply a new one. The options menu shows or hides a
 * disclaimer page from the app's assets in a WebView.
 */
package com.CalbeRio.PhotoFrames.BirthdayPhotoFrames;

import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdController;
import app.ads.AppConfig;
import app.ads.ConsentManager;
import app.listeners.ConsentSettingsCallback;
import app.listeners.ConsentSwitchListener;
import app.listeners.SettingsClickListener;

import com.BirthdayPhotoFrames.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.io.IOException;
import java.io.InputStream;

public class Activity_Settings extends AppCompatActivity
{

    public Switch consentSwitch;
    public LinearLayout consentLayout;
    /**
     * Built in onCreate with a ConsentSettingsCallback that holds this activity.
     */
    public ConsentManager consentForm;
    public TextView consentAdTypeView;
    public AdController adHelper;
    public WebView disclaimerView;
    /**
     * Flips on each disclaimer menu tap; true means the page is loaded.
     */
    public boolean disclaimerShown = false;
    public Toolbar toolbar;

    /**
     * Static entry point so classes that only hold the activity can apply a new consent status.
     */
    public static void updateConsent(Activity_Settings settings, ConsentStatus status)
    {
        settings.applyConsent(status);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        adHelper = new AdController(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

            LinearLayout adLayout = findViewById(R.id.adView);
            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
            // The AdController receives both containers and picks where to place the ad.
            adHelper.showAdByMode(adLayout, frameLayout);
        TextView versionView =findViewById(R.id.text_version);
        // hostPrefix was set in Activity_Main.onCreate to primaryPrefix or backupPrefix,
        // depending on which host was chosen.
        versionView.setText(AppConfig.versionPrefix + AppConfig.versionName + AppConfig.hostPrefix);

        TextView dev =findViewById(R.id.text_copyright);
        dev.setText(AppConfig.companyName);

        TextView connView0 = findViewById(R.id.text_conn0);
        TextView connView1 = findViewById(R.id.text_conn1);
        TextView connView2 = findViewById(R.id.text_conn2);
        // The network country code, read in loadAppInfo, may be empty.
        connView0.setText(String.format("[%s] Connect", AppConfig.countryCode));
        // Durations are printed with Double.toString, so 1.5 shows "1.5" and 2 shows "2.0".
        connView1.setText(Double.toString(AppConfig.durationS1));
        connView2.setText(Double.toString(AppConfig.durationS2));



        consentForm = new ConsentManager(this,
                new ConsentSettingsCallback(Activity_Settings.this));
        consentLayout = (LinearLayout)findViewById(R.id.ll_consent);
        consentSwitch = (Switch)findViewById(R.id.switch_consent);
        consentAdTypeView = (TextView)findViewById(R.id.text_consent_adtype);
        // Applied before the switch listener is attached, so setting the switch here does not
        // notify ConsentSwitchListener.
        applyConsent(ConsentInformation.getInstance(this).getConsentStatus());
        consentSwitch.setOnCheckedChangeListener(
                new ConsentSwitchListener(this));
        consentLayout.setOnClickListener(
                new SettingsClickListener(Activity_Settings.this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.setting_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {

            case R.id.menu_disclaimer:
                // The first tap sets the flag and loads the page; the next tap clears it and
                // blanks the view.
                if (disclaimerShown)
                {
                    disclaimerShown = false;
                } else
                {
                    disclaimerShown = true;
                }
                if (disclaimerShown)
                {
                    disclaimerView = (WebView) findViewById(R.id.webView1);
                    try
                    {

                        InputStream is = getAssets().open("disclaimer.html");
                        // The buffer is sized from available() and decoded by new String with the
                        // platform's default charset.
                        byte[] buffer = new byte[is.available()];
                        is.read(buffer);
                        is.close();
                        // On N and later the HTML goes through loadDataWithBaseURL with no base
                        // URL; older versions use loadData with the same MIME type and encoding.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        {
                            disclaimerView.loadDataWithBaseURL(null, new String(buffer),
                                    "text/html;charset=UTF-8", "UTF-8", null);
                        } else
                        {
                            disclaimerView.loadData(new String(buffer),
                                    "text/html;charset=UTF-8", "UTF-8");

                        }
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                } else
                {
                    // Guards against hiding before the view was ever looked up.
                    if (disclaimerView != null)
                    {
                        disclaimerView.clearView();
                    }
                }

                // Returning true marks the item as handled, so the superclass is not asked.
                return true;

            case android.R.id.home:
                // The toolbar's up arrow behaves like Back.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public final void applyConsent(ConsentStatus status)
    {
        // Only NON_PERSONALIZED turns the switch off; any other status, including UNKNOWN, is
        // treated and stored as PERSONALIZED.
        if (status == ConsentStatus.NON_PERSONALIZED)
        {
            consentSwitch.setChecked(false);
            consentAdTypeView.setText("Show Non-Personalized Ads");
            AppConfig.consentStatus = "NON_PERSONALIZED";
            // Writes the choice back to the consent SDK so the stored status matches what the
            // screen shows.
            ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
            adHelper.setUserConsent(false);
            // "0" and "1" follow the same codes loadAppInfo uses when it reads
            // AppConfig.consentStatus.
            adHelper.showConsentForm("0");
            adHelper.setMoPubConsent(false);
        } else
        {
            consentSwitch.setChecked(true);
            consentAdTypeView.setText("Show Personalized Ads");
            AppConfig.consentStatus = "PERSONALIZED";
            ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.PERSONALIZED);
            adHelper.setUserConsent(true);
            adHelper.showConsentForm("1");
            adHelper.setMoPubConsent(true);
        }
    }
}
