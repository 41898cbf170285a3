/*
 * Holds the activity_radar_scanning views, each looked up once from the root when the binding is
 * built: the title layout wrapped in a TitleLayoutBinding, the radar ImageView and the status
 * TextView.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zenvarix.ovh.R;

/** Binding of layout activity_radar_scanning (hand-written, like every binding of this build). */
public abstract class ActivityRadarScanningBinding extends SimpleBinding {
    public final TitleLayoutBinding titleLayout;
    public final ImageView radarView;
    public final TextView statusText;

    protected ActivityRadarScanningBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleLayout = new TitleLayoutBinding(root.findViewById(R.id.title_layout));
        radarView = root.findViewById(R.id.radar_view);
        statusText = root.findViewById(R.id.status_text);
    }
}
