/*
 * Offers two contact options on one screen. Each button opens its own contact activity, OtherKefu
 * or WxKefu, and then finishes this screen, so going back from the opened screen skips this
 * chooser.
 */
package com.tc.library.ui;

import android.content.Intent;
import android.view.View;

import com.zenvarix.ovh.R;

import i5.KeFuBinding;

import n5.BaseActivity2;

public class KeFuActivity extends BaseActivity2<KeFuBinding> {
    @Override
    public final int getLayoutId() {
        return R.layout.activity_set_font_style;
    }

    @Override
    public final void initView() {
        mBinding.titleBar.titleView.setTitleText("联系客服");
        mBinding.otherKefuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                startActivity(new Intent(KeFuActivity.this,OtherKefu.class));
                // Finishing right after startActivity takes this chooser off the back stack.
                finish();
            }
        });
        mBinding.wxKefuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                startActivity(new Intent(KeFuActivity.this,WxKefu.class));
                finish();
            }
        });
    }
}
