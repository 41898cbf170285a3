/*
 * Settings screen whose buttons open the lock-password screen or the privacy screen. Both the lock
 * button's label and the mode it starts the lock screen in follow AppSetting.havePsd().
 */
package com.prilevan.switcher.ui;

import android.content.Intent;

import com.tc.library.ui.PrivacyActivity;
import com.tc.library.ui.PsdActivity;
import com.zenvarix.ovh.R;

import base.BaseActivity2;
import databinding.SettingsActivityBinding;
import global.AppGlobals;

/** Settings: set or clear the app lock, and read the privacy policy and the licence. */
public class SettingsActivity extends BaseActivity2<SettingsActivityBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.settings_activity;
    }

    @Override
    public void initData() {
        // The title reads "settings".
        binding.titleBar.titleView.setTitleText("设置");
        binding.lockButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, PsdActivity.class);
            // psdType is 3 when a password is already set and 1 when none is.
            intent.putExtra("psdType", AppGlobals.instance.setting.havePsd() ? 3 : 1);
            startActivity(intent);
        });
        // The boolean picks the document: true for the policy button, false for the licence
        // button.
        binding.policyButton.setOnClickListener(v -> PrivacyActivity.startPrivacyActivity(this, true));
        binding.licenseButton.setOnClickListener(v -> PrivacyActivity.startPrivacyActivity(this, false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume, after initData ran in onCreate, so a change made while
        // another screen was on top shows on return.
        binding.lockButton.setText(AppGlobals.instance.setting.havePsd() ? "关闭应用锁" : "设置应用锁");
    }
}
