/*
 * Concrete fragment_image binding, handing root and component to the base in component-first
 * order.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentImageBindingImpl extends FragmentImageBinding {
    public FragmentImageBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
