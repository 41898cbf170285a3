/*
 * Concrete activity_radar_scanning binding, handing root and component to the base in
 * component-first order.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityRadarScanningBindingImpl extends ActivityRadarScanningBinding {
    public ActivityRadarScanningBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
