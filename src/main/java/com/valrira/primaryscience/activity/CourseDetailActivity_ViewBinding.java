/*
 * Binds the views of the course detail screen to fields of a CourseDetailActivity and later
 * releases them, following the ButterKnife Unbinder contract. The constructor walks the inflated
 * hierarchy under source once, looking up each resource id and assigning the matching field on the
 * activity. unbind() nulls every field it set and then refuses a second call. The fields, ids and
 * types listed here must stay in step with both the activity's field declarations and the layout
 * XML, or the lookup fails when the screen is created.
 */
package com.valrira.primaryscience.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.primaryscience.R;
import com.valrira.primaryscience.utils.MediaController;
import com.valrira.primaryscience.view.TabLayout.TabLayout;
import com.valrira.primaryscience.view.VideoViewRelativeLayout;
import com.easefun.polyvsdk.video.PolyvVideoView;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set by the constructor and cleared by unbind(),
   * and a null value marks this binding as already released.
   */
  private CourseDetailActivity target;

  /**
   * Runs every lookup eagerly when constructed, so all views exist once this returns. It must be
   * given a source that already contains the inflated layout; each lookup is required, so one
   * missing id aborts the whole binding and leaves earlier fields assigned.
   */
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is not found under source or
    // the view is not of the given class; the quoted string names the field in that error message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rootView'", RelativeLayout.class);
    // The view is checked against the PolyvVideoView class from the video SDK, so the layout must
    // declare that exact type or a subclass at this id.
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", PolyvVideoView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.layoutChange = Utils.findRequiredViewAsType(source, R.id.layout_change, "field 'layoutChange'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_topbar_back, "field 'ivBack'", ImageView.class);
    target.llReplay = Utils.findRequiredViewAsType(source, R.id.ll_replay, "field 'llReplay'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.llDoExercise = Utils.findRequiredViewAsType(source, R.id.ll_do_exercise, "field 'llDoExercise'", LinearLayout.class);
    target.llVideoContainer = Utils.findRequiredViewAsType(source, R.id.ll_video_container, "field 'llVideoContainer'", LinearLayout.class);
    target.tvWaiteTime = Utils.findRequiredViewAsType(source, R.id.tv_waite_time, "field 'tvWaiteTime'", TextView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.rlNextVideo = Utils.findRequiredViewAsType(source, R.id.rl_next_video, "field 'rlNextVideo'", RelativeLayout.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", VideoViewRelativeLayout.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    // The field name does not follow the id here: vpContainer is read from can_scroll_view, so
    // renaming either the id or the field needs a matching edit in this line.
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'vpContainer'", ViewPager.class);
    target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", LinearLayout.class);
    // The media controller is the app's own utils.MediaController class, not the platform widget,
    // and the layout element at this id must be of that class.
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'mediaController'", MediaController.class);
    target.flDanmu = Utils.findRequiredViewAsType(source, R.id.fl_danmu, "field 'flDanmu'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", ImageView.class);
    target.ivReplay = Utils.findRequiredViewAsType(source, R.id.iv_replay, "field 'ivReplay'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvVideoShare = Utils.findRequiredViewAsType(source, R.id.tv_video_share, "field 'tvVideoShare'", TextView.class);
    target.tvDoVideoExercise = Utils.findRequiredViewAsType(source, R.id.tv_do_video_exercise, "field 'tvDoVideoExercise'", TextView.class);
    target.ivTopbarShare = Utils.findRequiredViewAsType(source, R.id.iv_topbar_share, "field 'ivTopbarShare'", ImageView.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    // The spelling btnCustonService must match the activity's field exactly; both of these
    // buttons, like btnBuyNow from btn_instance_buy, use ids that differ from their field names.
    target.btnCustonService = Utils.findRequiredViewAsType(source, R.id.btn_custom_service, "field 'btnCustonService'", Button.class);
    target.btnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_instance_buy, "field 'btnBuyNow'", Button.class);
    target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_price, "field 'tvNowPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_old_price, "field 'tvOldPrice'", TextView.class);
    target.llEvaluateResultContainer = Utils.findRequiredViewAsType(source, R.id.ll_video_detail_evaluate_result_container, "field 'llEvaluateResultContainer'", LinearLayout.class);
    target.tvVideoDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_title, "field 'tvVideoDetailTitle'", TextView.class);
    target.tvVideoDetailEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvVideoDetailEvaluateNum'", TextView.class);
    target.tvVideoDetailLearnedNum = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_learned_num, "field 'tvVideoDetailLearnedNum'", TextView.class);
    target.tvVideoDetailVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_num, "field 'tvVideoDetailVideoNum'", TextView.class);
    target.tvVideoDetailExerciseNum = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_exercise_num, "field 'tvVideoDetailExerciseNum'", TextView.class);
    target.llVideoDetailProgressContainer = Utils.findRequiredViewAsType(source, R.id.ll_video_progress_container, "field 'llVideoDetailProgressContainer'", LinearLayout.class);
    target.pbVideoDetailVideoLearn = Utils.findRequiredViewAsType(source, R.id.pb_video_learn, "field 'pbVideoDetailVideoLearn'", ProgressBar.class);
    target.tvVideoDetailVideoLearned = Utils.findRequiredViewAsType(source, R.id.tv_video_learned, "field 'tvVideoDetailVideoLearned'", TextView.class);
    target.tvVideoDetailVideoTotal = Utils.findRequiredViewAsType(source, R.id.tv_video_total, "field 'tvVideoDetailVideoTotal'", TextView.class);
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // The Toolbar comes from toolbar_top and the collapsing layout from stl_video_detail; both ids
    // differ from their field names.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.stl_video_detail, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.canRefreshLayout = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'canRefreshLayout'", CanRefreshLayout.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ivVideoBg = Utils.findRequiredViewAsType(source, R.id.iv_video_bg, "field 'ivVideoBg'", ImageView.class);
    // This is the last assignment, and it has a matching null in unbind(); adding a field means
    // adding both lines.
    target.tvPlayBtnText = Utils.findRequiredViewAsType(source, R.id.tv_rl_play, "field 'tvPlayBtnText'", TextView.class);
  }

  /**
   * Meant to be called once, when the activity's views are torn down. Every field the constructor
   * assigned is set back to null, so the activity stops holding references into the view
   * hierarchy.
   */
  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must not unbind the same
    // binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so this binding drops its reference to the activity
    // even though the local copy is still used below.
    this.target = null;

    // The nulls mirror the constructor's assignments one for one; reading any of these fields
    // after unbind() returns null.
    target.rootView = null;
    target.videoview = null;
    target.layoutProgress = null;
    target.tvType = null;
    target.tvValue = null;
    target.layoutChange = null;
    target.ivBack = null;
    target.llReplay = null;
    target.llShare = null;
    target.llDoExercise = null;
    target.llVideoContainer = null;
    target.tvWaiteTime = null;
    target.tvVideoName = null;
    target.rlNextVideo = null;
    target.layoutVideo = null;
    target.tlTab = null;
    target.vpContainer = null;
    target.layoutBtn = null;
    target.mediaController = null;
    target.flDanmu = null;
    target.progressBar = null;
    target.imageLogo = null;
    target.ivReplay = null;
    target.ivShare = null;
    target.tvVideoShare = null;
    target.tvDoVideoExercise = null;
    target.ivTopbarShare = null;
    target.rlPlay = null;
    target.btnCustonService = null;
    target.btnBuyNow = null;
    target.tvNowPrice = null;
    target.tvOldPrice = null;
    target.llEvaluateResultContainer = null;
    target.tvVideoDetailTitle = null;
    target.tvVideoDetailEvaluateNum = null;
    target.tvVideoDetailLearnedNum = null;
    target.tvVideoDetailVideoNum = null;
    target.tvVideoDetailExerciseNum = null;
    target.llVideoDetailProgressContainer = null;
    target.pbVideoDetailVideoLearn = null;
    target.tvVideoDetailVideoLearned = null;
    target.tvVideoDetailVideoTotal = null;
    target.rlTopbar = null;
    target.appbar = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.canRefreshLayout = null;
    target.tvTopbarTitle = null;
    target.ivVideoBg = null;
    target.tvPlayBtnText = null;
  }
}
