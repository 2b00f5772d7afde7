/*
 * ButterKnife binding that puts the RecyclerView found by id in source into the holder's
 * rvCourseList, and clears it again on unbind.
 */
package com.valrira.primaryscience.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.primaryscience.R;

/**
 * Fills VideoSimpleListHolder.rvCourseList from the video list layout. unbind() may run once; a
 * second call throws IllegalStateException.
 */
public class CourseDetailActivity$VideoSimpleListHolder_ViewBinding implements Unbinder {
  private CourseDetailActivity.VideoSimpleListHolder target;

  public CourseDetailActivity$VideoSimpleListHolder_ViewBinding(CourseDetailActivity.VideoSimpleListHolder target,
      View source) {
    this.target = target;

    // Throws if rv_course_list is missing from source or is not a RecyclerView, and names the
    // field in the message.
    target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rvCourseList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseDetailActivity.VideoSimpleListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any repeated unbind hit the guard above.
    this.target = null;

    target.rvCourseList = null;
  }
}
