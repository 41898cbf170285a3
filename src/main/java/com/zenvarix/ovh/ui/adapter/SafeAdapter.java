/*
 * Shows each SafeInfo as a row with a title, a status text and an icon. A staus of 1 spins the
 * loading icon, and a staus of 2 stops it and shows a green circle.
 */
package com.zenvarix.ovh.ui.adapter;

import android.support.annotation.Nullable;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvarix.ovh.R;
import com.zenvarix.ovh.ui.bean.SafeInfo;

import java.util.List;

public class SafeAdapter extends BaseQuickAdapter<SafeInfo, BaseViewHolder> {
    public SafeAdapter(int layoutResId, @Nullable List<SafeInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SafeInfo item) {
        ImageView img =helper.getView(R.id.img_ani);

        helper.setText(R.id.tv_name,item.title);
        // Only a staus of 2 gives the "safe" text; every other value, including 1, reads as
        // scanning.
        helper.setText(R.id.tv_status,item.staus==2?"安全":"扫描中");

        if (item.staus==1){
            img.setImageResource(R.drawable.ic_scan_loading);
            img.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rotate_safe));
        }else
        if (item.staus==2){
            img.clearAnimation();
            img.setImageResource(R.drawable.ic_circle_green);
        }
    }
}
