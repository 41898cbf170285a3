/*
 * Wires MemoryCleanFragment's ten bound views from the inflated layout and routes tv_clear clicks
 * to onViewClicked. Lookups throw when an id is missing or the view has the wrong class. unbind
 * nulls every field, detaches the click listener and clears target, so a second unbind throws.
 */
package com.zenvarix.ovh.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvarix.ovh.R;

public class MemoryCleanFragment_ViewBinding<T extends MemoryCleanFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View clearButton;

  @UiThread
  public MemoryCleanFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvActivs = Utils.findRequiredViewAsType(source, R.id.tv_activs, "field 'tvActivs'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    // One lookup serves both the field and the click handler, and castView checks the type for the
    // field separately.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    clearButton = view;
    // Filters rapid repeat clicks so a fast double tap runs onViewClicked, and so starts the
    // result activity, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.cl25 = Utils.findRequiredViewAsType(source, R.id.cl_25, "field 'cl25'", ConstraintLayout.class);
    target.tv25 = Utils.findRequiredViewAsType(source, R.id.tv_25, "field 'tv25'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails loudly instead of touching a cleared target; BaseFragment drops its
    // Unbinder after one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTotal = null;
    target.tvCurrent = null;
    target.progressBar = null;
    target.tvActivs = null;
    target.recycle = null;
    target.tvClear = null;
    target.tv1 = null;
    target.tv2 = null;
    target.cl25 = null;
    target.tv25 = null;

    // Removing the listener drops the reference to target that the anonymous listener captured.
    clearButton.setOnClickListener(null);
    clearButton = null;

    this.target = null;
  }
}
