/*
 * Concrete fragment_scan binding, handing root and component to the base in component-first order.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentScanBindingImpl extends FragmentScanBinding {
    public FragmentScanBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
