/*
 * Concrete FragmentTouPingBinding with nothing added; its constructor takes the root first and
 * passes both arguments up swapped.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentToupingBindingImpl extends FragmentTouPingBinding {
    public FragmentToupingBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
