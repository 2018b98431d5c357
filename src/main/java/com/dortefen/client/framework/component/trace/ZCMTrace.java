package com.dortefen.client.framework.component.trace;

import android.text.TextUtils;

import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.framework.zlog.path.IPage;
import com.dortefen.client.framework.zlog.trace.TraceMsg;
import com.dortefen.client.framework.zlog.trace.ZCMTraceReportService;
import com.dortefen.client.framework.zlog.trace.ZCMTraceWorker;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.zcm.annotation.datahelper.OfflineDataImpl;
import com.dortefen.zlog.ZLog;

import java.util.Map;

/**
 * Static entry point for trace logging. Every overload ends in traceMsg, which drops messages with
 * an empty key and, unless Docker.isUploadOfflineData is set, messages whose key OfflineDataImpl
 * marks as offline data.
 */
public final class ZCMTrace {

    private static final String TAG = "ZCM_TRACE";

    /**
     * zlog page 等级的日志上传
     *
     * @param info
     */
    public static void trace(PageInfo info, String k) {
        // Shorter page overloads pass null for the missing ex fields and content, so callers only
        // fill what they need.
        trace(info, k, null, null, null, null, null);
    }

    /**
     * zlog page 等级的日志上传
     *
     * @param info
     */
    public static void trace(PageInfo info, String k, String ex1) {
        trace(info, k, ex1, null, null, null, null);
    }

    /**
     * zlog page 等级的日志上传
     *
     * @param info
     */
    public static void trace(PageInfo info, String k, String ex1, String ex2) {
        trace(info, k, ex1, ex2, null, null, null);
    }

    /**
     * zlog page 等级的日志上传
     *
     * @param info
     */
    public static void trace(PageInfo info, String k, String ex1, String ex2, String ex3) {
        trace(info, k, ex1, ex2, ex3, null, null);
    }

    /**
     * zlog page 等级的日志上传
     *
     * @param info
     */
    public static void trace(PageInfo info, String k, String ex1, String ex2, String ex3, String ex4) {
        trace(info, k, ex1, ex2, ex3, ex4, null);
    }

    /**
     * zlog page 等级的日志上传
     *
     * @param info
     */
    public static void trace(PageInfo info, String k, String ex1, String ex2, String ex3, String ex4, String ex5) {
        trace(info, k, ex1, ex2, ex3, ex4, ex5, null);
    }

    /**
     * zlog page 等级的日志上传
     *
     * @param info
     */
    public static void trace(PageInfo info, String k, String ex1, String ex2, String ex3, String ex4, String ex5, String context) {
        // An empty key would be dropped by traceMsg anyway; returning here skips building the
        // message.
        if (TextUtils.isEmpty(k)) {
            return;
        }
        TraceMsg traceMsg = new TraceMsg.Builder(k)
                .setEx1(ex1)
                .setEx2(ex2)
                .setEx3(ex3)
                .setEx4(ex4)
                .setEx5(ex5)
                .setPageInfo(info)
                .setContent(context)
                .build();
        // The page info is attached, so this goes out at page level rather than dev level.
        traceMsg(traceMsg);
    }


    /**
     * A trace of the newer form: its page, page type and ex fields are set on the builder, and
     * traceForNew sends it.
     */
    public static TraceBuilder trace(String k) {
        return new TraceBuilder(k);
    }

    public static final class TraceBuilder {
        private final TraceMsg.Builder builder;

        private TraceBuilder(String k) {
            builder = new TraceMsg.Builder(k);
        }

        public TraceBuilder setPageInfo(PageInfo pageInfo) {
            builder.setPageInfo(pageInfo);
            return this;
        }

        /**
         * The page by its trace name.
         */
        public TraceBuilder setPageName(final String pageName) {
            builder.setPageInfo(PageInfo.get(new IPage() {
                @Override
                public String pageName() {
                    return pageName;
                }

                @Override
                public Map<String, String> pageExt() {
                    return null;
                }
            }));
            return this;
        }

        public TraceBuilder setPageType(String pageType) {
            builder.setPageType(pageType);
            return this;
        }

        public TraceBuilder setEx1(String ex1) {
            builder.setEx1(ex1);
            return this;
        }

        public TraceBuilder setEx2(String ex2) {
            builder.setEx2(ex2);
            return this;
        }

        public TraceBuilder setEx3(String ex3) {
            builder.setEx3(ex3);
            return this;
        }

        public TraceBuilder setEx4(String ex4) {
            builder.setEx4(ex4);
            return this;
        }

        public TraceBuilder setEx5(String ex5) {
            builder.setEx5(ex5);
            return this;
        }

        public TraceBuilder setEx6(String ex6) {
            builder.setEx6(ex6);
            return this;
        }

        public TraceBuilder setEx7(String ex7) {
            builder.setEx7(ex7);
            return this;
        }

        /**
         * Sends the trace, as a fire trace when isFire is true.
         */
        public void traceForNew(boolean isFire) {
            traceMsg(isFire ? builder.buildFire() : builder.build());
        }
    }

    /**
     * zlog dev 等级的日志上传
     */
    public static void traceDev(String k) {
        traceDev(k, null, null, null, null, null);
    }

    /**
     * zlog dev 等级的日志上传
     */
    public static void traceDev(String k, String ex1) {
        traceDev(k, ex1, null, null, null, null);
    }

    /**
     * zlog dev 等级的日志上传
     */
    public static void traceDev(String k, String ex1, String ex2) {
        traceDev(k, ex1, ex2, null, null, null);
    }

    /**
     * zlog dev 等级的日志上传
     *
     * @param k
     * @param ex1
     * @param ex2
     * @param ex3
     */
    public static void traceDev(String k, String ex1, String ex2, String ex3) {
        traceDev(k, ex1, ex2, ex3, null, null);
    }

    /**
     * zlog dev 等级的日志上传
     *
     * @param k
     * @param ex1
     * @param ex2
     * @param ex3
     * @param ex4
     */
    public static void traceDev(String k, String ex1, String ex2, String ex3, String ex4) {
        traceDev(k, ex1, ex2, ex3, ex4, null);
    }

    /**
     * zlog dev 等级的日志上传
     *
     * @param k
     * @param ex1
     * @param ex2
     * @param ex3
     * @param ex4
     * @param ex5
     */
    public static void traceDev(String k, String ex1, String ex2, String ex3, String ex4, String ex5) {
        traceDev(k, ex1, ex2, ex3, ex4, ex5, null);
    }

    /**
     * zlog dev 等级的日志上传
     *
     * @param k
     * @param ex1
     * @param ex2
     * @param ex3
     * @param ex4
     * @param ex5
     */
    public static void traceDev(String k, String ex1, String ex2, String ex3, String ex4, String ex5, String content) {
        // Same empty-key guard as the page variant. Dev messages carry no PageInfo.
        if (TextUtils.isEmpty(k)) {
            return;
        }
        TraceMsg traceMsg = new TraceMsg.Builder(k)
                .setEx1(ex1)
                .setEx2(ex2)
                .setEx3(ex3)
                .setEx4(ex4)
                .setEx5(ex5)
                .setContent(content)
                .build();
        traceMsg(traceMsg);
    }

    /**
     * Dev 等级的日志上传
     *
     * @param k
     * @param content
     */
    public static void traceDevWithContent(String k, String content) {
        traceDevWithContent(k, content, null, null, null);
    }


    /**
     * Dev 等级的日志上传
     *
     * @param k
     * @param content
     * @param ex1
     */
    public static void traceDevWithContent(String k, String content, String ex1) {
        traceDevWithContent(k, content, ex1, null, null);
    }


    /**
     * Dev 等级的日志上传
     *
     * @param k
     * @param content
     * @param ex1
     * @param ex2
     */
    public static void traceDevWithContent(String k, String content, String ex1, String ex2) {
        traceDevWithContent(k, content, ex1, ex2, null);
    }


    /**
     * Dev 等级的日志上传
     *
     * @param k
     * @param content
     * @param ex1
     * @param ex2
     * @param ex3
     */
    public static void traceDevWithContent(String k, String content, String ex1, String ex2, String ex3) {
        // There is no empty-key check here, so the builder gets k as passed, and traceMsg then
        // drops the message if k is empty.
        TraceMsg traceMsg = new TraceMsg.Builder(k)
                .setContent(content)
                .setEx1(ex1)
                .setEx2(ex2)
                .setEx3(ex3)
                .build();
        traceMsg(traceMsg);
    }


    /**
     * Page 等级的日志上传
     *
     * @param info
     * @param k
     * @param content
     */
    public static void traceWithContent(PageInfo info, String k, String content) {
        traceWithContent(info, k, content, null, null, null);
    }

    /**
     * Page 等级的日志上传
     *
     * @param info
     * @param k
     * @param content
     * @param ex1
     */
    public static void traceWithContent(PageInfo info, String k, String content, String ex1) {
        traceWithContent(info, k, content, ex1, null, null);
    }

    /**
     * Page 等级的日志上传
     *
     * @param info
     * @param k
     * @param content
     * @param ex1
     * @param ex2
     */
    public static void traceWithContent(PageInfo info, String k, String content, String ex1, String ex2) {
        traceWithContent(info, k, content, ex1, ex2, null);
    }

    /**
     * Page 等级的日志上传
     *
     * @param info
     * @param k
     * @param content
     * @param ex1
     * @param ex2
     * @param ex3
     */
    public static void traceWithContent(PageInfo info, String k, String content, String ex1, String ex2, String ex3) {
        // Also unguarded; traceMsg does the key check after the message is built.
        TraceMsg traceMsg = new TraceMsg.Builder(k)
                .setContent(content)
                .setEx1(ex1)
                .setEx2(ex2)
                .setEx3(ex3)
                .setPageInfo(info)
                .build();
        traceMsg(traceMsg);
    }


    /**
     * page 绑定了公共参数的 zlog 日志
     *
     * @param info
     * @param k
     */
    public static void traceFire(PageInfo info, String k) {
        traceFire(info, k, null, null, null, null, null);
    }

    /**
     * page 绑定了公共参数的 zlog 日志
     *
     * @param info
     * @param k
     */
    public static void traceFire(PageInfo info, String k, String ex1) {
        traceFire(info, k, ex1, null, null, null, null);
    }

    /**
     * page 绑定了公共参数的 zlog 日志
     *
     * @param info
     * @param k
     */
    public static void traceFire(PageInfo info, String k, String ex1, String ex2) {
        traceFire(info, k, ex1, ex2, null, null, null);
    }

    /**
     * page 绑定了公共参数的 zlog 日志
     *
     * @param info
     * @param k
     */
    public static void traceFire(PageInfo info, String k, String ex1, String ex2, String ex3) {
        traceFire(info, k, ex1, ex2, ex3, null, null);
    }

    /**
     * page 绑定了公共参数的 zlog 日志
     *
     * @param info
     * @param k
     */
    public static void traceFire(PageInfo info, String k, String ex1, String ex2, String ex3, String ex4) {
        traceFire(info, k, ex1, ex2, ex3, ex4, null);
    }

    /**
     * page 绑定了公共参数的 zlog 日志
     *
     * @param info
     * @param k
     */
    public static void traceFire(PageInfo info, String k, String ex1, String ex2, String ex3, String ex4, String ex5) {
        // traceFire builds through buildFire instead of build and takes no content argument.
        if (TextUtils.isEmpty(k)) {
            return;
        }
        TraceMsg traceMsg = new TraceMsg.Builder(k)
                .setEx1(ex1)
                .setEx2(ex2)
                .setEx3(ex3)
                .setEx4(ex4)
                .setEx5(ex5)
                .setPageInfo(info)
                .buildFire();
        traceMsg(traceMsg);
    }


    /**
     * 自定义日志上传
     *
     * @param traceMsg
     */
    public static void traceMsg(TraceMsg traceMsg) {
        // A null message or an empty key is dropped without any report.
        if (traceMsg == null || TextUtils.isEmpty(traceMsg.getK())) {
            return;
        }
        // Keys flagged as offline data are discarded unless offline upload is switched on in
        // Docker.
        if (!Docker.isUploadOfflineData && OfflineDataImpl.isOfflineData(traceMsg.getK())) {
            return;
        }
        // The registered listener is told before ZLog queues the message, so it sees even messages
        // ZLog may later fail to handle.
        onTrace(traceMsg);
        // Hands the message to ZLog, which processes it through ZCMTraceWorker.
        ZLog.log(2, 6, null, null, TAG, traceMsg, ZCMTraceWorker.class);
    }

    private static void onTrace(TraceMsg traceMsg) {
        // The hook is optional; when no implementation is registered, tracing still logs and
        // nothing else happens.
        ZCMTracerCall service = ServiceProvider.getService(ZCMTracerCall.class);
        if (service != null) {
            service.onTrace(traceMsg);
        }
    }

    public static void startReportService() {
        ZCMTraceReportService.start();
    }

}
