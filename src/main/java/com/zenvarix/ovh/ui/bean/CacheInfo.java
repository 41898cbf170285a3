package com.zenvarix.ovh.ui.bean;

/** A row of the cache cleaner: its size, whether it is chosen, and its scan status (1 scanning, 2 done). */
public class CacheInfo {
    public String title;
    public long size;
    public int status = 1;
    public boolean isSelect;

    public CacheInfo(String title, long size, boolean isSelect) {
        this.title = title;
        this.size = size;
        this.isSelect = isSelect;
    }
}
