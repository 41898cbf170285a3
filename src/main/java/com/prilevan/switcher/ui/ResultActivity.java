/*
 * Shows the result screen after a transfer, in sender or receiver mode chosen by the "title"
 * argument. The sender branch only sets success and tip texts. The receiver branch asks the media
 * scanner to index received files and shows a progress dialog. It then listens for ImportEvent
 * through ResultConsumer and starts ImportRecordsTask to import the received records.
 */
package com.prilevan.switcher.ui;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import data.ImportRecordsTask;

import com.prilevan.switcher.App;

import transfer.ResultConsumer;
import transfer.ResultViewModel;

import base.BaseFragment;

import bus.EventBus;

import dialog.ProgressDialog;

import event.ImportEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import databinding.ResultBinding;

public class ResultActivity extends BaseFragment<ResultBinding, ResultViewModel> {

    public ProgressDialog progressDialog;

    @Override
    public final void initView(View rootView, ViewGroup container, Bundle savedInstanceState) {
        binding.titleLayout.titleBar.setTitleText("传输成功");

        // 获取参数
        String title = getArguments().getString("title");
        // 判断是不是发送
        if (getStringById(com.zenvarix.ovh.R.string.sender_title).equals(title)) {
            binding.resultText.setText("发送成功");
            binding.tipText.setText("请暂时不要清理数据，以免数据遗漏无法找回");
        } else {
            // 扫描保存目录各文件夹里的文件，让媒体库收录接收到的文件
            List<String> received = new ArrayList<>();
            // Only files directly inside each subfolder of the save path are collected; for a
            // loose file at the root, listFiles returns null so it is skipped, while deeper
            // subfolders are added as paths.
            File[] folders = new File(App.getSavePath()).listFiles();
            if (folders != null) for (File folder : folders) {
                File[] files = folder.listFiles();
                if (files != null) for (File file : files) received.add(file.getPath());
            }
            // Null MIME types leave the scanner to infer types; with nothing found, an empty array
            // is passed.
            MediaScannerConnection.scanFile(App.instance.getApplicationContext(), received.toArray(new String[0]),
                    null, null);

            binding.resultText.setText("接收成功");
            // The dialog is kept in a field so it can be reached later; on the sender branch it
            // stays null.
            progressDialog = new ProgressDialog(getActivity(), "正在导入相册、通讯录...");
            progressDialog.show();
            // 监听导入事件
            EventBus.getDefault()
                    .observe(this, ImportEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultConsumer(this));
            // 异步导入接收到的数据
            new ImportRecordsTask(null, getActivity(), true).execute();
        }
    }

    @Override
    public final int getLayoutId() {
        return com.zenvarix.ovh.R.layout.activity_result;
    }

    @Override
    public final Class<ResultViewModel> getViewModelClass() {
        return ResultViewModel.class;
    }
}
