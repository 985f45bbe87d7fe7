/*
 * Runs as one test whose steps depend on order. The activity must be created before its first
 * started-for-result intent exists, and the overlay setting must be true before that result is
 * delivered, or the screen asks again instead of showing its settings.
 */
package lockscreen.gpaddy.com.exescarywallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.exescarywallpapers.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/**
 * The start: Robolectric is the app's host here. It launches what the manifest names MAIN and
 * LAUNCHER, plays the system's overlay permission screen, and prints what the settings screen
 * shows. The README's start command runs it; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null if the manifest names no launcher activity, which would make the next lines throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() drives create, start and resume, so the overlay request has already been started
        // when it returns.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println("Started " + launch.getComponent().getShortClassName());

        // Takes the first intent started for a result, which the launch makes the overlay request.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        System.out.println("It asks for " + request.getAction() + " " + request.getData() + ": granted");
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);

        // The rows are the children of menuPass's parent. Each is taken to hold a label first and,
        // when it has a second child, a checkbox; any other layout fails the casts.
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.menuPass).getParent();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            String line = "  " + ((TextView) row.getChildAt(0)).getText();
            if (row.getChildCount() > 1) {
                line += ": " + (((CheckBox) row.getChildAt(1)).isChecked() ? "[x]" : "[ ]");
            }
            System.out.println(line);
        }
        View adView = activity.findViewById(R.id.adView);
        System.out.println("AdMob banner " + (adView.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
    }
}
