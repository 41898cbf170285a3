/*
 * Fills each row of the item_apk_title list from an AppProcessInfo, showing its name and icon plus
 * a tv_size view that works as a per-row on/off mark toggled by tapping the row.
 */
package com.zenvarix.ovh.ui.fragment;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvarix.ovh.R;
import com.zenvarix.ovh.service.AppProcessInfo;

import java.util.List;

public class ApkTitleAdapter extends BaseQuickAdapter<AppProcessInfo, BaseViewHolder> {
    public ApkTitleAdapter(@Nullable List<AppProcessInfo> data) {
        super(R.layout.item_apk_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppProcessInfo item) {
        helper.setText(R.id.tv_name,item.appName);
        helper.setImageDrawable(R.id.img_icon,item.icon);

        TextView img = helper.getView(R.id.tv_size);
        // Set on every bind, so a recycled row starts selected again even if the user cleared the
        // mark on an earlier item.
        img.setSelected(true);

        helper.itemView.setOnClickListener(v -> {
            img.setSelected(!img.isSelected());
        });
    }
}
