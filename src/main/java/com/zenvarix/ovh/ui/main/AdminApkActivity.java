/*
 * Lists installed apps with their sizes and lets the user uninstall the ticked ones. Below Android
 * 8.0 it also lets the user copy an app's APK to external storage with a long press. initView
 * fills the storage summary and attaches ApkInfoAdapter to the list. It then either streams rows
 * from AppSizeVM or asks for usage access, and onActivityResult resumes that choice on return from
 * settings. The adapter's data list is the shared state: upClearStatus counts its ticked rows and
 * clearFile uninstalls them, and the adapter is handed this activity as a back reference.
 */
package com.zenvarix.ovh.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.prilevan.switcher.App;
import com.zenvarix.ovh.R;
import com.zenvarix.ovh.ui.adapter.ApkInfoAdapter;
import com.zenvarix.ovh.ui.bean.AppSizeVM;
import com.zenvarix.ovh.ui.bean.CacheListItem;
import com.zenvarix.ovh.ui.view.ZPermissionUtil;
import com.zenvarix.ovh.utils.FileSizeUtil;
import com.zenvarix.ovh.utils.ZAppTool;
import com.zenvarix.ovh.utils.ZUiUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class AdminApkActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.tv_1)
    TextView tv1;

    @BindView(R.id.tv_cleardata)
    TextView tvCleardata;

    @BindView(R.id.recycle)
    RecyclerView recycle;

    @BindView(R.id.tv_clear)
    TextView tvClear;

    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.tv_yu)
    TextView tvYu;

    @BindView(R.id.ll_st)

    LinearLayout llSt;


    /**
     * Holds the app rows; upClearStatus and clearFile both read the isSelect flag of this same
     * list.
     */
    private ApkInfoAdapter apkInfoAdapter;
    /**
     * Obtained through ViewModelProviders with this activity as scope; getAppSize subscribes to
     * its live data.
     */
    private AppSizeVM appSizeVM;

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    @Override
    protected void initView() {
        ivBack.setColorFilter(ZUiUtils.getColor(R.color.coloBlack));
        tvTitle.setTextColor(ZUiUtils.getColor(R.color.colorText));
        tvTitle.setText("软件管理");
        // Runs before the list exists because it touches only tvTotal and tvYu; when permissions
        // are missing it returns at once and fills them later from the async request.
        getSpace();

        appSizeVM = ViewModelProviders.of(this).get(AppSizeVM.class);

        // Starts empty; rows arrive one at a time through getAppSize.
        apkInfoAdapter = new ApkInfoAdapter(R.layout.item_apkpinfo_list, null);
        apkInfoAdapter.activity = this;
        recycle.setAdapter(apkInfoAdapter);

        // Sizes are loaded only with usage access; otherwise the dialog leads to the system
        // settings and onActivityResult picks up from there.
        if (ZPermissionUtil.hasPermissionToReadNetworkHistory(this)) {
            getAppSize();
        } else {

            openPermissionDialog(this);
        }
        // On Android 8.0 and above the button reads as uninstall and no long-press listener is
        // added; below that it reads as clear and a long press copies the APK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tvClear.setText("卸载");

        } else {
            tvClear.setText("清理");
            // 长按条目时备份该应用的安装包
            recycle.addOnItemTouchListener(new OnItemLongClickListener() {
                @Override
                public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    extractApp(apkInfoAdapter.getData().get(position));
                }
            });
        }


    }

    /**
     * Asks the user to open usage access; confirming opens the usage access settings screen with
     * request code 1111, which onActivityResult matches on return, and cancelling just closes the
     * dialog.
     */
    private void openPermissionDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请打开用户使用权限");
        builder.setMessage("确定打开");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // On KITKAT and above a listener watches the usage-stats op for this app's package
                // while the user is in settings.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    final AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    appOpsManager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, App.instance.getPackageName(), new AppOpsManager.OnOpChangedListener() {
                        @TargetApi(Build.VERSION_CODES.M)
                        @Override
                        public void onOpChanged(String op, String packageName) {
                            // While the op is not allowed the watcher stays registered. Once it is
                            // allowed, the watcher unregisters.
                            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                                    android.os.Process.myUid(), getPackageName());
                            if (mode != AppOpsManager.MODE_ALLOWED) {
                                return;
                            }
                            appOpsManager.stopWatchingMode(this);

                        }
                    });
                }
                // The settings screen opens on every API level; the returned result, not the
                // watcher, decides what happens next.
                Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                startActivityForResult(intent, 1111);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-checked on return: still denied shows the dialog again, so the user loops until
        // granting or cancelling; granted starts loading sizes.
        if (requestCode == 1111) {
            if (!ZPermissionUtil.hasPermissionToReadNetworkHistory(mContext)) {
                openPermissionDialog(this);
            } else {

                getAppSize();
            }
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_apk;
    }

    /**
     * Starts an uninstall for each ticked row in list order, then finishes the activity without
     * checking any outcome; with nothing ticked it only closes the screen.
     */
    private void clearFile() {
        List<CacheListItem> data = apkInfoAdapter.getData();

        for (int i = 0; i < data.size(); i++) {
            CacheListItem cacheListItem = data.get(i);

            if (cacheListItem.isSelect) {
                ZAppTool.uninstallApp(mContext, cacheListItem.mPackageName);
            }
        }
        finish();

    }

    /**
     * Observes with this activity as lifecycle owner, so updates stop once it is destroyed; each
     * emitted item is appended, so the list grows as items arrive.
     */
    private void getAppSize() {
        appSizeVM.getLiveData(this).observe(this, new Observer<CacheListItem>() {
            @Override
            public void onChanged(@Nullable CacheListItem item) {

                apkInfoAdapter.addData(item);
            }
        });

    }

    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private void getSpace() {


        // Both storage permissions are needed. After a denial getSpace rechecks and asks again
        // while the system may still ask for a missing one.
        if (ZPermissionUtil.getInstance().isPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                ZPermissionUtil.getInstance().isPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            File pathFile = Environment.getExternalStorageDirectory();
            tvTotal.setText(FileSizeUtil.formatFileSize(pathFile.getTotalSpace()));

            // Used space is total minus usable: for 64 GB total and 20 GB usable, tvYu shows 44 GB
            // while tvTotal shows 64 GB.
            tvYu.setText(FileSizeUtil.formatFileSize(pathFile.getTotalSpace() - pathFile.getUsableSpace()));
        } else {

            new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {

                        // aBoolean is true only when both permissions are granted; a rationale
                        // still allowed for either one means the system may ask again, so getSpace
                        // runs once more.
                        if (aBoolean || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            getSpace();
                    });
        }
    }

    /**
     * Copies the file at itemInfo.apkPath into a folder under the external storage root, naming it
     * after appName and replacing any file with that name; an IOException logs and returns before
     * the toast.
     */
    public void extractApp(CacheListItem itemInfo) {
        File sdCardDir = Environment.getExternalStorageDirectory();//获取sdcard的路径
        String path = sdCardDir.getPath();
        File fileSoft = new File(path + "/apk提取目录");
        if (!fileSoft.exists()) {
            fileSoft.mkdirs();
        }

        try (FileInputStream inputStream = new FileInputStream(new File(itemInfo.apkPath));
             FileOutputStream outputStream = new FileOutputStream(new File(fileSoft.getPath() + "/" + itemInfo.appName + ".apk"))) {
            // Copies in 1024-byte chunks and writes only the count read, so a 2500-byte APK goes
            // out as 1024, 1024 and 452 bytes; read returns -1 at end of file.
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Toast.makeText(this, "已备份" + itemInfo.appName + "至根目录\"apk提取目录\"文件夹下", Toast.LENGTH_LONG).show();
    }


    /**
     * Shows a custom-layout tip dialog centered on screen; its confirm text only dismisses it.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void showTipsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View view = View.inflate(this, R.layout.dialog_softwear_manager, null);
        TextView dialog_softwear_manager_sure = view.findViewById(R.id.dialog_softwear_manager_sure);
        final AlertDialog dialog = builder.create();
        dialog.setView(view);
        dialog.show();

        dialog_softwear_manager_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window window1 = dialog.getWindow();
        window1.setGravity(Gravity.CENTER);
        int width = ZUiUtils.getScreenWidth();
        // Multiplying before dividing keeps precision: a 1080 px wide screen gives 1080 * 5 / 6 =
        // 900 px, with the height fixed by the dp_150 dimension.
        window1.setLayout(width * 5 / 6, getResources().getDimensionPixelOffset(R.dimen.dp_150));

    }

    /**
     * Counts ticked rows and shows the count on the button, so 3 ticked rows give 清理（3） on the
     * biue color; with none ticked the plain label and the huise10 color return.
     */
    public void upClearStatus() {

        int dataSize = 0;
        List<CacheListItem> data = apkInfoAdapter.getData();

        for (int i = 0; i < data.size(); i++) {
            CacheListItem cacheListItem = data.get(i);

            if (cacheListItem.isSelect) {
                dataSize++;
            }
        }

        if (dataSize > 0) {

            tvClear.setText("清理（" + dataSize + "）");
            tvClear.setBackgroundColor(getResources().getColor(R.color.biue));

        } else {

            tvClear.setText("清理");
            tvClear.setBackgroundColor(getResources().getColor(R.color.huise10));

        }
    }


    /**
     * Handles the three views wired in the binding: back closes, tv_clear uninstalls the ticked
     * apps, and tv_cleardata opens the tip dialog.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @OnClick({R.id.iv_back, R.id.tv_cleardata, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.tv_clear:

                clearFile();
                break;
            case R.id.tv_cleardata:

                showTipsDialog();
                break;
        }
    }
}
