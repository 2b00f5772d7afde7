/*
 * Checks the helpers under the screens with Robolectric: how HttpCallback turns a refused
 * envelope, an HTTP error and a network failure into onError calls, how VideoDownloadManager
 * stores and updates download records, how the shared EventBus routes events by data type, and how
 * TimeFormatUtils formats times. Only the first test uses the course server from TestSupport, and
 * it stops that server itself.
 */
package com.valrira.primaryscience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valrira.primaryscience.baseclass.BaseResponse;
import com.valrira.primaryscience.bean.VideoDetailBean;
import com.valrira.primaryscience.bean.VideoDownloadInfo;
import com.valrira.primaryscience.callback.HttpCallback;
import com.valrira.primaryscience.net.RetrofitClient;
import com.valrira.primaryscience.utils.TimeFormatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import download.VideoDownloadManager;
import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventSubscriber;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/** Rules under the screens: request errors, download records, events, time texts. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends TestSupport {
    /** HttpCallback: a refused envelope, an HTTP error and a network failure all reach onError. */
    @Test
    public void httpCallbackErrors() {
        // Course 99 is unknown to the server, which answers with a refused envelope; onError gets
        // its code 404 and its message, joined by a space in Recorder.
        Recorder refused = new Recorder();
        RetrofitClient.getAPIService().getVideoDeatailData("99", "").enqueue(refused);
        await(() -> refused.got.size() > 0);
        assertEquals("404 课程不存在", refused.got.get(0));

        Recorder http = new Recorder();
        // The callback is called directly with a null Call and a 500 response with an empty body;
        // the expected message carries the status in brackets.
        http.onResponse(null, Response.<BaseResponse<VideoDetailBean>>error(500, ResponseBody.create(null, "")));
        assertEquals("500 请求失败(500)", http.got.get(0));

        // The server is stopped and the field nulled so the @After step does not stop it again;
        // the request to the closed port then fails and onError gets -1.
        server.stop();
        server = null;
        Recorder down = new Recorder();
        RetrofitClient.getAPIService().getVideoDeatailData("1", "").enqueue(down);
        await(() -> down.got.size() > 0);
        assertEquals("-1 网络连接失败，请稍后重试", down.got.get(0));
    }

    /** VideoDownloadManager: a task is recorded, read back, updated, and finished only when added as such. */
    @Test
    public void downloadRecords() {
        VideoDownloadManager manager = new VideoDownloadManager(RuntimeEnvironment.getApplication());
        VideoDownloadInfo info = new VideoDownloadInfo("101", "00:05:00", 2048L, 3, 2, "/sdcard/dl", "img", "2024");
        info.setTitle("种子发芽");
        manager.addDownloadTask(info);
        assertTrue(manager.hasDownloadTask("101"));
        assertFalse(manager.hasDownloadTask("102"));
        // The record read back keeps bitrate 2 and the title set after construction.
        VideoDownloadInfo read = manager.getDownloadTask("101");
        assertEquals(2, read.getBitrate());
        assertEquals("种子发芽", read.getTitle());

        // The update whose second argument is 1 leaves the percent at 0, while the one with 2, the
        // record's bitrate, sets it to 60.
        manager.updateDownloadPercent("101", 1, 30);
        assertEquals(0, manager.getDownloadTask("101").getPercent());
        manager.updateDownloadPercent("101", 2, 60);
        assertEquals(60, manager.getDownloadTask("101").getPercent());

        // completeDownload alone does not make isDownloadFinished true; only addFinishedDownload
        // of the record does, and an id never added stays false.
        manager.completeDownload("101");
        assertFalse(manager.isDownloadFinished("101"));
        manager.addFinishedDownload(read);
        assertTrue(manager.isDownloadFinished("101"));
        assertFalse(manager.isDownloadFinished("102"));
    }

    /** EventBus: delivered to the subscriber of the data's type only, and not after unregister. */
    @Test
    public void eventBusDelivery() {
        List<Object> booleans = new ArrayList<>();
        List<Object> strings = new ArrayList<>();
        EventSubscriber<Boolean> onBoolean = e -> booleans.add(e.getData());
        EventSubscriber<String> onString = e -> strings.add(e.getData());
        EventBus bus = EventBus.getInstance();
        bus.register(onBoolean, Boolean.class);
        bus.register(onString, String.class);
        // Both posted events carry a Boolean, so the String subscriber must get nothing; the false
        // event is posted after its subscriber has left.
        bus.post(new Event<>(true));
        bus.unregister(onBoolean);
        bus.post(new Event<>(false));
        // EventBus.getInstance() is one shared instance, so both subscribers are removed before
        // the test ends and cannot receive events posted by later tests.
        bus.unregister(onString);
        assertEquals(List.of(true), booleans);
        assertTrue(strings.isEmpty());
    }

    /** TimeFormatUtils: play time from int seconds, comment date from long seconds. */
    @Test
    public void timeTexts() {
        // The int overload takes seconds: 65 is 1 min 5 s as 01:05, and 3725 is 1 h 2 min 5 s,
        // where the hour is not zero-padded.
        assertEquals("01:05", TimeFormatUtils.formatTime(65));
        assertEquals("1:02:05", TimeFormatUtils.formatTime(3725));
        // The long overload reads seconds since the epoch in the default zone, so the zone is
        // fixed for the assertion and restored in finally for the tests that follow.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("2017-07-14 10:40", TimeFormatUtils.formatTime(1500000000L));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Records each callback as text, "success" or the code and message, in the order they arrive;
     * the tests read the first entry.
     */
    private static class Recorder extends HttpCallback<BaseResponse<VideoDetailBean>> {
        final List<String> got = new ArrayList<>();

        @Override
        public void onSuccess(Call<BaseResponse<VideoDetailBean>> call, BaseResponse<VideoDetailBean> response) {
            got.add("success");
        }

        @Override
        public void onError(int code, String message) {
            got.add(code + " " + message);
        }
    }
}
