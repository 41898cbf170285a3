package model;

/** A file that can be sent: its name, path and size in bytes. */
public class FileItem {
    public final String name;
    public final String path;
    public final long size;

    public FileItem(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }
}
