package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.zenvarix.ovh.R;

/** Binding of layout activity_splash (hand-written, like every binding of this build). */
public abstract class ActivitySplashBinding extends SimpleBinding {
    protected ActivitySplashBinding(DataBindingComponent component, View root) {
        super(component, root);

    }
}
