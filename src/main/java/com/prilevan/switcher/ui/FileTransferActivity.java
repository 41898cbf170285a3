/*
 * Runs the transfer progress screen in sender or receiver mode, chosen by comparing the "title"
 * argument with the sender title string; both radar screens pass their own getTitle() as that
 * argument. While the view is set up it subscribes to connection and transfer events on the main
 * thread and hands each to a consumer built with this fragment. In sender mode it restarts the
 * connection session and sizes the progress bar from the shared selection. Each resume registers a
 * back-press handler, and destruction launches a cancel task.
 */
package com.prilevan.switcher.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import common.AppUtils;

import com.prilevan.switcher.App;
import com.prilevan.switcher.Main2Activity;

import transfer.BackClickListener;
import transfer.BackPressHandler;
import transfer.ConnectedConsumer;
import transfer.FileTransferViewModel;
import transfer.TransferConsumer;
import connect.ConnectionManager;

import data.CancelTransferTask;

import base.BaseFragment;

import bus.EventBus;

import event.ConnectEvent;
import event.TransferEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import databinding.FileTransferBinding;

public class FileTransferActivity extends BaseFragment<FileTransferBinding, FileTransferViewModel> {

    /**
     * Holds the "title" argument read in initView; its value alone decides sender versus receiver
     * mode.
     */
    public String title;
    // 文件总个数
    public int totalCount;

    @Override
    public final void initView(View rootView, ViewGroup container, Bundle savedInstanceState) {
        // 获取参数
        title = getArguments().getString("title");
        // 根据参数设置标题
        binding.titleLayout.titleBar.setTitleText(title);

        binding.titleLayout.titleBar.setOnBackClickListener(new BackClickListener(this));

        // 监听连接事件
        EventBus.getDefault()
                .observe(this, ConnectEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConnectedConsumer(this), new StackTraceLogger());

        // 监听传输事件
        EventBus.getDefault()
                .observe(this, TransferEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TransferConsumer(this), new StackTraceLogger());

        // 判断是不是发送，得到文件的总个数
        if (getStringById(com.zenvarix.ovh.R.string.sender_title).equals(title)) {
            // Only the sender resets and then starts the session; with no manager available the
            // session is left untouched but the count is still taken.
            ConnectionManager helper = Main2Activity.getConnectionManager(getActivity());
            if (helper != null) {
                helper.resetSession();
                helper.startSession();
            }
            // 更新总数量
            totalCount = App.instance.getTransferData().selectedItems.size();
            // The maximum is the number of selected items, which RadarSenderActivity.onCreate
            // fills; for example 1 primary item, 3 images and 2 documents give a bar of 0 to 6.
            binding.progressBar.setMax(totalCount);
            binding.receiverInfo.setVisibility(View.GONE);
        } else {
            // The receiver never sets totalCount, so it stays 0, and the progress bar and
            // sender-only views are hidden.
            binding.progressBar.setVisibility(View.GONE);
            binding.senderStats.setVisibility(View.GONE);
            binding.senderDetail.setVisibility(View.GONE);
            binding.statusText.setText("正在接收");
        }
    }

    @Override
    public final Class<FileTransferViewModel> getViewModelClass() {
        return FileTransferViewModel.class;
    }

    @Override
    public final int getLayoutId() {
        return com.zenvarix.ovh.R.layout.activity_file_transfer;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ComponentActivity activity = getActivity();
        if (activity != null) {
            // 注册返回键回调
            BackPressHandler handler = new BackPressHandler();
            try {
                // The callback is tied to the view lifecycle, so it is removed with the view; a
                // new handler is added on every resume, and a failure such as no view being
                // present is logged instead of crashing.
                activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), handler);
            } catch (Exception e) {
                AppUtils.logError(e.getMessage(), e);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The cancel task runs on every destroy, whether or not the transfer has finished.
        new CancelTransferTask().execute();
    }
}
