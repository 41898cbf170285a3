/*
 * Lists the audio files of the media store on a scan thread through the media scan's shared query
 * and publishes them under the music category. Its own running flag lets it run apart from the
 * media scan.
 */
package transfer;

import android.provider.MediaStore;

import com.zenvarix.ovh.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import core.TransferData;
import model.AudioItem;

/** Finds the songs of the media store. */
public class MusicScanTask extends ScanTask {
    public static final AtomicBoolean running = new AtomicBoolean();

    public MusicScanTask(TransferData data) {
        super(running, data);
    }

    @Override
    protected void scan() {
        ArrayList<AudioItem> songs = new ArrayList<>();
        // Each row holds name, path and size, in that order.
        for (String[] row : MediaScanTask.query(data, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) {
            songs.add(new AudioItem(row[0], row[1], Long.parseLong(row[2])));
        }
        data.setFound(R.string.tv_music, songs);
    }
}
