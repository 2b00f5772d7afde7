/*
 * Template for screens. onCreate fills mContext, apiService and imageLoader, sets the layout from
 * getLayoutId and binds ButterKnife fields. It then calls the three init hooks, so all of them can
 * use bound views and the service. One lazily created, non-cancelable progress dialog is shared by
 * showLoading and hideLoading and is dismissed on destroy.
 */
package com.valrira.primaryscience.baseclass;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.valrira.primaryscience.net.APIService;
import com.valrira.primaryscience.net.RetrofitClient;
import com.valrira.primaryscience.utils.ImageLoader;

/**
 * Sets the layout, binds the views, then runs initView, initData and initListener in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected APIService apiService;
    protected ImageLoader imageLoader;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        apiService = RetrofitClient.getAPIService();
        imageLoader = ImageLoader.getInstance();
        setContentView(getLayoutId());
        // Must follow setContentView, because binding before the layout exists would find no
        // views.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        // Showing a dialog on a finishing activity can fail for lack of a window. The show is
        // skipped then, although the message is still updated.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        hideLoading();
        super.onDestroy();
    }
}
