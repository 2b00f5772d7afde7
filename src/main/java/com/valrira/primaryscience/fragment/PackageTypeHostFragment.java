/*
 * Shows a vertical list of courses fetched from the server, and opens a customer-service dialog
 * from a top-bar icon. initView wires the adapter to the courses field. loadData replaces that
 * list when a response succeeds and pushes it into the adapter. onItemClick then reads the same
 * field by position to open the course detail screen. The dialog is built lazily in a click
 * listener and kept in a field for reuse; its buttons report the chosen contact channel to Umeng
 * analytics before trying to open the matching app.
 */
package com.valrira.primaryscience.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.primaryscience.R;
import com.valrira.primaryscience.activity.CourseDetailActivity;
import com.valrira.primaryscience.adapter.RvPackagelistAdapter;
import com.valrira.primaryscience.baseclass.BaseFragment;
import com.valrira.primaryscience.baseclass.BaseResponse;
import com.valrira.primaryscience.bean.PackageHostBean;
import com.valrira.primaryscience.callback.HttpCallback;
import com.valrira.primaryscience.utils.AppInstallUtils;
import com.valrira.primaryscience.utils.DensityUtils;
import com.valrira.primaryscience.utils.ListDividerDecoration;
import com.valrira.primaryscience.utils.dialog.MyDailogBuilder;
import com.valrira.primaryscience.utils.statusbarutil.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 增值包类型，Host页面
 */

public class PackageTypeHostFragment extends BaseFragment implements RvPackagelistAdapter.OnItemClickListener {


    @BindView(R.id.rv_pure)
    RecyclerView rvPackage;
    @BindView(R.id.iv_topbar_custom_service)
    ImageView ivCustomService;
    /**
     * Built on the first service-icon click and reused afterwards; the inner listeners dismiss it
     * through this field.
     */
    private AlertDialog dialog;

    private RvPackagelistAdapter adapter;
    /**
     * Shared with the adapter at construction and reassigned on load; onItemClick indexes into it,
     * so it must stay the list the adapter displays.
     */
    List<PackageHostBean.CourseEntity> courses = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Sets a white status bar when the view is created; onHiddenChanged below reapplies it on
        // becoming visible, because a hide/show does not run onCreateView again.
        StatusBarUtil.setStatusBarColor(getActivity(), ContextCompat.getColor(context, R.color.white));
        return inflater.inflate(R.layout.fragment_package_type_host, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtil.setStatusBarColor(getActivity(), ContextCompat.getColor(context, R.color.white));
        }
    }

    @Override
    public void initView(View view) {
        adapter = new RvPackagelistAdapter(context, courses);
        rvPackage.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvPackage.setLayoutManager(layoutManager);
        // Adds a 0.5dp divider in #E5E5E5 between rows, converted to pixels through DensityUtils
        // so its thickness follows screen density.
        rvPackage.addItemDecoration(new ListDividerDecoration(context, LinearLayout.VERTICAL, DensityUtils.dp2px(context, 0.5f), Color.parseColor("#E5E5E5"), true));
    }

    @Override
    public void loadData() {
        // Both callbacks below hide this indicator again, whether the request succeeds or fails.
        showLoading("正在加载中...");
        apiService.getPackageHostData(4002).enqueue(new HttpCallback<BaseResponse<PackageHostBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PackageHostBean>> call, BaseResponse<PackageHostBean> data) {
                // Replaces the field rather than filling the old list, then hands the new list to
                // the adapter so the positions passed to onItemClick index the same data the rows
                // show.
                courses = data.getData().getCourse();
                adapter.setData(courses);
                Log.e("TAG", "onSuccess");
                hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                // Shows the error message as a short toast; the list keeps whatever it held
                // before.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                hideLoading();
            }
        });
    }

    @Override
    public void initListener() {
        ivCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //自定义的点击事件
                MobclickAgent.onEvent(context, "asistente");
                // The first click inflates the layout, copies the WeChat ID to the clipboard and
                // builds the dialog; later clicks only call show() on the stored instance, so the
                // clipboard copy happens once per fragment instance.
                if (dialog == null) {
                    View customView = LayoutInflater.from(context)
                            .inflate(R.layout.service_dialog_layout, null, false);
                    ImageView ivClose = (ImageView) customView.findViewById(R.id.iv_close);
                    TextView tvWechatCode = (TextView) customView.findViewById(R.id.tv_wechat_id);
                    tvWechatCode.setText("微信号：12300000000 已复制");
                    LinearLayout llJumpQQ = (LinearLayout) customView.findViewById(R.id.ll_jump_qq);
                    LinearLayout llJumpWechat = (LinearLayout) customView.findViewById(R.id.ll_jump_wechat);
                    //复制微信号
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", "12300000000");
                    clipboard.setPrimaryClip(clip);

                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reads the field at click time; it is assigned below, before the
                            // dialog's views can be clicked.
                            dialog.dismiss();
                        }
                    });
                    llJumpWechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> customServiceChoose = new HashMap<>();
                            customServiceChoose.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(context, "asistente_detail", customServiceChoose);
                            // Opens the WeChat launcher activity directly by component name, with
                            // NEW_TASK so it starts in its own task; if the app is absent only a
                            // toast is shown, and the dialog is dismissed either way.
                            if (AppInstallUtils.isWeChatInstalled(context)) {
                                Intent intent = new Intent();
                                ComponentName cmp = new ComponentName("com.tencent.mm",
                                        "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);

                            } else {
                                Toast.makeText(context, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                        }
                    });
                    llJumpQQ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> customServiceChoose = new HashMap<>();
                            customServiceChoose.put("chooseWay", "qq");
                            MobclickAgent.onEvent(context, "asistente_detail", customServiceChoose);
                            // Either QQ or TIM counts as installed; the mqqwpa URI is then sent
                            // with ACTION_VIEW for an installed app to handle.
                            if (AppInstallUtils.isAppInstalled(context, "com.tencent.mobileqq") ||
                                    AppInstallUtils.isAppInstalled(context, "com.tencent.tim")) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                        .parse("mqqwpa://im/chat?chat_type=wpa&uin=100000000")));
                            } else {
                                Toast.makeText(context, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                        }
                    });
                    // All three listeners above dismiss this same instance, which is why it lives
                    // in a field instead of a local variable.
                    dialog = new MyDailogBuilder(context)
                            .setView(customView, true)
                            .setWidthRatio(0.86f)
                            .setCancelable(false)
                            .setTransparent()
                            .create();
                } else {
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        HashMap<String, String> event = new HashMap<>();
        // position comes from the adapter and indexes courses directly, so it relies on the
        // adapter rows matching this list; the course title is sent as the bannerName analytics
        // attribute.
        event.put("bannerName", courses.get(position).getTitle());
        MobclickAgent.onEvent(context, "banner_click", event);
        PackageHostBean.CourseEntity course = courses.get(position);
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("cid", course.getId());
        intent.putExtra("subject_id", course.getSid());
        // Passes the course id and subject id as extras and starts the detail screen for a result
        // under request code 5007.
        startActivityForResult(intent, 5007);
    }
}
