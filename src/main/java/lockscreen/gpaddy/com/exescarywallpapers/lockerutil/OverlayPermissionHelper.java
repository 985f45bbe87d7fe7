/*
 * Wraps the overlay permission steps: checking it, handing the request to the settings screen, and
 * starting the notification service once it is granted. Nothing here remembers whether the
 * permission was asked for before.
 */
package lockscreen.gpaddy.com.exescarywallpapers.lockerutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import lockscreen.gpaddy.com.exescarywallpapers.activityall.SettingActivityLock;
import lockscreen.gpaddy.com.exescarywallpapers.serviceforlocker.MyNotificationServiceCustom;

/**
 * The permission to draw over other apps, which the lock screen needs.
 */
public class OverlayPermissionHelper {

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * The settings screen sends the user to the system's overlay screen and handles its result.
     */
    public static void requestPermission(SettingActivityLock activity) {
        activity.requestOverlayPermission();
    }

    /**
     * Once the permission is held, the notification listener service runs.
     */
    public static void onPermissionGranted(Activity activity) {
        // The service is started, not bound, so it keeps running after the activity is gone.
        // Calling this again while it runs delivers another start command.
        activity.startService(new Intent(activity, MyNotificationServiceCustom.class));
    }
}
