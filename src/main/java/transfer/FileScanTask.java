/*
 * Works on a scan thread. It walks the shared storage for files with document extensions and lists
 * the installed non-system apps with their APK sizes, publishing each list under its category
 * label once that list is complete. The documents are published before the apps are read, so the
 * documents category can fill while the app list is still being built.
 */
package transfer;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.zenvarix.ovh.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import core.TransferData;
import model.AppItem;
import model.DocItem;

/** Finds the documents on the shared storage and the other apps the user installed. */
public class FileScanTask extends ScanTask {
    public static final AtomicBoolean running = new AtomicBoolean();
    /**
     * Matching is on the ending of the lower-cased name, so Report.PDF counts while report.pdf.bak
     * does not.
     */
    private static final String[] DOC_TYPES = {".txt", ".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx"};

    public FileScanTask(TransferData data) {
        super(running, data);
    }

    @Override
    protected void scan() {
        ArrayList<DocItem> docs = new ArrayList<>();
        findDocs(Environment.getExternalStorageDirectory(), docs);
        data.setFound(R.string.tv_file, docs);
        ArrayList<AppItem> apps = new ArrayList<>();
        PackageManager pm = data.getContext().getPackageManager();
        // Flags 0 asks for the installed apps; system apps and apps with no APK path are skipped
        // along with this one.
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // this app is on the new phone already
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.sourceDir == null || info.packageName.equals(data.getContext().getPackageName())) continue;
            // The size is the length of the APK file alone, read from its source path.
            apps.add(new AppItem(String.valueOf(pm.getApplicationLabel(info)), info.packageName, info.sourceDir, new File(info.sourceDir).length()));
        }
        data.setFound(R.string.tv_app, apps);
    }

    private static void findDocs(File dir, ArrayList<DocItem> docs) {
        // listFiles returns null for a folder that can't be listed, which ends that branch
        // quietly.
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                // the apps' private folders are not the user's documents
                if (!file.getName().equals("Android")) findDocs(file, docs);
                continue;
            }
            String name = file.getName().toLowerCase(Locale.ROOT);
            for (String type : DOC_TYPES) {
                if (name.endsWith(type)) {
                    // The original-case name is kept, and break stops after the first matching
                    // type so each file is added once.
                    docs.add(new DocItem(file.getName(), file.getAbsolutePath(), file.length()));
                    break;
                }
            }
        }
    }
}
