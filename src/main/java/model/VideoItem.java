package model;

/** A video of the media store. */
public class VideoItem extends FileItem {
    public VideoItem(String name, String path, long size) {
        super(name, path, size);
    }
}
