package model;

/** A song of the media store. */
public class AudioItem extends FileItem {
    public AudioItem(String name, String path, long size) {
        super(name, path, size);
    }
}
