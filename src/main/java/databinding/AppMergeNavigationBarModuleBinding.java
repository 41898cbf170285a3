package databinding;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.zenvarix.ovh.R;

/**
 * Binding of layout app_merge_navigation_bar_module: a back view and the title. The back view calls
 * the onBackClickListener variable, or acts as Back while there is none.
 */
public abstract class AppMergeNavigationBarModuleBinding extends SimpleBinding {
    public interface OnBackClickListener {
        void onBackClick();
    }

    public final ImageView backView;
    public final TextView titleView;
    private OnBackClickListener onBackClickListener;

    protected AppMergeNavigationBarModuleBinding(DataBindingComponent component, View root) {
        super(component, root);
        backView = root.findViewById(R.id.back_view);
        titleView = root.findViewById(R.id.title_view);
        backView.setOnClickListener(v -> {
            if (onBackClickListener != null) onBackClickListener.onBackClick();
            else ((Activity) v.getContext()).onBackPressed();
        });
    }

    /** The layout's titleText variable. */
    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /** The layout's onBackClickListener variable. */
    public void setOnBackClickListener(OnBackClickListener listener) {
        onBackClickListener = listener;
    }
}
