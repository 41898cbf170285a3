/*
 * Click listener that navigates to the navigation_linkpc destination with no arguments or options,
 * using the nav controller found from the clicked view.
 */
package com.prilevan.switcher.ui.home;

import android.view.View;

import androidx.navigation.Navigation;

import com.zenvarix.ovh.R;

public final class LinkPcNavigationClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        Navigation.findNavController(v).navigate(R.id.navigation_linkpc, null, null);
    }
}
