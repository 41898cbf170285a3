package core;

import android.content.Intent;
import android.view.View;

import com.prilevan.switcher.ui.VipActivity;
import com.prilevan.switcher.ui.VipMiddlePageActivity;
import com.prilevan.switcher.ui.dashboard.DashboardFragment;

import io.reactivex.functions.Consumer;

/**
 * Click and rx handlers, one per index: 2 the waiting page's timer goes on to the pay screen, whose
 * result goes to the waiting page's caller; 3 the dashboard's receive button opens the received records.
 */
public final class IndexedHandler implements View.OnClickListener, Consumer<Object> {
    private final int index;
    private final Object target;

    public IndexedHandler(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (index == 3) ((DashboardFragment) target).openSelectFile(1);
    }

    @Override
    public void accept(Object value) {
        if (index == 2) {
            VipMiddlePageActivity activity = (VipMiddlePageActivity) target;
            Intent intent = new Intent(activity, VipActivity.class);
            intent.putExtra("enableVipBtn", activity.enableVipExtra);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
