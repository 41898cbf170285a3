/*
 * Shows the fragment_cool_result layout with no behaviour beyond what BaseFragment provides.
 */
package com.zenvarix.ovh.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import com.zenvarix.ovh.R;

public class CoolResultFragment extends BaseFragment {


    @Override
    protected void initView(View holdView) {

        FrameLayout frameLayout = holdView.findViewById(R.id.container);

    }




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cool_result;
    }
}
