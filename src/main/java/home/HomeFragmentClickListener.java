package home;

import android.content.Intent;
import android.view.View;

import com.prilevan.switcher.ui.home.HomeFragment;
import com.tc.library.ui.ActivityQA;

/**
 * The home tab's buttons: 0 "new phone" checks agreement and permissions, 1 the usage card opens
 * the questions and answers.
 */
public final class HomeFragmentClickListener implements View.OnClickListener {
    private final HomeFragment fragment;
    private final int index;

    public HomeFragmentClickListener(HomeFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                fragment.checkAndRequestPermissions();
                break;
            case 1:
                fragment.startActivity(new Intent(v.getContext(), ActivityQA.class));
                break;
        }
    }
}
