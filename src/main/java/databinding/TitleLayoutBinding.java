package databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenvarix.ovh.R;

/** The views of a title_layout group: its app_merge_navigation_bar_module as titleBar. */
public class TitleLayoutBinding {
    public final AppMergeNavigationBarModuleBinding titleBar;

    public TitleLayoutBinding(View layout) {
        titleBar = DataBindingUtil.bind(layout.findViewById(R.id.title_bar));
    }
}
