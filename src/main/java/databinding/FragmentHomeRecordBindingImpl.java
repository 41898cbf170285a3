/*
 * Concrete binding for fragment_home_record, built on FragmentDashboardBinding with root and
 * component forwarded in component-first order.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentHomeRecordBindingImpl extends FragmentDashboardBinding {
    public FragmentHomeRecordBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
