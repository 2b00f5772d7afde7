/*
 * Binds and releases the seven views of one RvViedoRankAdapter.MyViewHolder rank row: rank number,
 * avatar, nickname, credits, the two gap texts and the row container. The constructor finds each
 * view by id under the source view, checks its class and stores it in the holder. unbind nulls all
 * seven fields in the same order and can succeed only once.
 */
package com.valrira.primaryscience.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.primaryscience.R;

public class RvViedoRankAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RvViedoRankAdapter.MyViewHolder target;

  public RvViedoRankAdapter$MyViewHolder_ViewBinding(RvViedoRankAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class, so a completed
    // constructor leaves every field set.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.imItemViewrankAvatar = Utils.findRequiredViewAsType(source, R.id.im_item_viewrank_avatar, "field 'imItemViewrankAvatar'", ImageView.class);
    target.tvItemViewrankNick = Utils.findRequiredViewAsType(source, R.id.tv_item_viewrank_nick, "field 'tvItemViewrankNick'", TextView.class);
    target.tvItemViewrankGaplast = Utils.findRequiredViewAsType(source, R.id.tv_item_viewrank_gaplast, "field 'tvItemViewrankGaplast'", TextView.class);
    target.tvItemViewrankCredits = Utils.findRequiredViewAsType(source, R.id.tv_item_viewrank_credits, "field 'tvItemViewrankCredits'", TextView.class);
    target.tvItemViewrankGapnest = Utils.findRequiredViewAsType(source, R.id.tv_item_viewrank_gapnest, "field 'tvItemViewrankGapnest'", TextView.class);
    target.rlItemVideorank = Utils.findRequiredViewAsType(source, R.id.rl_item_videorank, "field 'rlItemVideorank'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RvViedoRankAdapter.MyViewHolder target = this.target;
    // After the first unbind target is null, so any repeated call fails here without touching the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder stop keeping the row's views reachable.
    target.tvRank = null;
    target.imItemViewrankAvatar = null;
    target.tvItemViewrankNick = null;
    target.tvItemViewrankGaplast = null;
    target.tvItemViewrankCredits = null;
    target.tvItemViewrankGapnest = null;
    target.rlItemVideorank = null;
  }
}
