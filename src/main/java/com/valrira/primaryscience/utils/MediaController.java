/*
 * Implements Polyv's IPolyvMediaController as an inflated overlay. The host calls setMediaPlayer,
 * then onPrepared once the video is ready, and toggleVisibility on taps. show starts a
 * once-a-second progressRunnable and, when auto-hide applies, a 5 s hideRunnable, both on a
 * main-thread Handler; hide and onDetachedFromWindow cancel both. Button taps go through onClick
 * to the player or to listener callbacks set by the host, and every tap restarts the hide timer.
 * Seeking, pausing and resuming are mirrored on the DanmuFragment when one is set.
 */
package com.valrira.primaryscience.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.easefun.polyvsdk.video.IPolyvMediaController;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valrira.primaryscience.R;
import com.valrira.primaryscience.fragment.DanmuFragment;

/**
 * The control bar over the player: back, title, like, share on top; play/pause, progress, time, bit
 * rate and full screen below. Hidden until toggleVisibility shows it.
 */
public class MediaController extends FrameLayout implements IPolyvMediaController, View.OnClickListener {

    public interface OnShareListener {
        void onShareClick();
    }

    public interface OnBitRateChangeListener {
        /**
         * onPlayerSeek is called just before a bit-rate change and just before a seek from the
         * progress bar.
         */
        void onPlayerSeek();
    }

    public interface OnLikeClickListener {
        void onLikeClick();
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnBoardChangeListener {
        void onEnterFullScreen();

        void onExitFullScreen();
    }

    /**
     * Indexed by bitRate - 1, so bitRate stays in 1 to 3.
     */
    private static final String[] BIT_RATE_NAMES = {"流畅", "高清", "超清"};
    /**
     * Milliseconds an auto-hiding bar stays up after its last interaction.
     */
    private static final int HIDE_DELAY = 5000;

    /**
     * Bound to the main looper, so both runnables run on the UI thread and may update views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView ivPlay, ivFullScreen, ivLike;
    private final TextView tvTitle, tvCurrent, tvDuration, tvBitRate, tvLikeNum;
    private final View likeLayout;
    private final SeekBar seekBar;

    private PolyvVideoView player;
    private DanmuFragment danmuFragment;
    private OnShareListener onShareListener;
    private OnBitRateChangeListener onBitRateChangeListener;
    private OnLikeClickListener onLikeClickListener;
    private OnBackClickListener onBackClickListener;
    private OnBoardChangeListener onBoardChangeListener;
    /**
     * Drives only the full-screen icon and which board callback fires; the host performs the
     * actual screen switch.
     */
    private boolean isFullScreen;
    /**
     * Set by show; it is false when toggleVisibility was asked to stay visible, which stops
     * scheduleHide from posting hideRunnable.
     */
    private boolean autoHide;
    /**
     * True while the thumb is held, so updateProgress leaves the seek bar and current time to the
     * user.
     */
    private boolean dragging;
    /**
     * Starts at 1 (流畅), the label the constructor shows.
     */
    private int bitRate = 1;

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Reposts itself every second only while the bar is visible, so a hidden bar stops
            // polling the player.
            if (isShowing()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.media_controller_layout, this, true);
        ivPlay = (ImageView) findViewById(R.id.mc_play);
        ivFullScreen = (ImageView) findViewById(R.id.mc_fullscreen);
        ivLike = (ImageView) findViewById(R.id.mc_like);
        tvTitle = (TextView) findViewById(R.id.mc_title);
        tvCurrent = (TextView) findViewById(R.id.mc_current);
        tvDuration = (TextView) findViewById(R.id.mc_duration);
        tvBitRate = (TextView) findViewById(R.id.mc_bitrate);
        tvLikeNum = (TextView) findViewById(R.id.mc_like_num);
        likeLayout = findViewById(R.id.mc_like_layout);
        seekBar = (SeekBar) findViewById(R.id.mc_seekbar);
        tvBitRate.setText(BIT_RATE_NAMES[bitRate - 1]);
        // One listener serves all six buttons, and onClick tells them apart by id.
        for (int id : new int[]{R.id.mc_back, R.id.mc_share, R.id.mc_like_layout, R.id.mc_play, R.id.mc_bitrate, R.id.mc_fullscreen}) {
            findViewById(id).setOnClickListener(this);
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    // While dragging, the time label follows the thumb: progress 500 of max 1000
                    // on a 600000 ms video gives position 300000 ms, shown as 300 s.
                    tvCurrent.setText(TimeFormatUtils.formatTime(positionOf(progress) / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                // Cancels the pending hide so the bar stays up during the drag;
                // onStopTrackingTouch schedules it again.
                handler.removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                if (player != null) {
                    // The host is told before seekTo runs.
                    if (onBitRateChangeListener != null) {
                        onBitRateChangeListener.onPlayerSeek();
                    }
                    player.seekTo(positionOf(bar.getProgress()));
                    if (danmuFragment != null) {
                        danmuFragment.seek();
                    }
                }
                scheduleHide();
            }
        });
        // Starts hidden; only toggleVisibility shows it.
        setVisibility(GONE);
    }

    @Override
    public void setMediaPlayer(PolyvVideoView player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mc_back) {
            if (onBackClickListener != null) {
                onBackClickListener.onBackClick();
            }
        } else if (id == R.id.mc_share) {
            if (onShareListener != null) {
                onShareListener.onShareClick();
            }
        } else if (id == R.id.mc_like_layout) {
            if (onLikeClickListener != null) {
                onLikeClickListener.onLikeClick();
            }
        } else if (id == R.id.mc_play) {
            togglePlay();
        } else if (id == R.id.mc_bitrate) {
            changeBitRate();
        } else if (id == R.id.mc_fullscreen) {
            // The flag flips before the callback runs, so the host sees the new state.
            isFullScreen = !isFullScreen;
            updateFullScreenIcon();
            if (onBoardChangeListener != null) {
                if (isFullScreen) {
                    onBoardChangeListener.onEnterFullScreen();
                } else {
                    onBoardChangeListener.onExitFullScreen();
                }
            }
        }
        // Any tap, back and share included, restarts the 5 s countdown when auto-hide is on.
        scheduleHide();
    }

    private void togglePlay() {
        if (player == null) {
            return;
        }
        // The danmu layer is paused or resumed in step with the player.
        if (player.isPlaying()) {
            player.pause();
            if (danmuFragment != null) {
                danmuFragment.pause();
            }
        } else {
            player.start();
            if (danmuFragment != null) {
                danmuFragment.resume();
            }
        }
        updatePlayIcon();
    }

    /** Each tap moves to the next bit rate (1 流畅, 2 高清, 3 超清). */
    private void changeBitRate() {
        if (player == null) {
            return;
        }
        // Cycles 1→2→3→1; for example, 3 % 3 + 1 = 1.
        bitRate = bitRate % BIT_RATE_NAMES.length + 1;
        tvBitRate.setText(BIT_RATE_NAMES[bitRate - 1]);
        // The listener runs before the player is asked to change bit rate.
        if (onBitRateChangeListener != null) {
            onBitRateChangeListener.onPlayerSeek();
        }
        player.changeBitRate(bitRate);
    }

    private int positionOf(int progress) {
        // Maps seek-bar progress to milliseconds through a long, so duration × progress cannot
        // overflow int; for example, 300000 ms × 400 / 1000 = 120000 ms.
        return (int) ((long) player.getDuration() * progress / seekBar.getMax());
    }

    private void updateProgress() {
        if (player == null) {
            return;
        }
        int duration = player.getDuration();
        if (!dragging) {
            int position = player.getCurrentPosition();
            // The inverse of positionOf; a duration of 0, as before preparation, keeps the bar at
            // 0 instead of dividing by zero.
            seekBar.setProgress(duration > 0 ? (int) ((long) position * seekBar.getMax() / duration) : 0);
            // Times are shown in whole seconds.
            tvCurrent.setText(TimeFormatUtils.formatTime(position / 1000));
        }
        tvDuration.setText(TimeFormatUtils.formatTime(duration / 1000));
        // Keeps the play icon in step even when playback changes from outside the bar.
        updatePlayIcon();
    }

    private void updatePlayIcon() {
        boolean playing = player != null && player.isPlaying();
        ivPlay.setImageResource(playing ? R.drawable.util_mc_pause : R.drawable.util_mc_play);
    }

    private void updateFullScreenIcon() {
        ivFullScreen.setImageResource(isFullScreen ? R.drawable.util_mc_fullscreen_exit : R.drawable.util_mc_fullscreen);
    }

    private void scheduleHide() {
        handler.removeCallbacks(hideRunnable);
        // Only an auto-hiding bar that is showing gets a timer; the removal just before keeps two
        // timers from stacking.
        if (autoHide && isShowing()) {
            handler.postDelayed(hideRunnable, HIDE_DELAY);
        }
    }

    private void show(boolean autoHide) {
        this.autoHide = autoHide;
        setVisibility(VISIBLE);
        // Removing before posting keeps a single progress loop when show runs again.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
        // Refreshes at once, so the bar does not show stale values until the posted loop runs.
        updateProgress();
        scheduleHide();
    }

    private void hide() {
        setVisibility(GONE);
        handler.removeCallbacks(progressRunnable);
        // Both callbacks are cancelled, so nothing touches or reopens the hidden bar.
        handler.removeCallbacks(hideRunnable);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /** Player prepared: shows the duration and enables play/pause and the progress bar. */
    public void onPrepared() {
        seekBar.setEnabled(true);
        ivPlay.setEnabled(true);
        updateProgress();
    }

    /** Hides the bar when showing; otherwise shows it, hiding it again after 5 s unless stayVisible. */
    public void toggleVisibility(boolean stayVisible) {
        if (isShowing()) {
            hide();
        } else {
            // stayVisible true means autoHide false, so the bar stays up until the next toggle.
            show(!stayVisible);
        }
    }

    public void setonbackclickListener(OnBackClickListener listener) {
        onBackClickListener = listener;
    }

    public void setOnShareListener(OnShareListener listener) {
        onShareListener = listener;
    }

    public void setOnBitRateChangeListener(OnBitRateChangeListener listener) {
        onBitRateChangeListener = listener;
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        onLikeClickListener = listener;
    }

    public void setOnBoardChangeListener(OnBoardChangeListener listener) {
        onBoardChangeListener = listener;
    }

    public void setDanmuFragment(DanmuFragment danmuFragment) {
        this.danmuFragment = danmuFragment;
    }

    /**
     * Only the title and icon change here; onBoardChangeListener is not called.
     */
    public void showFullScreenTitle(String title) {
        tvTitle.setText(title);
        isFullScreen = true;
        updateFullScreenIcon();
    }

    public void showPortraitTitle(String title) {
        tvTitle.setText(title);
        isFullScreen = false;
        updateFullScreenIcon();
    }

    /** Called on a configuration change: full screen follows the orientation. */
    public void onScreenChanged() {
        // Landscape counts as full screen; portrait and any other orientation count as not.
        isFullScreen = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        updateFullScreenIcon();
    }

    /** The like button shows only for a bought course; a liked video has a red heart. */
    public void setLikeState(boolean isBought, boolean liked, String likeNum) {
        likeLayout.setVisibility(isBought ? VISIBLE : GONE);
        // A colour filter tints the same icon: red when liked, white otherwise.
        ivLike.setColorFilter(liked ? Color.RED : Color.WHITE);
        tvLikeNum.setText(likeNum);
    }

    /** The like was accepted: shows the new count as liked. */
    public void setVideoLikedNum(String likeNum) {
        // Always shows the liked tint; the count comes from the caller.
        ivLike.setColorFilter(Color.RED);
        tvLikeNum.setText(likeNum);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both runnables so the handler holds no reference to this view after it leaves the
        // window.
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(hideRunnable);
    }
}
