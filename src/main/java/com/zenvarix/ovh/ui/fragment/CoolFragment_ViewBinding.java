/*
 * Wires CoolFragment's three bound fields from the inflated view and clears them again on unbind.
 * Each lookup throws if its id is missing or, for typed ones, the view has the wrong class; unbind
 * may run only once, since a second call finds target null and throws.
 */
package com.zenvarix.ovh.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvarix.ovh.R;

public class CoolFragment_ViewBinding<T extends CoolFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CoolFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tvToast'", TextView.class);
    target.viewSan = Utils.findRequiredView(source, R.id.view_san, "field 'viewSan'");
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToast = null;
    target.viewSan = null;
    target.frame = null;

    this.target = null;
  }
}
