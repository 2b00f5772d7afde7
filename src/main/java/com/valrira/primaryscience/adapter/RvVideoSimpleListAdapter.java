/*
 * Shows the course list of a video detail screen in a RecyclerView: position 0 is a banner row
 * with the lesson count, and every later position is a course row that can open an exercise panel.
 * On each bind, only the row at expandedPosition is drawn expanded, and that row records itself in
 * selectedPosition. Tapping a row reports its position to the ItemClickListener and then calls
 * expandItem, which rebinds the old and new rows. The practice button reports its position to the
 * PracticeClickListener, and setIsBuy decides whether free lessons carry a label.
 */
package com.valrira.primaryscience.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.primaryscience.R;
import com.valrira.primaryscience.bean.VideoDetailBean;
import com.valrira.primaryscience.utils.DensityUtils;

import java.util.List;

/**
 * 视频详情页“课程列表”Adapter
 */
public class RvVideoSimpleListAdapter extends BaseRecyclerAdapter<VideoDetailBean.VideosBean, RecyclerView.ViewHolder> {

    /**
     * When true, no course row shows the free label; a change appears only on rows bound after it.
     */
    private boolean isBuy = false;
    /**
     * Row most recently drawn or set as expanded, so expandItem knows which row to redraw
     * collapsed; -1 until a row has been expanded.
     */
    private int selectedPosition = -1;
    /**
     * Course row drawn expanded on bind; 1 is the first course row after the banner.
     */
    private int expandedPosition = 1;
    private CourseHolder selectedHolder;
    private PracticeClickListener practiceClickListener;
    private ItemClickListener itemClickListener;

    public RvVideoSimpleListAdapter(Context context, List<VideoDetailBean.VideosBean> items) {
        super(context, items);
    }

    public void setIsBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }


    /**
     * Returning the position gives every row its own view type, so a banner view is never handed
     * to a course row; onCreateViewHolder only tests for type 0.
     */
    @Override
    public int getItemViewType(int position) {
        //区分Header
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ? new BannerHolder(inflater.inflate(R.layout.item_video_detail_course_list_banner, parent, false)) :
                new CourseHolder(inflater.inflate(R.layout.item_rv_video_simple_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The bean is read even for position 0, so items must hold an entry in the banner slot as
        // well.
        final VideoDetailBean.VideosBean bean = items.get(position);
        // The banner counts every item except itself; with five items it shows 4 lessons.
        if (position == 0) {
            ((BannerHolder) holder).tvCourseNum.setText("共" + (items.size() - 1) + "节视频课");
        } else {
            // The last row gets a 49dp bottom margin, converted to pixels for the device density.
            if (position == items.size() - 1) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                lp.setMargins(0, 0, 0, DensityUtils.dp2px(context, 49.0F));
                holder.itemView.setLayoutParams(lp);
            }

            final CourseHolder courseHolder = (CourseHolder) holder;
            courseHolder.setBean(bean);
            // The banner takes position 0, so the lesson number equals the position: position 3
            // shows lesson 3.
            courseHolder.tvCourseNum.setText("第" + (position) + "节");
            courseHolder.tvCourseTitle.setText(bean.getTitle());
            // A lesson is labelled free only when its flag is "1" and the course is not bought; a
            // null flag throws here.
            if (bean.getIsfree().equals("1") && !isBuy) {
                courseHolder.tvCourseType.setText("免费");
            } else {
                courseHolder.tvCourseType.setText("");
            }
            // Arrow and panel are reset first so that a rebound row starts collapsed before the
            // expanded check below.
            courseHolder.ivArrow.setImageResource(R.drawable.icon_uncover);
            courseHolder.rlExercise.setVisibility(View.GONE);
            // Shows completed over total questions, for example 3/10, and the accuracy as a
            // percentage.
            courseHolder.tvPracticeNum.setText(bean.getComplete_question() + "/" + bean.getQuestion_num());
            courseHolder.tvAccuraterateNum.setText(bean.getRate_rate() + "%");
            //开始做题
            courseHolder.btnToPractice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (practiceClickListener != null) {
                        // position is the value captured at bind time, so the listener receives
                        // the row's position from its last bind.
                        practiceClickListener.onPracticeClick(position);

                    }
                }
            });

            //视频详情item
            courseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no ItemClickListener set, a tap does nothing, and the row is not
                    // expanded either.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                        expandItem(position);
                    }
                }
            });

            // The matching row shows its exercise panel in the theme colour and records itself as
            // the row that expandItem will collapse next.
            if (position == expandedPosition) {
                //展开状态
                courseHolder.ivArrow.setImageResource(R.drawable.icon_cover);
                courseHolder.rlExercise.setVisibility(View.VISIBLE);
                courseHolder.tvCourseNum.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                courseHolder.tvCourseTitle.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                selectedPosition = position;
                selectedHolder = courseHolder;
            } else {
                //收起状态
                courseHolder.ivArrow.setImageResource(R.drawable.icon_uncover);
                courseHolder.rlExercise.setVisibility(View.GONE);
                courseHolder.tvCourseNum.setTextColor(ContextCompat.getColor(context, R.color.font_66));
                courseHolder.tvCourseTitle.setTextColor(ContextCompat.getColor(context, R.color.font_333333));
            }
        }
    }

    /**
     * 设置展开的列表项
     */
    public void setExpandedPosition(int expandedPosition) {
        // Only stores the position; rows already on screen change only after they are rebound.
        this.expandedPosition = expandedPosition;
    }

    /**
     * First rebinds the old row, which now fails the expanded check and collapses, then rebinds
     * the new row, which expands. Example: with row 2 expanded, expandItem(4) redraws row 2
     * collapsed and row 4 expanded, and selectedPosition ends at 4.
     */
    public void expandItem(int pos) {
        expandedPosition = pos;
        notifyItemChanged(selectedPosition);
        notifyItemChanged(pos);
        selectedPosition = pos;
    }


    /**
     * Holds the banner's lesson-count text, bound by ButterKnife from the banner layout.
     */
    class BannerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_course_num)
        TextView tvCourseNum;

        BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 普通视频课item
     */
    class CourseHolder extends RecyclerView.ViewHolder {
        VideoDetailBean.VideosBean bean;
        @BindView(R.id.tv_item_video_simple_list_course_num)
        TextView tvCourseNum;
        @BindView(R.id.tv_item_video_simple_list_course_title)
        TextView tvCourseTitle;
        @BindView(R.id.tv_item_video_simple_list_course_type)
        TextView tvCourseType;
        @BindView(R.id.iv_item_video_simple_list_course_arrow)
        ImageView ivArrow;
        @BindView(R.id.rl_item_video_simple_list_exercise)
        RelativeLayout rlExercise;
        @BindView(R.id.tv_item_video_simple_list_exercise_practice_num)
        TextView tvPracticeNum;
        @BindView(R.id.tv_item_video_simple_list_exercise_accuraterate_num)
        TextView tvAccuraterateNum;
        @BindView(R.id.btn_item_video_simple_list_exercise_topractice)
        Button btnToPractice;

        CourseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            bindArrowClick();
        }

        /**
         * The arrow toggles only this row's panel and icon, without touching expandedPosition or
         * selectedPosition, so the next rebind restores the adapter's choice.
         */
        private void bindArrowClick() {
            ivArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isShown also needs every ancestor to be visible, so a row that is not on
                    // screen counts as collapsed and opens on the next tap.
                    if (rlExercise.isShown()) {
                        rlExercise.setVisibility(View.GONE);
                        ivArrow.setImageResource(R.drawable.icon_uncover);
                    } else {
                        rlExercise.setVisibility(View.VISIBLE);
                        ivArrow.setImageResource(R.drawable.icon_cover);
                    }
                }
            });
        }

        /**
         * Keeps the bean of the latest bind on the holder; onBindViewHolder sets it each time.
         */
        private void setBean(VideoDetailBean.VideosBean bean) {
            this.bean = bean;
        }

    }


    /**
     * Receives the adapter position of the row whose practice button was pressed; course rows
     * start at 1 because the banner is 0.
     */
    public interface PracticeClickListener {
        /**
         * 点击开始做题
         */
        void onPracticeClick(int position);
    }

    /**
     * Receives the adapter position of a tapped course row; expandItem runs right after this
     * callback returns.
     */
    public interface ItemClickListener {
        /**
         * 点击列表项
         */
        void onItemClick(int position);
    }

    /**
     * 设置练习题按钮点击事件
     */
    public void setPracticeClickListener(PracticeClickListener practiceClickListener) {
        this.practiceClickListener = practiceClickListener;
    }


    /**
     * 设置Item点击事件
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
