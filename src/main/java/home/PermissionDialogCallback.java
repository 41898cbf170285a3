package home;

import android.view.View;

import com.prilevan.switcher.ui.home.HomeFragment;

import global.AppGlobals;

/** OK on the home tab's permission dialog asks the system for what is missing. */
public final class PermissionDialogCallback implements View.OnClickListener {
    private final HomeFragment fragment;

    public PermissionDialogCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String[] missing = AppGlobals.instance.setting.getUserPermsCache().findMissingPermissions(HomeFragment.getRequiredPermissions());
        fragment.requestPermissions(missing, fragment.activityRequestCode);
    }
}
