/*
 * Concrete activity_splash binding, handing root and component to the base in component-first
 * order.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {
    public ActivitySplashBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
