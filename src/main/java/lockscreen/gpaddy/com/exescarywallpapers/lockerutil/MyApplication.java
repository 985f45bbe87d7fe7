/*
 * Holds one process-wide static bitmap, null until set, that any code can read or replace.
 */
package lockscreen.gpaddy.com.exescarywallpapers.lockerutil;

import android.app.Application;
import android.graphics.Bitmap;

/**
 * The application. It keeps the blurred copy of the chosen background for the lock screen.
 */
public class MyApplication extends Application {
    public static Bitmap blurredBackground;
}
