package core;

import android.content.Context;
import android.text.format.Formatter;

import androidx.lifecycle.MutableLiveData;

import com.prilevan.switcher.App;
import com.zenvarix.ovh.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import data.PrimaryItem;
import model.AppItem;
import model.AudioItem;
import model.DocItem;
import model.FileItem;
import model.ImageItem;
import model.VideoItem;
import transfer.ContactsReadTask;
import transfer.FileScanTask;
import transfer.MediaScanTask;
import transfer.MusicScanTask;

/**
 * What can be sent: the scans fill each category with what they found, all of it chosen at first;
 * the lists hold the chosen items and the counts their number. selectedItems is what the sender sends.
 */
public class TransferData {
    /** Bytes a second the time estimate counts with. */
    private static final long SPEED = 10L * 1024 * 1024;

    private final Context context;
    public final MutableLiveData<Integer> imageCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> videoCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> musicCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> appCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> fileCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> contactsCount = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<PrimaryItem>> primaryItems = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<ImageItem>> imageItems = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<VideoItem>> videoItems = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<AudioItem>> audioItems = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<AppItem>> appItems = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<DocItem>> docItems = new MutableLiveData<>();
    public final ArrayList<Object> selectedItems = new ArrayList<>();
    /** Everything a scan found, by category title. */
    private final HashMap<Integer, ArrayList<? extends FileItem>> found = new HashMap<>();

    public TransferData(Context context) {
        this.context = context.getApplicationContext();
        reload();
    }

    public Context getContext() {
        return context;
    }

    /** Scans the media store, the storage and the installed apps again. */
    public void reload() {
        new MediaScanTask(this).startIfIdle();
        new MusicScanTask(this).startIfIdle();
        new FileScanTask(this).startIfIdle();
    }

    /** The chosen items of the category with this title (R.string.tv_image, ...). */
    @SuppressWarnings("rawtypes")
    public MutableLiveData items(int titleRes) {
        return titleRes == R.string.tv_image ? imageItems : titleRes == R.string.tv_video ? videoItems
                : titleRes == R.string.tv_music ? audioItems : titleRes == R.string.tv_app ? appItems : docItems;
    }

    public MutableLiveData<Integer> count(int titleRes) {
        return titleRes == R.string.tv_image ? imageCount : titleRes == R.string.tv_video ? videoCount
                : titleRes == R.string.tv_music ? musicCount : titleRes == R.string.tv_app ? appCount : fileCount;
    }

    /** The category title of an item (R.string.tv_image, ...). */
    public static int categoryOf(FileItem item) {
        return item instanceof ImageItem ? R.string.tv_image : item instanceof VideoItem ? R.string.tv_video
                : item instanceof AudioItem ? R.string.tv_music : item instanceof AppItem ? R.string.tv_app : R.string.tv_file;
    }

    /** Everything the scan of this category found. */
    public ArrayList<? extends FileItem> found(int titleRes) {
        ArrayList<? extends FileItem> items = found.get(titleRes);
        return items == null ? new ArrayList<>() : items;
    }

    /** Called by a scan from its thread: the category's items, all chosen. */
    @SuppressWarnings("unchecked")
    public void setFound(int titleRes, ArrayList<? extends FileItem> items) {
        found.put(titleRes, items);
        items(titleRes).postValue(new ArrayList<>(items));
        count(titleRes).postValue(items.size());
    }

    /** Chooses or leaves out one item of a category. */
    @SuppressWarnings("unchecked")
    public void toggle(int titleRes, FileItem item) {
        ArrayList<FileItem> chosen = (ArrayList<FileItem>) items(titleRes).getValue();
        if (chosen == null) chosen = new ArrayList<>();
        if (!chosen.remove(item)) chosen.add(item);
        items(titleRes).setValue(chosen);
        count(titleRes).setValue(chosen.size());
    }

    /** {size text, time text} of everything chosen. */
    public String[] getSendInfo() {
        long bytes = 0;
        int count = 0;
        for (MutableLiveData<? extends ArrayList<? extends FileItem>> list : Arrays.asList(imageItems, videoItems, audioItems, appItems, docItems)) {
            if (list.getValue() == null) continue;
            for (FileItem item : list.getValue()) bytes += item.size;
            count += list.getValue().size();
        }
        Integer contacts = contactsCount.getValue();
        if (contacts != null) count += contacts;
        return new String[]{"已选择" + count + "项，共" + Formatter.formatFileSize(context, bytes),
                "预计用时" + (bytes / SPEED + 1) + "秒"};
    }

    /** True once the contacts were read. */
    public static boolean isLoaded(Context context, MutableLiveData<Integer> contactsCount) {
        return contactsCount.getValue() != null;
    }

    /** Tells the observers the known count again. */
    public static void refresh(MutableLiveData<Integer> contactsCount) {
        contactsCount.setValue(contactsCount.getValue());
    }

    /** Reads the contacts; their count reaches contactsCount. */
    public static void load(Context context, MutableLiveData<Integer> contactsCount) {
        new ContactsReadTask(App.instance.getTransferData()).startIfIdle();
    }
}
