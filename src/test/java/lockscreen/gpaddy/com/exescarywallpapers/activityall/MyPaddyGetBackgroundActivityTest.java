/*
 * Tests the background chooser under Robolectric: applying a bundled picture, taking a picture
 * from another app by file or content URI, the blur's numbers, and path lookup of media documents.
 * Preferences and the static blurred bitmap are the state each test checks. setUp clears the
 * bitmap and registers a provider whose paths point into a per-test temporary folder.
 */
package lockscreen.gpaddy.com.exescarywallpapers.activityall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Gallery;
import android.widget.ImageView;

import com.exescarywallpapers.lockscreen.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

import lockscreen.gpaddy.com.exescarywallpapers.adapter.BackgroundAdapter;
import lockscreen.gpaddy.com.exescarywallpapers.lockerutil.BitmapBlur;
import lockscreen.gpaddy.com.exescarywallpapers.lockerutil.MyApplication;
import lockscreen.gpaddy.com.exescarywallpapers.lockerutil.PathResolver;

@RunWith(RobolectricTestRunner.class)
public class MyPaddyGetBackgroundActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SharedPreferences prefs;

    /** Plays MediaStore: the data column of a picture is a file named after its id. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself. setUp points it at the current
         * test's folder before any query.
         */
        static File dir;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            // With selection args, as in getPathKitKat's id query, the first arg names the file.
            // Without them the URI's last segment does, so a media URI ending in /7 gives 7.png.
            cursor.addRow(new Object[]{new File(dir, (args == null ? uri.getLastPathSegment() : args[0]) + ".png").getPath()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The field is static and outlives each test, so it is reset to keep one test's blur from
        // showing in the next.
        MyApplication.blurredBackground = null;
        FakeMediaStore.dir = folder.getRoot();
        // Only content URIs with the authority "media" resolve; any other authority has no
        // provider and yields a null path.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    private static Bitmap shown(Activity activity) {
        // Throws ClassCastException if the preview holds anything but a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.kenburnsview_background_choice))
                .getDrawable()).getBitmap();
    }

    private static void assertShows(int resourceId, Activity activity) {
        assertTrue(BitmapFactory.decodeResource(activity.getResources(), resourceId).sameAs(shown(activity)));
    }

    @Test
    public void bundledBackgroundIsPreviewedThenApplied() {
        MyPaddyGetBackgroundActivity activity = Robolectric.setupActivity(MyPaddyGetBackgroundActivity.class);
        // With nothing stored the preview defaults to b2, and the gallery holds 40 thumbnails
        // starting with b1s.
        assertShows(R.drawable.b2, activity);
        Gallery gallery = activity.findViewById(R.id.galery_picture_background);
        BackgroundAdapter adapter = (BackgroundAdapter) gallery.getAdapter();
        assertEquals(40, adapter.getCount());
        assertEquals(R.drawable.b1s, adapter.getItem(0).getResourceId());

        gallery.setSelection(5);
        // Clicking position 5 previews b6 but writes nothing; only the apply button stores the
        // choice.
        gallery.performItemClick(null, 5, 5);
        assertShows(R.drawable.b6, activity);
        assertTrue(prefs.getAll().isEmpty());

        activity.findViewById(R.id.image_apply_choice_background).performClick();
        // Applying stores the resource id with the boolean flag set, fills the static blurred
        // bitmap, sends one broadcast and finishes.
        assertEquals(R.drawable.b6, prefs.getInt("background_resource_id", 0));
        assertTrue(prefs.getBoolean("background_resource_boolean", false));
        assertEquals(90, MyApplication.blurredBackground.getWidth());
        assertEquals("com.gppady.launcher.change",
                shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
        assertTrue(activity.isFinishing());

        // A fresh activity reads the stored id back into the preview, and applying without a new
        // pick keeps b6.
        activity = Robolectric.setupActivity(MyPaddyGetBackgroundActivity.class);
        assertShows(R.drawable.b6, activity);
        activity.findViewById(R.id.image_apply_choice_background).performClick();
        assertEquals(R.drawable.b6, prefs.getInt("background_resource_id", 0));
    }

    /**
     * Writes a 30 by 20 fully transparent PNG into the temp folder and returns its file.
     */
    private File picture(String name) throws Exception {
        File file = new File(folder.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void pictureFromAnotherAppIsSavedAndBlurred() throws Exception {
        MyPaddyGetBackgroundActivity activity = Robolectric.setupActivity(MyPaddyGetBackgroundActivity.class);
        activity.findViewById(R.id.text_choice_from_other).performClick();
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        // The same request code that AppStoreLinkOpener.open uses.
        assertEquals(12457, request.requestCode);

        // A canceled result is ignored even when it carries data, and so is an OK result with no
        // data: nothing is stored, there is no blur, and the screen stays open.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED,
                new Intent().setData(Uri.fromFile(picture("a.png"))));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(prefs.getAll().isEmpty());
        assertNull(MyApplication.blurredBackground);
        assertFalse(activity.isFinishing());

        File file = picture("a.png");
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // A file URI stores its path and clears the resource flag. The blurred copy keeps the
        // picture's width of 30, and the screen finishes.
        assertEquals(file.getPath(), prefs.getString("background_uri", null));
        assertFalse(prefs.getBoolean("background_resource_boolean", true));
        assertEquals(30, MyApplication.blurredBackground.getWidth());
        assertTrue(activity.isFinishing());

        // 7.png is created before the lookup, so the path returned for id 7 names a real file.
        file = picture("7.png");
        activity = Robolectric.setupActivity(MyPaddyGetBackgroundActivity.class);
        // No provider answers this authority, so the path is null: the earlier path stays stored
        // and the screen stays open.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://nowhere/7")));
        assertEquals(new File(folder.getRoot(), "a.png").getPath(), prefs.getString("background_uri", null));
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The media URI resolves through the fake to 7.png, which replaces the stored path.
        assertEquals(file.getPath(), prefs.getString("background_uri", null));
    }

    @Test
    public void blurSoftensSharpEdgeAndLeavesInputAsItIs() {
        // Each row is black for x < 10 and white from 10 on. Every column has one colour, so the
        // vertical pass changes nothing.
        Bitmap source = Bitmap.createBitmap(20, 3, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 3; y++) {
                source.setPixel(x, y, x < 10 ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        Bitmap blurred = BitmapBlur.blur(RuntimeEnvironment.getApplication(), source, 2);
        assertEquals(0xFF000000, source.getPixel(9, 1));
        assertEquals(0xFF000000, blurred.getPixel(0, 1));
        // Radius 2 averages five pixels. At x = 8 one is white: 255 / 5 = 51 (0x33). At x = 9 two
        // are: 102 (0x66). At x = 10 three are: 153 (0x99). Alpha stays 255 throughout.
        assertEquals(0xFF333333, blurred.getPixel(8, 1));
        assertEquals(0xFF666666, blurred.getPixel(9, 0));
        assertEquals(0xFF999999, blurred.getPixel(10, 2));
        assertEquals(0xFFFFFFFF, blurred.getPixel(19, 1));
    }

    @Test
    public void mediaDocumentIsLookedUpByIdAndOtherDocumentsTheLegacyWay() {
        // A second registration of the same fake answers the media documents authority.
        Robolectric.setupContentProvider(FakeMediaStore.class, "com.android.providers.media.documents");
        String documents = "content://com.android.providers.media.documents/document/";
        // The document id "image:7" is looked up by id, giving 7.png. "video:3" falls to the
        // legacy path, which queries the document URI without args, so its decoded last segment
        // names the file.
        assertEquals(new File(folder.getRoot(), "7.png").getPath(),
                PathResolver.getPathKitKat(RuntimeEnvironment.getApplication(), Uri.parse(documents + "image%3A7")));
        assertEquals(new File(folder.getRoot(), "video:3.png").getPath(),
                PathResolver.getPathKitKat(RuntimeEnvironment.getApplication(), Uri.parse(documents + "video%3A3")));
    }
}
