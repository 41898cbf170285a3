/*
 * Concrete fragment_linkpc binding, handing root and component to the base in component-first
 * order.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentLinkpcBindingImpl extends FragmentLinkpcBinding {
    public FragmentLinkpcBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
