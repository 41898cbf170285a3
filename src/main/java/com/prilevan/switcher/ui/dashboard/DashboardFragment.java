/*
 * Dashboard screen whose four buttons are each bound through ClickHelper.bindClick to its own
 * indexed callback object. openSelectFile opens ActivitySelectFile with an "activityType" extra of
 * 1 or 2, but only after the agreement check passes. When it fails, AgreementDialog is shown and
 * onAgree calls openSelectFile again with the same type, so the file screen opens right after the
 * user agrees.
 */
package com.prilevan.switcher.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import actions.IndexedAction;

import viewmodel.EmptyViewModel;

import com.prilevan.switcher.ui.send.ActivitySelectFile;
import com.zenvarix.ovh.R;

import core.IndexedHandler;
import core.IndexedListener;

import base.BaseFragment;

import util.ClickHelper;

import databinding.FragmentDashboardBinding;

import global.AppGlobals;

import agreement.AgreementDialog;

import callbacks.IndexedClickAction;

public class DashboardFragment extends BaseFragment<FragmentDashboardBinding, EmptyViewModel> {

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_home_record;
    }

    @Override
    public final void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        // The send, receive and setting callbacks keep a reference to this fragment; the record
        // button's IndexedAction(2) is built without one.
        ClickHelper.bindClick(new IndexedClickAction(5,this), 1, binding.sendButton);

        ClickHelper.bindClick(new IndexedHandler(3,this), 1, binding.receiveButton);

        ClickHelper.bindClick(new IndexedListener(4,this), 1, binding.settingButton);

        ClickHelper.bindClick(new IndexedAction(2), 1, binding.recordButton);
    }

    @Override
    public final Class<EmptyViewModel> getViewModelClass() {
        return EmptyViewModel.class;
    }

    /**
     * 处理select file的响应函数
     * @param type 0 以 activityType 1 打开，1 以 activityType 2 打开
     */
    public final void openSelectFile(int type) {
        // Until agreenXieyi() returns true no screen opens; onCancel does nothing, so cancelling
        // the dialog leaves the user on the dashboard.
        if (!AppGlobals.instance.setting.agreenXieyi()){
            AgreementDialog.showDialog(new AgreementDialog.Callback() {
                @Override
                public final void onAgree() {
                    openSelectFile(type);
                }
                @Override
                public final void onCancel() {

                }
            },getActivity());
            return;
        }

        // Example: type 0 puts activityType 1 and type 1 puts activityType 2; any other type
        // passes the agreement check and then opens nothing.
        if (type==0){
            Context context = requireContext();
            Intent intent = new Intent(context, ActivitySelectFile.class);
            intent.putExtra("activityType", 1);
            context.startActivity(intent);
        }else if (type==1){
            Context context = requireContext();
            Intent intent = new Intent(context, ActivitySelectFile.class);
            intent.putExtra("activityType", 2);
            context.startActivity(intent);
        }
    }
}
