package com.tc.library.ui;

import g5.LayoutIds;

import i5.OtherKefuBinding;

import n5.BaseActivity2;

/**
 * Display-only contact screen that only sets its title.
 */
public class OtherKefu extends BaseActivity2<OtherKefuBinding> {
    @Override
    public final int getLayoutId() {
        return LayoutIds.other_kefu;
    }

    @Override
    public final void initView() {
        mBinding.titleBar.titleView.setTitleText("联系我们");
    }
}
