/*
 * Screen inflated from fragment_touping whose only behaviour is the linkPcEntry click.
 * LinkPcNavigationClickListener turns that click into navigation to the link-to-PC destination,
 * and the screen's view model is EmptyViewModel.
 */
package com.prilevan.switcher.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import viewmodel.EmptyViewModel;

import com.zenvarix.ovh.R;

import base.BaseFragment;

import databinding.FragmentTouPingBinding;

public class TouPingFragment extends BaseFragment<FragmentTouPingBinding, EmptyViewModel> {

    /**
     * 获取该Fragment绑定的ViewModel Class
     *
     * @return ViewModel 的 Class
     */
    @Override
    public final Class<EmptyViewModel> getViewModelClass() {
        return EmptyViewModel.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_touping;
    }

    @Override
    public final void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        // A new listener is made on each initView call; it keeps no reference to this fragment.
        binding.linkPcEntry.setOnClickListener(new LinkPcNavigationClickListener());
    }
}
