/*
 * Connects AdminApkActivity's annotated view fields to the views under a given root and routes
 * clicks on three of them to onViewClicked. The constructor looks each view up by id and casts it
 * to the field's type. For the clickable views it also keeps the view in a private field, so
 * unbind can later detach that view's listener. unbind clears every view field on the target and
 * the stored listeners, then drops the target.
 */
package com.zenvarix.ovh.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvarix.ovh.R;

public class AdminApkActivity_ViewBinding<T extends AdminApkActivity> implements Unbinder {
    protected T target;

    private View view2131230920;

    private View view2131231113;

    private View view2131231112;

    @UiThread
    public AdminApkActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The required lookup fails when the id is absent from source; the text names the field
        // and method for that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so unbind can remove this listener even after the target's ivBack field is cleared.
        view2131230920 = view;
        // The debouncing listener drops a repeat click that lands before the previous one is
        // handled, so a quick double tap on back calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Fields without a click handler are found and cast in one step, since no view reference
        // needs to be kept.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cleardata, "field 'tvCleardata' and method 'onViewClicked'");
        target.tvCleardata = Utils.castView(view, R.id.tv_cleardata, "field 'tvCleardata'", TextView.class);
        view2131231113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
        target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
        view2131231112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvYu = Utils.findRequiredViewAsType(source, R.id.tv_yu, "field 'tvYu'", TextView.class);
        target.llSt = Utils.findRequiredViewAsType(source, R.id.ll_st, "field 'llSt'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tv1 = null;
        target.tvCleardata = null;
        target.recycle = null;
        target.tvClear = null;
        target.tvTotal = null;
        target.tvYu = null;
        target.llSt = null;

        // Listeners are removed through the stored views, since the target's fields were already
        // nulled just above.
        view2131230920.setOnClickListener(null);
        view2131230920 = null;
        view2131231113.setOnClickListener(null);
        view2131231113 = null;
        view2131231112.setOnClickListener(null);
        view2131231112 = null;

        this.target = null;
    }
}
