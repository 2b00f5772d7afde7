/*
 * Binds and releases the one text view of a RvVideoSimpleListAdapter.BannerHolder. The constructor
 * finds the required view by id and stores it in the holder, and unbind nulls that field and this
 * binding's own holder reference.
 */
package com.valrira.primaryscience.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.primaryscience.R;

public class RvVideoSimpleListAdapter$BannerHolder_ViewBinding implements Unbinder {
  private RvVideoSimpleListAdapter.BannerHolder target;

  public RvVideoSimpleListAdapter$BannerHolder_ViewBinding(RvVideoSimpleListAdapter.BannerHolder target,
      View source) {
    this.target = target;

    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
  }

  @Override
  public void unbind() {
    RvVideoSimpleListAdapter.BannerHolder target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseNum = null;
  }
}
