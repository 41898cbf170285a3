/*
 * Opens the protected ActivityVipBinding constructor as public, with the root first.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class VipActivityBinding extends ActivityVipBinding {
    public VipActivityBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
