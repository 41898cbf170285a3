package databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenvarix.ovh.R;

/** The views of a navigation_layout group: its app_merge_navigation_bar_module as navigationBar. */
public class NavigationLayoutBinding {
    public final AppMergeNavigationBarModuleBinding navigationBar;

    public NavigationLayoutBinding(View layout) {
        navigationBar = DataBindingUtil.bind(layout.findViewById(R.id.navigation_bar));
    }
}
