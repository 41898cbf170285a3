package transfer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import viewmodel.EmptyViewModel;

import com.prilevan.switcher.Main2Activity;
import com.prilevan.switcher.ui.RadarRecieverActivity;
import com.prilevan.switcher.ui.VipMiddlePageActivity;
import com.zenvarix.ovh.R;

import base.BaseFragment;
import bus.EventBus;
import connect.ConnectionManager;
import connect.NearbyLink;
import connect.SessionManager;
import databinding.ActivityRadarScanningBinding;
import event.ScanPermissionEvent;

/**
 * The radar screen of either side: looks for the other phone; once it is found the waiting page and
 * the pay screen follow, and a result of 1 goes on to the transfer; Back stops the search. It asks
 * for BLUETOOTH_SCAN when the receiver's Bluetooth check needs it.
 */
public abstract class BaseRadarActivity extends BaseFragment<ActivityRadarScanningBinding, EmptyViewModel> {
    public static final int PAY_REQUEST = 3001;
    public static final int SCAN_REQUEST = 3002;

    public abstract String getTitle();

    public abstract void navigateToFileTransfer();

    @Override
    public int getLayoutId() {
        return R.layout.activity_radar_scanning;
    }

    @Override
    protected Class<EmptyViewModel> getViewModelClass() {
        return EmptyViewModel.class;
    }

    @Override
    public void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        binding.titleLayout.titleBar.setTitleText(getTitle());
        binding.statusText.setText("正在搜索附近的手机...");
        EventBus.getDefault().observe(this, ScanPermissionEvent.class)
                .subscribe(event -> requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN}, SCAN_REQUEST));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == SCAN_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && this instanceof RadarRecieverActivity) {
            ((RadarRecieverActivity) this).scheduleDiscovery(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ConnectionManager.Listener found = this::onPeerFound;
        if (isSender()) {
            ConnectionManager manager = Main2Activity.getConnectionManager(getActivity());
            manager.listener = found;
            manager.startScan();
        } else {
            if (Main2Activity.sessionManager == null) Main2Activity.sessionManager = new SessionManager(requireContext());
            Main2Activity.sessionManager.listener = found;
            Main2Activity.sessionManager.startBroadcast();
        }
    }

    private boolean isSender() {
        return getStringById(R.string.sender_title).equals(getTitle());
    }

    /** Leaving the radar for good (Back) stops this side's search, so no found peer reaches it. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isRemoving()) return;
        NearbyLink link = isSender() ? Main2Activity.connectionManager : Main2Activity.sessionManager;
        if (link != null) {
            link.listener = null;
            link.release();
        }
    }

    /** Shows the waiting page, which goes on to the pay screen; its result comes back here. */
    public void onPeerFound(String name) {
        if (binding != null) binding.statusText.setText("已发现：" + name);
        Intent intent = new Intent(requireContext(), VipMiddlePageActivity.class);
        intent.putExtra("enableVipBtn", getTitle());
        startActivityForResult(intent, PAY_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PAY_REQUEST || resultCode != 1) return;
        navigateToFileTransfer();
        // the sender may have sent before the receiver's transfer screen listens
        SessionManager receiver = Main2Activity.sessionManager;
        if (receiver != null && !isSender()) {
            requireView().post(receiver::resendState);
        }
    }
}
