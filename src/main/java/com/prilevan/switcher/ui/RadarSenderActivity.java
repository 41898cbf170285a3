/*
 * Runs the sender radar screen. On creation it rebuilds the shared selectedItems list from the
 * current contents of the category lists. On every resume it starts LoadFilesTask. It navigates to
 * the transfer screen with the sender title, so that screen takes its sender branch and uses the
 * size of selectedItems as its total. The static helper opens this screen from a selection view,
 * passing along size and time text.
 */
package com.prilevan.switcher.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import common.AppUtils;

import model.AppItem;
import model.AudioItem;
import model.DocItem;
import model.ImageItem;
import model.VideoItem;

import androidx.navigation.Navigation;

import core.TransferData;

import data.LoadFilesTask;
import data.PrimaryItem;

import com.prilevan.switcher.App;

import base.BaseFragment;

import transfer.BaseRadarActivity;

import java.util.ArrayList;

public class RadarSenderActivity extends BaseRadarActivity {

    /**
     * retransmit is always false from this path; the size and time strings are forwarded
     * unchanged, and the view must sit inside a navigation host.
     */
    public static void navigateToRadarSender(TextView view, String tvSize, String tvTime) {
        Bundle args = new Bundle();
        args.putBoolean("retransmit", false);
        args.putString("tvSize", tvSize);
        args.putString("tvTime", tvTime);
        Navigation.findNavController(view).navigate(com.zenvarix.ovh.R.id.action_select_fragment_to_navigation_radar_sender, args, null);
    }

    @Override
    public final String getTitle() {
        return BaseFragment.getStringById(com.zenvarix.ovh.R.string.sender_title);
    }

    @Override
    public final void navigateToFileTransfer() {
        // 创建一个Bundle对象，用于传递参数
        Bundle args = new Bundle();
        // 将要传递的参数放入Bundle
        args.putString("title", getTitle());
        // 导航到FileTransferActivity，并传递参数
        Navigation.findNavController(binding.radarView).navigate(com.zenvarix.ovh.R.id.sender_to_file_transfer, args, null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Starts the loader on every resume, including when returning to this screen.
        new LoadFilesTask(requireContext()).execute();
    }

    @Override
    @SuppressLint("CheckResult")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is cleared first so that creating the screen again does not duplicate entries;
        // items are then added in a fixed order: primary, images, videos, audio, apps, documents.
        TransferData mTransferData = App.instance.getTransferData();
        // 清空原来选中的数据
        mTransferData.selectedItems.clear();
        // 一级列表只取第一个
        ArrayList<PrimaryItem> primaryItems = mTransferData.primaryItems.getValue();
        // Only the first primary item is taken; a null or empty list adds nothing.
        if (primaryItems != null && primaryItems.size() > 0) {
            mTransferData.selectedItems.add(primaryItems.get(0));
        }

        // 图片
        ArrayList<ImageItem> imageItems = mTransferData.imageItems.getValue();
        // Each category with no list yet is skipped; an empty list adds nothing.
        if (imageItems != null) {
            mTransferData.selectedItems.addAll(imageItems);
        }
        // 视频
        ArrayList<VideoItem> videoItems = mTransferData.videoItems.getValue();
        if (videoItems != null) {
            mTransferData.selectedItems.addAll(videoItems);
        }
        // 音乐
        ArrayList<AudioItem> audioItems = mTransferData.audioItems.getValue();
        if (audioItems != null) {
            mTransferData.selectedItems.addAll(audioItems);
        }
        // 应用
        ArrayList<AppItem> appItems = mTransferData.appItems.getValue();
        if (appItems != null) {
            mTransferData.selectedItems.addAll(appItems);
        }
        // 文档
        ArrayList<DocItem> docItems = mTransferData.docItems.getValue();
        if (docItems != null) {
            mTransferData.selectedItems.addAll(docItems);
        }

        // Logs one analytics event each time the fragment is created.
        AppUtils.logEvent(
                "radar_sender",
                "count",
                "count"
        );
    }
}
