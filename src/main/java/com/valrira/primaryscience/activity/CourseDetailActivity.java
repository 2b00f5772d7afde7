/*
 * Runs the course detail screen: a Polyv video player on top, and a three-page pager below with
 * the course intro, the video list and the discussion. initView builds the player and the pages,
 * and must run before initData, because the detail callback fills videoList and views that
 * initView creates. initData reads the course and video ids from the extras, registers the network
 * receiver and requests the course detail. The response puts an empty placeholder at index 0 of
 * videoList and picks currentIndex. From then on, switchVideo, playVideo and the player callbacks
 * share currentIndex, currentVid, plId, exerciseState and countdown. Finished videos start a
 * countdown on the shared handler, and download progress comes back as messages on that same
 * handler, which refreshes the status bar notifications.
 */
package com.valrira.primaryscience.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.primaryscience.R;
import com.valrira.primaryscience.adapter.ItemCallbacks;
import com.valrira.primaryscience.adapter.BitRateAdapter;
import com.valrira.primaryscience.adapter.RecycleVideoIndexAdapter;
import com.valrira.primaryscience.adapter.RvVideoSimpleListAdapter;
import com.valrira.primaryscience.adapter.VideoDetailHotDiscussAdapter;
import com.valrira.primaryscience.adapter.VideoDetailPagerAdapter;
import com.valrira.primaryscience.baseclass.BaseActivity;
import com.valrira.primaryscience.baseclass.BaseResponse;
import com.valrira.primaryscience.bean.CJKTVideo;
import com.valrira.primaryscience.bean.SubmitOrderBean;
import com.valrira.primaryscience.bean.VideoCommentBeanNew;
import com.valrira.primaryscience.bean.VideoDetailBean;
import com.valrira.primaryscience.bean.VideoDownloadInfo;
import com.valrira.primaryscience.callback.HttpCallback;
import com.valrira.primaryscience.fragment.DanmuFragment;
import com.valrira.primaryscience.service.SmallVideoService;
import com.valrira.primaryscience.utils.AppInstallUtils;
import com.valrira.primaryscience.utils.DensityUtils;
import com.valrira.primaryscience.utils.FaceInputHelper;
import com.valrira.primaryscience.utils.MediaController;
import com.valrira.primaryscience.utils.NetworkUtils;
import com.valrira.primaryscience.utils.ScreenUtils;
import com.valrira.primaryscience.utils.ServiceUtils;
import com.valrira.primaryscience.utils.SharedPrefsUtils;
import com.valrira.primaryscience.utils.ShareUtils;
import com.valrira.primaryscience.utils.TimeFormatUtils;
import com.valrira.primaryscience.utils.ViewTouchUtils;
import com.valrira.primaryscience.utils.dialog.MyDailogBuilder;
import com.valrira.primaryscience.utils.statusbarutil.StatusBarUtil;
import com.valrira.primaryscience.view.AlwaysMarqueeTextView;
import com.valrira.primaryscience.view.IconTextView;
import com.valrira.primaryscience.view.TabLayout.TabLayout;
import com.valrira.primaryscience.view.VideoViewRelativeLayout;
import com.easefun.polyvsdk.BitRateEnum;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import download.VideoDownloadManager;
import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventSubscriber;
import prefs.PreferenceHelper;
import retrofit2.Call;

/**
 * 视频详情
 */
public class CourseDetailActivity extends BaseActivity implements EventSubscriber<Boolean>, CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, RecycleVideoIndexAdapter.OnIndexItemClickListener,
        RvVideoSimpleListAdapter.PracticeClickListener, RvVideoSimpleListAdapter.ItemClickListener,
        ItemCallbacks.OnItemSelectListener, ItemCallbacks.OnItemActionListener, MediaController.OnShareListener, MediaController.OnBitRateChangeListener, MediaController.OnLikeClickListener {
    /**
     * initVideoView fills this from screenWidth at a 16:9 ratio, and exitFullScreen uses it to
     * restore the player size.
     */
    private int videoHeight;//竖屏时的高度
    /**
     * Set to 16/9 in initVideoView and used only there, to turn the portrait width into
     * videoHeight.
     */
    private float aspectRatio; // 视频窗口的宽高比
    /**
     * Empty entry that loadVideoDetail and refreshVideoList insert at index 0 of videoList. Real
     * videos therefore start at index 1, and currentIndex, the index strip and the list adapter
     * all count with this offset.
     */
    private VideoDetailBean.VideosBean headerVideo;
    /**
     * The same list object is handed to videoListAdapter in initView, and loadVideoDetail and
     * refreshVideoList also pass it to setData after changing it.
     */
    private List<VideoDetailBean.VideosBean> videoList;//视频列表

    private VideoDetailPagerAdapter pagerAdapter;//分页适配器
    private List<View> pageViews;//分页加载数据
    private int tabIndex = 0;
    /**
     * The completion, back, like and prepared handlers all read videoList at this index, so it has
     * to stay inside the list bounds. loadVideoDetail, switchVideo and the refresh path are the
     * places that change it.
     */
    private int currentIndex;//当前播放视频在列表中的索引
    /**
     * startDownload sets this before the asynchronous Video.loadVideo call, and showBitRateDialog
     * reads it afterwards to get the title, question count, dateline and vid of the clicked entry.
     */
    private int clickedIndex;//作为下载的时候的临时索引
    private String courseId;//课程ID
    private String videoId;//视频ID
    private String subjectId;
    /**
     * Starts as "-1" but is overwritten from the "module_id" extra in initData, which leaves null
     * when that extra is missing. It goes back to the caller with every result 5016.
     */
    private String moduleId = "-1";//module_id
    private String videoTitle;//视频标题
    private String courseTitle;//课程标题
    private String picUrl;
    private String videoImage;//视频图片
    private boolean isBought;//是否已购买
    private boolean isFullScreen = false;//是否全屏
    private boolean isInCart;//是否已加购物车
    private AlertDialog exerciseDialog;
    private AlertDialog shareDialog;
    VideoSimpleListHolder listHolder;

    /**
     * Later passed to Integer.parseInt for comments, exercises and likes, so once the detail has
     * loaded it must hold a numeric string. switchVideo and loadVideoDetail set it.
     */
    private String currentVid = "-1";//播放课程的vid
    /**
     * loadVideoDetail, onPracticeClick and switchVideo recompute this with the same rule, so the
     * do-exercise button after a video acts on whichever of them ran last.
     */
    private int exerciseState = -1;//1：题目未做完，0：题目已全部做完，-1：无练习题
    private int loadCount = 1;
    private NetworkChangeReceiver networkReceiver;
    /**
     * Set in initData to a third of the screen width, e.g. 360 px on a 1080 px wide screen. A gap
     * between the root view and the visible frame that is larger than this counts as an open
     * keyboard.
     */
    private int keyboardHeightThreshold;//判断软键盘弹出的高度阈值
    /**
     * The replay button sets this so that the next onPrepared skips the jump to last_position and
     * plays from the start. onPrepared clears it again.
     */
    private boolean isReplay = false;

    /**
     * When true, onBackPressed sets result code 1 before any result 5016 is set.
     */
    private boolean resultChanged = false;
    /**
     * Zero here also means that no swipe is in progress. A swipe copies the current position only
     * while this is 0, and the swipe end handlers put it back to 0.
     */
    private int seekPosition = 0;//手势快进快退的目标位置

    private int notificationId = 291;
    /**
     * Set from startDownload's isAll flag. When it is on, the loaded-video callback starts new
     * tasks at the highest level without asking, and the success message skips the per-video
     * completion notification.
     */
    private boolean isDownloadMode = false;//是否是一键下载模式
    /**
     * Set just before a bitrate switch, or by onPlayerSeek. The next onPrepared then keeps the
     * current position instead of seeking to last_position, and clears this flag.
     */
    private boolean isBitRateChanging = false;//是否正在切换码率
    private boolean stateFlag = false;
    /**
     * Holds 1 to 5, the star position plus one. The field outlives each dialog, so confirming
     * without tapping a star sends the last score chosen, or 3 if none was chosen.
     */
    private int evaluateScore = 3;                    //评价的时候的分数
    private int commentPage = 1;                      //页号
    private int commentPageSize = 20;                 //一页中的数量
    InputMethodManager inputMethodManager = null;
    private boolean isSoftInputOpen = false;          //软键盘是否弹出
    private boolean pendingShowFace = false;          //软键盘收起后是否显示表情布局

    /**
     * Only values 1..5 are treated as a paused countdown to resume; it is -1 once another video
     * has been chosen or started.
     */
    private int countdown;//倒计时秒数

    /**
     * Lets the app bar listener ignore callbacks whose offset equals the previous one, so the top
     * bar is restyled only when the scroll position really changes.
     */
    private int lastAppBarOffset;//appbar上一次滚动的偏移值

    /**
     * 84 dp converted to pixels in initData. It is subtracted from the app bar height to get the
     * scroll distance over which the top bar fades in.
     */
    private int topbarHeight;
    /**
     * Unix time in seconds, set when playback is prepared or resumed. reportPlayEnd receives it
     * together with the seconds elapsed since then.
     */
    private long playStartTime;

    /**
     * These four notification objects are rebuilt each time a download starts. The handler always
     * updates the set built last, and posts it under the vid carried in each message.
     */
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews notificationView;
    private PendingIntent notificationIntent;

    /**
     * Created in initData and used by both the download callbacks and the handler to record task
     * progress, completion and finished downloads.
     */
    private VideoDownloadManager downloadManager;
    private FrameLayout noDiscussContainer;//无评论容器
    private RvVideoSimpleListAdapter videoListAdapter;//课程列表adapter
    private VideoDetailHotDiscussAdapter discussAdapter;

    /**
     * Read from PolyvSDKClient in initData. While it is null, startDownload refuses to download.
     */
    private String downloadDir;//下载目录
    private String plId;//polyvId
    /**
     * Set by startDownload and read later by showBitRateDialog and by the retry after request 39
     * returns.
     */
    private String downloadPlId;//下载视频plId
    /**
     * Course-wide exercise totals, taken from the detail and refresh responses. While the done
     * count is below the question count, the header tile opens the exercise; otherwise it offers
     * review.
     */
    private int exerciseQuestionNum;//习题数量
    private int exerciseDoneNum;//完成数量
    private String exerciseId;
    private OrientationEventListener orientationListener;
    /**
     * Starts at 0, which is SCREEN_ORIENTATION_LANDSCAPE, so going full screen before any tilt is
     * detected asks for normal landscape.
     */
    private int targetOrientation;
    private int currentOrientation;
    /**
     * Created and added in initVideoView. The player listeners mirror start, pause, seek and
     * buffering events to it.
     */
    private DanmuFragment danmuFragment;

    CourseImageDetailHolder imageHolder;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.btn_buy_now)
    Button btnBuyNow;
    @BindView(R.id.btn_custon_service)
    Button btnCustonService;
    @BindView(R.id.crl_refresh)
    CanRefreshLayout canRefreshLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.fl_danmu)
    FrameLayout flDanmu;
    private AlertDialog serviceDialog;
    @BindView(R.id.image_logo)
    ImageView imageLogo;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_replay)
    ImageView ivReplay;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_topbar_share)
    ImageView ivTopbarShare;
    @BindView(R.id.iv_video_bg)
    ImageView ivVideoBg;
    @BindView(R.id.layout_btn)
    LinearLayout layoutBtn;
    @BindView(R.id.layout_change)
    LinearLayout layoutChange;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    /**
     * enterFullScreen and exitFullScreen resize this between screenWidth x videoHeight and
     * screenPixelWidth x screenPixelHeight.
     */
    @BindView(R.id.layout_video)
    VideoViewRelativeLayout layoutVideo;
    @BindView(R.id.ll_do_exercise)
    LinearLayout llDoExercise;
    @BindView(R.id.ll_evaluate_result_container)
    LinearLayout llEvaluateResultContainer;
    @BindView(R.id.ll_replay)
    LinearLayout llReplay;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_video_container)
    LinearLayout llVideoContainer;
    @BindView(R.id.ll_video_detail_progress_container)
    LinearLayout llVideoDetailProgressContainer;
    /**
     * One entry per videoList element, placeholder included, labelled "01", "02" and so on.
     * loadVideoDetail fills it.
     */
    private List<RecycleVideoIndexAdapter.IndexItem> indexItems;
    private LinearLayoutManager horizontalLayoutManager;
    private RecycleVideoIndexAdapter indexAdapter;
    @BindView(R.id.media_controller)
    MediaController mediaController;
    private TextView tvIndexName;
    private AlwaysMarqueeTextView tvVideoTitleMarquee;
    /**
     * The discussion page's own pull layout. Its listeners are this activity, while the outer
     * canRefreshLayout is switched off in initView.
     */
    private CanRefreshLayout refreshLayout;
    @BindView(R.id.pb_video_detail_video_learn)
    ProgressBar pbVideoDetailVideoLearn;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private ListView commentListView;
    private IconTextView faceIcon;
    @BindView(R.id.rl_next_video)
    RelativeLayout rlNextVideo;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.rl_topbar)
    RelativeLayout rlTopbar;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    private EditText etDiscuss;
    private LinearLayout inputLayout;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_do_videoExercise)
    TextView tvDoVideoExercise;
    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_play_btn_text)
    TextView tvPlayBtnText;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_video_detail_evaluate_num)
    TextView tvVideoDetailEvaluateNum;
    @BindView(R.id.tv_video_detail_exercise_num)
    TextView tvVideoDetailExerciseNum;
    @BindView(R.id.tv_video_detail_learned_num)
    TextView tvVideoDetailLearnedNum;
    @BindView(R.id.tv_video_detail_title)
    TextView tvVideoDetailTitle;
    @BindView(R.id.tv_video_detail_video_learned)
    TextView tvVideoDetailVideoLearned;
    @BindView(R.id.tv_video_detail_video_num)
    TextView tvVideoDetailVideoNum;
    @BindView(R.id.tv_video_detail_video_total)
    TextView tvVideoDetailVideoTotal;
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;
    @BindView(R.id.tv_video_share)
    TextView tvVideoShare;
    @BindView(R.id.tv_waite_time)
    TextView tvWaiteTime;
    private LinearLayout faceContainer;
    private LinearLayout faceDotsContainer;
    @BindView(R.id.videoview)
    PolyvVideoView videoview;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    private ViewPager faceViewPager;
    private TextView tvSendComment;

    /**
     * Width and height of the default display, read in initVideoView. The portrait player size is
     * derived from them.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * 全屏时的宽度
     */
    private int screenPixelWidth;
    /**
     * 全屏时的高度
     */
    private int screenPixelHeight;
    /**
     * 评论集合
     */
    private List<VideoCommentBeanNew.DataBean> commentList;
    /**
     * Backs discussAdapter. loadComments clears it when page 1 arrives, and onLoadMore appends
     * later pages to it.
     */
    private List<VideoCommentBeanNew.DataBean> discussList;

    /**
     * 下载进度、下载成功、下载失败时更新通知栏
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Messages come from bindDownloadListener: what 1 is progress, 2 is success and 3 is
            // failure. Handling them here runs the notification and download manager updates on
            // the main thread, where this handler was created during activity construction.
            switch (message.what) {
                case 1: {
                    long current = message.getData().getLong("current");
                    long total = message.getData().getLong("total");
                    // The product is taken in long arithmetic before the cast, e.g. 250 of 1000
                    // bytes gives 25.
                    int percent = (int) (100L * current / total);
                    int bitrate = message.getData().getInt("bitrate");
                    String vid = message.getData().getString("vid");
                    downloadManager.updateDownloadPercent(message.getData().getString("pl_id"), bitrate, percent);
                    String title = message.getData().getString("title");
                    notificationView.setTextViewText(R.id.tv_title, title);
                    notificationView.setTextViewText(R.id.tv_percent, percent + "%");
                    notificationView.setProgressBar(R.id.notificationProgress, (int) total, (int) current, false);
                    // The notification id is the parsed vid, the same id used when the download's
                    // notification was first posted, so this replaces it in place.
                    notificationManager.notify(Integer.parseInt(vid), notification);
                    break;
                }
                case 2: {
                    VideoDownloadInfo info = (VideoDownloadInfo) message.obj;
                    // Sets the task to 100 percent and completes it. The isDownloadFinished check
                    // stops a repeated success from adding the same finished entry twice.
                    downloadManager.updateDownloadPercent(info.getVid(), info.getBitrate(), 100);
                    downloadManager.completeDownload(info.getVid());
                    if (!downloadManager.isDownloadFinished(info.getVid())) {
                        downloadManager.addFinishedDownload(info);
                    }
                    // In one-tap download-all mode the per-video success notification is skipped,
                    // though the download records above are still updated.
                    if (!isDownloadMode) {
                        notificationView.setTextViewText(R.id.tv_title, "视频下载成功");
                        notificationView.setTextViewText(R.id.tv_percent, "100%");
                        notificationView.setProgressBar(R.id.notificationProgress, 100, 100, false);
                        notificationManager.notify(Integer.parseInt(message.getData().getString("vid")), notification);
                    }
                    break;
                }
                // Failure only redraws the current notification views with a zero bar and reposts
                // them under the vid; the download records are not touched.
                case 3:
                    notificationView.setTextViewText(R.id.tv_title, "视频下载失败");
                    notificationView.setTextViewText(R.id.tv_percent, "0%");
                    notificationView.setProgressBar(R.id.notificationProgress, 100, 0, false);
                    notificationManager.notify(Integer.parseInt(message.getData().getString("vid")), notification);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 播放下一个视频前的倒计时
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Decrements first and then shows the new value. onCompletion sets 5 and posts this
            // with a one-second delay, so the label reads 5, 4, 3, 2, 1, 0; on the next tick
            // countdown is -1 and the next video plays at once.
            countdown--;
            if (countdown >= 0) {
                String strSeconds = String.format(getString(R.string.wait_for_next_video), countdown);
                SpannableString msp = new SpannableString(strSeconds);
                // Only the first two characters of the formatted text get the theme color.
                msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme_color)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvWaiteTime.setText(msp);
                handler.postDelayed(this, 1000);
            } else {
                // isStart false makes switchVideo start playback immediately. onCompletion
                // schedules this runnable only when currentIndex is not the last entry, so
                // currentIndex + 1 stays in range.
                switchVideo(currentIndex + 1, false);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }
    @Override
    public void initView() {
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 注册到消息总线
        EventBus.getInstance().register(this, Boolean.class);

        // Sets a black status bar for the player screen, which sits at the top of the layout.
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.black));//状态栏
        // Tracks which way the device is tilted so that full screen can follow it. Angles outside
        // the two landscape bands leave targetOrientation unchanged.
        orientationListener = new OrientationEventListener(mContext) {//监听屏幕旋转方向，指导全屏
            @Override
            public void onOrientationChanged(int orientation) {
                // 46 to 134 degrees maps to reverse landscape and 226 to 314 degrees to normal
                // landscape. For example, 90 gives reverse landscape and 270 gives landscape.
                if (orientation > 45 && orientation < 135) {
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;

                } else if (orientation > 225 && orientation < 315) {
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

                }
                // 横屏状态时才允许改变方向
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Only requests a change when the target differs from the last one requested,
                    // so a stream of sensor readings in the same band does not keep re-requesting.
                    if (currentOrientation != targetOrientation) {
                        currentOrientation = targetOrientation;
                        setRequestedOrientation(targetOrientation);
                    }
                }
            }
        };
        orientationListener.enable();

        // Runs before the pages are built; it sizes the player and creates danmuFragment, which
        // later listeners use.
        initVideoView();
        // The pages are added in order: intro at 0, video list at 1, discussion at 2. loadComments
        // retitles tab 2, and loadVideoDetail selects page 1 for buyers, so this order has to
        // stay.
        pageViews = new ArrayList<>();
        View introView = LayoutInflater.from(mContext).inflate(R.layout.video_detail_course_introduce, null);
        imageHolder = new CourseImageDetailHolder(introView);
        pageViews.add(introView);

        View listView = LayoutInflater.from(mContext).inflate(R.layout.pure_recyclerview_layout, null);
        listHolder = new VideoSimpleListHolder(listView);
        videoList = new ArrayList<>();
        // The adapter gets the videoList object itself, and this activity receives its item and
        // practice clicks.
        videoListAdapter = new RvVideoSimpleListAdapter(mContext, videoList);
        //设置监听
        videoListAdapter.setItemClickListener(this);
        videoListAdapter.setPracticeClickListener(this);
        listHolder.rvCourseList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        listHolder.rvCourseList.setAdapter(videoListAdapter);

        pageViews.add(listView);

        // The discussion page holds the horizontal index strip, the comment list with its own
        // refresh layout, the input bar and the emoji panel.
        View discussView = LayoutInflater.from(mContext).inflate(R.layout.video_detail_discuss_list_layout, null);
        indexItems = new ArrayList<>();
        indexAdapter = new RecycleVideoIndexAdapter(mContext, indexItems);
        indexAdapter.setOnIndexItemClickListener(this);
        horizontalLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView rvVideoIndex = (RecyclerView) discussView.findViewById(R.id.rv_video_index);
        rvVideoIndex.setLayoutManager(horizontalLayoutManager);
        rvVideoIndex.setAdapter(indexAdapter);
        tvIndexName = (TextView) discussView.findViewById(R.id.tv_index_name);
        tvVideoTitleMarquee = (AlwaysMarqueeTextView) discussView.findViewById(R.id.tv_video_title_marquee);
        commentList = new ArrayList<>();
        discussList = new ArrayList<>();
        refreshLayout = (CanRefreshLayout) discussView.findViewById(R.id.crl_refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        commentListView = (ListView) discussView.findViewById(R.id.can_content_view);

        discussAdapter = new VideoDetailHotDiscussAdapter(mContext, discussList);
        commentListView.setAdapter(discussAdapter);
        noDiscussContainer = (FrameLayout) discussView.findViewById(R.id.fl_no_discuss_container);
        inputLayout = (LinearLayout) discussView.findViewById(R.id.layout_input);
        faceIcon = (IconTextView) discussView.findViewById(R.id.icon_face);
        etDiscuss = (EditText) discussView.findViewById(R.id.et_discuss);
        faceContainer = (LinearLayout) discussView.findViewById(R.id.ll_face_container);
        faceViewPager = (ViewPager) discussView.findViewById(R.id.face_viewpager);
        faceDotsContainer = (LinearLayout) discussView.findViewById(R.id.face_dots_container);
        tvSendComment = (TextView) discussView.findViewById(R.id.tv_send_comment);
        pageViews.add(discussView);
        // Tab titles come from a string array resource. pagerAdapter.setTabTitle later replaces
        // the third one with the comment count.
        pagerAdapter = new VideoDetailPagerAdapter(pageViews, getResources().getStringArray(R.array.arrVideoDetail));
        vpContainer.setOffscreenPageLimit(2);//预加载左右两边的页面
        vpContainer.setAdapter(pagerAdapter);
        tlTab.setIndicatorAutoFitText(true);
        tlTab.setupWithViewPager(vpContainer);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // FaceInputHelper fills faceViewPager and faceDotsContainer and links them to etDiscuss.
        // The instance is not stored.
        new FaceInputHelper(etDiscuss, mContext, faceViewPager, faceDotsContainer);
        // The outer refresh layout is switched off in both directions, so only the discussion
        // page's refresh layout responds to pulls.
        canRefreshLayout.setLoadMoreEnabled(false);
        canRefreshLayout.setRefreshEnabled(false);
        // Full-screen player dimensions, applied by enterFullScreen.
        screenPixelWidth = ScreenUtils.getScreenWidth(mContext);
        screenPixelHeight = ScreenUtils.getScreenHeight(mContext);


    }
    @Override
    public void initData() {
        // Created before the request so that the same placeholder object sits at index 0 after
        // both the first load and every refresh.
        headerVideo = new VideoDetailBean.VideosBean();
        // 实例化监听器
        networkReceiver = new NetworkChangeReceiver();
        // 创建 IntentFilter 对象
        IntentFilter filters = new IntentFilter();

        // 添加指定的 Action, 当网络发生改变时则执行 networkReceiver 的 onReceive() 方法
        filters.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        // 动态注册
        registerReceiver(networkReceiver, filters);
        // This preference is set to 3 while the screen is alive and removed in onDestroy.
        SharedPrefsUtils.put(this, "APP_SHARE_KEY", 3);
        // courseId and videoId feed every detail request. videoId may be empty, in which case a
        // buyer resumes from the last studied video.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                //接收传递过来的课程ID和视频ID
                courseId = extras.getString("cid");
                videoId = extras.getString("vid");
                subjectId = extras.getString("subject_id");
                moduleId = extras.getString("module_id");
            }
        }
        // Fixed once here. startDownload and the download info objects use this directory.
        downloadDir = PolyvSDKClient.getInstance().getDownloadDir().toString();
        downloadManager = new VideoDownloadManager(this);

        // The threshold is a third of the screen width, e.g. 360 px on a 1080 px wide screen.
        keyboardHeightThreshold = ScreenUtils.getScreenWidth(mContext) / 3;
        loadVideoDetail();

        // Pixel height of the top bar, used by the app bar listener to work out how far the bar
        // can scroll before it is fully opaque.
        topbarHeight = DensityUtils.dp2px(mContext, 84.0f);


    }

    @Override
    public void initListener() {
        // Fades in a white top bar as the collapsing app bar scrolls, and restores a transparent
        // bar with white icons when it is back at offset 0.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (lastAppBarOffset != verticalOffset) {
                    if (verticalOffset != 0) {// 偏移值出现变化，说明appbar已经滚动,透明度渐变
                        // While the media controller is showing, scroll changes leave the top bar
                        // alone.
                        if (!mediaController.isShowing()) {//mediaController没有在显示时才处理滑动
                            if (!rlTopbar.isShown()) {
                                rlTopbar.setVisibility(View.VISIBLE);
                            }
                            int distance = appBarLayout.getHeight();

                            // The fade runs over the app bar height minus the top bar height. For
                            // example, with a 600 px bar and a 252 px top bar, an offset of -174
                            // gives 174 / 348 = 0.5.
                            float alpha = (float) Math.abs(verticalOffset) / (distance - topbarHeight);
                            // verticalOffset的值 向上滑动的时候为负值 取绝对值转为浮点型 除以可滚动距离转为透明度
                            rlTopbar.setBackgroundColor(Color.WHITE);
                            ivBack.setImageResource(R.drawable.icon_back_black);
                            ivTopbarShare.setImageResource(R.drawable.icon_video_share_black);
                            rlTopbar.setAlpha(alpha);

                            if (!tvTopbarTitle.isShown()) {
                                tvTopbarTitle.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Offset 0 means fully expanded: white icons, full opacity, a transparent
                        // background and no title.
                        ivBack.setImageResource(R.drawable.icon_back_white);
                        ivTopbarShare.setImageResource(R.drawable.icon_video_share_white);
                        rlTopbar.setBackgroundColor(Color.TRANSPARENT);
                        ivTopbarShare.setAlpha(1f);
                        ivBack.setAlpha(1f);
                        rlTopbar.setAlpha(1f);
                        tvTopbarTitle.setVisibility(View.GONE);
                    }

                    // Stored only after a real change, so the equality check above filters out
                    // repeats of the same offset.
                    lastAppBarOffset = verticalOffset;
                }
            }
        });
        // The service dialog is built on the first tap and then reused. Later taps call show on
        // the same dialog.
        btnCustonService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "asistente");
                if (serviceDialog == null) {
                    View serviceView = LayoutInflater.from(mContext).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView ivClose = (ImageView) serviceView.findViewById(R.id.iv_close);
                    TextView tvWechatId = (TextView) serviceView.findViewById(R.id.tv_wechat_id);
                    tvWechatId.setText("微信号：example_service 已复制");
                    LinearLayout llJumpQQ = (LinearLayout) serviceView.findViewById(R.id.ll_jump_qq);
                    LinearLayout llJumpWechat = (LinearLayout) serviceView.findViewById(R.id.ll_jump_wechat);
                    // The clipboard copy happens only while the dialog is first built, so
                    // reopening it later does not copy the id again.
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", "example_service"));
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            serviceDialog.dismiss();
                        }
                    });
                    llJumpWechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(mContext, "asistente_detail", map);
                            // Opens that app's launcher activity in a new task only if
                            // AppInstallUtils reports it installed; otherwise a toast is shown.
                            // The dialog is dismissed either way.
                            if (AppInstallUtils.isWeChatInstalled(mContext)) {
                                Intent intent = new Intent();
                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                            } else {
                                Toast.makeText(mContext, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                            }
                            serviceDialog.dismiss();
                        }
                    });
                    llJumpQQ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("chooseWay", "qq");
                            MobclickAgent.onEvent(mContext, "asistente_detail", map);
                            // Either of the two checked packages is enough before the ACTION_VIEW
                            // intent is fired. The dialog is dismissed either way.
                            if (AppInstallUtils.isAppInstalled(mContext, "com.tencent.mobileqq") || AppInstallUtils.isAppInstalled(mContext, "com.tencent.tim")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000"));
                                mContext.startActivity(intent);
                            } else {
                                Toast.makeText(mContext, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                            }
                            serviceDialog.dismiss();
                        }
                    });
                    MyDailogBuilder builder = new MyDailogBuilder(mContext).setView(serviceView, true).setWidthRatio(0.86f).setCancelable(false).build();
                    serviceDialog = builder.show();
                } else {
                    serviceDialog.show();
                }
            }
        });
        // Works out from layout changes whether the soft keyboard is open, because the activity
        // gets no direct keyboard callback.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                rootView.getWindowVisibleDisplayFrame(r);
                // The root height minus the bottom of the visible frame is the height hidden by
                // the keyboard, e.g. 1920 - 1100 = 820 px.
                int heightDiff = rootView.getHeight() - r.bottom;
                // Evaluated only when a keyboard was open or some height is hidden, so ordinary
                // layouts with nothing hidden leave the flags alone.
                if (isSoftInputOpen || heightDiff != 0) {
                    if (heightDiff > keyboardHeightThreshold) {
                        isSoftInputOpen = true;

                    } else {
                        isSoftInputOpen = false;
                        // If the emoji icon asked for the panel while the keyboard was open, the
                        // panel appears only now that the keyboard has gone, so the two never
                        // share the screen.
                        if (pendingShowFace) {
                            faceContainer.setVisibility(View.VISIBLE);
                            pendingShowFace = false;
                        }
                    }
                }
            }
        });

        llEvaluateResultContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEvaluateDialog();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
        ivTopbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(videoTitle, videoImage);
            }
        });
        llShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showShareDialog(videoTitle, videoImage);
            }
        });
        // Replays the current plId. The flag makes onPrepared start from 0 instead of
        // last_position.
        llReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReplay = true;
                playVideo(plId);
            }
        });
        llDoExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on the exerciseState last computed by loadVideoDetail, switchVideo or
                // onPracticeClick: 0 offers review, 1 opens the exercise and -1 shows that none
                // exist.
                switch (exerciseState) {
                    case 0:
                        showExerciseDialog(currentVid);
                        break;
                    case 1:
                        // The countdown is stopped before leaving; onActivityResult for request
                        // 5008 resumes it if it was between 1 and 5.
                        handler.removeCallbacks(countdownRunnable);
                        Intent intent = new Intent(mContext, ExerciseOnlineActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("vid", Integer.parseInt(currentVid));
                        bundle.putString("from", "视频");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 5008);
                        break;
                    case -1:
                        Toast.makeText(mContext, "本课程暂未提供习题", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });
        btnBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder(courseId);
            }
        });
        // Runs when a video is ready. It notifies the controller, stops the floating small-video
        // service if it is running, records the start time and decides where playback should
        // begin.
        videoview.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                mediaController.onPrepared();
                // The check uses the service's full class name, so the floating player is stopped
                // whenever this player prepares.
                if (ServiceUtils.isServiceRunning(mContext, mContext.getPackageName() + ".service.SmallVideoService")) {
                    Intent intent = new Intent(mContext, SmallVideoService.class);
                    stopService(intent);
                }
                //视频播放开始时间
                playStartTime = System.currentTimeMillis() / 1000;

                // A replay or bitrate change keeps the position the player already has, and both
                // flags are used up by this one prepare.
                if (isReplay || isBitRateChanging) {
                    isReplay = false;    // 本次播放后移除重新播放标志
                    isBitRateChanging = false;//本次播放后移除切换码率标志
                } else {

                    // last_position is in seconds and null counts as 0. For example, "90" gives a
                    // seek to 90000 ms.
                    int lastPosition = Integer.parseInt(videoList.get(currentIndex).getLast_position() == null ? "0" : videoList.get(currentIndex).getLast_position());
                    if (lastPosition > 0) {
                        // Caps the seek at the duration, e.g. a saved 700 s on a 600000 ms video
                        // seeks to 600000.
                        if (lastPosition * 1000 > videoview.getDuration()) {
                            videoview.seekTo(videoview.getDuration());
                        } else {
                            videoview.seekTo(lastPosition * 1000);
                        }
                    }

                }
            }
        });
        // When the preloaded video starts playing, the danmu overlay starts with it.
        videoview.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {
                danmuFragment.start();
            }
        });
        videoview.setOnInfoListener(new IPolyvOnInfoListener2() {
            @Override
            public boolean onInfo(int what, int extra) {

                // Buffering start and end pause and resume the danmu overlay. Returning true marks
                // the info event as handled.
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        danmuFragment.onBufferingStart(false);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        danmuFragment.onBufferingEnd(false);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        videoview.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {

                // is_complete "0" means this video had not been finished before, so result 5016
                // with module_id tells the caller to update its progress.
                if (Integer.parseInt(videoList.get(currentIndex).getIs_complete()) == 0) {    // 用参数判断视频是否播放完成
                    Intent intent = new Intent();                                   //  0:未播放完成，1：播放完成
                    intent.putExtra("module_id", moduleId);
                    CourseDetailActivity.this.setResult(5016, intent);
                }
                danmuFragment.pause();
                // The end screen is laid out in portrait, so full screen is left first.
                if (isFullScreen) {
                    exitFullScreen();
                }
                // Buyers get the next-video countdown, or a finished message on the last entry;
                // others get a replay prompt.
                if (isBought) {
                    // 如果播放的是最后一个视频，则不再进行切换视频
                    if (currentIndex == videoList.size() - 1) {
                        // On the last entry no countdown starts; only the finished message, the
                        // exercise button and the video container are shown.
                        tvWaiteTime.setText("本课程视频已播放完毕");
                        if (llDoExercise.getVisibility() == View.GONE) {
                            llDoExercise.setVisibility(View.VISIBLE);
                        }
                        if (tvWaiteTime.getVisibility() == View.GONE) {
                            tvWaiteTime.setVisibility(View.VISIBLE);
                        }
                        if (llVideoContainer.getVisibility() == View.GONE) {
                            llVideoContainer.setVisibility(View.VISIBLE);
                        }
                        if (tvVideoName.getVisibility() == View.VISIBLE) {
                            tvVideoName.setVisibility(View.GONE);
                        }
                        if (rlPlay.getVisibility() == View.VISIBLE) {
                            rlPlay.setVisibility(View.GONE);
                        }
                        rlNextVideo.setVisibility(View.VISIBLE);
                    } else {
                        // Starts the 5-second countdown shown in tvWaiteTime. countdownRunnable
                        // takes over one second later.
                        countdown = 5;
                        String strSeconds = String.format(getString(R.string.wait_for_next_video), countdown);
                        SpannableString msp = new SpannableString(strSeconds);
                        msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme_color)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvWaiteTime.setText(msp);
                        if (llDoExercise.getVisibility() == View.GONE) {
                            llDoExercise.setVisibility(View.VISIBLE);
                        }
                        if (tvWaiteTime.getVisibility() == View.GONE) {
                            tvWaiteTime.setVisibility(View.VISIBLE);
                        }
                        if (llVideoContainer.getVisibility() == View.GONE) {
                            llVideoContainer.setVisibility(View.VISIBLE);
                        }
                        if (tvVideoName.getVisibility() == View.VISIBLE) {
                            tvVideoName.setVisibility(View.GONE);
                        }
                        if (rlPlay.getVisibility() == View.VISIBLE) {
                            rlPlay.setVisibility(View.GONE);
                        }
                        rlNextVideo.setVisibility(View.VISIBLE);
                        handler.postDelayed(countdownRunnable, 1000);
                    }
                } else {
                    // Non-buyers see the replay button but neither the exercise button nor the
                    // countdown label.
                    if (llDoExercise.getVisibility() == View.VISIBLE) {
                        llDoExercise.setVisibility(View.GONE);
                    }
                    if (tvWaiteTime.getVisibility() == View.VISIBLE) {
                        tvWaiteTime.setVisibility(View.GONE);
                    }
                    if (llVideoContainer.getVisibility() == View.GONE) {
                        llVideoContainer.setVisibility(View.VISIBLE);
                    }
                    if (tvVideoName.getVisibility() == View.VISIBLE) {
                        tvVideoName.setVisibility(View.GONE);
                    }
                    if (rlPlay.getVisibility() == View.VISIBLE) {
                        rlPlay.setVisibility(View.GONE);
                    }
                    if (llReplay.getVisibility() == View.GONE) {
                        llReplay.setVisibility(View.VISIBLE);
                    }
                    rlNextVideo.setVisibility(View.VISIBLE);
                }
                // Reports the full duration in seconds as the watched length, plus the wall-clock
                // seconds since playStartTime. reportPlayEnd sends nothing for non-buyers.
                reportPlayEnd(currentVid, playStartTime, videoview.getDuration() / 1000, (int) (System.currentTimeMillis() / 1000 - playStartTime));
            }
        });
        // Swiping left rewinds in 5-second steps while the finger moves. The seek is applied once,
        // when the gesture ends.
        videoview.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start) {
                    layoutChange.setVisibility(View.VISIBLE);
                    // Starts from the current position only when no swipe is pending (seekPosition
                    // 0).
                    if (seekPosition == 0)
                        seekPosition = videoview.getCurrentPosition();
                }
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                    videoview.seekTo(seekPosition);
                    danmuFragment.seek();
                    // If the video had already completed, seeking alone does not resume it, so
                    // playback and the danmu overlay are restarted.
                    if (videoview.isCompletedState()) {
                        videoview.start();
                        danmuFragment.resume();
                    }
                    seekPosition = 0;
                } else {
                    // Each step moves back 5000 ms, floored at 0. For example, 12000 goes to 7000
                    // and then to 2000 and then to 0.
                    seekPosition -= 5000;
                    tvType.setText("快退");
                    if (seekPosition < 0)
                        seekPosition = 0;
                    tvValue.setText(TimeFormatUtils.formatTime(seekPosition / 1000) + "/" + TimeFormatUtils.formatTime(videoview.getDuration() / 1000));
                }
            }
        });
        videoview.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start) {
                    layoutChange.setVisibility(View.VISIBLE);
                    if (seekPosition == 0)
                        seekPosition = videoview.getCurrentPosition();
                }
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                    // A swipe that reaches the exact end is pulled back 5 seconds, e.g. to 55000
                    // on a 60000 ms video, so the seek does not land on the final frame.
                    if (seekPosition == videoview.getDuration()) {
                        seekPosition = videoview.getDuration() - 5000;
                    }
                    videoview.seekTo(seekPosition);
                    danmuFragment.seek();
                    if (videoview.isCompletedState()) {
                        videoview.start();
                        danmuFragment.resume();
                    }
                    seekPosition = 0;
                } else {
                    // Each step moves forward 5000 ms, capped at the duration. For example, 58000
                    // on a 60000 ms video becomes 60000.
                    seekPosition += 5000;
                    tvType.setText("快进");
                    if (seekPosition > videoview.getDuration())
                        seekPosition = videoview.getDuration();
                    tvValue.setText(TimeFormatUtils.formatTime(seekPosition / 1000) + "/" + TimeFormatUtils.formatTime(videoview.getDuration() / 1000));
                }
            }
        });
        videoview.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start)
                    layoutChange.setVisibility(View.VISIBLE);
                // Brightness rises 5 points per callback, capped at 100, and the percentage is
                // shown in the change overlay.
                int brightness = videoview.getBrightness(CourseDetailActivity.this) + 5;
                if (brightness > 100)
                    brightness = 100;
                videoview.setBrightness(CourseDetailActivity.this, brightness);
                tvType.setText("亮度");
                tvValue.setText(brightness + "%");
                if (end)
                    layoutChange.setVisibility(View.GONE);
            }
        });
        videoview.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start)
                    layoutChange.setVisibility(View.VISIBLE);
                // Brightness falls 5 points per callback, floored at 0.
                int brightness = videoview.getBrightness(CourseDetailActivity.this) - 5;
                if (brightness < 0)
                    brightness = 0;
                videoview.setBrightness(CourseDetailActivity.this, brightness);
                tvType.setText("亮度");
                tvValue.setText(brightness + "%");
                if (end)
                    layoutChange.setVisibility(View.GONE);
            }
        });
        videoview.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start)
                    layoutChange.setVisibility(View.VISIBLE);
                // Volume rises 10 points per callback, capped at 100.
                int ringPercentage = videoview.getVolume() + 10;
                if (ringPercentage > 100)
                    ringPercentage = 100;
                tvType.setText("音量");
                tvValue.setText(ringPercentage + "%");
                videoview.setVolume(ringPercentage);
                if (end)
                    layoutChange.setVisibility(View.GONE);
            }
        });
        videoview.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start)
                    layoutChange.setVisibility(View.VISIBLE);
                // Volume falls 10 points per callback, floored at 0.
                int ringPercentage = videoview.getVolume() - 10;
                if (ringPercentage < 0)
                    ringPercentage = 0;
                tvType.setText("音量");
                tvValue.setText(ringPercentage + "%");
                videoview.setVolume(ringPercentage);
                if (end)
                    layoutChange.setVisibility(View.GONE);
            }

        });
        videoview.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // This code treats -1 from NetworkUtils as no connection. Then the controller is
                // not toggled and a toast is shown instead.
                if (NetworkUtils.getNetworkType(mContext) != -1) {
                    mediaController.toggleVisibility(false);
                } else {
                    Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                }
                // A tap on the player always hides the scrolling top bar, so it does not cover the
                // controller.
                if (rlTopbar.isShown()) {
                    rlTopbar.setVisibility(View.GONE);
                }
            }
        });


        // Logs whether the viewer had bought the course, then goes through onBackPressed, which
        // leaves full screen first.
        mediaController.setonbackclickListener(new MediaController.OnBackClickListener() {
            @Override
            public void onBackClick() {
                if (isBought) {
                    MobclickAgent.onEvent(mContext, "video_havebuy_back");
                } else {
                    MobclickAgent.onEvent(mContext, "video_nobuy_back");

                }
                onBackPressed();
            }
        });
        // The controller's full-screen button only calls into the activity, which changes
        // orientation and layout sizes.
        mediaController.setOnBoardChangeListener(new MediaController.OnBoardChangeListener() {
            @Override
            public void onEnterFullScreen() {
                enterFullScreen();
            }

            @Override
            public void onExitFullScreen() {
                exitFullScreen();
            }
        });

        // The big play overlay plays whatever plId is current, so switchVideo must have set it
        // first.
        rlPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playVideo(plId);
            }
        });
        // Toggles the emoji panel. When the keyboard is open, the panel waits for the keyboard to
        // close, through pendingShowFace.
        faceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (faceContainer.getVisibility() == View.GONE) {
                    etDiscuss.requestFocus();
                    // With the keyboard closed the panel shows at once; otherwise the layout
                    // listener shows it once the keyboard has gone.
                    if (!isSoftInputOpen) {
                        faceContainer.setVisibility(View.VISIBLE);
                    } else {
                        pendingShowFace = true;
                    }
                    if (inputMethodManager != null) {
                        // The keyboard is hidden in both cases, so the emoji panel replaces it.
                        inputMethodManager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);

                    }
                } else {
                    etDiscuss.clearFocus();
                    faceContainer.setVisibility(View.GONE);
                }
            }
        });
        // Highlights the dot at the selected position, which expects one dot child per emoji page.
        faceViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < faceDotsContainer.getChildCount(); i++) {
                    faceDotsContainer.getChildAt(i).setSelected(false);
                }
                faceDotsContainer.getChildAt(position).setSelected(true);
            }
        });
        etDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faceContainer.setVisibility(View.GONE);
            }
        });
        // Validates and sends a comment. The button stays disabled until a result comes back, so a
        // double tap cannot post twice.
        tvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every path re-enables the button: the two validation failures here, and both
                // callbacks of submitComment.
                tvSendComment.setEnabled(false);
                String content = etDiscuss.getText().toString();
                if (!TextUtils.isEmpty(content.trim())) {
                    // Counts Java chars, so exactly 100 is accepted and 101 is refused.
                    if (content.length() <= 100) {
                        submitComment(content);
                    } else {
                        tvSendComment.setEnabled(true);
                        Toast.makeText(CourseDetailActivity.this, "提问不能超过100字", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    tvSendComment.setEnabled(true);
                    etDiscuss.setText("");
                    Toast.makeText(CourseDetailActivity.this, "评论不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A tap outside the input bar first closes whatever is open, the keyboard before the emoji
        // panel, and the tap is consumed.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (ViewTouchUtils.isTouchOutside(inputLayout, ev)) {
                if (isSoftInputOpen) {//软键盘已弹出时收起软键盘
                    if (inputMethodManager != null) {
                        etDiscuss.clearFocus();
                        inputMethodManager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);
                        // Returning true keeps the tap from reaching the view under it.
                        return true;
                    }
                } else {//软键盘未弹出时收起表情布局
                    if (faceContainer.getVisibility() == View.VISIBLE) {
                        etDiscuss.clearFocus();
                        faceContainer.setVisibility(View.GONE);
                        return true;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void onRefresh() {
        // A pull restarts at page 1. loadComments clears the list only when the response arrives.
        commentPage = 1;
        loadComments(Integer.parseInt(currentVid));
    }
    @Override
    public void onLoadMore() {
        // The page number goes up before the request, and the response is appended to discussList.
        commentPage++;
        apiService.getVideoCommentData(Integer.parseInt(currentVid), 0, commentPage, commentPageSize).enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                // A null page adds nothing, but the adapter is still refreshed and the load-more
                // spinner stopped.
                List<VideoCommentBeanNew.DataBean> data = response.getData().getData();
                if (data != null) {
                    discussList.addAll(data);
                }
                discussAdapter.notifyDataSetChanged();
                refreshLayout.loadMoreComplete();
                hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                refreshLayout.loadMoreComplete();
                hideLoading();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示课程评价弹窗
     */
    private void showEvaluateDialog() {
        // Builds a fresh rating dialog on every call; the stars are the children of
        // ll_evaluate_container.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_center);
        final AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        // The dialog is shown before setContentView, so the views below are looked up in the shown
        // window.
        dialog.show();
        window.setContentView(R.layout.alertdialog_course_evaluate);
        final LinearLayout llEvaluateContainer = (LinearLayout) window.findViewById(R.id.ll_evaluate_container);
        final TextView tvEvaluateLevel = (TextView) window.findViewById(R.id.tv_evaluate_level);
        final TextView tvSure = (TextView) window.findViewById(R.id.tv_sure);
        final int childCount = llEvaluateContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Each star's tag is its position, 0 to 4, which the click handler reads back.
            llEvaluateContainer.getChildAt(i).setTag(i);
            llEvaluateContainer.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (Integer) view.getTag();
                    // Position 2, the third star, gives a score of 3: stars 0 to 2 are lit and
                    // stars 3 and 4 get their own unlit drawables.
                    evaluateScore = position + 1;
                    switch (position) {
                        case 0:
                            tvEvaluateLevel.setText("较差");
                            break;
                        case 1:
                            tvEvaluateLevel.setText("普通");
                            break;
                        case 2:
                            tvEvaluateLevel.setText("良好");
                            break;
                        case 3:
                            tvEvaluateLevel.setText("推荐");
                            break;
                        case 4:
                            tvEvaluateLevel.setText("优秀");
                            break;
                        default:
                            break;
                    }
                    //高亮显示星星
                    for (int i = 0; i <= position; i++) {
                        ImageView imageView = (ImageView) llEvaluateContainer.getChildAt(i);
                        imageView.setImageResource(R.drawable.icon_evaluate_result_choosed);
                    }
                    //灰色的星星
                    for (int i = llEvaluateContainer.getChildCount() - 1; i > position; i--) {
                        // Each unlit star index has its own drawable. Index 0 is never reached
                        // here because position is at least 0.
                        switch (i) {
                            case 1:
                                ImageView imageView1 = (ImageView) llEvaluateContainer.getChildAt(i);
                                imageView1.setImageResource(R.drawable.icon_evaluate_second);
                                break;
                            case 2:
                                ImageView imageView2 = (ImageView) llEvaluateContainer.getChildAt(i);
                                imageView2.setImageResource(R.drawable.icon_evaluate_third);
                                break;
                            case 3:
                                ImageView imageView3 = (ImageView) llEvaluateContainer.getChildAt(i);
                                imageView3.setImageResource(R.drawable.icon_evaluate_forth);
                                break;
                            case 4:
                                ImageView imageView4 = (ImageView) llEvaluateContainer.getChildAt(i);
                                imageView4.setImageResource(R.drawable.icon_evaluate_fifth);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the course id as an int with the score chosen. The dialog closes right
                    // away, without waiting for the reply.
                    apiService.commitCourseEvaluation(Integer.parseInt(courseId), evaluateScore).enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                            Toast.makeText(mContext, "评价成功！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(int code, String message) {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                    dialog.dismiss();
                }
            });
        }
    }
    /**
     * 初始化视频播放器
     */
    @SuppressLint("NewApi")
    private void initVideoView() {
        //获取屏幕宽高
        Point outSize = new Point();
        // Display size in pixels; in portrait the width is the short side.
        getWindowManager().getDefaultDisplay().getSize(outSize);
        screenWidth = outSize.x;
        screenHeight = outSize.y;
        aspectRatio = 16.0f / 9.0f;
        // Height is the width over 16/9, rounded up. For example, 1080 px wide gives ceil(607.5) =
        // 608 px.
        videoHeight = (int) Math.ceil((float) screenWidth / aspectRatio);
        layoutVideo.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, videoHeight));

        // The danmu fragment has to exist before it is passed to the controller on the next lines.
        initDanmuFragment();
        videoview.setMediaBufferingIndicator(layoutProgress);
        mediaController.setDanmuFragment(danmuFragment);
        mediaController.setOnShareListener(this);
        mediaController.setOnBitRateChangeListener(this);
        mediaController.setOnLikeClickListener(this);
        videoview.setNeedGestureDetector(true);
        videoview.setMediaController(mediaController);
        // Turns on preload in the Polyv video view, with 2 as the value passed.
        videoview.setOpenPreload(true, 2);
        // Turns on the player's auto-continue option.
        videoview.setAutoContinue(true);
    }

    private void initDanmuFragment() {
        // Added into fl_danmu under the tag "danmuFragment" with an ordinary commit.
        danmuFragment = new DanmuFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_danmu, danmuFragment, "danmuFragment");
        fragmentTransaction.commit();
    }

    public void enterFullScreen() {
        //横竖屏切换
        currentOrientation = targetOrientation;
        // Flips rather than sets the flag, as exitFullScreen does, so the two calls must
        // alternate. onBackPressed only exits when the flag is true.
        isFullScreen = !isFullScreen;
        setRequestedOrientation(targetOrientation);
        layoutBtn.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        // Non-buyers see a preview notice as the full-screen title in place of the video title.
        if (isBought) {
            mediaController.showFullScreenTitle(videoTitle);
        } else {
            mediaController.showFullScreenTitle("您尚未购买该课程，只能观看预览视频");
        }
        // The player takes the full-screen pixel size from ScreenUtils.
        layoutVideo.setLayoutParams(new RelativeLayout.LayoutParams(
                screenPixelWidth,
                screenPixelHeight));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //横竖屏切换时会触发
        super.onConfigurationChanged(newConfig);
        // Lets the controller re-lay itself out whenever the orientation changes.
        mediaController.onScreenChanged();
    }

    public void exitFullScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Flipped back, which pairs with the flip in enterFullScreen.
        isFullScreen = !isFullScreen;
        mediaController.showPortraitTitle("");
        toolbar.setVisibility(View.VISIBLE);    // 退出全屏时显示顶部工具栏
        // Only non-buyers get the buy bar back; buyers never see it.
        if (!isBought) {
            layoutBtn.setVisibility(View.VISIBLE);
        }
        layoutVideo.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, videoHeight));
    }

    /**
     * 加载课程详细
     */
    private void loadVideoDetail() {
        // Loads the course detail and builds the list, the index strip, the exercise header and
        // the current video selection. The first comment page is loaded at the end.
        showLoading("正在加载中...");
        apiService.getVideoDeatailData(courseId, videoId).enqueue(new HttpCallback<BaseResponse<VideoDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoDetailBean>> call, BaseResponse<VideoDetailBean> response) {
                VideoDetailBean videoDetailBean = response.getData();
                // Placeholder first, then the server videos, so server video n sits at index n.
                videoList.add(headerVideo);
                videoList.addAll(videoDetailBean.getVideos());
                courseTitle = videoDetailBean.getTitle();
                picUrl = videoDetailBean.getPic_url();
                imageLoader.loadImage(videoDetailBean.getPic_url(), ivVideoBg);
                int isBuy = videoDetailBean.getIs_buy();
                // is_buy 1 marks a buyer, who starts on the list tab. Anyone else starts at index
                // 1, the first real video.
                if (isBuy == 1) {
                    vpContainer.setCurrentItem(1);
                    isBought = true;
                    // With a videoId, currentIndex becomes the index whose vid matches, and stays
                    // at its current value if none does. Without one, it is the server's
                    // last_study plus one for the placeholder.
                    if (!TextUtils.isEmpty(videoId)) {
                        int listLength = videoList == null ? 0 : videoList.size();
                        for (int i = 0; i < listLength; i++) {
                            VideoDetailBean.VideosBean videoBean = videoList.get(i);

                            // Null datelines become "" for buyers; the download info later stores
                            // this value.
                            if (videoBean.getDateline() == null) {
                                videoBean.setDateline("");
                            }

                            if (videoId.equals(videoBean.getVid())) {
                                currentIndex = i;
                            }
                        }
                    } else {
                        //已经购买则从上次播放的视频开始播放
                        currentIndex = videoDetailBean.getLast_study() + 1;
                    }
                } else {
                    isBought = false;
                    // Index 1 is the first real video after the placeholder, used as the preview
                    // slot.
                    currentIndex = 1;
                }
                showVideoDetail(videoDetailBean, isBuy);
                int videoNum = videoDetailBean.getVideo_num() == null ? 0 : Integer.parseInt(videoDetailBean.getVideo_num());
                int totalVideoNum = videoDetailBean.getTotal_video_num() == null ? 0 : Integer.parseInt(videoDetailBean.getTotal_video_num());
                if (tvVideoName.getVisibility() == View.GONE) {
                    tvVideoName.setVisibility(View.VISIBLE);
                }
                if (rlPlay.getVisibility() == View.GONE) {
                    rlPlay.setVisibility(View.VISIBLE);
                }
                // The details start in "ready to play" mode: the video name and play button are
                // visible and the end-of-video panel is hidden.
                llVideoContainer.setVisibility(View.GONE);
                tvWaiteTime.setVisibility(View.GONE);
                rlNextVideo.setVisibility(View.VISIBLE);
                if (videoDetailBean.getExercise() != null) {
                    // An exercise header is inserted at position 0 of the list page's parent
                    // layout, above the list. Each load of the detail adds one.
                    final View headerView = LayoutInflater.from(mContext).inflate(R.layout.video_all_exercise_layout, null);
                    ((LinearLayout) listHolder.rvCourseList.getParent()).addView(headerView, 0);
                    FrameLayout llContainer = (FrameLayout) headerView.findViewById(R.id.fl_container);
                    llContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isBought) {
                                // A new course exercise opens while fewer questions are done than
                                // exist; otherwise the review dialog is shown for exerciseId.
                                if (exerciseDoneNum < exerciseQuestionNum) {
                                    handler.removeCallbacks(countdownRunnable);
                                    //进入做题页 去做整个课程的综合练习
                                    Intent intent = new Intent(mContext, ExerciseOnlineActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("vid", Integer.parseInt(exerciseId));
                                    bundle.putString("from", "课程");
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 5008);
                                } else {
                                    showExerciseDialog(exerciseId);
                                }
                            } else {
                                Toast.makeText(mContext, "您尚未购买此课程，不能进行综合练习", Toast.LENGTH_SHORT).show();
                            }


                        }
                    });


                    // Counts fall back to 0 when missing; with an id present, the header click
                    // compares them.
                    exerciseId = videoDetailBean.getExercise().getId();
                    if (exerciseId != null) {
                        exerciseQuestionNum = videoDetailBean.getExercise().getQ_num() == null ? 0 : Integer.parseInt(videoDetailBean.getExercise().getQ_num());
                        exerciseDoneNum = videoDetailBean.getExercise().getDoX() == null ? 0 : Integer.parseInt(videoDetailBean.getExercise().getDoX());

                    }
                }
                videoListAdapter.setIsBuy(isBought);
                videoListAdapter.setData(videoList);
                int videoTotal = videoList.size();
                // The strip counts from 1 over every list entry, placeholder included. Buyers get
                // entry i - 1 == currentIndex highlighted and others the first.
                for (int i = 1; i <= videoTotal; i++) {
                    RecycleVideoIndexAdapter.IndexItem item = indexAdapter.new IndexItem();
                    if (isBought) {
                        if (i - 1 == currentIndex) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                    } else {
                        if (i == 1) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                    }
                    // Numbers under 10 are zero-padded, e.g. 7 becomes "07" while 12 stays "12".
                    if (i < 10) {
                        item.setIndex("0" + i);
                        indexItems.add(item);
                    } else {
                        item.setIndex(String.valueOf(i));
                        indexItems.add(item);
                    }
                }
                indexAdapter.setData(indexItems);
                // Buyers get the comment input, no buy bar, and the video at currentIndex as the
                // one ready to play.
                if (isBought) {//已经购买
                    inputLayout.setVisibility(View.VISIBLE);
                    layoutBtn.setVisibility(View.GONE);
                    tvPlayBtnText.setText("点击播放");
                    // videoTitle, plId, currentVid and videoImage all come from the chosen entry,
                    // so sharing, commenting and playing all refer to it.
                    VideoDetailBean.VideosBean currentVideoBean = videoList.get(currentIndex);
                    videoTitle = currentVideoBean.getTitle();
                    tvVideoName.setText("即将播放 : " + videoTitle);
                    videoListAdapter.setExpandedPosition(currentIndex);
                    plId = currentVideoBean.getPl_id();
                    currentVid = currentVideoBean.getVid();
                    // Fewer completed questions than the count gives 1 (3 of 5), a count of 0
                    // gives -1, and all done gives 0 (5 of 5). onPracticeClick and switchVideo
                    // repeat the same rule.
                    int questionNumber = currentVideoBean.getQuestion_num() == null ? 0 : Integer.parseInt(currentVideoBean.getQuestion_num());
                    if (currentVideoBean.getComplete_question() < questionNumber) {
                        exerciseState = 1;
                    } else if (questionNumber == 0) {
                        exerciseState = -1;
                    } else {
                        exerciseState = 0;
                    }
                    videoImage = currentVideoBean.getImg();
                    // The like button shows whether this video was liked and its like count.
                    mediaController.setLikeState(isBought, currentVideoBean.getLiked() == 1, currentVideoBean.getLike());
                } else {
                    inputLayout.setVisibility(View.GONE);
                    MobclickAgent.onEvent(mContext, "videodetail_nobuy");
                    layoutBtn.setVisibility(View.VISIBLE);
                    // Any in_cart value other than 0 counts as being in the cart.
                    if (videoDetailBean.getIn_cart() == 0) {
                        isInCart = false;
                    } else {
                        isInCart = true;
                    }
                    // Non-buyers play the course's try video. If there is none, plId keeps its
                    // previous value.
                    if (videoDetailBean.getTry_video() != null) {
                        plId = videoDetailBean.getTry_video().getPl_id();
                    }
                    // Non-buyers share the course title, not a video title.
                    videoTitle = videoDetailBean.getTitle();
                    tvVideoName.setText("即将播放 : 预览视频");
                    videoImage = videoList.get(1).getImg();      // 预览视频图片取列表中第一个视频的图片
                    mediaController.setLikeState(isBought, false, "0");
                    currentVid = videoList.get(1).getVid();
                }
                // Loads comments for currentVid, which is only numeric once one of the two
                // branches above has set it.
                loadComments(Integer.parseInt(currentVid));
                hideLoading();
            }


            @Override
            public void onError(int code, String message) {
                // On failure the list and strip stay empty and only a toast is shown.
                hideLoading();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示详情
     *
     * @param videoDetailBean
     * @param isBuy
     */
    private void showVideoDetail(VideoDetailBean videoDetailBean, int isBuy) {


        //顶部
        tvVideoDetailTitle.setText(videoDetailBean.getTitle());
        // Fills the summary header: buyer count, total videos, question count and the star text.
        tvVideoDetailLearnedNum.setText(videoDetailBean.getBuyer_num() + "");
        tvVideoDetailVideoNum.setText(videoDetailBean.getTotal_video_num() + "集");
        tvVideoDetailExerciseNum.setText(videoDetailBean.getQuestion_num() + "题");
        tvVideoDetailEvaluateNum.setText(videoDetailBean.getStar());
        //课程介绍
        imageLoader.loadLongImage(videoDetailBean.getDesc_img(), imageHolder.videoDetailImage1, imageHolder.videoDetailImage1, ScreenUtils.getScreenHeight(mContext));
        //价格
        tvNowPrice.setText("¥" + videoDetailBean.getPrice());
        String oldPrice = "¥" + videoDetailBean.getYprice();
        SpannableString spannableString = new SpannableString(oldPrice);
        spannableString.setSpan(new StrikethroughSpan(), 0, oldPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOldPrice.setText(spannableString);
        //评价
        float evaluateTotalNum = Float.parseFloat(videoDetailBean.getStar());

        // The star value is rounded up and the last star drawn half. For example, "3.5" lights
        // stars 0 to 2 fully and star 3 half; "4" lights stars 0 to 3.
        int fullStar = (int) evaluateTotalNum;//满星
        boolean hasHalfStar = false;
        if (evaluateTotalNum != fullStar) {
            fullStar++;
            hasHalfStar = true;
        }

        for (int i = 0; i < fullStar; i++) {
            if (i == fullStar - 1) {
                if (hasHalfStar) {
                    ((ImageView) llEvaluateResultContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_result_half);
                    continue;
                }
            }
            ((ImageView) llEvaluateResultContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_result_choosed);
        }
        // All stars after the counted ones are shown as unselected.
        for (int i = fullStar; i < llEvaluateResultContainer.getChildCount(); i++) {
            ((ImageView) llEvaluateResultContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_result_not_choosed);
        }
        //视频学习进度
        if (isBuy == 1) {
            // Completed videos over the total, as a percentage; for example, 3 of 12 gives 25.
            int videoLearn = videoDetailBean.getComplete_video();
            float videoProgress = (float) videoLearn / Integer.parseInt(videoDetailBean.getTotal_video_num()) * 100;

            // Any progress between 0 and 1 percent is raised to 1 so the bar shows it. For
            // example, 1 of 150 gives 0.67, which becomes 1.
            float step = (videoProgress < 1 && videoProgress > 0) ? 1 : videoProgress;
            // Animates the bar from 0 to the target over 300 ms, casting each frame to int.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, step).setDuration(300);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    pbVideoDetailVideoLearn.setProgress((int) value);
                }
            });
            valueAnimator.start();

            tvVideoDetailVideoLearned.setText(String.valueOf(videoLearn));
            tvVideoDetailVideoTotal.setText(videoDetailBean.getTotal_video_num());
        }
    }

    /**
     * 加载评论区
     */
    private void loadComments(int vid) {
        // Requests page commentPage of the given video's comments, 20 per page.
        apiService.getVideoCommentData(vid, 0, commentPage, commentPageSize).enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                // The old page-1 list stays on screen until the response arrives, and is replaced
                // only then.
                if (commentPage == 1) {
                    discussList.clear();
                }
                VideoCommentBeanNew commentBeanNew = response.getData();
                List<VideoCommentBeanNew.DataBean> data = commentBeanNew.getData();
                int total = commentBeanNew.getPage().getTotal();
                // The discussion tab shows the total, capped at "999+". For example, 1200 shows
                // 999+ and 45 shows 45.
                if (total > 999) {
                    pagerAdapter.setTabTitle(mContext, tlTab, 2, "讨论(999+)");
                } else {
                    pagerAdapter.setTabTitle(mContext, tlTab, 2, "讨论(" + total + ")");
                }

                // A non-null page hides the empty view. A null page leaves the empty view as it
                // was.
                if (data != null) {
                    noDiscussContainer.setVisibility(View.GONE);
                    discussList.addAll(data);
                }
                discussAdapter.setIsBuy(isBought);

                discussAdapter.notifyDataSetChanged();
                // Scrolls the comment list back to the first row.
                commentListView.setSelection(0);
                hideLoading();
                refreshLayout.refreshComplete();
            }

            @Override
            public void onError(int code, String message) {
                // Any failure empties the list, shows the empty view and sets the tab count to 0.
                noDiscussContainer.setVisibility(View.VISIBLE);
                discussList.clear();
                pagerAdapter.setTabTitle(mContext, tlTab, 2, "讨论(0)");
                discussAdapter.notifyDataSetChanged();
                hideLoading();
                refreshLayout.refreshComplete();
            }
        });
    }

    /**
     * 提交评论
     */
    private void submitComment(String content) {
        // Posts the text for the current video. On success the emoji panel and keyboard close, the
        // input clears and page 1 reloads.
        apiService.submitVideoComment(Integer.parseInt(currentVid), content).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                if (faceContainer.getVisibility() == View.VISIBLE) {
                    faceContainer.setVisibility(View.GONE);
                }
                etDiscuss.clearFocus();
                commentPage = 1; // 确保刷新的是第一页
                loadComments(Integer.parseInt(currentVid));  // 提交评论成功后刷新视频评论列表
                etDiscuss.setText("");
                etDiscuss.clearFocus();
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);
                }
                // Re-enabled after success, as the failure branch also does.
                tvSendComment.setEnabled(true);
            }

            @Override
            public void onError(int code, String message) {
                tvSendComment.setEnabled(true);
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 提交订单
     *
     * @param courseIdString
     */
    private void submitOrder(String courseIdString) {
        // Creates an order with only the course id and empty other fields, then opens
        // ConfirmOrderActivity with the returned order id.
        apiService.postSubmitOrder(courseIdString, "", "").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(response.getData().getId()));
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only buyers report progress. Both callbacks are empty, so a failed report is dropped
     * silently.
     */
    private void reportPlayEnd(String vid, long startTime, int videoTime, int studyTime) {
        if (isBought) {
            // videoTime and startTime are sent as strings and studyTime as an int.
            apiService.postPlayEnd(vid, videoTime + "", startTime + "", studyTime).enqueue(new HttpCallback<BaseResponse>() {
                @Override
                public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        }
    }

    /**
     * Checks the network before playing: on wifi it plays at ziDong, and on mobile data at
     * liuChang if allowed, otherwise it asks first.
     */
    private void playVideo(String plId) {
        handler.removeCallbacks(countdownRunnable);
        int netWorkType = NetworkUtils.getNetworkType(mContext);
        // This preference records whether playing over mobile data is allowed.
        boolean switchFlag = PreferenceHelper.getBoolean(mContext, "CARD_NET_SWITCH");
        if (netWorkType != -1) {
            if (netWorkType != 1) {//即当前用的是移动网络
                if (switchFlag) {
                    if (tvVideoName.getVisibility() == View.VISIBLE) {
                        tvVideoName.setVisibility(View.GONE);
                    }
                    if (rlPlay.getVisibility() == View.VISIBLE) {
                        rlPlay.setVisibility(View.GONE);
                    }
                    rlNextVideo.setVisibility(View.GONE);

                    danmuFragment.setVid(plId, videoview);
                    // Both the danmu overlay and the player are pointed at the same plId before
                    // playback starts.
                    videoview.setVid(plId, PolyvBitRate.liuChang.getNum());
                    Toast.makeText(mContext, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                } else {
                    // Without permission, a dialog offers settings. Returning from settings with
                    // request 38 calls playVideo again.
                    new MyDailogBuilder(mContext).setTitle("提示")
                            .setMessage("当前无wifi，是否允许用流量播放")
                            .setNegativeButton("取消", new MyDailogBuilder.CancelClickListener() {
                                @Override
                                public void onClick(AlertDialog dialog) {
                                    //倒计时进行中时继续倒计时
                                    if (countdown > 0 && countdown <= 5) {
                                        // Cancelling resumes a paused countdown immediately; the
                                        // runnable decrements first, so a countdown paused at 3
                                        // shows 2 at once.
                                        handler.post(countdownRunnable);
                                    }
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("前往设置", new MyDailogBuilder.SettingClickListener() {
                        @Override
                        public void onClick(AlertDialog dialog) {
                            Intent intent = new Intent(mContext, SettingActivity.class);
                            startActivityForResult(intent, 38);
                            dialog.dismiss();
                        }
                    }).build().show();
                }
            } else {
                if (tvVideoName.getVisibility() == View.VISIBLE) {
                    tvVideoName.setVisibility(View.GONE);
                }
                if (rlPlay.getVisibility() == View.VISIBLE) {
                    rlPlay.setVisibility(View.GONE);
                }
                rlNextVideo.setVisibility(View.GONE);

                danmuFragment.setVid(plId, videoview);
                // Wifi playback uses the ziDong bitrate from PolyvBitRate.
                videoview.setVid(plId, PolyvBitRate.ziDong.getNum());
            }
        } else {
            Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示复习题目提示弹窗
     *
     * @param qid
     */
    private void showExerciseDialog(final String qid) {
        // A new dialog replaces exerciseDialog on each call; it offers review of the questions for
        // qid.
        exerciseDialog = new AlertDialog.Builder(mContext).create();
        Window window = exerciseDialog.getWindow();
        exerciseDialog.show();
        window.setContentView(R.layout.alertdialog_notitle);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Width is 84 percent of the display, e.g. 907 px on a 1080 px screen.
        p.width = (int) (d.getWidth() * 0.84);
        window.setAttributes(p);
        TextView tvInfo = (TextView) window.findViewById(R.id.tv_info);
        tvInfo.setText("本节题目已全部做完，复习题目将不会获得积分");
        Button btnSure = (Button) window.findViewById(R.id.btn_sure);
        btnSure.setText("去做题");
        btnSure.setTextColor(Color.rgb(0, 183, 238));
        Button btnCancel = (Button) window.findViewById(R.id.btn_cancel);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳到复习页面
                Intent intent = new Intent(mContext, ReExerciseActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("vid", qid);
                intent.putExtras(bundle);
                // The countdown stops before leaving; the 5008 result resumes it.
                handler.removeCallbacks(countdownRunnable);
                startActivityForResult(intent, 5008);
                exerciseDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exerciseDialog.dismiss();
            }
        });
    }

    /**
     * 显示页面点击分享按钮时对应的分享弹窗
     *
     * @param title      视频标题
     * @param imageUrl   视频封面
     */
    private void showShareDialog(final String title, final String imageUrl) {
        // Portrait uses a full-width bottom sheet; full screen uses a full-height panel on the
        // right with no dimming.
        Window window;
        if (!isFullScreen) {
            // The countdown is stopped only in portrait; the dismiss listener below resumes it if
            // it was between 1 and 5.
            handler.removeCallbacks(countdownRunnable);
            shareDialog = new AlertDialog.Builder(mContext, R.style.dialog_common).create();
            window = shareDialog.getWindow();
            shareDialog.show();
            window.setContentView(R.layout.alertdialog_share);
            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = display.getWidth();
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
        } else {
            shareDialog = new AlertDialog.Builder(mContext, R.style.base_dialog).create();
            window = shareDialog.getWindow();
            shareDialog.show();
            window.setContentView(R.layout.fullvideo_alertdialog_share);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = ScreenUtils.getScreenHeight(mContext);
            lp.dimAmount = 0f;
            window.setAttributes(lp);
            window.setGravity(Gravity.RIGHT);
        }
        //监听弹窗消失，使得最后五秒的计时器继续进行
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //倒计时进行中时继续倒计时
                if (countdown > 0 && countdown <= 5) {
                    // Posting at once resumes the countdown from its stored value minus one.
                    handler.post(countdownRunnable);
                }
            }
        });

        final LinearLayout llWechat = (LinearLayout) window.findViewById(R.id.layout_wechat);
        // Three of the five share rows are hidden, so only the two rows that call shareToQQ can be
        // tapped.
        llWechat.setVisibility(View.GONE);
        final LinearLayout llFriends = (LinearLayout) window.findViewById(R.id.layout_moment);
        llFriends.setVisibility(View.GONE);
        final LinearLayout llQQ = (LinearLayout) window.findViewById(R.id.layout_qq);
        final LinearLayout llQQZone = (LinearLayout) window.findViewById(R.id.layout_qonze);
        final LinearLayout llWeibo = (LinearLayout) window.findViewById(R.id.layout_weibo);
        llWeibo.setVisibility(View.GONE);
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(countdownRunnable);
                showLoading("正在加载...");
                // Each row stops the countdown, shows a loading view and calls ShareUtils with the
                // title, a fixed message, a course link and the image. onEvent hides the loading
                // view later.
                ShareUtils.shareToWechat(CourseDetailActivity.this, title,
                        "我正在#小学科学#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？",
                        "http://mobile.example/#video?cid=" + courseId, imageUrl, 1, 5);
                shareDialog.dismiss();
            }
        });
        llFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(countdownRunnable);
                showLoading("正在加载...");
                ShareUtils.shareToWechat(CourseDetailActivity.this, title,
                        "我正在#小学科学#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？",
                        "http://mobile.example/#video?cid=" + courseId, imageUrl, 0, 5);
                shareDialog.dismiss();
            }
        });
        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(countdownRunnable);
                showLoading("正在加载...");
                ShareUtils.shareToQQ(CourseDetailActivity.this, title,
                        "我正在#小学科学#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？",
                        "http://mobile.example/#video?cid=" + courseId, imageUrl, 1, 5);
                shareDialog.dismiss();
            }
        });
        llQQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(countdownRunnable);
                showLoading("正在加载...");
                ShareUtils.shareToQQ(CourseDetailActivity.this, title,
                        "我正在#小学科学#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？",
                        "http://mobile.example/#video?cid=" + courseId, imageUrl, 0, 5);
                shareDialog.dismiss();
            }
        });
        llWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(countdownRunnable);
                showLoading("正在加载...");
                ShareUtils.shareToWeibo(CourseDetailActivity.this, title,
                        "我正在#小学科学#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？",
                        "http://mobile.example/#video?cid=" + courseId, imageUrl, 5);
                shareDialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen and does nothing more.
        if (isFullScreen) {
            exitFullScreen();
            return;
        }
        if (resultChanged) {
            CourseDetailActivity.this.setResult(1);
        }
        if (videoList != null) {
            if (videoList.size() != 0) {
                // Result 5016 is also set when an unfinished video has 1 ms to 60 s left. For
                // example, 40000 ms left of 600000 counts, while 2 minutes left does not.
                if ((Integer.parseInt(videoList.get(currentIndex).getIs_complete()) == 0) &&
                        videoview.getDuration() - videoview.getCurrentPosition() > 1 &&
                        videoview.getDuration() - videoview.getCurrentPosition() <= 60000) {
                    Intent intent = new Intent();                                   //  0:未播放完成，1：播放完成
                    intent.putExtra("module_id", moduleId);
                    CourseDetailActivity.this.setResult(5016, intent);
                }
            }
        }

        // An open emoji panel takes the back press and is closed instead of leaving.
        if (faceContainer.getVisibility() == View.VISIBLE) {
            etDiscuss.clearFocus();
            faceContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onPause() {
        // Pauses the player and danmu. Buyers report the position reached, not the full duration,
        // as the watched length.
        MobclickAgent.onPageEnd("视频详情页面");
        hideLoading();
        super.onPause();
        if (videoview != null) {
            videoview.pause();
            danmuFragment.pause();
            // 离开页面的时候保存播放进度
            if (isBought) {
                reportPlayEnd(currentVid, playStartTime, videoview.getCurrentPosition() / 1000, (int) (System.currentTimeMillis() / 1000 - playStartTime));
            }
        }
    }

    @Override
    public void onResume() {
        // 暂停状态时恢复播放
        if (videoview.isPauseState()) {
            // Only a player in the pause state restarts; the start time resets so the next report
            // counts from now.
            videoview.start();
            danmuFragment.resume();
            playStartTime = System.currentTimeMillis() / 1000;
        }
        MobclickAgent.onPageStart("视频详情页面");
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        // Undoes what initView and initData set up: receiver, event bus, preference key,
        // orientation listener and pending handler work, then releases the player.
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        EventBus.getInstance().unregister(this);
        SharedPrefsUtils.remove(this, "APP_SHARE_KEY");
        orientationListener.disable();
        // Clears the countdown and any pending download or network runnables, so none runs after
        // the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (videoview != null) {
            videoview.release(true);
        }
    }
    @Override
    public void onShareClick() {
        showShareDialog(videoTitle, videoImage);
    }
    @Override
    public void onItemClick(int position) {
        // Only buyers or free entries (isfree "1") switch; switchVideo with isStart true waits for
        // a tap on play.
        if (isBought || videoList.get(position).getIsfree().equals("1")) {
            switchVideo(position, true);
        }
    }
    @Override
    public void onPracticeClick(int position) {
        // Recomputes exerciseState for the clicked entry, which also changes what the do-exercise
        // button does next.
        VideoDetailBean.VideosBean videoBean = videoList.get(position);
        int questionNumber = videoBean.getQuestion_num() == null ? 0 : Integer.parseInt(videoBean.getQuestion_num());
        if (videoBean.getComplete_question() < questionNumber) {
            exerciseState = 1;
        } else if (questionNumber == 0) {
            exerciseState = -1;
        } else {
            exerciseState = 0;
        }
        // Non-buyers get a purchase prompt whatever the state.
        if (isBought) {
            switch (exerciseState) {
                case 0:
                    showExerciseDialog(videoBean.getVid());
                    break;
                case 1:
                    handler.removeCallbacks(countdownRunnable);
                    Intent intent = new Intent(mContext, ExerciseOnlineActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("vid", Integer.parseInt(videoBean.getVid()));
                    bundle.putString("from", "视频");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 5008);
                    break;
                case -1:
                    Toast.makeText(mContext, "本课程暂未提供习题", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(mContext, "您尚未购买此课程，暂不能做题，快去购买吧", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onEvent(Event<Boolean> event) {
        // Any Boolean event on the bus hides the loading view that the share buttons showed.
        hideLoading();
    }
    @Override
    public void onPlayerSeek() {
        // Marks the next prepare as a bitrate change, so the position is kept.
        isBitRateChanging = true;
    }

    @Override
    public void onLikeClick() {
        // liked 0 allows a like request; otherwise a toast explains that the video is already
        // liked.
        if (videoList.get(currentIndex).getLiked() == 0) {
            postLike(videoList.get(currentIndex).getVid());
        } else {
            Toast.makeText(mContext, "您已经为本视频点过赞了，去为您喜欢的其他视频点赞吧", Toast.LENGTH_SHORT).show();
        }
    }

    private void postLike(String vid) {
        apiService.postVideoLike(vid).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // On success the count string is incremented by one, e.g. "12" becomes "13", and
                // liked is set so the next tap is refused.
                String likeNum = String.valueOf(Integer.parseInt(videoList.get(currentIndex).getLike()) + 1);
                videoList.get(currentIndex).setLike(likeNum);
                mediaController.setVideoLikedNum(likeNum);
                videoList.get(currentIndex).setLiked(1);
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void startDownload(int p, boolean isAll) {
        // isAll turns on one-tap mode for the whole session until the next call; the handler and
        // the loaded-video callback read it.
        isDownloadMode = isAll;
        if (isBought) {
            if (downloadDir != null) {
                int netWorkType = NetworkUtils.getNetworkType(mContext);
                boolean dataSwitch = PreferenceHelper.getBoolean(mContext, "CARD_NET_SWITCH");
                // plId and index are stored before the asynchronous Video.loadVideo call so its
                // callback knows what to download.
                downloadPlId = videoList.get(p).getPl_id();
                clickedIndex = p;                // 保存点击位置的索引，供后续初始化下载任务的时候使用
                if (netWorkType != -1) {
                    if (netWorkType != 1) {         //非Wifi
                        if (dataSwitch) {//如果开关处于开启状态
                            // Loads video metadata; videoLoadedListener then decides whether to
                            // stop, resume, start or ask for a bitrate.
                            Video.loadVideo(downloadPlId, videoLoadedListener);
                            Toast.makeText(mContext, "您正在使用流量下载", Toast.LENGTH_SHORT).show();
                        } else {
                            // Without mobile-data permission, settings can be opened with request
                            // 39, which retries the load if the setting was turned on.
                            new MyDailogBuilder(mContext).setTitle("提示").setMessage("当前无wifi，是否允许用流量下载")
                                    .setDefaultNegativeButton().setPositiveButton("前往设置", new MyDailogBuilder.SettingClickListener() {
                                @Override
                                public void onClick(AlertDialog dialog) {
                                    Intent intent = new Intent(mContext, SettingActivity.class);
                                    startActivityForResult(intent, 39);
                                    dialog.dismiss();
                                }
                            }).build().show();
                        }
                    } else {
                        Video.loadVideo(downloadPlId, videoLoadedListener);
                    }
                } else {
                    Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, "未检测到可用的下载路径，请到设置中心设置正确的下载路径", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "您尚未购买此课程，暂不能进行下载", Toast.LENGTH_SHORT).show();
        }
    }

    Video.OnVideoLoaded videoLoadedListener = new Video.OnVideoLoaded() {
        @Override
        public void onloaded(final Video v) {
            // A null video does nothing. A video that has already finished downloading is also
            // skipped.
            if (v != null) {
                // One entry per definition level the video offers; the names are shown in the
                // bitrate dialog.
                String[] bitRateNameArray = BitRateEnum.getBitRateNameArray(v.getDfNum());
                final List<CJKTVideo> bitRate = new ArrayList<>();
                for (int i = 0; i < bitRateNameArray.length; i++) {
                    CJKTVideo video = new CJKTVideo();
                    video.title = bitRateNameArray[i];
                    bitRate.add(video);
                }

                final String vid = v.getVid();
                if (!downloadManager.isDownloadFinished(vid)) {
                    if (downloadManager.hasDownloadTask(vid)) {
                        VideoDownloadInfo checkedTask = downloadManager.getDownloadTask(vid);
                        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(checkedTask.getVid(), checkedTask.getBitrate());
                        // An existing task that is downloading, outside download-all mode, is
                        // stopped, so a second tap pauses it. Otherwise it restarts at its saved
                        // bitrate.
                        if (downloader != null && downloadManager != null && downloader.isDownloading() && !isDownloadMode) {
                            downloader.stop();

                        } else {
                            startDownloadTask(v, checkedTask.getBitrate());
                        }
                    } else {
                        if (isDownloadMode) {
                            // Download-all passes the number of levels as the bitrate, the same
                            // 1-based numbering the dialog uses, so 3 levels gives bitrate 3.
                            startDownloadTask(v, bitRate.size());
                        } else {
                            // One at a time, the user picks a bitrate in the dialog.
                            showBitRateDialog(v, bitRate);
                        }

                    }
                }
            }
        }
    };

    private void showBitRateDialog(final Video v, final List<CJKTVideo> bitRate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final AlertDialog alertDialog = builder.create();
        final Window window = alertDialog.getWindow();
        alertDialog.show();
        window.setContentView(R.layout.alertdialog_singlechoice);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.getWidth() * 0.8);
        window.setAttributes(p);
        ListView lvBitrate = (ListView) window.findViewById(R.id.list_bitrate);
        lvBitrate.setAdapter(new BitRateAdapter(mContext, bitRate));
        lvBitrate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //创建下载任务
                int bitrate = position + 1;
                // The chosen row is position + 1, e.g. the first row is bitrate 1. The task is
                // keyed by downloadPlId and filled from the entry at clickedIndex.
                final VideoDownloadInfo downloadInfo = new VideoDownloadInfo(downloadPlId,
                        v.getDuration(), v.getFileSize(bitrate), Integer.parseInt(videoList.get(clickedIndex).getQuestion_num()), bitrate, downloadDir,
                        "", videoList.get(clickedIndex).getDateline());
                downloadInfo.setTitle(videoList.get(clickedIndex).getTitle());

                // A task is stored only once per video id; the downloader still starts even if the
                // task existed.
                if (!downloadManager.hasDownloadTask(v.getVid())) {
                    downloadManager.addDownloadTask(downloadInfo);
                }
                // Gets the Polyv downloader for this plId and bitrate, attaches the
                // message-sending listener and starts it.
                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(videoList.get(clickedIndex).getPl_id(), bitrate);
                bindDownloadListener(downloader, downloadInfo, videoList.get(clickedIndex).getVid());
                downloader.start();
                Toast.makeText(mContext, "下载任务已经增加到队列", Toast.LENGTH_SHORT).show();

                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // 创建intent对象
                Intent intent1 = new Intent(mContext, DownloadListActivity.class);
                // Tapping the notification opens the download list.
                notificationIntent = PendingIntent.getActivity(mContext, 0, intent1, 0);

                notification = new Notification();
                notification.flags = Notification.FLAG_AUTO_CANCEL;//点击后自动取消

                notificationView = new RemoteViews(getPackageName(), R.layout.notification_layout);

                notification.contentView = notificationView;
                notification.tickerText = "正在下载";
                notification.icon = R.mipmap.icon_logo;//下拉状态栏的小图标
                notification.contentIntent = notificationIntent;
                notificationView.setTextViewText(R.id.tv_title, videoList.get(clickedIndex).getTitle());
                notificationView.setTextViewText(R.id.tv_percent, "0%");
                notificationView.setProgressBar(R.id.notificationProgress, 0, 100, false);
                // The notification id is the entry's numeric vid, which later progress messages
                // also use.
                int notifyId = Integer.parseInt(videoList.get(clickedIndex).getVid());
                // 用notificationManager的notify方法通知用户生成标题栏消息通知
                notificationManager.notify(notifyId, notification);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * v视频，bitrate清晰度
     *
     * @param v
     * @param bitrate
     */
    private void startDownloadTask(Video v, int bitrate) {
        // Finds the list entry whose pl_id equals the loaded video's vid; if several match, the
        // last one wins.
        VideoDetailBean.VideosBean currentVideoBean = null;
        for (VideoDetailBean.VideosBean videoBean : videoList) {
            if (v.getVid().equals(videoBean.getPl_id())) {
                currentVideoBean = videoBean;
            }
        }
        final VideoDownloadInfo downloadInfo = new VideoDownloadInfo(currentVideoBean.getPl_id(),
                v.getDuration(), v.getFileSize(bitrate), Integer.parseInt(currentVideoBean.getQuestion_num()), bitrate,
                downloadDir, "", currentVideoBean.getDateline());                            //创建下载任务
        downloadInfo.setTitle(currentVideoBean.getTitle());
        // The task is stored only if none exists for this pl_id; the downloader starts either way.
        if (!downloadManager.hasDownloadTask(currentVideoBean.getPl_id())) {
            downloadManager.addDownloadTask(downloadInfo);                    // 将下载任务加入数据库
        }
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(currentVideoBean.getPl_id(), bitrate);   //获取下载任务
        bindDownloadListener(downloader, downloadInfo, currentVideoBean.getVid());
        downloader.start();                                        // 开始下载
        notificationManager = (NotificationManager) this.getSystemService(
                NOTIFICATION_SERVICE);                             // 获得NotificationManager实例
        // 创建intent对象
        Intent intent = new Intent(mContext, DownloadListActivity.class);
        notificationIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
        notification = new Notification();
        notification.flags = Notification.FLAG_AUTO_CANCEL;//点击后自动取消
        notificationView = new RemoteViews(getPackageName(), R.layout.notification_layout);
        notification.contentView = notificationView;
        notification.tickerText = "正在下载";
        notification.icon = R.mipmap.icon_logo;//下拉状态栏的小图标
        notification.contentIntent = notificationIntent;
        notificationView.setTextViewText(R.id.tv_title, currentVideoBean.getTitle());
        notificationView.setTextViewText(R.id.tv_percent, "0%");
        notificationView.setProgressBar(R.id.notificationProgress, 0, 100, false);
        int notifyId = Integer.parseInt(currentVideoBean.getVid());    //通知的id和视频的vid一致
        // 用notificationManager的notify方法通知用户生成标题栏消息通知
        notificationManager.notify(notifyId, notification);
    }

    // 下载进度、成功、失败时发送消息更新通知栏
    private void bindDownloadListener(PolyvDownloader downloader, final VideoDownloadInfo info, final String vid) {
        // Download callbacks are turned into handler messages so that every notification update
        // runs on the main thread.
        downloader.setPolyvDownloadProressListener(new PolyvDownloadProgressListener() {
            private long downloadedTotal;

            @Override
            public void onDownloadSuccess() {
                // Success carries the info object itself, which the handler needs in order to
                // record the finished download.
                Message message = new Message();
                message.what = 2;
                message.obj = info;
                Bundle bundle = new Bundle();
                bundle.putString("vid", vid);
                message.setData(bundle);
                handler.sendMessage(message);
            }

            @Override
            public void onDownloadFail(PolyvDownloaderErrorReason error) {
                Message message = new Message();
                message.what = 3;
                Bundle bundle = new Bundle();
                bundle.putString("vid", vid);
                message.setData(bundle);
                handler.sendMessage(message);
            }

            @Override
            public void onDownload(long current, long total) {
                // Each progress call sends bytes, total, vid, plId, bitrate and title in a Bundle
                // for the handler to unpack.
                downloadedTotal = total;
                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putLong("current", current);
                bundle.putLong("total", total);
                bundle.putString("vid", vid);
                bundle.putString("pl_id", info.getVid());
                bundle.putInt("bitrate", info.getBitrate());
                bundle.putString("title", info.getTitle());
                message.setData(bundle);
                handler.sendMessage(message);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results go to the Umeng share API before this screen's own request codes are
        // checked.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Request 5008 comes from the exercise screens. A paused countdown resumes, and result
        // 5016 refreshes the list and passes 5016 to the caller.
        if (requestCode == 5008) {
            //做完练习返回后，倒计时进行中时继续倒计时
            if (countdown > 0 && countdown <= 5) {
                handler.post(countdownRunnable);
            }
            if (resultCode == 5016) {
                 refreshVideoList(false);
                Intent intent = new Intent();                                   //  0:未播放完成，1：播放完成
                intent.putExtra("module_id", moduleId);
                CourseDetailActivity.this.setResult(5016, intent);
            }
        }
        // Result 5017 from any request refreshes the list and moves on to the next video.
        if (resultCode == 5017) {
            //刷新VideoList并切换到下一个视频
            refreshVideoList(true);
        }
        // Request 38 comes from the playback permission settings; playVideo re-checks the setting
        // itself.
        if (requestCode == 38) {
            playVideo(plId);
        }
        // Request 39 retries the pending download only if mobile-data use is now allowed.
        if (requestCode == 39) {
            boolean dataSwitch = PreferenceHelper.getBoolean(mContext, "CARD_NET_SWITCH");
            if (dataSwitch) {//如果开关处于开启状态
                Video.loadVideo(downloadPlId, videoLoadedListener);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Requests the detail again and rebuilds videoList with the placeholder. With playNext it then
     * moves to the next video, or back to 1 from the last one.
     */
    private void refreshVideoList(final boolean playNext) {
        showLoading("正在加载中...");
        apiService.getVideoDeatailData(courseId, videoId).enqueue(new HttpCallback<BaseResponse<VideoDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoDetailBean>> call, BaseResponse<VideoDetailBean> response) {
                VideoDetailBean videoDetailBean = response.getData();
                // A null or empty video list leaves the current list unchanged.
                if (videoDetailBean.getVideos() != null) {
                    if (videoDetailBean.getVideos().size() != 0) {
                        videoList.clear();
                        videoList.add(headerVideo);
                        videoList.addAll(videoDetailBean.getVideos());
                        videoListAdapter.setData(videoList);
                    }
                }

                // Updates the course exercise counts that the header tile reads.
                if (videoDetailBean.getExercise() != null) {
                    exerciseId = videoDetailBean.getExercise().getId();
                    if (exerciseId != null) {
                        exerciseQuestionNum = videoDetailBean.getExercise().getQ_num() == null ? 0 : Integer.parseInt(videoDetailBean.getExercise().getQ_num());
                        exerciseDoneNum = videoDetailBean.getExercise().getDoX() == null ? 0 : Integer.parseInt(videoDetailBean.getExercise().getDoX());

                    }
                }

                // The next index is used when there is one; from the last entry it wraps to index
                // 1, the first real video after the placeholder, with a notice. The same step runs on error, using the old list.
                if (playNext) {                        // 判断是否切换到下一个
                    //如果是最后一集就跳回第一集并给出toast提示,如果不是最后一集就跳到下一集
                    if (currentIndex < videoList.size() - 1) {
                        // Moves to the next entry and waits for a tap, e.g. from index 3 of 6 to
                        // 4.
                        switchVideo(currentIndex + 1, true);
                    } else if (currentIndex == videoList.size() - 1) {
                        switchVideo(1, true);
                        Toast.makeText(mContext, "这已经是最后一节了，已返回第一节", Toast.LENGTH_SHORT).show();
                    }
                }
                hideLoading();
            }
            // On failure the same next-or-wrap step runs on the old list, followed by a toast.
            @Override
            public void onError(int code, String message) {
                //如果是最后一集就跳回第一集并给出toast提示,如果不是最后一集就跳到下一集
                if (playNext) {                        // 判断是否切换到下一个
                    if (currentIndex < videoList.size() - 1) {
                        switchVideo(currentIndex + 1, true);
                    } else if (currentIndex == videoList.size() - 1) {
                        switchVideo(1, true);
                        Toast.makeText(mContext, "这已经是最后一节了，已返回第一节", Toast.LENGTH_SHORT).show();
                    }
                }
                hideLoading();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onIndexClick(RecycleVideoIndexAdapter.ViewHolder holder) {
        // Shows the tapped entry's label and title, reading videoList at the same position as the
        // strip.
        tvIndexName.setText(indexItems.get(holder.e()).getIndex());
        tvVideoTitleMarquee.setText(videoList.get(holder.e()).getTitle());
        commentPage = 1; // 切换视频时将评论页号置为一
        // Reloads page 1 for currentVid, the video that is playing, not for the tapped entry.
        loadComments(Integer.parseInt(currentVid));
    }

    /**
     * 切换视频
     *
     * @param position
     * @param isStart  为true时只切换显示等待点击播放，为false时直接播放
     */
    private void switchVideo(int position, boolean isStart) {
        // The countdown is stopped and cleared, and the old video is reported before playback
        // stops and before currentVid, plId and currentIndex change, so the report belongs to the
        // video being left.
        handler.removeCallbacks(countdownRunnable);
        countdown = -1;
        reportPlayEnd(currentVid, playStartTime, videoview.getCurrentPosition() / 1000, (int) (System.currentTimeMillis() / 1000 - playStartTime));
        videoview.stopPlayback();    // 切换前停止视频播放
        // Reads the new entry before currentIndex changes, then updates plId, title, image and
        // exercise state from it.
        VideoDetailBean.VideosBean videoBean = videoList.get(position);
        plId = videoBean.getPl_id();
        videoTitle = videoBean.getTitle();
        tvVideoName.setText("即将播放 : " + videoTitle);
        videoImage = videoBean.getImg();
        int questionNumber = videoBean.getQuestion_num() == null ? 0 : Integer.parseInt(videoBean.getQuestion_num());
        if (videoBean.getComplete_question() < questionNumber) {
            exerciseState = 1;
        } else if (questionNumber == 0) {
            exerciseState = -1;
        } else {
            exerciseState = 0;
        }
        // Expands the new entry in the list before currentIndex moves.
        videoListAdapter.expandItem(position);
        currentIndex = position;
        currentVid = videoBean.getVid();
        mediaController.setLikeState(isBought, videoBean.getLiked() == 1, videoBean.getLike());
        commentPage = 1;// 切换视频时将评论页号置为一
        // isStart true shows the ready-to-play state and hides the end panel; false plays at once,
        // as the countdown path does.
        if (isStart) {
            if (tvWaiteTime.getVisibility() == View.VISIBLE) {
                tvWaiteTime.setVisibility(View.GONE);
            }
            if (llVideoContainer.getVisibility() == View.VISIBLE) {
                llVideoContainer.setVisibility(View.GONE);
            }
            if (tvVideoName.getVisibility() == View.GONE) {
                tvVideoName.setVisibility(View.VISIBLE);
            }
            if (rlPlay.getVisibility() == View.GONE) {
                rlPlay.setVisibility(View.VISIBLE);
            }
            if (rlNextVideo.getVisibility() == View.GONE) {
                rlNextVideo.setVisibility(View.VISIBLE);
            }
        } else {
            playVideo(plId);
        }
    }
    /**
     * Reacts to connectivity broadcasts: while a video is playing it switches to ziDong on wifi
     * and to liuChang on mobile data.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager netWorkChangeManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // From Lollipop on, the active network decides. When none is reported, the check is
            // repeated after one second.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                NetworkInfo info = netWorkChangeManager.getActiveNetworkInfo();
                if (info != null) {
                    if (info.isConnected()) {
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            if (videoview != null && videoview.isPlaying()) {
                                // Sets the flag before changing bitrate so the prepare that
                                // follows keeps the position.
                                isBitRateChanging = true;
                                videoview.changeBitRate(PolyvBitRate.ziDong.getNum());
                            }
                        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            if (videoview != null && videoview.isPlaying()) {
                                isBitRateChanging = true;
                                videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                            }
                        }
                    } else {
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The delayed check only acts when mobile data is connected; no connection at
                    // all gives a toast.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ConnectivityManager netWork = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo netWorkInfo = netWork.getActiveNetworkInfo();
                            if (netWorkInfo == null) {
                                Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                            } else {
                                if (netWorkInfo.isConnected()) {
                                    if (netWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                        if (videoview != null && videoview.isPlaying()) {
                                            isBitRateChanging = true;
                                            videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                                        }
                                    }
                                }
                            }
                        }
                    }, 1000);
                }
            } else {
                // Before Lollipop, the wifi and mobile infos are checked in that order.
                NetworkInfo wifiNetInfo = netWorkChangeManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobNetInfo = netWorkChangeManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (wifiNetInfo.isConnected()) {
                    if (videoview != null && videoview.isPlaying()) {
                        isBitRateChanging = true;
                        videoview.changeBitRate(PolyvBitRate.ziDong.getNum());
                    }
                } else if (mobNetInfo.isConnected()) {
                    if (videoview != null && videoview.isPlaying()) {
                        isBitRateChanging = true;
                        videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                    }
                } else {
                    Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /**
     * Field bindings for the intro layout views; the class has no constructor of its own.
     */
    class CourseIntroHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_learned_num)
        TextView tvLearnedNum;
        @BindView(R.id.tv_video_num)
        TextView tvVideoNum;
        @BindView(R.id.tv_exercise_num)
        TextView tvExerciseNum;
        @BindView(R.id.tv_evaluate_num)
        TextView tvEvaluateNum;
        @BindView(R.id.tv_course_intro)
        TextView tvCourseIntro;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.itv_to_rank)
        IconTextView itvToRank;
        @BindView(R.id.itv_detail_share)
        IconTextView itvDetailShare;
        @BindView(R.id.pb_video_learn)
        ProgressBar pbVideoLearn;
        @BindView(R.id.tv_video_learned)
        TextView tvVideoLearned;
        @BindView(R.id.tv_video_total)
        TextView tvVideoTotal;
        @BindView(R.id.ll_video_progress_container)
        LinearLayout llVideoProgressContainer;
        @BindView(R.id.ll_evaluate_result_container)
        LinearLayout llEvaluateResultContainer;
        @BindView(R.id.ll_student_rank_container)
        LinearLayout llStudentRankContainer;
        @BindView(R.id.pb_exercise_complete)
        ProgressBar pbExerciseComplete;
        @BindView(R.id.tv_exercise_total)
        TextView tvExerciseTotal;
        @BindView(R.id.tv_exercise_complete)
        TextView tvExerciseComplete;
        @BindView(R.id.ll_exercise_progress_container)
        LinearLayout llExerciseProgressContainer;
        @BindView(R.id.ll_user_evaluate_result_container)
        LinearLayout llUserEvaluateResultContainer;
        @BindView(R.id.ll_user_evaluate_result_all_container)
        LinearLayout llUserEvaluateResultAllContainer;
        @BindView(R.id.ll_evaluate_all_container)
        LinearLayout llEvaluateAllContainer;
        @BindView(R.id.ll_evaluate_container)
        LinearLayout llEvaluateContainer;
    }

    /**
     * Binds the two intro image views from the page view given to the constructor.
     */
    class CourseImageDetailHolder {
        @BindView(R.id.video_detail_image1)
        ImageView videoDetailImage1;
        @BindView(R.id.video_detail_image2)
        ImageView videoDetailImage2;
        CourseImageDetailHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the RecyclerView of the video list page through ButterKnife.
     */
    class VideoSimpleListHolder {
        @BindView(R.id.rv_course_list)
        RecyclerView rvCourseList;
        VideoSimpleListHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Field bindings for a video list layout, with no constructor of its own.
     */
    class VideoListHolder {
        @BindView(R.id.lv_video)
        ListView lvVideo;
        @BindView(R.id.tv_ep)
        TextView tvEp;
        @BindView(R.id.iv_download_all)
        ImageView ivDownloadAll;
        @BindView(R.id.tv_update_status)
        TextView tvUpdateStatus;
        @BindView(R.id.tv_video_share)
        IconTextView tvVideoShare;


    }
}
