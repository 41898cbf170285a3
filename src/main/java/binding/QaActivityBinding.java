/*
 * Public constructor, root first, passing both arguments on to the superclass as (component,
 * root).
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class QaActivityBinding extends i5.ActivityQaBinding {
    public QaActivityBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
