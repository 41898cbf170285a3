/*
 * Home screen that leads to the radar receiver screen once the user agreement is accepted and the
 * required runtime permissions are held. checkAndRequestPermissions runs the AgreementDialog gate,
 * asks UserPermsCache which of getRequiredPermissions() are missing, checks those against the
 * system, and then either calls navigateToRadar or shows a rationale dialog handled by
 * PermissionDialogCallback. onRequestPermissionsResult records denied permissions in the shared
 * AppSetting and saves it. onActivityResult navigates when its request code matches and every
 * permission is now held.
 */
package com.prilevan.switcher.ui.home;

import android.Manifest;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import common.AppUtils;

import actions.IndexedCallback;

import androidx.navigation.Navigation;

import com.prilevan.switcher.App;
import com.prilevan.switcher.Main2Activity;
import com.zenvarix.ovh.R;
import com.tc.library.AppSetting;

import connect.SessionManager;
import core.IndexedListener;

import home.HomeFragmentClickListener;
import home.HomeViewModel;
import home.PermissionDialogCallback;

import agreement.AgreementDialog;

import global.AppGlobals;
import global.UserPermsCache;

import callbacks.IndexedClickAction;

import dialog.DialogUtils;

import java.util.ArrayList;
import java.util.HashSet;

import base.BaseFragment;

import util.ClickHelper;
import util.SettingStore;

import databinding.FragmentHomeBinding;

import permission.PermissionUtils;

public class HomeFragment extends BaseFragment<FragmentHomeBinding, HomeViewModel> {
    /**
     * Compared with the request code in onActivityResult; only a result carrying this value can
     * lead to navigation.
     */
    public int activityRequestCode=2880;

  @Override
    public final int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Builds a new array on each call from the running SDK level. From S it adds the three new
     * Bluetooth permissions; below S it adds BLUETOOTH_ADMIN and BLUETOOTH, plus
     * WRITE_EXTERNAL_STORAGE only up to Q. Example: on API 30 the result has the 8 common entries
     * plus 2 Bluetooth ones, 10 in all; on API 29 or 31 it has 11.
     */
    public static String[] getRequiredPermissions() {
        final ArrayList<String> requiredPermissions = new ArrayList<>();
        requiredPermissions.add(Manifest.permission.READ_PHONE_STATE);
        requiredPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        requiredPermissions.add(Manifest.permission.READ_CONTACTS);
        requiredPermissions.add(Manifest.permission.WRITE_CONTACTS);
        requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        requiredPermissions.add(Manifest.permission.ACCESS_WIFI_STATE);
        requiredPermissions.add(Manifest.permission.CHANGE_WIFI_STATE);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requiredPermissions.add(Manifest.permission.BLUETOOTH_SCAN);
            requiredPermissions.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            requiredPermissions.add(Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            requiredPermissions.add(Manifest.permission.BLUETOOTH_ADMIN);
            requiredPermissions.add(Manifest.permission.BLUETOOTH);
            if (android.os.Build.VERSION.SDK_INT<=Build.VERSION_CODES.Q) requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        return requiredPermissions.toArray(new String[0]);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final AppSetting appSetting = AppGlobals.instance.setting;
        boolean allGranted = true;

        // grantResults is read at the same index as permissions, so both arrays must have equal
        // length.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // 记录被拒绝的权限
                UserPermsCache userPermsCache = appSetting.getUserPermsCache();
                // The denied set is created lazily; since it is a HashSet, a permission denied
                // more than once is stored once.
                if (userPermsCache.deniedPermissions == null) {
                    userPermsCache.deniedPermissions = new HashSet<>();
                }
                userPermsCache.deniedPermissions.add(permissions[i]);
                allGranted = false;
            }
        }

        // Saved after every result, even when nothing was denied, so the stored settings match
        // appSetting.
        SettingStore.save(getActivity(), appSetting);

        // Only a result in which every permission was granted navigates; a partial denial leaves
        // the user on the home screen, and an empty result also counts as all granted.
        if (allGranted) {
            navigateToRadar();
        }
    }

    @Override
    public final void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        // The new-phone button and the usage card share HomeFragmentClickListener and are told
        // apart by its second argument, 0 or 1.
        ClickHelper.bindClick(new HomeFragmentClickListener(this,0), 1, binding.newPhoneButton);

        ClickHelper.bindClick(new IndexedCallback(3), 1, binding.cableButton);

        ClickHelper.bindClick(new IndexedClickAction(6,container), 1, binding.linkPcButton);

        ClickHelper.bindClick(new HomeFragmentClickListener(this,1), 1, binding.usageCard);

        ClickHelper.bindClick(new IndexedListener(5,this), 1, binding.oldPhoneButton);

        binding.deviceNameText.setText(AppGlobals.instance.appInfo.deviceName);
    }

    /**
     * 获取该Fragment绑定的ViewModel Class
     *
     * @return ViewModel 的 Class
     */
    @Override
    public final Class<HomeViewModel> getViewModelClass() {
        return HomeViewModel.class;
    }

    public final void checkAndRequestPermissions() {
        if (!AppGlobals.instance.setting.agreenXieyi()){
            AgreementDialog.showDialog(new AgreementDialog.Callback() {
                @Override
                public final void onAgree() {
                    checkAndRequestPermissions();
                }

                @Override
                public final void onCancel() {

                }
            },getActivity());
            return;
        }

        // The cache answers first, and null or an empty array means nothing is missing. Otherwise
        // the system is asked about just those permissions, so permissions the cache lists as
        // missing but the system reports as held do not block navigation.
        final String[] missingPermissions = AppGlobals.instance.setting.getUserPermsCache().findMissingPermissions(getRequiredPermissions());

        boolean allPermissionAvailable = missingPermissions == null || missingPermissions.length == 0;
        if (!allPermissionAvailable) {
            allPermissionAvailable = PermissionUtils.hasPermissions(App.instance.getApplicationContext(), missingPermissions);
        }
        if (allPermissionAvailable) {
            navigateToRadar();
        } else {
            // The rationale text names each permission group and why it is needed; the dialog's
            // outcome is handled by PermissionDialogCallback, with the last argument passed as
            // null.
            final SpannableStringBuilder contentText = new SpannableStringBuilder();
            contentText.append("蓝牙权限：用于发现和配对新旧手机\n").append("定位权限:开启WIFI直连高速传输\n").append("通讯录权限:保存接收的联系人\n").append("存储权限:保存接收的文件\n").append("WIFI状态权限:根据WIFI状态切换传输通道\n");

            DialogUtils.showDialog(getActivity(), "资料传输必备权限", contentText, new PermissionDialogCallback(this), null);
        }
    }

    public final void navigateToRadar() {
        // binding can be null here, which onActivityResult also checks; instead of navigating, a
        // toast asks the user to tap again.
        if (binding == null) {
            AppUtils.showToast(AppGlobals.instance.context, "请重新点击");
            return;
        }

        ContextWrapper contextWrapper = getActivity();
        // The SessionManager is created once and kept in Main2Activity.sessionManager. It falls
        // back to the application when getActivity() returns null.
        if(Main2Activity.sessionManager==null){
            Main2Activity.sessionManager = new SessionManager(contextWrapper==null? App.instance:contextWrapper);
        }
        // The nav controller is found from oldPhoneButton's view, so this call needs that view to
        // be attached inside a navigation host.
        Navigation.findNavController(binding.oldPhoneButton).navigate(R.id.navigation_radar_receiver, null, null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Navigation needs all three: the matching request code, every required permission now
        // held, and a non-null binding.
        if(requestCode==activityRequestCode && PermissionUtils.hasPermissions(App.instance.getApplicationContext(), getRequiredPermissions()) && binding!=null){
            navigateToRadar();
        }
    }
}
