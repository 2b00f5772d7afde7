/*
 * Gives the player screen a fragment it can drive like a bullet-comment layer. MediaController
 * holds one through setDanmuFragment and calls pause, resume and seek alongside the player. Each
 * body is empty, so any order or repeat of calls has no effect and no state is kept between them.
 */
package com.valrira.primaryscience.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * The bullet-comment layer over the player. The videos carry no bullet comments, so the layer
 * shows nothing and the player's calls leave it as it is.
 */
public class DanmuFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bare View built from the activity leaves the container empty without inflating a
        // layout.
        return new View(getActivity());
    }

    public void setVid(String plId, PolyvVideoView videoView) {
    }

    public void start() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seek() {
    }

    public void onBufferingStart(boolean fromUser) {
    }

    public void onBufferingEnd(boolean fromUser) {
    }
}
