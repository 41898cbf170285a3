/*
 * Holds the two views of activity_container, each found once from the root in the constructor: the
 * navigation layout, wrapped in its own NavigationLayoutBinding, and the FrameLayout used as
 * container.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import com.zenvarix.ovh.R;

/** Binding of layout activity_container (hand-written, like every binding of this build). */
public abstract class ActivityContainerBinding extends SimpleBinding {
    public final NavigationLayoutBinding navigationLayout;
    public final FrameLayout container;

    protected ActivityContainerBinding(DataBindingComponent component, View root) {
        super(component, root);
        navigationLayout = new NavigationLayoutBinding(root.findViewById(R.id.navigation_layout));
        container = root.findViewById(R.id.container);
    }
}
