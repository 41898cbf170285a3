/*
 * Shows the transfer choice screen (images, contacts, video, music, files, apps, send) and routes
 * each tap through an agreement check, permission checks and a readiness wait. Only then does it
 * open the category screen or the radar send screen. The activityType argument sets the mode: 0 is
 * send mode, with the send button and live per-category counts from the shared TransferData, while
 * 1 and 2 change the title and the contacts behaviour. Choice codes 2301–2307 double as permission
 * and activity-result request codes, so the result callbacks resume the same choice. While a
 * background scan runs, a 3-second interval retries the action behind a click-swallowing waiting
 * layout.
 */
package com.prilevan.switcher.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.prilevan.switcher.App;
import com.prilevan.switcher.Main2Activity;
import com.prilevan.switcher.ui.send.ActivityContainer;
import com.zenvarix.ovh.R;
import com.tc.library.AppSetting;

import agreement.AgreementDialog;

import base.BaseFragment;

import common.AppUtils;
import common.CommonUtils;

import core.TransferData;

import databinding.ActivitySwitchFileBinding;

import dialog.DialogUtils;

import global.AppGlobals;
import global.UserPermsCache;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import permission.PermissionUtils;

import transfer.ContactsReadTask;
import transfer.ContactsWriteTask;
import transfer.FileScanTask;
import transfer.MediaScanTask;
import transfer.MusicScanTask;
import transfer.ProgressTip;

import util.ClickHelper;
import util.SettingStore;

import viewmodel.SelectViewModel;

public class SelectUiFragment extends BaseFragment<ActivitySwitchFileBinding, SelectViewModel> {


    /**
     * onActivityResult reloads the shared transfer data when a result arrives with this code; it
     * sits just below the 2301–2307 choice codes, so the two never collide.
     */
    int activityRequestCode = 2300;

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_file;
    }

    @Override
    protected Class<SelectViewModel> getViewModelClass() {
        return SelectViewModel.class;
    }

    @Override
    public void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        binding.contentLayout.setVisibility(View.VISIBLE);
        Bundle bundle = getArguments();
        // The fragment must be created with arguments, since getArguments() is dereferenced
        // directly; a missing key gives 0, which is send mode.
        viewModel.activityType = bundle.getInt("activityType", 0);
        // Mode 1 shows the send-record title, mode 2 the receive-record title, and any other value
        // the selection prompt.
        binding.navigationLayout.navigationBar.titleView.setText(viewModel.activityType == 1 ? R.string.send_record : (viewModel.activityType == 2 ? R.string.receive_record : R.string.please_select));
        ClickHelper.bindClick((View view1) -> {
            handleSelection(2301);
        }, 1, binding.imageItem);
        ClickHelper.bindClick((View view1) -> {
            handleSelection(2302);
        }, 1, binding.contactsItem);
        ClickHelper.bindClick((View view1) -> {
            handleSelection(2303);
        }, 1, binding.videoItem);
        ClickHelper.bindClick((View view1) -> {
            handleSelection(2304);
        }, 1, binding.musicItem);
        ClickHelper.bindClick((View view1) -> {
            handleSelection(2305);
        }, 1, binding.fileItem);
        // The app item uses code 2307 and the send button 2306, so their order differs from their
        // position in the layout.
        ClickHelper.bindClick((View view1) -> {
            handleSelection(2307);
        }, 1, binding.appItem);
        ClickHelper.bindClick((View view1) -> {
            handleSelection(2306);
        }, 1, binding.sendButton);
        // Counts are observed only in send mode and are bound to the fragment's lifecycle; in
        // other modes the numbers are never filled, so selectedCount stays 0.
        if (viewModel.activityType == 0) {
            TransferData appGlobal = App.instance.getTransferData();
            appGlobal.imageCount.observe(this, (v) -> {
                //图片数量
                updateCount(binding.imageItem, v);
            });
            appGlobal.videoCount.observe(this, (v) -> {
                //视频数量
                updateCount(binding.videoItem, v);
            });
            appGlobal.musicCount.observe(this, (v) -> {
                //音乐数量
                updateCount(binding.musicItem, v);
            });
            appGlobal.appCount.observe(this, (v) -> {
                //应用数量
                updateCount(binding.appItem, v);
            });
            appGlobal.fileCount.observe(this, (v) -> {
                //文件数量
                updateCount(binding.fileItem, v);
            });
            appGlobal.contactsCount.observe(this, (v) -> {
                //通信录数量
                updateCount(binding.contactsItem, v);
            });
        }
        binding.sendButton.setVisibility(viewModel.activityType == 0 ? View.VISIBLE : View.GONE);
        // the waiting layout swallows clicks so the items below it can't be pressed
        binding.waitingLayout.setOnClickListener(v -> {
        });
    }

    /**
     * Every choice first needs the accepted agreement; otherwise the agreement dialog is shown,
     * and agreeing re-enters with the same id so the tap is not lost, while cancelling drops it.
     */
    void handleSelection(int id) {
        AppSetting appSetting = AppGlobals.instance.setting;
        if (!appSetting.agreenXieyi()) {
            AgreementDialog.showDialog(new AgreementDialog.Callback() {
                @Override
                public void onAgree() {
                    handleSelection(id);
                }

                @Override
                public void onCancel() {

                }
            }, getActivity());
            return;
        }
        // Image, video, music and file go through the storage check with their label and their own
        // code as request code; contacts have a separate path; the app item opens its screen
        // without any permission check.
        switch (id) {
            case 2301: {
                checkStoragePermission(R.string.tv_image, viewModel.activityType, 2301);
                break;
            }
            case 2302: {
                handleContactsTransfer();
                break;
            }
            case 2303: {
                checkStoragePermission(R.string.tv_video, viewModel.activityType, 2303);
                break;
            }
            case 2304: {
                checkStoragePermission(R.string.tv_music, viewModel.activityType, 2304);
                break;
            }
            case 2305: {
                checkStoragePermission(R.string.tv_file, viewModel.activityType, 2305);
                break;
            }
            case 2306: {
                // selectedCount is the total over all categories, contacts included.
                if (selectedCount == 0) {
                    AppUtils.showToast(getActivity(), "请先选择传输的文件");
                    return;
                }
                // The send permission list depends on the SDK: Android 12 (S) and later use the
                // new Bluetooth scan/advertise/connect permissions, older versions use the legacy
                // Bluetooth ones, and versions up to Android 10 (Q) also add write storage.
                List<String> needPermission = new ArrayList<>();
                needPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                needPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
                needPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                needPermission.add(Manifest.permission.ACCESS_WIFI_STATE);
                needPermission.add(Manifest.permission.CHANGE_WIFI_STATE);
                needPermission.add(Manifest.permission.READ_PHONE_STATE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    needPermission.add(Manifest.permission.BLUETOOTH_SCAN);
                    needPermission.add(Manifest.permission.BLUETOOTH_ADVERTISE);
                    needPermission.add(Manifest.permission.BLUETOOTH_CONNECT);
                } else {
                    needPermission.add(Manifest.permission.BLUETOOTH_ADMIN);
                    needPermission.add(Manifest.permission.BLUETOOTH);
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        needPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
                String[] allPermissions = needPermission.toArray(new String[0]);
                // per is what the user perms cache still allows asking for; if the app holds all
                // of per, the radar send screen opens at once with the two info lines as its
                // texts.
                String[] per = appSetting.getUserPermsCache().filterRequestable(allPermissions);
                if (PermissionUtils.hasPermissions(App.instance.getApplicationContext(), per)) {
                    RadarSenderActivity.navigateToRadarSender(binding.sendButton, binding.firstInfoText.getText().toString(), binding.secondInfoText.getText().toString());
                    return;
                }
                // When something is left to ask, an explanation dialog requests it under code 2306
                // on confirm; onRequestPermissionsResult then opens the radar screen whatever the
                // answer was.
                if (per != null && per.length > 0) {
                    //缺少权限
                    SpannableStringBuilder contents = new SpannableStringBuilder();
                    contents.append("蓝牙权限：用于发现和配对新旧手机").append('\n');
                    contents.append("定位权限:开启WIFI直连高速传输").append('\n');
                    contents.append("存储权限:高速传输时，保存文件的中间状态").append('\n');
                    contents.append("WIFI状态权限:根据WIFI状态切换传输通道").append('\n');
                    DialogUtils.showDialog(getActivity(), "资料传输必备权限", contents, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                requestPermissions(per, 2306);
                            } catch (Exception e) {
                                CommonUtils.logError(e);
                            }
                        }
                    }, null);
                    return;
                }
                // With nothing left to ask (per null or empty) the send screen opens anyway, even
                // though the permission check failed.
                RadarSenderActivity.navigateToRadarSender(binding.sendButton, binding.firstInfoText.getText().toString(), binding.secondInfoText.getText().toString());
                break;
            }
            case 2307: {
                ActivityContainer.start(requireContext(), R.string.tv_app, viewModel.activityType);
                break;
            }
        }
    }

    /**
     * In send mode without contacts permission, the user is asked through a dialog (read and
     * write, code 2302) if the cache still allows it, or else sent to system settings by a toast;
     * with permission, the contacts count is loaded. Mode 2 shows an import progress tip, and
     * other modes show a toast.
     */
    void handleContactsTransfer() {
        if (viewModel.activityType == 0) {
            if (!Main2Activity.hasContactsPermission()) {
                String per = Manifest.permission.READ_CONTACTS;
                AppSetting appSetting = AppGlobals.instance.setting;
                if (appSetting.getUserPermsCache().canRequest(Manifest.permission.WRITE_CONTACTS, per)) {
                    DialogUtils.showDialog(getActivity(), "需要通讯录权限", buildPermissionMessage(2302), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 2302);
                            } catch (Exception e) {
                                CommonUtils.logError(e);
                            }
                        }
                    }, null);
                } else {
                    AppUtils.showToast(requireContext(), "无通讯录权限，您可至手机设置--应用管理--找到本App后点击--权限，允许权限后使用");
                }
                return;
            }
            startWaitingTransfer();
        } else if (viewModel.activityType == 2) {
            ProgressTip.show(requireContext(), "正在导入通讯录...", false);
        } else {
            AppUtils.showToast(requireContext(), "请至新手机的通讯录里查看");
        }
    }

    /**
     * uiId is the label resource passed on to the category screen. On Android 11 (R) and later,
     * confirming opens the all-files-access settings page for this package, and the answer comes
     * back through onActivityResult with requestId. Older versions make a runtime request instead.
     * If the cache no longer allows asking, the category screen opens without the permission.
     */
    void checkStoragePermission(int uiId, int activityType, int requestId) {
        if (Main2Activity.hasStoragePermission()) {
            openTransferActivity(uiId, activityType);
        } else {
            AppSetting appSetting = AppGlobals.instance.setting;
            if (appSetting.getUserPermsCache().canRequest(Main2Activity.getStoragePermissions())) {
                DialogUtils.showDialog(getActivity(), "需要存储权限", buildPermissionMessage(requestId), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            Uri uri = Uri.parse("package:" + App.instance.getPackageName());
                            intent.setData(uri);
                            startActivityForResult(intent, requestId);
                        } else {
                            try {
                                requestPermissions(Main2Activity.getStoragePermissions(), requestId);
                            } catch (Exception e) {
                                CommonUtils.logError(e);
                            }
                        }
                    }
                }, "好的");
            } else {
                ActivityContainer.start(requireContext(), uiId, activityType);
            }
        }
    }

    /**
     * The request id picks one category word that fills all three gaps of the message; for
     * example, 2303 puts the video word in each spot. An unknown id leaves the word empty.
     */
    private static String buildPermissionMessage(int requestId) {
        String typeName = "";
        if (requestId == 2301) {
            typeName = "图片";
        } else if (requestId == 2305) {
            typeName = "文档";
        } else if (requestId == 2304) {
            typeName = "音乐";
        } else if (requestId == 2303) {
            typeName = "视频";
        } else if (requestId == 2302) {
            typeName = "通讯录";
        }
        return typeName + "传输功能需要开启存储权限，以获取和传输" + typeName + ",如拒绝授权，您将无法使用" + typeName + "传输功能,但不会影响您使用其它功能。";
    }

    /**
     * Every denied permission goes into the cache's denied set, which is created on first use. The
     * settings are then saved and the transfer data reloaded, whatever the outcome.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean hasPerm = true;
        AppSetting appSetting = AppGlobals.instance.setting;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // remember the refusal so the app doesn't ask again
                UserPermsCache userPermsCache = appSetting.getUserPermsCache();
                if (userPermsCache.deniedPermissions == null) {
                    userPermsCache.deniedPermissions = new HashSet<>();
                }
                userPermsCache.deniedPermissions.add(permissions[i]);
                hasPerm = false;
            }
        }
        SettingStore.save(getActivity(), appSetting);
        App.instance.getTransferData().reload();
        // A null binding means the view is gone, so a toast asks the user to tap again and nothing
        // more runs, not even the 2306 path.
        if (binding == null) {
            AppUtils.showToast(AppGlobals.instance.context, "请重新点击");
            return;
        }
        // hasPerm is cleared only by an explicit denial, so an empty grantResults array (an
        // interrupted request) counts as granted.
        if (hasPerm) {
            //重新进入传输界面
            if (requestCode == 2301) {
                openTransferActivity(R.string.tv_image, viewModel.activityType);
            } else if (requestCode == 2303) {
                openTransferActivity(R.string.tv_video, viewModel.activityType);
            } else if (requestCode == 2304) {
                openTransferActivity(R.string.tv_music, viewModel.activityType);
            } else if (requestCode == 2305) {
                openTransferActivity(R.string.tv_file, viewModel.activityType);
            } else if (requestCode == 2302) {
                //通讯录
                if (viewModel.activityType == 0) {
                    startWaitingTransfer();
                } else {
                    handleContactsTransfer();
                }
            }
        }
        // This sits outside the hasPerm check, so the connection manager is set up and the radar
        // screen opens even when some send permissions were denied.
        if (requestCode == 2306) {
            Main2Activity.getConnectionManager(getActivity());
            RadarSenderActivity.navigateToRadarSender(binding.sendButton, binding.firstInfoText.getText().toString(), binding.secondInfoText.getText().toString());
        }
    }

    /**
     * Sum of all category counts, recomputed by updateCount; the send button refuses with a toast
     * while it is 0.
     */
    private int selectedCount;

    void openTransferActivity(int typeId, int activityType) {
        // If any of the media, file or music scans is still running, the open is retried by the
        // countdown; otherwise the waiting layout is hidden and any retry is stopped before the
        // screen opens.
        if (MediaScanTask.running.get() || FileScanTask.running.get() || MusicScanTask.running.get()) {
            startCountdown(typeId, activityType, false);
        } else {
            cancelCountdown();
            ActivityContainer.start(requireContext(), typeId, activityType);
        }
    }

    void startWaitingTransfer() {
        // This is the contacts version of the wait: it waits on the contacts read or write task,
        // so the -1 ids are never used because wait is true.
        if (ContactsReadTask.running.get() || ContactsWriteTask.running.get()) {
            startCountdown(-1, -1, true);
        } else {
            cancelCountdown();
            TransferData appGlobal = App.instance.getTransferData();
            // An already loaded contacts count is refreshed, otherwise it is loaded for the first
            // time; the observer then updates the contacts item.
            if (TransferData.isLoaded(appGlobal.getContext(), appGlobal.contactsCount)) {
                TransferData.refresh(appGlobal.contactsCount);
            } else {
                TransferData.load(appGlobal.getContext(), appGlobal.contactsCount);
            }
        }
    }

    /**
     * The current retry subscription; there is at most one, because startCountdown cancels any
     * earlier one first.
     */
    Disposable countdown;

    /**
     * The waiting layout is shown and the same check is re-run every 3 seconds; the first tick
     * that finds the tasks idle calls cancelCountdown, which disposes this interval and hides the
     * layout.
     */
    void startCountdown(int uiId, int activityType, boolean wait) {
        cancelCountdown();
        binding.waitingLayout.setVisibility(View.VISIBLE);
        // retry every 3 seconds until the background work is finished
        countdown = Observable.interval(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Long seconds) -> {
                    if (wait) {
                        startWaitingTransfer();
                        return;
                    }
                    openTransferActivity(uiId, activityType);
                }, (Throwable r) -> {
                    // A failing interval stops the retries and only shows a please-wait dialog;
                    // the waiting layout stays visible.
                    DialogUtils.showDialog(getActivity(), "请稍后", "正在准备数据，请稍后(5秒)再次点击...", null, true);
                });
    }

    void cancelCountdown() {
        // The null checks let this run from onDestroy after the view binding is gone.
        if (binding != null && binding.waitingLayout != null) {
            binding.waitingLayout.setVisibility(View.GONE);
        }
        if (countdown != null && !countdown.isDisposed()) {
            countdown.dispose();
            countdown = null;
        }
    }

    /**
     * Every update, even a zero, rewrites both info lines, enables the send button and sums the
     * counts of all categories into selectedCount. The item is marked selected only for a non-zero
     * count: 0 leaves it unselected, 12 selects it.
     */
    void updateCount(TextView tv, int count) {
        if (tv == null) {
            return;
        }
        tv.setText(count + "");
        tv.setSelected(count > 0);
        // The first two send-info strings become the info lines that are later passed to the radar
        // send screen.
        String[] ids = App.instance.getTransferData().getSendInfo();
        binding.firstInfoText.setText(ids[0]);
        binding.secondInfoText.setText(ids[1]);
        binding.sendButton.setEnabled(true);
        TransferData data = App.instance.getTransferData();
        selectedCount = 0;
        // Values not yet posted count as 0; for example images 12, contacts 3 and the rest null
        // give selectedCount 15.
        for (MutableLiveData<Integer> category : Arrays.asList(data.imageCount, data.videoCount, data.musicCount, data.appCount, data.fileCount, data.contactsCount)) {
            selectedCount += category.getValue() == null ? 0 : category.getValue();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the interval stops ticks from touching a destroyed fragment.
        cancelCountdown();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == activityRequestCode) {
            App.instance.getTransferData().reload();
        } else {
            // On Android 11 and later, a result for the four media codes comes from the all-files
            // settings page. If access is now granted, only the data is reloaded and the user taps
            // again. If not, a runtime request with the same code follows, and its answer reaches
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //Android 11
                if (requestCode == 2301 || requestCode == 2304 || requestCode == 2305 || requestCode == 2303) {
                    //获取了图片或音乐或视频或文件权限
                    if (Environment.isExternalStorageManager()) {
                        App.instance.getTransferData().reload();
                    } else {
                        try {
                            requestPermissions(Main2Activity.getStoragePermissions(), requestCode);
                        } catch (Exception e) {
                            CommonUtils.logError(e);
                        }
                    }
                }
            }
        }
    }
}
