/*
 * Keeps a static handle to the running notification listener and answers two kinds of bind
 * request. The system's listener bind goes to the parent class, and any other bind gets an empty
 * local binder. The handle is set on create and on start and cleared on destroy, so callers must
 * null-check it.
 */
package lockscreen.gpaddy.com.exescarywallpapers.serviceforlocker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

@SuppressLint("OverrideAbstract")
public class MyNotificationServiceCustom extends NotificationListenerService {
    private final IBinder binder = new LocalBinder();
    private boolean bound = false;
    /**
     * Null before the first onCreate and again after onDestroy.
     */
    public static MyNotificationServiceCustom instance;

    @Override
    public IBinder onBind(Intent intent) {
        this.bound = true;
        // The parent's listener binder is returned only when the action matches the listener
        // interface. Any other action, a null one included, gets the empty local binder.
        if (!SERVICE_INTERFACE.equals(intent.getAction())) {
            return this.binder;
        }
        return super.onBind(intent);
    }

    /**
     * Has no methods, so a client that binds with it gets only a live connection.
     */
    public class LocalBinder extends Binder {
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        instance = this;
        return START_STICKY;
    }

    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    /**
     * Posted notifications go only to the parent, with no handling here.
     */
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
    }
}
