/*
 * Binds the nine views of one VideoDetailHotDiscussAdapter.ViewHolder comment row: avatar, user
 * name, level, time, content, reply count, like icon, like count and the container. The
 * constructor finds each view by id under the source view, checks its class and stores it in the
 * holder. unbind nulls the same nine fields and can succeed only once.
 */
package com.valrira.primaryscience.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.primaryscience.R;
import com.valrira.primaryscience.view.IconTextView;

public class VideoDetailHotDiscussAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoDetailHotDiscussAdapter.ViewHolder target;

  public VideoDetailHotDiscussAdapter$ViewHolder_ViewBinding(
      VideoDetailHotDiscussAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, so a finished
    // constructor leaves no field null.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvDiscussTime = Utils.findRequiredViewAsType(source, R.id.tv_discuss_time, "field 'tvDiscussTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSubCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_sub_comments_num, "field 'tvSubCommentsNum'", TextView.class);
    // The like icon must be an IconTextView, the view type the holder field declares.
    target.itvLike = Utils.findRequiredViewAsType(source, R.id.itv_like, "field 'itvLike'", IconTextView.class);
    target.tvCommentLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_like_num, "field 'tvCommentLikeNum'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoDetailHotDiscussAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder keeping the comment row's views reachable.
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvLevel = null;
    target.tvDiscussTime = null;
    target.tvContent = null;
    target.tvSubCommentsNum = null;
    target.itvLike = null;
    target.tvCommentLikeNum = null;
    target.llContainer = null;
  }
}
