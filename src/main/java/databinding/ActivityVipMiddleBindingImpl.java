/*
 * Concrete activity_vip_middle binding, handing root and component to the base in component-first
 * order.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityVipMiddleBindingImpl extends ActivityVipMiddleBinding {
    public ActivityVipMiddleBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
