/*
 * Settings screen for the lock screen that keeps the user's choices in the default
 * SharedPreferences: sound, vibrate, passcode, time format, unlock text and timeout. Each time the
 * screen resumes it checks the overlay permission first and binds the menu rows only once that
 * permission is held. The onActivityResult method handles the return from the permission screen
 * and from the passcode activities, matched by request code. The banner tries Facebook first, and
 * so does the interstitial shown before the passcode flow; AdMob is used when Facebook reports an
 * error.
 */
package lockscreen.gpaddy.com.exescarywallpapers.activityall;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.exescarywallpapers.lockscreen.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import lockscreen.gpaddy.com.exescarywallpapers.lockerutil.AppStoreLinkOpener;
import lockscreen.gpaddy.com.exescarywallpapers.lockerutil.OverlayPermissionHelper;

/**
 * Acts as the click listener for every menu row bound in initViews. Its own InterstitialAdListener
 * methods are empty, because the passcode row installs a separate listener on interstitialAd.
 */
public class SettingActivityLock extends AppCompatActivity implements OnClickListener, InterstitialAdListener
{
    /**
     * Set to true just before the overlay settings screen is launched, and reset when that
     * screen's result arrives in onActivityResult.
     */
    private boolean overlayRequested = false;
    /**
     * Request code that onActivityResult matches to recognise the return from the overlay
     * permission settings screen.
     */
    private int overlayRequestCode = 200;
	private Toolbar toolbar;
	private RelativeLayout passLayout, timeFormatLayout, wallpaperLayout,
			unlockTextLayout, soundLayout, vibrateLayout,
			rateUsLayout, moreAppsLayout, timeoutLayout;
	private CheckBox passCodeCheck, soundCheck, vibrateCheck;
	AdView adView;

	private SharedPreferences prefs;
	/**
	 * A single editor, created in onCreate and shared by every handler; each put is followed by
	 * commit, which writes synchronously before returning.
	 */
	private Editor prefsEditor;
	private InterstitialAd interstitialAd;

    /**
     * AdMob interstitial loaded in onCreate and loaded again after each show and in onStop; it is
     * shown only when the Facebook interstitial reports an error.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private AdRequest adMobRequest;
    private com.facebook.ads.AdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here but loaded only when the passcode row is tapped, so the Facebook
        // interstitial costs nothing until the user opens that flow.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();

        setContentView(R.layout.activity_setting);

        // The AdMob banner is made visible and loaded only from loadAdMobBanner, which runs after
        // a Facebook banner error.
        adView = findViewById(R.id.adView);
        // One request object is built once and reused for the AdMob banner and for every
        // interstitial load.
        adMobRequest = new AdRequest.Builder().build();
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(getString(R.string.ad_unit_interstitial));
        adMobInterstitial.loadAd(adMobRequest);

        bannerAd = new com.facebook.ads.AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        bannerContainer.addView(bannerAd);
        bannerAd.loadAd();
        // Only onError acts, switching to the AdMob banner; the remaining callbacks do nothing.
        bannerAd.setAdListener(new com.facebook.ads.AdListener()
        {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Fall back to the AdMob banner when the Facebook banner fails
                loadAdMobBanner();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        bannerAd.loadAd();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the overlay settings screen, so the rows
        // are bound again and the checkboxes are refreshed from preferences each time.
        checkOverlayAndSetup();
    }

    /**
     * On Android M and later without overlay permission, the helper is asked to request it and
     * views are not bound. Until permission is granted, taps on the menu rows do nothing. Below M
     * the views are bound straight away.
     */
    private void checkOverlayAndSetup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!OverlayPermissionHelper.canDrawOverlays(this)) {
                OverlayPermissionHelper.requestPermission(this);
                return;
            }
        }
        initViews();
    }

    /**
     * Tells the helper that permission is in place, attaches this activity's onClick to every row,
     * and sets the checkboxes from preferences. The defaults are true for sound and vibrate and
     * false for passcode.
     */
    private void initViews() {

        //bind view here


        OverlayPermissionHelper.onPermissionGranted(this);

        toolbar = findViewById(R.id.toolbar);

        passLayout = findViewById(R.id.menuPass);
        passLayout.setOnClickListener(this);

        timeFormatLayout = findViewById(R.id.menuTimeFormat);
        timeFormatLayout.setOnClickListener(this);

        wallpaperLayout = findViewById(R.id.menuWallpaper);
        wallpaperLayout.setOnClickListener(this);

        unlockTextLayout = findViewById(R.id.menuUnlockText);
        unlockTextLayout.setOnClickListener(this);

        soundLayout = findViewById(R.id.menuSound);
        soundLayout.setOnClickListener(this);

        vibrateLayout = findViewById(R.id.menuVibrate);
        vibrateLayout.setOnClickListener(this);

        timeoutLayout = findViewById(R.id.menuTimeout);
        timeoutLayout.setOnClickListener(this);

        moreAppsLayout = findViewById(R.id.MoreApps);
        moreAppsLayout.setOnClickListener(this);

        rateUsLayout = findViewById(R.id.Rateus);
        rateUsLayout.setOnClickListener(this);

        passCodeCheck = findViewById(R.id.cbPassCode);
        soundCheck = findViewById(R.id.cbSound);
        vibrateCheck = findViewById(R.id.cbVibrate);

        // These defaults must match the ones read by the sound and vibrate toggles in onClick, or
        // on a fresh install the checkbox and the first toggle would disagree.
        soundCheck.setChecked(prefs.getBoolean("enable_sound", true));
        vibrateCheck.setChecked(prefs.getBoolean("enable_vibrate", true));
        boolean isEnablePass = prefs.getBoolean("enable_passcode", false);
        passCodeCheck.setChecked(isEnablePass);
    }

    /**
     * Custom dialog with no title that edits the text shown for unlocking; the field is prefilled
     * with the stored value, or with the slide-to-unlock string when none is stored.
     */
    private void showUnlockTextDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_unlock_text);

        final EditText unlockEditText = dialog
                .findViewById(R.id.edtUnlock);
        // The key must be spelled exactly as in the OK handler below, or the saved text would
        // never be read back here.
        String textUnlocked = prefs.getString("unock_text",
                getString(R.string.slidetounlock));
        unlockEditText.setText(textUnlocked);

        Button btnOK = dialog.findViewById(R.id.btnOk);
        btnOK.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String unlockText = unlockEditText.getText().toString();
                // Empty input keeps the dialog open and leaves the stored text unchanged; text
                // made only of spaces has a nonzero length and is saved.
                if (unlockText.length() > 0) {
                    prefsEditor.putString("unock_text", unlockText);
                    prefsEditor.commit();
                    dialog.dismiss();
                }
            }
        });

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void showTimeFormatDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // "time_format" set to true selects the first (12-hour) entry
        boolean is12h = prefs.getBoolean("time_format", false);
        // The preselected index is 1 (24-hour) whenever the preference is false, which includes a
        // fresh install with no stored value.
        builder.setSingleChoiceItems(new CharSequence[]{
                        getString(R.string.time_format_12),
                        getString(R.string.time_format_24),}, !is12h ? 1 : 0,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing index 0 stores true and index 1 stores false; the dialog has no
                        // dismiss call here, so it stays open after a choice.
                        prefsEditor.putBoolean("time_format", which == 0);
                        prefsEditor.commit();
                    }
                });
        builder.show();
    }

    /**
     * Opens the system overlay settings page for this package when permission is missing, and
     * otherwise binds the views. Because onActivityResult calls this again while permission is
     * still refused, the settings page keeps reopening until it is granted.
     */
    public void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                overlayRequested = true;
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getApplicationContext().getPackageName()));
                startActivityForResult(intent, overlayRequestCode);
            } else {
                initViews();
            }
        } else {
            initViews();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    /**
     * Shows the AdMob banner view and loads the shared request into it; both listener callbacks
     * only defer to the superclass.
     */
    public void loadAdMobBanner() {
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(adMobRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    /**
     * With no loaded ad this does nothing, so callers must handle that case themselves; the
     * passcode flow checks isLoaded again right after calling it.
     */
    public void showInterstitialAd() {
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    adMobInterstitial.loadAd(adMobRequest);
                }
            }, 5000);
        }
    }
    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the overlay settings screen, the views are bound if permission is now
        // held; otherwise the screen is requested again.
        if (requestCode == overlayRequestCode) {
            overlayRequested = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    initViews();
                } else {
                    requestOverlayPermission();
                }
            } else {
                initViews();
            }
        }
        // 1243 is the result from MyChangePassCodeActivity. The new passcode comes from the
        // "result" extra and is stored before the passcode is switched on and the checkbox is
        // ticked.
        if (requestCode == 1243) {
            if (resultCode == Activity.RESULT_OK) {
                String passcode = data.getStringExtra("result");
                prefsEditor.putString("passcode", passcode);
                prefsEditor.commit();
                passCodeCheck.setChecked(true);
                prefsEditor.putBoolean("enable_passcode", true);
                prefsEditor.commit();
            }
        } else if (requestCode == 1213) {
            // 1213 is the result from DisableDenyPass. OK turns the passcode off, but the stored
            // passcode string is kept.
            if (resultCode == Activity.RESULT_OK) {
                passCodeCheck.setChecked(false);
                prefsEditor.putBoolean("enable_passcode", false);
                prefsEditor.commit();
            }
        } else if (requestCode == 1276 && resultCode == Activity.RESULT_OK) {
            // A successful 1276 result leads straight to the passcode change screen, whose result
            // then arrives as 1243 above.
            startActivityForResult(new Intent(this, MyChangePassCodeActivity.class), 1243);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of using the default back handling.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menuPass:
                // Captured before the ad loads and used only in the branch where no AdMob ad was
                // shown; the other branches read the checkbox when the ad closes.
                final boolean isPassCodeActive = passCodeCheck.isChecked();
                // A new listener replaces the old one on every tap. The ad is shown as soon as it
                // loads, and the passcode screen opens only after the ad is dismissed or fails.
                // Example: with the passcode checked, DisableDenyPass is opened with 1213; when
                // unchecked, MyChangePassCodeActivity is opened with 1243.
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                        interstitialAd.show();
                    }
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                        // showInterstitialAd calls show() only when isLoaded() is true, and then calls
                        // loadAd(adMobRequest) again after 5000 ms.
                        showInterstitialAd();
                        // When the AdMob fallback ad was shown, the passcode screen is deferred
                        // until that ad closes, so it does not open behind the ad.
                        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                            adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    if(passCodeCheck.isChecked()){
                                        SettingActivityLock.this.startActivityForResult(new Intent(SettingActivityLock.this, DisableDenyPass.class), 1213);
                                    } else {
                                        SettingActivityLock.this.startActivityForResult(new Intent(SettingActivityLock.this, MyChangePassCodeActivity.class), 1243);
                                    }
                                }
                            });
                        } else if(isPassCodeActive){
                            // No ad could be shown, so the passcode screen opens at once.
                            SettingActivityLock.this.startActivityForResult(new Intent(SettingActivityLock.this, DisableDenyPass.class), 1213);
                        } else {
                            SettingActivityLock.this.startActivityForResult(new Intent(SettingActivityLock.this, MyChangePassCodeActivity.class), 1243);
                        }
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Log.e("TAG", "Interstitial ad displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Log.e("TAG", "Interstitial ad dismissed.");

                        // Same choice as in the AdMob close path: a checked passcode leads to the
                        // disable screen, otherwise to the set-passcode screen.
                        if(passCodeCheck.isChecked()){
                            SettingActivityLock.this.startActivityForResult(new Intent(SettingActivityLock.this, DisableDenyPass.class), 1213);
                        } else {
                            SettingActivityLock.this.startActivityForResult(new Intent(SettingActivityLock.this, MyChangePassCodeActivity.class), 1243);
                        }
                    }
                });
                // Loading starts only after the listener is attached, so the load and error
                // callbacks above receive this load.
                interstitialAd.loadAd();

                break;
            case R.id.menuTimeFormat:
                showTimeFormatDialog();
                break;
            case R.id.menuWallpaper:
                startActivity(new Intent(SettingActivityLock.this, MyPaddyGetBackgroundActivity.class));
                break;
            case R.id.menuUnlockText:
                showUnlockTextDialog();
                break;
            case R.id.menuSound:
                boolean isEnableSound = prefs.getBoolean("enable_sound", true);
                // The toggle reads the stored value, not the checkbox, and sets both to its
                // negation. Example: a stored true makes the checkbox unchecked and stores false.
                soundCheck.setChecked(!isEnableSound);
                prefsEditor.putBoolean("enable_sound", !isEnableSound);
                prefsEditor.commit();
                break;
            case R.id.menuVibrate:
                boolean isEnableVibrate = prefs.getBoolean("enable_vibrate", true);
                vibrateCheck.setChecked(!isEnableVibrate);
                prefsEditor.putBoolean("enable_vibrate", !isEnableVibrate);
                prefsEditor.commit();
                break;
            case R.id.menuTimeout:
                final String[] timeOutNames = getResources().getStringArray(R.array.time_out);
                // Timeouts in milliseconds, from 0 to 120000. Each index lines up with the same
                // entry in the time_out string array, so both must keep the same order.
                final long[] timeOutValues = new long[]{0, 5000, 10000, 20000, 30000, 60000, 2 * 60000,};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The default 10000 matches index 2. The starting index of 1 remains only if the
                // stored value is missing from the table; for example, a stored 30000 selects
                // index 4.
                long timeOut = prefs.getLong("time_out", 10000);
                int selectedIndex = 1;
                for (int i = 0; i < timeOutValues.length; i++) {
                    if (timeOutValues[i] == timeOut) {
                        selectedIndex = i;
                        break;
                    }
                }
                builder.setSingleChoiceItems(timeOutNames, selectedIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The choice index reads timeOutValues directly, so the string
                                // array must not list more than its seven entries.
                                prefsEditor.putLong("time_out", timeOutValues[which]);
                                prefsEditor.commit();
                                dialog.dismiss();
                            }
                        });
                builder.show();
                break;
            case R.id.MoreApps:
                // Both store rows hand a store address to the helper, which opens it.
                AppStoreLinkOpener.openLink(this,
                        "http://play.google.com/store/apps/developer?id=SampleDeveloper");
                break;
            case R.id.Rateus:
                AppStoreLinkOpener.openLink(this,
                        "http://play.google.com/store/apps/details?id=com.exescarywallpapers.lockscreen");
                break;

            default:
                break;
        }
    }

    @Override
   protected void onStop() {
        super.onStop();
        // Loads the AdMob interstitial again whenever the activity leaves the screen, in addition
        // to the delayed load after each show, so a fresh ad can be ready when the user comes
        // back.
        adMobInterstitial.loadAd(adMobRequest);
    }
}
