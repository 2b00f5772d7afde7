/*
 * Binds the single text view with id tv into a SimpleRvAdapter.ViewHolder and releases it on
 * unbind, which can succeed only once.
 */
package com.valrira.primaryscience.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.primaryscience.R;

public class SimpleRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SimpleRvAdapter.ViewHolder target;

  public SimpleRvAdapter$ViewHolder_ViewBinding(SimpleRvAdapter.ViewHolder target,
                                                View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
