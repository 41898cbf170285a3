/*
 * Binding for the VIP screen: its constructor looks up each view once by id under the root view,
 * and wraps the included navigation layout in its own binding.
 */
package binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zenvarix.ovh.R;
import databinding.NavigationLayoutBinding;
import databinding.SimpleBinding;

/** Binding of layout activity_vip (hand-written, like every binding of this build). */
public abstract class ActivityVipBinding extends SimpleBinding {
    public final NavigationLayoutBinding navigationLayout;
    public final TextView payButton;
    public final TextView serviceText;

    protected ActivityVipBinding(DataBindingComponent component, View root) {
        super(component, root);
        navigationLayout = new NavigationLayoutBinding(root.findViewById(R.id.navigation_layout));
        // findViewById returns null for an id missing from the layout, which would leave that
        // field null.
        payButton = root.findViewById(R.id.pay_button);
        serviceText = root.findViewById(R.id.service_text);
    }
}
