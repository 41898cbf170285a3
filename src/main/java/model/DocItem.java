package model;

/** A document found on the storage. */
public class DocItem extends FileItem {
    public DocItem(String name, String path, long size) {
        super(name, path, size);
    }
}
