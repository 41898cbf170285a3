/*
 * Connects CacheCleanActivity's annotated view fields to the views under a given root and sends
 * clicks on the clear button and the back icon to onViewClicked. Each clickable view is kept in a
 * private field, so unbind can remove its listener later. unbind nulls the target's view fields,
 * then the stored listeners, then the target itself, so a second call throws.
 */
package com.zenvarix.ovh.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvarix.ovh.R;
import com.zenvarix.ovh.ui.view.WaveView3;

public class CacheCleanActivity_ViewBinding<T extends CacheCleanActivity> implements Unbinder {
    protected T target;

    private View view2131231112;

    private View view2131230920;

    @UiThread
    public CacheCleanActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // view1 is bound as a plain View, so it needs no cast.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.rlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView3.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        // Found untyped first so the same reference can be both cast into tvClear and stored for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
        target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
        view2131231112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the click is wired here; no field on the target receives the back icon, so the text
        // names just the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131230920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, which makes a repeat call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.view1 = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.rlTitleLayout = null;
        target.tvSize = null;
        target.waveView = null;
        target.recycle = null;
        target.tvClear = null;

        // The stored views still hold their listeners after the target's fields are cleared, so
        // they are detached here.
        view2131231112.setOnClickListener(null);
        view2131231112 = null;
        view2131230920.setOnClickListener(null);
        view2131230920 = null;

        this.target = null;
    }
}
