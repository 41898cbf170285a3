package callbacks;

import android.view.View;

import com.prilevan.switcher.ui.dashboard.DashboardFragment;
import com.prilevan.switcher.ui.home.LinkPcNavigationClickListener;

/**
 * Click handlers, one per index: 5 the dashboard's send button opens the sent records, 6 the home
 * tab's link-PC button opens the link-PC screen.
 */
public final class IndexedClickAction implements View.OnClickListener {
    private final int index;
    private final Object target;

    public IndexedClickAction(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 5:
                ((DashboardFragment) target).openSelectFile(0);
                break;
            case 6:
                new LinkPcNavigationClickListener().onClick((View) target);
                break;
        }
    }
}
