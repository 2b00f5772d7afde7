/*
 * Connects the two annotated view fields of PackageTypeHostFragment to views in an inflated
 * layout, and clears them again on unbind.
 */
package com.valrira.primaryscience.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.primaryscience.R;

public class PackageTypeHostFragment_ViewBinding implements Unbinder {
  private PackageTypeHostFragment target;

  public PackageTypeHostFragment_ViewBinding(PackageTypeHostFragment target, View source) {
    this.target = target;

    target.rvPackage = Utils.findRequiredViewAsType(source, R.id.rv_pure, "field 'rvPackage'", RecyclerView.class);
    target.ivCustomService = Utils.findRequiredViewAsType(source, R.id.iv_topbar_custom_service, "field 'ivCustomService'", ImageView.class);
  }

  @Override
  public void unbind() {
    PackageTypeHostFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call; the fields are reset so
    // the fragment drops its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPackage = null;
    target.ivCustomService = null;
  }
}
