/*
 * Hosts either the privacy policy or the license text in one activity, chosen by a boolean intent
 * extra. startPrivacyActivity puts the choice into the intent. initView reads it back, picks the
 * matching fragment and title string, hides two views and adds the fragment to the frame
 * container.
 */
package com.tc.library.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenvarix.ovh.R;

import i5.PrivacyBinding;

import n5.BaseActivity2;

import o5.LicenseFragment;
import o5.PrivacyPolicyFragment;

public class PrivacyActivity extends BaseActivity2<PrivacyBinding> {
    /**
     * Key for the boolean extra: true selects the policy fragment, false selects the license
     * fragment.
     */
    private static final String INTENT_KEY_POLICY="intent_key_policy";

    public static void startPrivacyActivity(Context context,boolean showPolicy){
        Intent intent=new Intent(context,PrivacyActivity.class);
        intent.putExtra(INTENT_KEY_POLICY,showPolicy);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public final void initView() {
        Fragment fragment;

        boolean policy;
        // If the extra is absent, the default of true applies, so a plain intent shows the policy.
        if (getIntent().getBooleanExtra(INTENT_KEY_POLICY, true)) {
            policy = true;
            fragment = new PrivacyPolicyFragment();
        } else {
            fragment = new LicenseFragment();
            policy = false;
        }
        String title = getString(policy ? R.string.privacy_policy : R.string.license);
        mBinding.titleBar.titleView.setTitleText(title);
        // the title bar goes back here; the shared layout's iv_back and tv_privacy are the app's screen's
        findViewById(R.id.iv_back).setVisibility(View.GONE);
        findViewById(R.id.tv_privacy).setVisibility(View.GONE);
        // commitNowAllowingStateLoss runs the add synchronously, so the fragment is attached
        // before initView returns, and it does not throw if state was already saved.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_hold, fragment).commitNowAllowingStateLoss();

    }
}
