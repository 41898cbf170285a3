/*
 * Binds each CacheListItem to a list row showing its icon, its name, the APK file size and the
 * cache size, and wires up two taps. Tapping the choose icon flips the item's own isSelect flag
 * and asks the owning activity to refresh its clear state. Tapping anywhere else on the row opens
 * the system settings details page for that package.
 */
package com.zenvarix.ovh.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvarix.ovh.R;
import com.zenvarix.ovh.ui.bean.CacheListItem;
import com.zenvarix.ovh.ui.main.AdminApkActivity;
import com.zenvarix.ovh.utils.FileSizeUtil;

import java.io.File;
import java.util.List;

public class ApkInfoAdapter extends BaseQuickAdapter<CacheListItem, BaseViewHolder> {
    /**
     * Must be set before any choose icon is tapped, because the tap handler calls upClearStatus on
     * it.
     */
    public AdminApkActivity activity;
    public ApkInfoAdapter(int layoutResId, @Nullable List<CacheListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CacheListItem item) {

        helper.setImageDrawable(R.id.img_icon,item.mIcon);

        helper.setText(R.id.tv_name,item.appName);
        // The APK size is read from disk on every bind, and File.length gives 0 when the path does
        // not exist.
        helper.setText(R.id.tv_version,"应用："+ FileSizeUtil.getFileSize((new File(item.apkPath).length()))
                +" 缓存："+ FileSizeUtil.getFileSize(item.mCacheSize));

        ImageView img = helper.getView(R.id.img_choose);
        // Selection is stored on the item, so reapplying it here keeps a recycled row in step with
        // its data.
        img.setSelected(item.isSelect);
        helper.getView(R.id.img_choose).setOnClickListener(v -> {

            item.isSelect = !item.isSelect;
            img.setSelected(item.isSelect);

            activity.upClearStatus();
        });

        helper.itemView.setOnClickListener((v)->{

            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The settings details action identifies which app's page to show from a "package:"
            // URI.
            Uri uri = Uri.parse("package:" + item.mPackageName);
            intent.setData(uri);
            mContext.startActivity(intent);

        });

    }
}
