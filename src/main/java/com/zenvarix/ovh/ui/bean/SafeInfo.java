package com.zenvarix.ovh.ui.bean;

/** A row of a safety scan: its title and status (1 scanning, 2 safe). */
public class SafeInfo {
    public String title;
    public int staus;

    public SafeInfo(String title, int staus) {
        this.title = title;
        this.staus = staus;
    }
}
