/*
 * Renders each CacheInfo as a row with its title, a size label whose selected state mirrors
 * isSelect, and a status icon. A status of 1 shows a spinning loading icon, and any other value
 * shows a static blue circle. Tapping the row toggles isSelect on the item and updates the label
 * at once, without notifying the adapter.
 */
package com.zenvarix.ovh.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvarix.ovh.R;
import com.zenvarix.ovh.ui.bean.CacheInfo;
import com.zenvarix.ovh.ui.main.CacheCleanActivity;
import com.zenvarix.ovh.utils.FileSizeUtil;

import java.util.List;

public class CacheCleanAdapter extends BaseQuickAdapter<CacheInfo, BaseViewHolder> {
    public   CacheCleanActivity wxCharClearActivity;

    public CacheCleanAdapter(int layoutResId, @Nullable List<CacheInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CacheInfo item) {
        helper.setText(R.id.tv_name,item.title);

        final TextView tv_choose =helper.getView(R.id.tv_choose);
        tv_choose.setSelected(item.isSelect);

        tv_choose.setText(FileSizeUtil.formatFileSize(item.size));
        ImageView img =helper.getView(R.id.img_staus);
        if (item.status==1){
            img.setImageResource(R.drawable.ic_scan_loading);
            // The rotation is loaded and started again on every bind with status 1.
            img.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rotate_safe));
        }else {
            // Clearing the animation matters because rows are recycled, so a view that last showed
            // status 1 would otherwise keep spinning.
            img.clearAnimation();
            img.setImageResource(R.drawable.ic_circle_blue);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the item rather than the view, so the next bind of this item
                // restores the same selection.
                item.isSelect=!item.isSelect;
                tv_choose.setSelected(item.isSelect);

            }
        });
    }

}
