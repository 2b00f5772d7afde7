// Plain stand-in of the video SDK (player, downloader, video info), written from the app's calls:
// no decoding or drawing; it keeps the play state, moves the position with the uptime clock and
// calls the listeners on the main looper.
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.easefun.polyvsdk.Video;

public class PolyvVideoView extends PolyvVideoViewListenerEvent {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = duration;
            playing = false;
            paused = false;
            completed = true;
            if (completionListener != null) completionListener.onCompletion();
        }
    };
    private String vid;
    private int duration, position, volume = 50, loadId;
    private long playedFrom;
    private boolean prepared, playing, paused, completed, needGesture;
    private View bufferingView;
    private float downX, downY, lastX, lastY;
    private int mode, kind; // mode 0 undecided, 1 horizontal, 2 left vertical, 3 right vertical; kind: last gesture

    public PolyvVideoView(Context context) {
        super(context);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The bitRate argument is ignored in this stub, which has no streams, while the SDK player
     * opens the video at the given bit rate.
     */
    public void setVid(String plId, int bitRate) {
        load(plId, 0);
    }

    /**
     * The bit rate is ignored here: the stub only reloads the same vid from the current position,
     * while the SDK player switches to the stream of that bit rate.
     */
    public void changeBitRate(int bitRate) {
        if (vid != null && prepared) load(vid, getCurrentPosition());
    }

    private void load(String plId, final int startAt) {
        stopPlayback();
        vid = plId;
        duration = 0;
        final int id = loadId;
        if (bufferingView != null) bufferingView.setVisibility(VISIBLE);
        Video.loadVideo(plId, new Video.OnVideoLoaded() {
            @Override
            public void onloaded(Video v) {
                if (id != loadId) return;
                if (bufferingView != null) bufferingView.setVisibility(GONE);
                if (v == null) return;
                String[] t = v.getDuration().split(":");
                duration = (Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + Integer.parseInt(t[2])) * 1000;
                position = startAt;
                prepared = true;
                // Buffering start and end are sent back to back once per load in this stub,
                // whereas a real player sends them when buffering actually begins and ends.
                info(MediaPlayer.MEDIA_INFO_BUFFERING_START);
                info(MediaPlayer.MEDIA_INFO_BUFFERING_END);
                if (preparedListener != null) preparedListener.onPrepared();
                if (id != loadId) return;
                start();
                if (preloadPlayListener != null) preloadPlayListener.onPlay();
            }
        });
    }

    private void info(int what) {
        if (infoListener != null) infoListener.onInfo(what, 0);
    }

    private void schedule() {
        handler.removeCallbacks(completion);
        if (playing) handler.postDelayed(completion, duration - position);
    }

    public void start() {
        if (!prepared || playing) return;
        if (completed && position >= duration) position = 0;
        completed = false;
        paused = false;
        playing = true;
        playedFrom = SystemClock.uptimeMillis();
        schedule();
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        paused = true;
        schedule();
    }

    public void seekTo(int ms) {
        if (!prepared) return;
        position = Math.max(0, Math.min(ms, duration));
        playedFrom = SystemClock.uptimeMillis();
        schedule();
    }

    /** Releases the player: as with a stopped video view, the position reads 0 until the next setVid. */
    public void stopPlayback() {
        position = 0;
        loadId++;
        handler.removeCallbacks(completion);
        prepared = playing = paused = completed = false;
    }

    public void release(boolean clear) {
        stopPlayback();
    }

    public int getCurrentPosition() {
        return playing ? (int) Math.min(duration, position + SystemClock.uptimeMillis() - playedFrom) : position;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPauseState() {
        return paused;
    }

    public boolean isCompletedState() {
        return completed;
    }

    public int getBrightness(Activity activity) {
        float b = activity.getWindow().getAttributes().screenBrightness;
        return b < 0 ? 50 : Math.round(b * 100);
    }

    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Math.max(0, Math.min(100, brightness)) / 100f;
        activity.getWindow().setAttributes(lp);
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    public void setMediaController(IPolyvMediaController controller) {
        controller.setMediaPlayer(this);
    }

    public void setMediaBufferingIndicator(View view) {
        bufferingView = view;
    }

    public void setNeedGestureDetector(boolean need) {
        needGesture = need;
    }

    /**
     * Both arguments are ignored in this stub, which has no preloading, while the SDK player uses
     * them to switch preloading on or off.
     */
    public void setOpenPreload(boolean open, int count) {
    }

    public void setAutoContinue(boolean autoContinue) {
    }

    // Tap: click; horizontal drag: swipe left/right; vertical drag on the left half: left up/down,
    // on the right half: right up/down. start is true on a drag's first event, end on its ACTION_UP.
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!needGesture) return super.onTouchEvent(e);
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true); // the gesture keeps the touch from scrolling parents
                downX = lastX = x;
                downY = lastY = y;
                mode = 0;
                kind = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 0) {
                    float dx = x - downX, dy = y - downY;
                    if (Math.max(Math.abs(dx), Math.abs(dy)) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) break;
                    mode = Math.abs(dx) > Math.abs(dy) ? 1 : downX < getWidth() / 2f ? 2 : 3;
                }
                float d = mode == 1 ? x - lastX : y - lastY;
                if (d != 0) {
                    int k = (mode == 1 ? 0 : mode == 2 ? 2 : 4) + (d < 0 ? 0 : 1);
                    gesture(k, kind == -1, false);
                    kind = k;
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (kind != -1) gesture(kind, false, true);
                else if (mode == 0 && e.getActionMasked() == MotionEvent.ACTION_UP) gesture(6, true, true);
                kind = -1;
                break;
        }
        return true;
    }

    private void gesture(int k, boolean start, boolean end) {
        switch (k) {
            case 0: if (swipeLeftListener != null) swipeLeftListener.callback(start, end); break;
            case 1: if (swipeRightListener != null) swipeRightListener.callback(start, end); break;
            case 2: if (leftUpListener != null) leftUpListener.callback(start, end); break;
            case 3: if (leftDownListener != null) leftDownListener.callback(start, end); break;
            case 4: if (rightUpListener != null) rightUpListener.callback(start, end); break;
            case 5: if (rightDownListener != null) rightDownListener.callback(start, end); break;
            default: if (clickListener != null) clickListener.callback(start, end);
        }
    }
}
