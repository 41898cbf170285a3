package com.prilevan.switcher.ui.home;

import android.view.View;

import androidx.navigation.Navigation;

import com.zenvarix.ovh.R;

/** The link-PC screen's detail button: opens the scan screen. */
public final class LinkPcActionClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        Navigation.findNavController(v).navigate(R.id.navigation_scan, null, null);
    }
}
