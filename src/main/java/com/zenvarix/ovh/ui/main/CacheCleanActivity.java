/*
 * Shows a cache cleaning screen with four category rows, fills their sizes on a background thread,
 * and sends the user to CacheCleanResultActivity when the clear button is pressed. initView first
 * checks the time saved under "cacheClean"; if the last clear was too recent it goes straight to
 * the result screen without scanning. loadData adds per-app cache sizes into row 0 of listData and
 * marks rows done. Each step emits a row index, which the main-thread observer uses to refresh
 * that row, the total and the button. listData is shared by the adapter and the background task in
 * a fixed order: 0 app cache, 1 junk files, 2 installers, 3 uninstall leftovers.
 */
package com.zenvarix.ovh.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvarix.ovh.R;
import com.zenvarix.ovh.ui.adapter.CacheCleanAdapter;
import com.zenvarix.ovh.ui.bean.CacheInfo;
import com.zenvarix.ovh.ui.view.WaveView3;
import com.zenvarix.ovh.utils.FileSizeUtil;
import com.zenvarix.ovh.utils.ZFileTool;
import com.zenvarix.ovh.utils.ZSPTool;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CacheCleanActivity extends BaseActivity {
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.wave_view)
    WaveView3 waveView;

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_clear)
    TextView tvClear;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Receives listData as its rows and a back reference to this activity.
     */
    private CacheCleanAdapter wxClearAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cache_clean;
    }

    @Override
    protected void onResume() {

        super.onResume();
        FrameLayout frameLayout = findViewById(R.id.container);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        tvTitle.setText("缓存清理");

        wxClearAdapter = new CacheCleanAdapter(R.layout.item_cacheclear_list, null);
        wxClearAdapter.wxCharClearActivity = this;
        recycle.setAdapter(wxClearAdapter);

        Random random = new Random();
        int i1 = random.nextInt(1000000000);
        // kb is 1024 * 1024 * 10 = 10485760 bytes, so adSize for the junk row lies between
        // 10485760 and 20485759 bytes.
        long kb = 1024 * 1024 * 10;
        long adSize = kb + random.nextInt(10000000);
        int i2 = random.nextInt(100000000);

        // 距上次清理超过两天才重新扫描
        boolean b = (System.currentTimeMillis() - ZSPTool.getLong("cacheClean")) > 24 * 60 * 60 * 1000 * 2;
        // A clear within the last two days skips the scan; finish removes this screen so back from
        // the result does not return here.
        if (b) {

            // Leftovers start at 1048576 bytes plus a random amount below 10000000; app cache and
            // installer rows start at 0, and only the app cache row grows during loadData.
            long uninstallSize = 1024 * 1024 + random.nextInt(10000000);
            // Insertion order sets the indexes 0 to 3 that loadData and onNext use.
            listData.add(new CacheInfo("应用缓存", 0, false));
            listData.add(new CacheInfo("垃圾文件", adSize, false));
            listData.add(new CacheInfo("安装包", 0, false));
            listData.add(new CacheInfo("卸载残留", uninstallSize, false));


            // Set before loadData so the rows exist when onNext refreshes them by index.
            wxClearAdapter.setNewData(listData);
            loadData();
            requstPermission();

        }else{
            Intent intent=new Intent(this,CacheCleanResultActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private List<String> appNames = new ArrayList<>();
    private List<CacheInfo> listData = new ArrayList<>();

    private void loadData() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                List<String> packages = new ArrayList<>();
                PackageManager pk = getPackageManager();
                // Flag 0 asks for no extra package data; only packageName and applicationInfo are
                // read.
                List<PackageInfo> installedPackages = pk.getInstalledPackages(0);
                for (PackageInfo installedPackage : installedPackages) {
                    packages.add(installedPackage.packageName);
                    // 不扫描系统应用
                    if (((installedPackage.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) && (installedPackage.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                        String appName = installedPackage.applicationInfo.loadLabel(pk).toString();
                        appNames.add(appName);
                        // Each user app's cache size is added to row 0, and an event follows each
                        // one, so the header total climbs as the scan proceeds.
                        long caculateCache = ZFileTool.getCacheListFile(installedPackage.packageName);
                        listData.get(0).size += caculateCache;
                        emitter.onNext(0);

                    }
                }
                // After the loop, rows 0, 1 and 3 get status 2 and are ticked, each followed by
                // its own index event; row 2 keeps its initial state.
                listData.get(0).status = 2;
                listData.get(0).isSelect = true;
                emitter.onNext(0);
                listData.get(1).status = 2;
                listData.get(1).isSelect = true;
                emitter.onNext(1);

                listData.get(3).status = 2;
                listData.get(3).isSelect = true;
                emitter.onNext(3);

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object t) {
                // Each value is a row index, so the cast holds for everything the subscribe body
                // emits.
                wxClearAdapter.notifyItemChanged((Integer) t);
                upClearStatus();
                // The header shows the sum of all four rows, ticked or not, while upClearStatus
                // sums only ticked rows.
                tvSize.setText(FileSizeUtil.formatFileSize(listData.get(0).size + listData.get(1).size +
                        listData.get(2).size + listData.get(3).size));

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Sums the sizes of ticked rows onto the button with the biue color; for example, ticked rows
     * of 10485760 and 2000000 bytes give 12485760, formatted by getFileSize. A zero sum shows the
     * fixed zero label with huise10.
     */
    public void upClearStatus() {

        long dataSize = 0;
        List<CacheInfo> data = wxClearAdapter.getData();

        for (int i = 0; i < data.size(); i++) {
            CacheInfo cacheListItem = data.get(i);

            if (cacheListItem.isSelect) {
                dataSize += cacheListItem.size;
            }
        }

        if (dataSize > 0) {

            String fileSize = FileSizeUtil.getFileSize(dataSize);
            tvClear.setText("清理（" + fileSize + "）");
            tvClear.setBackgroundColor(getResources().getColor(R.color.biue));

        } else {

            tvClear.setText("清理（0）M");
            tvClear.setBackgroundColor(getResources().getColor(R.color.huise10));

        }
    }

    @SuppressLint("CheckResult")
    private void requstPermission() {

        // Asks again every time either permission is denied, until both are granted or the system
        // may no longer ask for a denied one.
        new RxPermissions(this)
                .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Each retry subscribes a fresh request, so the dialogs repeat for as long
                        // as the condition holds.
                        if (!aBoolean && (ActivityCompat.shouldShowRequestPermissionRationale(CacheCleanActivity.this, Manifest.permission.READ_PHONE_STATE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(CacheCleanActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE))) {
                            requstPermission();
                        }

                    }
                });
    }

    /**
     * Clear records the current time under "cacheClean", which initView compares on the next
     * launch, then opens the result screen and finishes.
     */
    @OnClick({R.id.iv_back, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.tv_clear:

                ZSPTool.putLong("cacheClean",System.currentTimeMillis());
                Intent intent=new Intent(this,CacheCleanResultActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
