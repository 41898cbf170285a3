/*
 * Wires MemoryCleanResultFragment's scanView from the inflated layout, throwing if scan_view is
 * missing or not a ScoreScanView, and clears it on unbind. unbind nulls target, so a second call
 * throws IllegalStateException.
 */
package com.zenvarix.ovh.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvarix.ovh.R;
import com.zenvarix.ovh.ui.view.ScoreScanView;

public class MemoryCleanResultFragment_ViewBinding<T extends MemoryCleanResultFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MemoryCleanResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.scanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'scanView'", ScoreScanView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scanView = null;

    this.target = null;
  }
}
