package com.valrira.primaryscience.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * The bullet-comment layer over the player. It follows the player's state and position; the
 * videos carry no bullet comments, so the layer shows nothing.
 */
public class DanmuFragment extends Fragment {
    private TextView danmuLayer;
    private PolyvVideoView videoView;
    private String vid;
    private boolean running;
    private boolean buffering;
    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        danmuLayer = new TextView(getActivity());
        danmuLayer.setText("");
        return danmuLayer;
    }

    /**
     * A new video: the layer starts again from 0, stopped until start().
     */
    public void setVid(String plId, PolyvVideoView videoView) {
        this.vid = plId;
        this.videoView = videoView;
        running = false;
        buffering = false;
        position = 0;
        if (danmuLayer != null) {
            danmuLayer.setText("");
        }
    }

    public void start() {
        running = true;
        follow();
    }

    public void pause() {
        follow();
        running = false;
    }

    public void resume() {
        if (vid != null) {
            running = true;
            follow();
        }
    }

    public void seek() {
        follow();
    }

    public void onBufferingStart(boolean fromUser) {
        buffering = true;
        follow();
    }

    public void onBufferingEnd(boolean fromUser) {
        buffering = false;
        follow();
    }

    private void follow() {
        if (videoView != null) {
            position = videoView.getCurrentPosition();
        }
    }
}
