/*
 * Shows a static contact screen from its own layout; the only code sets the title bar text.
 */
package com.tc.library.ui;

import com.zenvarix.ovh.R;

import i5.OtherKefuBinding;

import n5.BaseActivity2;

public class OtherKefu extends BaseActivity2<OtherKefuBinding> {
    @Override
    public final int getLayoutId() {
        return R.layout.other_kefu;
    }

    @Override
    public final void initView() {
        mBinding.titleBar.titleView.setTitleText("联系我们");
    }
}
