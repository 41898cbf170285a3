/*
 * File-transfer variant of the home screen: it reuses HomeFragment's view and behaviour, and only
 * swaps the two icons and the two title texts after super.onCreateView has built the view.
 */
package com.prilevan.switcher.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvarix.ovh.R;

public class HomeFileFragment extends HomeFragment{

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        binding.senderIcon.setImageResource(R.mipmap.ic_airplane);
        binding.receiverIcon.setImageResource(R.mipmap.ic_email);

        // 更新标题
        TextView senderTitle = view.findViewById(R.id.tv_sender_title);
        // Each title is looked up by id and set only when the inflated layout contains it, so a
        // layout without these views is left as it is.
        if (senderTitle != null) {
            senderTitle.setText("我要发文件");
        }

        TextView receiverTitle = view.findViewById(R.id.tv_receiver_title);
        if (receiverTitle != null) {
            receiverTitle.setText("我要收文件");
        }

        return view;
    }

}
