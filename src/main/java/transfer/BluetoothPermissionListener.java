/*
 * A click handler for RadarRecieverActivity: it opens the system prompt that makes the phone
 * discoverable over Bluetooth, then asks that screen to run its discovery check again later.
 */
package transfer;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.prilevan.switcher.ui.RadarRecieverActivity;

/** Asks the system to make the phone discoverable, then checks again in 30 s. */
public class BluetoothPermissionListener implements View.OnClickListener {
    private final RadarRecieverActivity fragment;

    public BluetoothPermissionListener(RadarRecieverActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        // EXTRA_DISCOVERABLE_DURATION is counted in seconds, so the prompt asks for 300 seconds of
        // visibility, far longer than the wait before the recheck.
        intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
        fragment.startActivity(intent);
        fragment.scheduleDiscovery(30);
    }
}
