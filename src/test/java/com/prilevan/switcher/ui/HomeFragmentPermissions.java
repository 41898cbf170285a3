package com.prilevan.switcher.ui;

import com.prilevan.switcher.ui.home.HomeFragment;

/** Every permission the home tab asks for. */
final class HomeFragmentPermissions {
    static final String[] ALL = HomeFragment.getRequiredPermissions();
}
