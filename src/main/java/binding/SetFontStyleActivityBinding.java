/*
 * Public constructor taking the root first and passing both arguments to the superclass as
 * (component, root).
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SetFontStyleActivityBinding extends i5.KeFuBinding {
    public SetFontStyleActivityBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
