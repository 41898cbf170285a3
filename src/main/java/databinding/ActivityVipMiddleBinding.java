/*
 * Holds the activity_vip_middle views: the title bar, obtained through the inherited include
 * helper as a NavigationBarModuleBinding, and the loading ImageView. Both are resolved once in the
 * constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.zenvarix.ovh.R;
import i5.NavigationBarModuleBinding;

/** Binding of layout activity_vip_middle (hand-written, like every binding of this build). */
public abstract class ActivityVipMiddleBinding extends SimpleBinding {
    public final NavigationBarModuleBinding titleBar;
    public final ImageView loadingImage;

    protected ActivityVipMiddleBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleBar = include(root, R.id.title_bar);
        loadingImage = root.findViewById(R.id.loading_image);
    }
}
