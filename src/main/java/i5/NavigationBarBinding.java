package i5;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.zenvarix.ovh.R;

import databinding.SimpleBinding;

/** Binding of layout navigation_bar: a back button that acts as Back, and the title. */
public abstract class NavigationBarBinding extends SimpleBinding {
    public final ImageView backButton;
    public final TextView titleText;

    protected NavigationBarBinding(DataBindingComponent component, View root) {
        super(component, root);
        backButton = root.findViewById(R.id.back_button);
        titleText = root.findViewById(R.id.title_text);
        backButton.setOnClickListener(v -> ((Activity) v.getContext()).onBackPressed());
    }

    /** The layout's titleText variable. */
    public void setTitleText(String title) {
        titleText.setText(title);
    }
}
