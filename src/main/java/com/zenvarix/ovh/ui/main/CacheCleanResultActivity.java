/*
 * Shows MemoryCleanResultFragment in the container of the shared host layout, added from initView.
 */
package com.zenvarix.ovh.ui.main;

import com.zenvarix.ovh.R;
import com.zenvarix.ovh.ui.fragment.MemoryCleanResultFragment;

/** The cleaners' result: MemoryCleanResultFragment, whose score animation ends the screen. */
public class CacheCleanResultActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_host;
    }

    @Override
    protected void initView() {
        // commit is asynchronous, so the fragment is attached after onCreate returns.
        getSupportFragmentManager().beginTransaction().add(R.id.container, new MemoryCleanResultFragment()).commit();
    }
}
