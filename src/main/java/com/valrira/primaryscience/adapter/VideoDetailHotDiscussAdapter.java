/*
 * Fills a list of hot comments on the video detail screen from comment beans, reusing row views
 * through a holder kept in the view's tag. Each row shows the avatar, a shortened nickname, level,
 * formatted time, rich-text content and the reply and like counts. Tapping the container or the
 * content opens DiscussDetailActivity with the comment id and the purchase flag. The like icon
 * sends a like request only when isBuy is true and the comment is not liked yet, and on success it
 * updates both the bean and the row, so later binds show the new state.
 */
package com.valrira.primaryscience.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.primaryscience.R;
import com.valrira.primaryscience.activity.DiscussDetailActivity;
import com.valrira.primaryscience.baseclass.BaseResponse;
import com.valrira.primaryscience.bean.VideoCommentBeanNew;
import com.valrira.primaryscience.callback.HttpCallback;
import com.valrira.primaryscience.net.RetrofitClient;
import com.valrira.primaryscience.utils.HtmlUtils;
import com.valrira.primaryscience.utils.ImageLoader;
import com.valrira.primaryscience.utils.RichTextUtils;
import com.valrira.primaryscience.utils.TimeFormatUtils;
import com.valrira.primaryscience.view.IconTextView;

import java.util.List;

import retrofit2.Call;

/**
 * 热门评论适配器
 */
public class VideoDetailHotDiscussAdapter extends BaseAdapter {
    /**
     * Gates liking and is passed on to the detail screen; it is false until setIsBuy is called.
     */
    private boolean isBuy;
    private Context context;
    /**
     * May be null, which getCount treats as empty.
     */
    private List<VideoCommentBeanNew.DataBean> comments;

    public VideoDetailHotDiscussAdapter(Context context, List<VideoCommentBeanNew.DataBean> comments) {
        this.context = context;
        this.comments = comments;
    }


    @Override
    public int getCount() {
        // A null list gives 0 rows, so getView and getItem are never asked for a position.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids say nothing about which comment a row holds.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh view gets a new holder stored in its tag; a recycled view reuses the holder kept
        // there.
        if (convertView == null) {
            // Inflating with a null parent means the row's root layout parameters from the layout
            // file are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.videodetail_hot_discuss_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VideoCommentBeanNew.DataBean comment = comments.get(position);
        ImageLoader.getInstance().displayImage(comment.getAvatar(), holder.ivAvatar);
        // Nicknames longer than 5 characters are cut to 5 plus "..."; "abcdefg" becomes
        // "abcde...".
        if (comment.getNick()!=null&&comment.getNick().length() > 5) {
            holder.tvUserName.setText(comment.getNick().substring(0, 5) + "...");
        } else {
            holder.tvUserName.setText(comment.getNick());
        }
        // create_time must be a numeric string, or parseLong throws NumberFormatException.
        String time = TimeFormatUtils.formatTime(Long.parseLong(comment.getCreate_time()));
        holder.tvDiscussTime.setText(time);
        // Shows the level id and name, for example id 3 and name Novice give "等级3： Novice";
        // getLevel must not return null.
        holder.tvLevel.setText(String.format("等级%s： %s", comment.getLevel().getId(), comment.getLevel().getName()));


        RichTextUtils.setRichText(holder.tvContent, HtmlUtils.formatContent(comment.getContent()), null, -1, -1);
        holder.tvSubCommentsNum.setText(comment.getReply());
        holder.tvCommentLikeNum.setText(comment.getLike());


        // Only "1" means liked; any other value shows the icon unselected, and a null flag throws
        // here.
        if (comment.getIs_like().equals("1")) {
            holder.itvLike.setSelected(true);
        } else {
            holder.itvLike.setSelected(false);
        }
        // Listeners are set again on every bind, so a recycled row's clicks always refer to the
        // comment of its latest bind.
        holder.llContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscussDetailActivity.class);
                // The comment id must be an integer string, or parseInt throws when the row is
                // tapped.
                intent.putExtra("commentId", Integer.parseInt(comment.getId()));
                intent.putExtra("isBuy", isBuy);
                context.startActivity(intent);
            }
        });
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscussDetailActivity.class);
                intent.putExtra("commentId", Integer.parseInt(comment.getId()));
                intent.putExtra("isBuy", isBuy);
                context.startActivity(intent);
            }
        });
        holder.itvLike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Users who have not bought the course get a toast instead of a request.
                if (isBuy) {
                    if (!holder.itvLike.isSelected()) {
                        // Disabling the icon while the request runs stops repeated taps from
                        // sending more than one like.
                        holder.itvLike.setEnabled(false);
                        RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(comment.getId()),0).enqueue(new HttpCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                                holder.itvLike.setEnabled(true);
                                holder.itvLike.setSelected(true);
                                // The bean is updated as well, so a later bind keeps the liked
                                // state and count; a count of "7" becomes "8".
                                comment.setIs_like("1");
                                comment.setLike(String.valueOf(Integer.parseInt(comment.getLike())+1));
                                holder.tvCommentLikeNum.setText(comment.getLike());
                            }

                            @Override
                            public void onError(int code, String msg) {
                                // On failure the icon is only enabled again; the like state and
                                // count stay as they were.
                                holder.itvLike.setEnabled(true);
                            }
                        });
                    } else {
                        Toast.makeText(context, "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "您尚未购买此课程，不能进行点赞", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }

    /**
     * Affects only clicks made after this call; views on screen are not refreshed.
     */
    public void setIsBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    /**
     * A plain holder kept in the row's tag; ButterKnife fills its fields in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.tv_discuss_time)
        TextView tvDiscussTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_sub_comments_num)
        TextView tvSubCommentsNum;
        @BindView(R.id.itv_like)
        IconTextView itvLike;
        @BindView(R.id.tv_comment_like_num)
        TextView tvCommentLikeNum;
        @BindView(R.id.ll_container)
        LinearLayout llContainer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
