package core;

import android.content.Intent;
import android.view.View;

import androidx.navigation.Navigation;

import com.prilevan.switcher.ui.SettingsActivity;
import com.prilevan.switcher.ui.dashboard.DashboardFragment;
import com.zenvarix.ovh.R;

import io.reactivex.functions.Consumer;

/**
 * Click and rx handlers, one per index: 3 the waiting page's timer error goes on to the pay screen,
 * 4 the dashboard's setting button opens the settings, 5 the home tab's "old phone" opens the
 * select screen.
 */
public final class IndexedListener implements View.OnClickListener, Consumer<Object> {
    private final int index;
    private final Object target;

    public IndexedListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 4:
                ((DashboardFragment) target).startActivity(new Intent(v.getContext(), SettingsActivity.class));
                break;
            case 5:
                Navigation.findNavController(v).navigate(R.id.navigation_select, null, null);
                break;
        }
    }

    @Override
    public void accept(Object value) {
        if (index == 3) new IndexedHandler(2, target).accept(value);
    }
}
