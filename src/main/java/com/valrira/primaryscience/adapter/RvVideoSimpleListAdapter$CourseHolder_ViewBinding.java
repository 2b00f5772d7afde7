/*
 * Connects a RvVideoSimpleListAdapter.CourseHolder to the eight views of one course row, and later
 * disconnects them. The constructor looks up each view by id under the source view and assigns it
 * to the matching holder field. unbind nulls the same fields in the same order, and it can succeed
 * only once per binding.
 */
package com.valrira.primaryscience.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.primaryscience.R;

public class RvVideoSimpleListAdapter$CourseHolder_ViewBinding implements Unbinder {
  private RvVideoSimpleListAdapter.CourseHolder target;

  public RvVideoSimpleListAdapter$CourseHolder_ViewBinding(
      RvVideoSimpleListAdapter.CourseHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view has another
    // class, so a successful constructor leaves none of these fields null.
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_item_video_simple_list_course_num, "field 'tvCourseNum'", TextView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_video_simple_list_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_item_video_simple_list_course_type, "field 'tvCourseType'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_item_video_simple_list_course_arrow, "field 'ivArrow'", ImageView.class);
    target.rlExercise = Utils.findRequiredViewAsType(source, R.id.rl_item_video_simple_list_exercise, "field 'rlExercise'", RelativeLayout.class);
    target.tvPracticeNum = Utils.findRequiredViewAsType(source, R.id.tv_item_video_simple_list_exercise_practice_num, "field 'tvPracticeNum'", TextView.class);
    target.tvAccuraterateNum = Utils.findRequiredViewAsType(source, R.id.tv_item_video_simple_list_exercise_accuraterate_num, "field 'tvAccuraterateNum'", TextView.class);
    target.btnToPractice = Utils.findRequiredViewAsType(source, R.id.btn_item_video_simple_list_exercise_topractice, "field 'btnToPractice'", Button.class);
  }

  @Override
  public void unbind() {
    RvVideoSimpleListAdapter.CourseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call stops at the check above
    // instead of touching the holder again.
    this.target = null;

    // Once these are null, the holder no longer keeps the row's views reachable, even if the
    // holder object itself is still referenced.
    target.tvCourseNum = null;
    target.tvCourseTitle = null;
    target.tvCourseType = null;
    target.ivArrow = null;
    target.rlExercise = null;
    target.tvPracticeNum = null;
    target.tvAccuraterateNum = null;
    target.btnToPractice = null;
  }
}
