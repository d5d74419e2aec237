// Stand-in for the device's media store (MediaStore.Audio, authority "media"), which Robolectric does not
// have: it answers an audio query with the .mp3 files of the device's music folder
// (Environment DIRECTORY_MUSIC, or the folder the system property standin.music names), one row each,
// titled by file name, and an image query with the pictures of the device's pictures folder (Environment
// DIRECTORY_PICTURES, or the folder the system property standin.pictures names), those whose path the query's
// argument names ("=?" a path, "like ?" a path with %) when it gives one; a picture's row opens as its file
// (content://media/external/images/media/<_ID>), as the album picker's thumbnails load it.
// The host registers it (StartHost; tests that need it).
package standin.device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

public class MusicFolderMediaStore extends ContentProvider {

    /** The device's music folder. */
    public static File folder() {
        String set = System.getProperty("standin.music");
        return set != null ? new File(set) : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
    }

    /** The device's pictures folder. */
    public static File pictures() {
        String set = System.getProperty("standin.pictures");
        return set != null ? new File(set) : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.getPathSegments().contains("images")) return images(selectionArgs);
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.IS_MUSIC});
        File[] files = folder().listFiles((dir, name) -> name.toLowerCase().endsWith(".mp3"));
        if (files == null) return c;
        java.util.Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            String name = files[i].getName();
            c.addRow(new Object[]{i + 1, name.substring(0, name.length() - 4), "<unknown>", "", 0, 0,
                    files[i].length(), files[i].getAbsolutePath(), 1});
        }
        return c;
    }

    private Cursor images(String[] selectionArgs) {
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA});
        File[] files = pictures().listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(jpe?g|png|gif)"));
        if (files == null) return c;
        java.util.Arrays.sort(files);
        String arg = selectionArgs == null ? null : selectionArgs[0];
        for (int i = 0; i < files.length; i++) {
            String path = files[i].getAbsolutePath();
            if (arg != null && !(arg.endsWith("%") ? path.startsWith(arg.substring(0, arg.length() - 1)) : path.equals(arg))) continue;
            c.addRow(new Object[]{i + 1, files[i].getName(), path});
        }
        return c;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File[] files = pictures().listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(jpe?g|png|gif)"));
        int id = Integer.parseInt(uri.getLastPathSegment());
        if (files == null || id < 1 || id > files.length) throw new FileNotFoundException(uri.toString());
        java.util.Arrays.sort(files);
        return ParcelFileDescriptor.open(files[id - 1], ParcelFileDescriptor.MODE_READ_ONLY);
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
