/*
 * Turns a URI from a picker into a file path. Media documents are resolved by id against the
 * MediaStore images table, file URIs give their path directly, and other content URIs are asked
 * for their data column. Null means no path was found.
 */
package lockscreen.gpaddy.com.exescarywallpapers.lockerutil;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Finds the file path of a picture that another app handed back.
 */
public class PathResolver {

    /**
     * A file URI gives its path, a content URI the MediaStore data column of its row.
     */
    public static String getPathLegacy(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryData(context, uri, null, null);
        }
        // Schemes other than file and content, and a null scheme, give null.
        return null;
    }

    /**
     * A document of the media documents provider, "image:ID", is looked up in MediaStore by its
     * id; anything else goes the legacy way.
     */
    public static String getPathKitKat(Context context, Uri uri) {
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            // The id comes percent-decoded, so the URI text "image%3A7" gives the id "image:7" and
            // the query selects _ID = "7".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("image".equals(split[0])) {
                return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
        }
        return getPathLegacy(context, uri);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.Images.Media.DATA;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection,
                selectionArgs, null);
        // A null cursor, as when no provider answers the URI, gives null, and so does an empty
        // one. The finally block closes the cursor even if the column is missing and
        // getColumnIndexOrThrow throws.
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
        } finally {
            cursor.close();
        }
    }
}
