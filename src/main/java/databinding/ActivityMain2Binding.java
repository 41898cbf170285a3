package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.zenvarix.ovh.R;

/** Binding of layout activity_main2 (hand-written, like every binding of this build). */
public abstract class ActivityMain2Binding extends SimpleBinding {
    public final View topBar;

    protected ActivityMain2Binding(DataBindingComponent component, View root) {
        super(component, root);
        topBar = root.findViewById(R.id.top_bar);
    }
}
