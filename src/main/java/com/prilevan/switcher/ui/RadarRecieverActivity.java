/*
 * Runs the receiver radar screen, which checks in the background that Bluetooth can be found by
 * other devices. Creating the view schedules a check 8 seconds later that runs on the main thread.
 * If BLUETOOTH_SCAN is missing on Android 12 or later, the check posts a permission event. If the
 * adapter is not connectable and discoverable, it shows a dialog; otherwise it schedules itself
 * again in 30 seconds. discoveryTask holds the single pending timer, and both scheduling and
 * onDestroyView dispose it, so timers never stack. Each resume makes sure the shared
 * SessionManager exists and sets its package.
 */
package com.prilevan.switcher.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import common.AppUtils;

import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;

import com.prilevan.switcher.App;
import com.prilevan.switcher.Main2Activity;

import base.BaseFragment;

import bus.EventBus;

import dialog.DialogUtils;

import event.ScanPermissionEvent;

import transfer.BaseRadarActivity;
import connect.SessionManager;
import transfer.BluetoothPermissionListener;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RadarRecieverActivity extends BaseRadarActivity {

    /**
     * The one pending check timer; null or disposed when no check is waiting.
     */
    public Disposable discoveryTask;

    @Override
    public final void onDestroyView() {
        // Stopping the timer here keeps a check from firing after the view, and with it binding,
        // is gone.
        if (discoveryTask != null && !discoveryTask.isDisposed()) {
            discoveryTask.dispose();
            discoveryTask = null;
        }
        super.onDestroyView();
    }

    @Override
    public final String getTitle() {
        return BaseFragment.getStringById(com.zenvarix.ovh.R.string.receive_title);
    }

    /**
     * The receive title makes FileTransferActivity take its receiver branch, since only the sender
     * title matches there.
     */
    @Override
    public final void navigateToFileTransfer() {
        // 创建一个Bundle对象，用于传递参数
        Bundle args = new Bundle();
        // 将要传递的参数放入Bundle
        args.putString("title", getTitle());
        // 导航到FileTransferActivity，并传递参数
        Navigation.findNavController(binding.radarView).navigate(com.zenvarix.ovh.R.id.receiver_to_file_transfer, args, null);
    }

    // 延时检查蓝牙可被发现状态
    public final void scheduleDiscovery(int secondsDelay) {
        // 取消之前的任务
        if (discoveryTask != null && !discoveryTask.isDisposed()) {
            // Disposing first means repeated calls replace the pending timer instead of adding a
            // second one; the 30-second re-check inside accept also comes through here.
            discoveryTask.dispose();
            discoveryTask = null;
        }

        // 开启一个异步的定时任务
        discoveryTask =
                Observable.timer(secondsDelay, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<Long>() {
                                    @Override
                                    public final void accept(Long value) throws Exception {
                                        // The adapter comes from BluetoothManager first and from
                                        // getDefaultAdapter only as a fallback; if both give null,
                                        // the device has no usable Bluetooth.
                                        BluetoothAdapter bluetoothAdapter = null;
                                        BluetoothManager bluetoothManager =
                                                (BluetoothManager) App.instance.getSystemService(Context.BLUETOOTH_SERVICE);
                                        if (bluetoothManager != null) {
                                            bluetoothAdapter = bluetoothManager.getAdapter();
                                        }
                                        // 取不到适配器时使用默认适配器
                                        if (bluetoothAdapter == null) {
                                            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                                        }

                                        if (bluetoothAdapter != null) {
                                            // On API 31 and later, reading the scan mode needs
                                            // BLUETOOTH_SCAN, so without it the event is posted
                                            // and the check loop ends here without rescheduling.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                                    && ContextCompat.checkSelfPermission(App.instance,
                                                    Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                                                // 未授予BLUETOOTH_SCAN权限时发送事件
                                                EventBus.getDefault().post(new ScanPermissionEvent());
                                                return;
                                            }

                                            // Only the connectable-and-discoverable mode falls
                                            // through to the 30-second re-check; any other mode
                                            // ends the loop.
                                            int scanMode = bluetoothAdapter.getScanMode();
                                            // The dialog is shown only while binding is non-null,
                                            // that is while the view still exists; the loop stops
                                            // either way, and the listener gets this fragment.
                                            if (scanMode != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
                                                // 申请可被发现权限 dialog
                                                if (binding != null) {
                                                    DialogUtils.showDialog(
                                                            getActivity(),
                                                            "申请蓝牙可被发现权限提示",
                                                            "设备蓝牙处于禁止被发现状态，无法匹配！只有蓝牙状态为可被发现时，才能匹配成功！是否允许申请蓝牙可被发现权限？",
                                                            new BluetoothPermissionListener(RadarRecieverActivity.this),
                                                            "同意");
                                                }
                                                return;
                                            }

                                            // 30秒后再次检查
                                            scheduleDiscovery(30);
                                        } else {
                                            // With no adapter the user sees a toast and no further
                                            // check is scheduled.
                                            AppUtils.showToast(App.instance, "蓝牙不可用");
                                        }
                                    }
                                },
                                new StackTraceLogger()
                        );
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The helper is created once and kept in a static field, so later calls reuse the existing
        // instance. It falls back to the application context when getActivity() returns null.
        if (Main2Activity.sessionManager == null) {
            Main2Activity.sessionManager = new SessionManager(getActivity() == null ? App.instance : getActivity());
        }

        // The package is set on every resume, including when an existing shared instance is
        // reused.
        Main2Activity.sessionManager.setPackage(App.instance.getPackageName());
    }

    @Override
    @SuppressLint("CheckResult")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs one analytics event each time the fragment is created.
        AppUtils.logEvent(
                "radar_receiver",
                "count",
                "count"
        );
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first check comes 8 seconds after the view is created; a recreated view schedules
        // again and replaces any pending timer.
        scheduleDiscovery(8);

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
