package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.zenvarix.ovh.R;

/** Binding of layout fragment_touping (hand-written, like every binding of this build). */
public abstract class FragmentTouPingBinding extends SimpleBinding {
    public final View linkPcEntry;

    protected FragmentTouPingBinding(DataBindingComponent component, View root) {
        super(component, root);
        linkPcEntry = root.findViewById(R.id.link_pc_entry);
    }
}
