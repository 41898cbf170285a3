/*
 * Shows memory use and lists running user apps: on view creation it checks usage-stats access,
 * binds CoreService once access is allowed, and the service's scan callbacks feed the progress bar
 * and the ApkTitleAdapter list. If access is missing, a dialog sends the user to the system
 * usage-access screen, and the result callback rechecks and binds. The summed memory of listed
 * apps is kept in Allmemory and shown in tvCurrent. The clear button opens
 * CacheCleanResultActivity and finishes the host, and onDestroyView detaches the listener and
 * unbinds the service.
 */
package com.zenvarix.ovh.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.prilevan.switcher.App;
import com.zenvarix.ovh.R;
import com.zenvarix.ovh.service.AppProcessInfo;
import com.zenvarix.ovh.service.CoreService;
import com.zenvarix.ovh.ui.main.CacheCleanResultActivity;
import com.zenvarix.ovh.utils.FileSizeUtil;
import com.zenvarix.ovh.utils.SystemMemory;

import java.util.List;

public class MemoryCleanFragment extends BaseFragment implements CoreService.OnPeocessActionListener {

    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_activs)
    TextView tvActivs;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.cl_25)
    ConstraintLayout cl25;
    @BindView(R.id.tv_25)
    TextView tv25;

    private ApkTitleAdapter apkTitleAdapter;

    /**
     * Sum of the memory field of every non-system app in the latest scan; reset to zero at each
     * scan completion.
     */
    public long Allmemory;

    private CoreService mCoreService;

    /**
     * Holds the return value of bindService; onDestroyView calls unbindService only while this is
     * true.
     */
    private boolean bound;

    private AnimationFinish animationFinish;

    private void getMemory() {
        // Returns early when the views are not bound, such as after onDestroyView.
        if (tvTotal==null)
            return;

        //可用内存
        double availMemoryDouble = SystemMemory.getAvailMemoryDouble(getContext());
        //总内存
        double totalMemoryAsDouble = FileSizeUtil.formatFileSize(SystemMemory.getTotalMemoryLong(getContext()), 4);

        // Available memory is shown as SystemMemory returns it, while total bytes go through
        // FileSizeUtil.formatFileSize with 4, giving text such as 1.5/3.8G.
        tvTotal.setText(availMemoryDouble + "/" + totalMemoryAsDouble + "G");
    }

    @SuppressLint("WrongConstant")
    private void permission(Context context) {
        // Usage-stats access is checked only above Lollipop (API 21); on older versions the
        // service is bound straight away.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            AppOpsManager appOps = (AppOpsManager) mActivity.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), mActivity.getPackageName());
            // Any mode other than MODE_ALLOWED, MODE_DEFAULT included, counts as not granted and
            // shows the dialog.
            boolean granted = mode == AppOpsManager.MODE_ALLOWED;
            if (!granted) {
                //引导用户打开
                openPermissionDialog(mActivity);
            } else {
                // BIND_AUTO_CREATE starts CoreService if needed; the scan itself begins in
                // onServiceConnected.
                bound = mActivity.bindService(new Intent(mActivity, CoreService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
            }
        } else {
            bound = mActivity.bindService(new Intent(mActivity, CoreService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private void openPermissionDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请打开用户使用权限");
        builder.setMessage("确定打开");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The watcher keeps running while the op is not allowed. It unregisters itself once
                // the op is allowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    appOpsManager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, App.instance.getPackageName(), new AppOpsManager.OnOpChangedListener() {
                        @TargetApi(Build.VERSION_CODES.M)
                        @Override
                        public void onOpChanged(String op, String packageName) {
                            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                                    mActivity.getPackageName());
                            if (mode != AppOpsManager.MODE_ALLOWED) {
                                return;
                            } else {
                                appOpsManager.stopWatchingMode(this);
                            }
                        }
                    });
                }
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);

                // Request code 1111 is matched in onActivityResult, which rechecks access whatever
                // resultCode the settings screen returns.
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

        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Going back through permission means a still-missing grant shows the dialog again, while
        // a grant binds the service.
        if (requestCode == 1111)
            permission(mActivity);
    }

    @Override
    public void onScanStarted(Context context) {

    }

    @Override
    public void onScanProgressUpdated(Context context, int current, int max) {
        // Guards against a callback arriving after the bound views have been cleared.
        if (progressBar==null)
            return;
        progressBar.setMax(max);
        progressBar.setProgress(current);
        // The label shows the scan's max rather than current, so it holds one count throughout a
        // scan, e.g. 37 APPs.
        tvActivs.setText(max + " APPs");
    }

    @Override
    public void onScanCompleted(Context context, List<AppProcessInfo> apps) {

        // getData().clear() does not notify the adapter, so it is told here. The addData calls
        // below notify it of each row.
        apkTitleAdapter.getData().clear();
        apkTitleAdapter.notifyDataSetChanged();

        Allmemory = 0;
        for (int i = 0; i < apps.size(); i++) {

            AppProcessInfo app = apps.get(i);
            // System apps are skipped entirely: neither listed nor added to the total.
            if (app.isSystem)
                continue;
            // Every listed app starts checked.
            app.checked = true;
            apkTitleAdapter.addData(app);

            Allmemory+=app.memory;


            // The total is reformatted after each added app, so tvCurrent counts up as rows
            // appear; when every app is a system app, tvCurrent keeps its previous text.
            double v = FileSizeUtil.formatFileSize(Allmemory, 3);

            tvCurrent.setText(""+v);
        }
    }

    @Override
    public void onCleanStarted(Context context) {

    }

    @Override
    public void onCleanCompleted(Context context, long cacheSize) {

    }

    @Override
    protected void initView(View holdView) {


        // Below Android N (API 24) the cl_25 block is shown and tv_25 hidden; from N on, cl_25
        // keeps its space but is invisible and tv_25 shows.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            cl25.setVisibility(View.VISIBLE);
            tv25.setVisibility(View.GONE);
        }else{
            cl25.setVisibility(View.INVISIBLE);
            tv25.setVisibility(View.VISIBLE);
        }


        // Starts with no data; rows arrive from onScanCompleted.
        apkTitleAdapter = new ApkTitleAdapter(null);
        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        recycle.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recycle.setAdapter(apkTitleAdapter);

        // The adapter is attached before this call because a bound service's scan ends in
        // onScanCompleted, which writes to it.
        permission(mActivity);

        getMemory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_memory_clean;
    }

    @OnClick({R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_clear:
                // The clear button does no cleaning itself; it opens the result screen and
                // finishes the host.
                Intent intent1 = new Intent(mActivity, CacheCleanResultActivity.class);

                startActivity(intent1);
                mActivity.finish();
                break;
        }
    }

    /** The binding made with the view ends with it, and so do the scan's callbacks. */
    @Override
    public void onDestroyView() {
        if (mCoreService != null) mCoreService.setOnActionListener(null);
        if (bound) mActivity.unbindService(mServiceConnection);
        bound = false;
        super.onDestroyView();
    }

    public void onLayoutClick(AnimationFinish animationFinish) {
    }

    /**
     * The same instance must be passed to both bindService and unbindService.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //获取服务对象
            mCoreService = ((CoreService.ProcessServiceBinder) service).getService();
            // The listener is set before scanRunProcess so no callback from that scan is missed.
            mCoreService.setOnActionListener(MemoryCleanFragment.this);

            //扫描运行中的进程
            mCoreService.scanRunProcess();
            Logger.e("onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this only when the service's process is lost, not after unbindService.
            mCoreService.setOnActionListener(null);
            mCoreService = null;
            Logger.e("onServiceDisconnected");
        }
    };


    public interface AnimationFinish{
        void onfinish();
    }
}
