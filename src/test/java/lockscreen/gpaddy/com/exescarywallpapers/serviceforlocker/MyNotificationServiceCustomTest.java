/*
 * Checks how the service splits binding by action, that it starts sticky, and the static instance
 * it sets on start and clears on destroy.
 */
package lockscreen.gpaddy.com.exescarywallpapers.serviceforlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MyNotificationServiceCustomTest {

    @Test
    public void bindsByActionStartsStickyAndClearsInstanceOnDestroy() {
        ServiceController<MyNotificationServiceCustom> controller =
                Robolectric.buildService(MyNotificationServiceCustom.class).create();
        MyNotificationServiceCustom service = controller.get();

        // The listener action gets a binder that is not the LocalBinder; any other action gets the
        // LocalBinder.
        IBinder listener = service.onBind(new Intent("android.service.notification.NotificationListenerService"));
        assertNotNull(listener);
        assertFalse(listener instanceof MyNotificationServiceCustom.LocalBinder);
        assertTrue(service.onBind(new Intent("other")) instanceof MyNotificationServiceCustom.LocalBinder);

        // Cleared first, so the next line shows that onStartCommand itself sets the static
        // instance, whatever create did.
        MyNotificationServiceCustom.instance = null;
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 1));
        assertSame(service, MyNotificationServiceCustom.instance);
        // Destroy must null the static reference, so nothing keeps holding the destroyed service.
        controller.destroy();
        assertNull(MyNotificationServiceCustom.instance);
    }
}
