package actions;

import android.view.View;

import com.prilevan.switcher.ui.home.LinkPcNavigationClickListener;

/** Click handlers, one per index: 3 the home tab's cable button opens the link-PC screen. */
public final class IndexedCallback implements View.OnClickListener {
    private final int index;

    public IndexedCallback(int index) {
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (index == 3) new LinkPcNavigationClickListener().onClick(v);
    }
}
