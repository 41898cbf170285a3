/*
 * Shows one file category as a list, built in onCreate from one of three sources chosen by
 * activityType. The sources are TransferData's scan results, the sent paths recordSent stores in
 * shared preferences, and the files in the received folder. The inner Adapter draws each FileItem
 * as a text row, and only in the scan list does a tap toggle the item in TransferData. folderOf
 * links a category to both its preference key and its received subfolder.
 */
package com.prilevan.switcher.ui.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilevan.switcher.App;
import com.zenvarix.ovh.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import core.TransferData;
import databinding.ActivityContainerBinding;
import databinding.FragmentImageBinding;
import model.FileItem;

/**
 * The list of one category: in mode 0 what the scan found, each item chosen or not with a tap;
 * in mode 1 what was sent, in mode 2 what was received.
 */
public class ActivityContainer extends AppCompatActivity {
    /**
     * Preference file holding one string set of sent paths per category, keyed by folderOf.
     */
    private static final String RECORDS = "send_records";

    public static void start(Context context, int titleRes, int activityType) {
        Intent intent = new Intent(context, ActivityContainer.class);
        intent.putExtra("titleRes", titleRes);
        intent.putExtra("activityType", activityType);
        context.startActivity(intent);
    }

    /** The folder of a category's items, under the received files' folder too. */
    public static String folderOf(int titleRes) {
        // Any other resource falls to "docs"; for example R.string.tv_video gives "videos", so
        // received videos are listed from the videos subfolder of the save path.
        return titleRes == R.string.tv_image ? "images" : titleRes == R.string.tv_video ? "videos"
                : titleRes == R.string.tv_music ? "music" : titleRes == R.string.tv_app ? "apps" : "docs";
    }

    /** Notes a sent file among the sent records of its category. */
    public static void recordSent(Context context, int titleRes, String path) {
        // Copied into a new set because the set getStringSet returns must not be changed in place.
        // Adding a path that is already there changes nothing, so sending a file twice keeps one
        // record.
        Set<String> paths = new TreeSet<>(context.getSharedPreferences(RECORDS, MODE_PRIVATE).getStringSet(folderOf(titleRes), new TreeSet<>()));
        paths.add(path);
        // The whole set is stored under the category key; apply writes it in the background.
        context.getSharedPreferences(RECORDS, MODE_PRIVATE).edit().putStringSet(folderOf(titleRes), paths).apply();
    }

    private int titleRes;
    /**
     * Set once in onCreate and read by the Adapter; in mode 0 it is the list TransferData returns
     * for the category.
     */
    private List<? extends FileItem> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityContainerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_container);
        // Missing extras fall back to the image category and mode 0.
        titleRes = getIntent().getIntExtra("titleRes", R.string.tv_image);
        int activityType = getIntent().getIntExtra("activityType", 0);
        binding.navigationLayout.navigationBar.setTitleText(getString(titleRes));
        FragmentImageBinding list = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_image, binding.container, true);
        if (activityType == 0) {
            items = App.instance.getTransferData().found(titleRes);
        } else {
            ArrayList<FileItem> records = new ArrayList<>();
            // Any mode other than 0 or 1 lands here as received files, taken from the category's
            // subfolder of the save path. Both sources give sorted sets of absolute paths.
            Set<String> paths = activityType == 1
                    ? getSharedPreferences(RECORDS, MODE_PRIVATE).getStringSet(folderOf(titleRes), new TreeSet<>())
                    : listNames(new File(App.getSavePath(), folderOf(titleRes)));
            for (String path : paths) {
                File file = new File(path);
                // The size is read from disk now, so a recorded file that was deleted since shows
                // 0 bytes, as File.length returns 0 for a missing file.
                records.add(new FileItem(file.getName(), path, file.length()));
            }
            items = records;
        }
        // An empty list shows "暂无" ("none yet") followed by the category name; otherwise the text
        // is cleared.
        list.emptyText.setText(items.isEmpty() ? "暂无" + getString(titleRes) : "");
        list.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only the scan list gets tap-to-choose.
        list.recyclerView.setAdapter(new Adapter(activityType == 0));
    }

    private static Set<String> listNames(File dir) {
        Set<String> paths = new TreeSet<>();
        File[] files = dir.listFiles();
        // listFiles returns null when the folder is missing or unreadable, which gives an empty
        // set.
        if (files != null) for (File file : files) paths.add(file.getAbsolutePath());
        return paths;
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final boolean choosing;

        Adapter(boolean choosing) {
            this.choosing = choosing;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass. The item_file root must
            // be a TextView, since onBindViewHolder casts it.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FileItem item = items.get(position);
            TextView row = (TextView) holder.itemView;
            // Shows the name, two spaces, then the size in the units formatFileSize picks for the
            // device locale.
            row.setText(item.name + "  " + Formatter.formatFileSize(row.getContext(), item.size));
            // Record lists show text only and get no click listener.
            if (!choosing) return;
            TransferData data = App.instance.getTransferData();
            List<?> chosen = (List<?>) data.items(titleRes).getValue();
            // Set on every bind so a recycled row never keeps another item's state; contains
            // relies on FileItem equality.
            row.setSelected(chosen != null && chosen.contains(item));
            row.setOnClickListener(v -> {
                data.toggle(titleRes, item);
                // Uses the holder's current position, since the bound one may be stale at tap
                // time. The listener is replaced on each bind, so item always matches the row.
                notifyItemChanged(holder.getAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
