/*
 * Lists leaderboard rows in a RecyclerView, each built from the same layout and filled from a
 * RankBean. Every row shows a rank derived from its position, the nickname, avatar and bold
 * credits. The row whose user id matches currentUserId also gets a highlighted background and the
 * point gaps to its neighbours above and below.
 */
package com.valrira.primaryscience.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.primaryscience.R;
import com.valrira.primaryscience.bean.VideoRankBean;

public class RvViedoRankAdapter extends BaseRecyclerAdapter{
    /**
     * The row whose user id equals this value is highlighted; while it is null, no row is.
     */
    private String currentUserId;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is a MyViewHolder, so the cast holds.
        bindRankItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }


    public MyViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_rv_vidiorank, parent, false);
        return new MyViewHolder(v);
    }


    public void bindRankItem(final MyViewHolder holder, final int position) {
        // items is untyped here, so each entry must be a RankBean or this cast throws.
        VideoRankBean.RankBean bean = (VideoRankBean.RankBean) items.get(position);
        String credits = bean.getCredits();
        SpannableString ssb = new SpannableString(credits);
        // The credits are drawn at 15dp (the true flag selects density-independent units) and in
        // bold; the label before them keeps the view's own style.
        ssb.setSpan(new AbsoluteSizeSpan(15, true), 0, credits.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, credits.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.tvItemViewrankCredits.setText("积分：");
        holder.tvItemViewrankCredits.append(ssb);
        holder.tvItemViewrankNick.setText(bean.getNick());
        // The first item in this list is shown as rank 4, the second as rank 5, and so on.
        holder.tvRank.setText(String.valueOf(position + 4));
        imageLoader.displayImage(bean.getAvatar(),holder.imItemViewrankAvatar);
        if (currentUserId != null && currentUserId.equals(bean.getUser_id())) {
            // Posting defers the background change until the view's message queue runs, after this
            // bind returns.
            holder.rlItemVideorank.post(new Runnable() {
                @Override
                public void run() {
                    holder.rlItemVideorank.setBackground(context.getResources().getDrawable(R.drawable.shape_boder_videorank));
                }
            });

            // The current user's row must have an item on both sides; as the first or last item,
            // get throws IndexOutOfBoundsException.
            VideoRankBean.RankBean betterThanCurrent = (VideoRankBean.RankBean) items.get(position - 1);
            VideoRankBean.RankBean worseThanCurrent = (VideoRankBean.RankBean) items.get(position + 1);
            // Example: credits 120 above, 100 current and 85 below give gaps of 20 and 15. All
            // three credits must parse as integers, or NumberFormatException is thrown.
            int creditsPreMinus = Integer.parseInt(betterThanCurrent.getCredits()) - Integer.parseInt(bean.getCredits());
            int creditsNextMinus = Integer.parseInt(bean.getCredits()) - Integer.parseInt(worseThanCurrent.getCredits());

            holder.tvItemViewrankGaplast.setText(String.format("距离上一名还差 %d分",creditsPreMinus));
            holder.tvItemViewrankGapnest.setText(String.format("拉开下一名 %d分",creditsNextMinus));
            holder.tvItemViewrankGaplast.setVisibility(View.VISIBLE);
            holder.tvItemViewrankGapnest.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The base constructor receives null; being protected, this adapter is created only from
     * subclasses or its own package.
     */
    protected RvViedoRankAdapter() {
        super(null);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.im_item_viewrank_avatar)
        ImageView imItemViewrankAvatar;
        @BindView(R.id.tv_item_viewrank_nick)
        TextView tvItemViewrankNick;
        @BindView(R.id.tv_item_viewrank_gaplast)
        TextView tvItemViewrankGaplast;
        @BindView(R.id.tv_item_viewrank_credits)
        TextView tvItemViewrankCredits;
        @BindView(R.id.tv_item_viewrank_gapnest)
        TextView tvItemViewrankGapnest;
        @BindView(R.id.rl_item_videorank)
        RelativeLayout rlItemVideorank;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
