/*
 * Drives the settings screen under Robolectric with real default shared preferences. It covers the
 * overlay request loop on launch, the binding of stored values to checkboxes, each row's dialog or
 * intent, and the two passcode screens. Results do not pass between activities on their own here,
 * so each passcode test runs the started screen itself and hands its result back.
 */
package lockscreen.gpaddy.com.exescarywallpapers.activityall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.exescarywallpapers.lockscreen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import lockscreen.gpaddy.com.exescarywallpapers.serviceforlocker.MyNotificationServiceCustom;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityLockTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private SettingActivityLock launchGranted() {
        // Set before building, so the launch finds the permission held and does not ask for it.
        ShadowSettings.setCanDrawOverlays(true);
        return Robolectric.buildActivity(SettingActivityLock.class).setup().get();
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private ListView clickForChoices(Activity activity, int id) {
        click(activity, id);
        // Relies on the row opening an AlertDialog as the latest dialog; any other dialog type
        // fails the cast.
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    @Test
    public void launchAsksForOverlayUntilGrantedThenBindsStoredSettings() {
        // Stored before launch, so the binding after the grant can be seen overriding the
        // defaults.
        prefs.edit().putBoolean("enable_sound", false).putBoolean("enable_passcode", true).commit();
        SettingActivityLock activity = Robolectric.buildActivity(SettingActivityLock.class).setup().get();

        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        // The request targets this package's own entry with request code 200.
        assertEquals("package:com.exescarywallpapers.lockscreen", request.intent.getDataString());
        assertEquals(200, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        // Cancelling without the permission asks again with the same code and starts no service.
        assertEquals(200, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(null, shadowOf(activity.getApplication()).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        // The permission must be on before the result arrives. Then the stored values bind,
        // vibrate shows checked though unset, and the notification service starts.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertFalse(((CheckBox) activity.findViewById(R.id.cbSound)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.cbVibrate)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.cbPassCode)).isChecked());
        assertEquals(MyNotificationServiceCustom.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void soundAndVibrateRowsFlipPreferenceAndBox() {
        SettingActivityLock activity = launchGranted();
        // Sound and vibrate default to true when absent, so one click flips both the preference
        // and the box to false.
        click(activity, R.id.menuSound);
        assertFalse(prefs.getBoolean("enable_sound", true));
        assertFalse(((CheckBox) activity.findViewById(R.id.cbSound)).isChecked());
        click(activity, R.id.menuVibrate);
        assertFalse(prefs.getBoolean("enable_vibrate", true));
        assertFalse(((CheckBox) activity.findViewById(R.id.cbVibrate)).isChecked());
    }

    @Test
    public void timeFormatDialogStoresTwelveHourAsTrue() {
        SettingActivityLock activity = launchGranted();
        ListView choices = clickForChoices(activity, R.id.menuTimeFormat);
        // With nothing stored the dialog checks position 1, and picking 0 stores true under
        // time_format.
        assertEquals(1, choices.getCheckedItemPosition());
        choices.performItemClick(null, 0, 0);
        assertTrue(prefs.getBoolean("time_format", false));
    }

    @Test
    public void unlockTextDialogStoresTextIgnoresEmptyAndCancelKeepsIt() {
        SettingActivityLock activity = launchGranted();
        click(activity, R.id.menuUnlockText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.edtUnlock);
        // The field starts with the default text when nothing is stored.
        assertEquals("Slide to unlock", text.getText().toString());
        text.setText("");
        // An empty text keeps the dialog open and stores nothing. The key is spelled unock_text,
        // as the screen uses it.
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(prefs.contains("unock_text"));
        text.setText("Swipe up");
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Swipe up", prefs.getString("unock_text", null));

        click(activity, R.id.menuUnlockText);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtUnlock)).setText("Other");
        // Cancel dismisses without writing, so the earlier text stays.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertEquals("Swipe up", prefs.getString("unock_text", null));
    }

    @Test
    public void timeoutDialogPreselectsStoredValueAndStoresPickedOne() {
        // A stored 30000 preselects position 4 of 7, and picking position 6 stores 120000, so each
        // choice maps to a fixed value.
        prefs.edit().putLong("time_out", 30000).commit();
        SettingActivityLock activity = launchGranted();
        ListView choices = clickForChoices(activity, R.id.menuTimeout);
        assertEquals(7, choices.getCount());
        assertEquals(4, choices.getCheckedItemPosition());
        choices.performItemClick(null, 6, 6);
        assertEquals(120000, prefs.getLong("time_out", 0));
    }

    @Test
    public void linkRowsOpenTheirLinksAndWallpaperRowOpensChooser() {
        SettingActivityLock activity = launchGranted();
        // Link rows start a view intent with their store link; the wallpaper row starts the
        // background chooser explicitly.
        click(activity, R.id.MoreApps);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://play.google.com/store/apps/developer?id=SampleDeveloper", intent.getDataString());
        click(activity, R.id.Rateus);
        assertEquals("http://play.google.com/store/apps/details?id=com.exescarywallpapers.lockscreen",
                shadowOf(activity).getNextStartedActivity().getDataString());
        click(activity, R.id.menuWallpaper);
        assertEquals(MyPaddyGetBackgroundActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Hands what the passcode screen finished with back to the settings screen. */
    private void returnResult(SettingActivityLock settings, IntentForResult request, Activity screen) {
        assertTrue(screen.isFinishing());
        // The result code stays RESULT_CANCELED when the screen never called setResult, so an
        // unset result is replayed as a cancel.
        shadowOf(settings).receiveResult(request.intent, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
    }

    @Test
    public void passcodeOffRowSetsNewPasscode() {
        SettingActivityLock settings = launchGranted();
        click(settings, R.id.menuPass);
        IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        // With the passcode off, the row opens the change screen with request code 1243.
        assertEquals(1243, request.requestCode);
        MyChangePassCodeActivity screen = Robolectric.buildActivity(MyChangePassCodeActivity.class,
                request.intent).setup().get();
        click(screen, R.id.btnOk);
        // An empty field leaves the screen open and sets no result.
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.edtPassCode)).setText("1234");
        click(screen, R.id.btnOk);

        returnResult(settings, request, screen);
        // The returned text is stored and the passcode switched on, with its box checked.
        assertEquals("1234", prefs.getString("passcode", null));
        assertTrue(prefs.getBoolean("enable_passcode", false));
        assertTrue(((CheckBox) settings.findViewById(R.id.cbPassCode)).isChecked());
    }

    @Test
    public void passcodeOnRowDeniesWrongPasscodeAndTurnsOffWithRightOne() {
        prefs.edit().putString("passcode", "1234").putBoolean("enable_passcode", true).commit();
        SettingActivityLock settings = launchGranted();
        click(settings, R.id.menuPass);
        IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        // With a passcode stored and on, the row opens the deny screen instead, with request code
        // 1213.
        assertEquals(1213, request.requestCode);
        DisableDenyPass screen = Robolectric.buildActivity(DisableDenyPass.class, request.intent).setup().get();
        EditText field = screen.findViewById(R.id.edtPassCode);
        field.setText("0000");
        click(screen, R.id.btnOk);
        assertFalse(screen.isFinishing());
        // A wrong code clears the field, shows the wrong-passcode toast and leaves the flag on.
        assertEquals("", field.getText().toString());
        assertEquals("Wrong passcode", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("enable_passcode", false));

        field.setText("1234");
        click(screen, R.id.btnOk);
        returnResult(settings, request, screen);
        // The right code returns RESULT_OK, and the settings screen turns both the flag and the
        // box off.
        assertFalse(prefs.getBoolean("enable_passcode", true));
        assertFalse(((CheckBox) settings.findViewById(R.id.cbPassCode)).isChecked());
    }
}
