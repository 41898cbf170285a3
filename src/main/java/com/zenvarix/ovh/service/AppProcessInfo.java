package com.zenvarix.ovh.service;

import android.graphics.drawable.Drawable;

/** A running app: its process, name, icon, memory in bytes, and whether it is the system's. */
public class AppProcessInfo {
    public String processName;
    public int pid;
    public String appName;
    public Drawable icon;
    public long memory;
    public boolean isSystem;
    public boolean checked;
}
