/*
 * Shows a fixed about screen by inflating its layout once the base activity's own creation has
 * run.
 */
package com.zenvarix.ovh.ui.main;

import android.os.Bundle;

import com.zenvarix.ovh.R;

public class AboutActivity extends base.BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
