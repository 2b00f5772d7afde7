/*
 * Template for fragments. onAttach stores the host activity as context and fetches the API
 * service. The framework's onCreateView delegates to the two-argument abstract onCreateView, binds
 * ButterKnife to the view it returns, then calls initView, loadData and initListener. loadData
 * therefore runs each time the view is recreated, not once per fragment instance.
 */
package com.valrira.primaryscience.baseclass;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valrira.primaryscience.net.APIService;
import com.valrira.primaryscience.net.RetrofitClient;

/**
 * Creates the view through onCreateView(inflater, container), binds it, then runs initView,
 * loadData and initListener in that order.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected APIService apiService;
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
        apiService = RetrofitClient.getAPIService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Calls the abstract two-argument overload, which subclasses implement instead of this
        // one.
        View view = onCreateView(inflater, container);
        ButterKnife.bind(this, view);
        initView(view);
        loadData();
        initListener();
        return view;
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public abstract void initView(View view);

    public abstract void loadData();

    public abstract void initListener();

    public void showLoading(String msg) {
        if (loadingDialog == null) {
            // Built on the activity stored in onAttach. It is created on the first call and reused
            // afterwards, with only the message changing.
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed when the view goes away, because the dialog belongs to this view's lifetime,
        // not the fragment's.
        hideLoading();
        super.onDestroyView();
    }
}
