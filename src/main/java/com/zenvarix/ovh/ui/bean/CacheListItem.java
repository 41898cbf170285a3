package com.zenvarix.ovh.ui.bean;

import android.graphics.drawable.Drawable;

/** An installed app of the app manager: icon, name, APK, cache size, and whether it is chosen. */
public class CacheListItem {
    public String mPackageName;
    public String appName;
    public Drawable mIcon;
    public String apkPath;
    public long mCacheSize;
    public boolean isSelect;
}
