/*
 * Hosts the cooling flow in a single container: initView adds CoolFragment, and
 * showCoolResultFragment puts CoolResultFragment in its place.
 */
package com.zenvarix.ovh.ui.main;

import com.zenvarix.ovh.R;
import com.zenvarix.ovh.ui.fragment.CoolFragment;
import com.zenvarix.ovh.ui.fragment.CoolResultFragment;

/** Cooling: the sweep of CoolFragment, then CoolResultFragment. */
public class CoolActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_host;
    }

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction().add(R.id.container, new CoolFragment()).commit();
    }

    /**
     * replace removes whatever fragment the container holds, so the sweep fragment is gone once
     * this runs.
     */
    public void showCoolResultFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new CoolResultFragment()).commit();
    }
}
