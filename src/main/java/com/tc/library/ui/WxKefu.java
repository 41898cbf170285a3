/*
 * Shows a static contact screen from its own layout; the only code sets the title bar text.
 */
package com.tc.library.ui;

import com.zenvarix.ovh.R;

import i5.WxKefuBinding;

import n5.BaseActivity2;

public class WxKefu extends BaseActivity2<WxKefuBinding> {
    @Override
    public final int getLayoutId() {
        return R.layout.wx_kefu;
    }

    @Override
    public final void initView() {
        mBinding.titleBar.titleView.setTitleText("微信在线客服");
    }
}
