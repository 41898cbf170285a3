/*
 * Link-to-PC screen that sets its title from the link_pc string and wires two buttons. The connect
 * button only shows a no-device toast through NoDeviceClickListener, and the detail button gets
 * LinkPcActionClickListener but is then hidden.
 */
package com.prilevan.switcher.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import viewmodel.EmptyViewModel;

import com.zenvarix.ovh.R;

import base.BaseFragment;

import databinding.FragmentLinkpcBinding;

public class LinkPcFragment extends BaseFragment<FragmentLinkpcBinding, EmptyViewModel> {

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_linkpc;
    }

    @Override
    public final void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        binding.titleBar.titleView.titleText.setText(R.string.link_pc);

        binding.connectButton.setOnClickListener(new NoDeviceClickListener());

        binding.detailButton.setOnClickListener(new LinkPcActionClickListener());

        // Hidden right after its listener is attached, so that listener runs only if the button is
        // made visible again.
        binding.detailButton.setVisibility(View.GONE);
    }
    /**
     * 获取该Fragment绑定的ViewModel Class
     *
     * @return ViewModel 的 Class
     */
    @Override
    public final Class<EmptyViewModel> getViewModelClass() {
        return EmptyViewModel.class;
    }

}
