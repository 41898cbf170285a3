package model;

/** An image of the media store. */
public class ImageItem extends FileItem {
    public ImageItem(String name, String path, long size) {
        super(name, path, size);
    }
}
