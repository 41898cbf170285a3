package model;

/** An installed app: its label, package and APK. */
public class AppItem extends FileItem {
    public final String packageName;

    public AppItem(String name, String packageName, String apkPath, long size) {
        super(name, apkPath, size);
        this.packageName = packageName;
    }
}
