/*
 * Concrete fragment_home binding, handing root and component to the base in component-first order.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {
    public FragmentHomeBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
