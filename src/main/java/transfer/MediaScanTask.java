/*
 * Lists images and then videos from the media store on a scan thread and publishes each list under
 * its category. The query helper is shared with the music scan. It turns each row into name, path
 * and size as strings, and the scans parse the size back into a long.
 */
package transfer;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zenvarix.ovh.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import core.TransferData;
import model.ImageItem;
import model.VideoItem;

/** Finds the images and videos of the media store. */
public class MediaScanTask extends ScanTask {
    public static final AtomicBoolean running = new AtomicBoolean();

    public MediaScanTask(TransferData data) {
        super(running, data);
    }

    @Override
    protected void scan() {
        ArrayList<ImageItem> images = new ArrayList<>();
        for (String[] row : query(data, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
            // row[2] is the size string built by query, parsed back to bytes.
            images.add(new ImageItem(row[0], row[1], Long.parseLong(row[2])));
        }
        data.setFound(R.string.tv_image, images);
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (String[] row : query(data, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
            videos.add(new VideoItem(row[0], row[1], Long.parseLong(row[2])));
        }
        data.setFound(R.string.tv_video, videos);
    }

    /** {name, path, size} of every row of a media table; none without access. */
    static ArrayList<String[]> query(TransferData data, Uri uri) {
        ArrayList<String[]> rows = new ArrayList<>();
        String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE};
        // Both a null cursor and a denied permission yield an empty list, so the category is still
        // published, with no items.
        try (Cursor cursor = data.getContext().getContentResolver().query(uri, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // Size goes through String.valueOf so one String row holds all three columns. For
                // example, 2048 becomes "2048" and the callers parse it back.
                rows.add(new String[]{cursor.getString(0), cursor.getString(1), String.valueOf(cursor.getLong(2))});
            }
        } catch (SecurityException e) {
            // no storage access: nothing to list
        }
        return rows;
    }
}
