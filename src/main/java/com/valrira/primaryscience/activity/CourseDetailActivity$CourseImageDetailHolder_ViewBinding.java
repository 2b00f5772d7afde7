/*
 * ButterKnife binding for one holder. The constructor looks up two ImageViews by id inside the
 * given source view and writes them into the holder's fields. unbind clears both fields and drops
 * the holder reference.
 */
package com.valrira.primaryscience.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.primaryscience.R;

/**
 * Fills CourseImageDetailHolder's two images from the introduction layout. unbind() may run once;
 * a second call throws IllegalStateException.
 */
public class CourseDetailActivity$CourseImageDetailHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind. Null here is what makes a second unbind
   * throw.
   */
  private CourseDetailActivity.CourseImageDetailHolder target;

  public CourseDetailActivity$CourseImageDetailHolder_ViewBinding(CourseDetailActivity.CourseImageDetailHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or is not an ImageView. The
    // quoted field name goes into that error message.
    target.videoDetailImage1 = Utils.findRequiredViewAsType(source, R.id.video_detail_image1, "field 'videoDetailImage1'", ImageView.class);
    target.videoDetailImage2 = Utils.findRequiredViewAsType(source, R.id.video_detail_image2, "field 'videoDetailImage2'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseDetailActivity.CourseImageDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's views are released, so the guard above trips on any later call.
    this.target = null;

    target.videoDetailImage1 = null;
    target.videoDetailImage2 = null;
  }
}
