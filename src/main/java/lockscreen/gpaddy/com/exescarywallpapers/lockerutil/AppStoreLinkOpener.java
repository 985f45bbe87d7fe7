/*
 * Static helpers with no state: two fire intents from the given activity, and the rest build
 * typefaces by system family name.
 */
package lockscreen.gpaddy.com.exescarywallpapers.lockerutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;

/**
 * Opens links and the picture picker of other apps, and gives the Roboto typefaces that Android
 * has built in.
 */
public class AppStoreLinkOpener {

    public static void openLink(Activity activity, String link) {
        // Any string is parsed as a URI. If no installed app handles the view intent,
        // startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * Lets the user pick a picture in another app; MyPaddyGetBackgroundActivity handles 12457.
     */
    public static void open(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The result arrives in the calling activity's onActivityResult, with the picked item's
        // URI as the intent data.
        activity.startActivityForResult(intent, 12457);
    }

    public static Typeface getLightTypeface(Context context) {
        return Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    public static Typeface getMediumTypeface(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface getThinTypeface(Context context) {
        return Typeface.create("sans-serif-thin", Typeface.NORMAL);
    }
}
