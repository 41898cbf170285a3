/*
 * Scan screen inflated from fragment_scan; initView sets the title through the binding and wires
 * no listeners, and getViewModelClass returns EmptyViewModel, so the screen has no view model
 * logic.
 */
package com.prilevan.switcher.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import viewmodel.EmptyViewModel;

import com.zenvarix.ovh.R;

import base.BaseFragment;

import databinding.FragmentScanBinding;

/**
 * Scan screen that only sets its title.
 */
public class ScanFragment extends BaseFragment<FragmentScanBinding, EmptyViewModel> {

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_scan;
    }

    @Override
    public final void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        // The title is a literal string rather than a string resource, so it is not translated
        // with the app's resources.
        binding.titleBar.titleView.setTitleText("扫描");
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
