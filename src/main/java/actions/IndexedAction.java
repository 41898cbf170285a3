package actions;

import android.content.Intent;
import android.view.View;

import com.prilevan.switcher.ui.send.ActivitySelectFile;

/** Click handlers, one per index: 2 the dashboard's record button opens the received records. */
public final class IndexedAction implements View.OnClickListener {
    private final int index;

    public IndexedAction(int index) {
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (index == 2) {
            Intent intent = new Intent(v.getContext(), ActivitySelectFile.class);
            intent.putExtra("activityType", 2);
            v.getContext().startActivity(intent);
        }
    }
}
