/*
 * Holds one trace record and turns it into the text that is stored for upload. Callers fill a
 * TraceMsg through Builder, whose build or buildFire stamps the time, the network state and the
 * page name (ex8) and sets the type. JsonBuilder then serializes the record with Gson, leaving out
 * every field whose name starts with an underscore, so the type stays in memory and never reaches
 * the JSON. SecureTools AES-encrypts that JSON and Base64-encodes the result. Fields change only
 * through Builder, the two package-level setters and cloneFrom.
 */
package com.dortefen.client.framework.zlog.trace;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.utils.encrypt.AESUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.utils.secret.BusinessKeyUtils;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.zlog.entity.IMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TraceMsg implements IMessage {

    public static final int TYPE_COMM_TRACE = 0;
    public static final int TYPE_FIRE_TRACE = 1;

    /**
     * Produces a 17-character stamp with no separators, from a four-digit year down to
     * milliseconds, in the device's default locale. One static instance is shared by every
     * Builder.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());

    private static final String DEV_PAGE_NAME = "dev-android";
    private static final String OTHER_PAGE_NAME = "unknow-android";
    private static final String DEV_LOG_PREFIX = "dev_";

    /**
     * Skipped by the leading-underscore rule in JsonBuilder. It stays TYPE_COMM_TRACE until build
     * or buildFire sets it.
     */
    private int _type = TYPE_COMM_TRACE;
    private String t = null;
    private String net = null;
    private String k = null;

    private String ex1 = null;
    private String ex2 = null;
    private String ex3 = null;
    private String ex4 = null;
    private String ex5 = null;
    private String ex6 = null;
    private String ex7 = null;

    private PageInfo pageInfo = null;
    /**
     * Filled only by autoComplete from getPageName. Builder has no setter for it, so callers steer
     * it through the key or setPageInfo.
     */
    private String ex8 = null;//pageName
    private String c = null;
    /**
     * The kind of page of the newer traces (e.g. "zp_b_position_management_list"); null for the
     * others, and then left out of the JSON.
     */
    private String pageType = null;

    /**
     * Private, so instances come only from Builder or cloneFrom.
     */
    private TraceMsg(String k) {
        this.k = k;
    }


    public int getType() {
        return _type;
    }

    /**
     * Package-level, so code in this package can change the type or key of a message after it has
     * been built.
     */
    void _set_type(int type) {
        this._type = type;
    }

    void _set_key(String k) {
        this.k = k;
    }

    public String getT() {
        return t;
    }

    public String getNet() {
        return net;
    }

    public String getK() {
        return k;
    }

    public String getEx1() {
        return ex1;
    }

    public String getEx2() {
        return ex2;
    }

    public String getEx3() {
        return ex3;
    }

    public String getEx4() {
        return ex4;
    }

    public String getEx5() {
        return ex5;
    }

    public String getEx6() {
        return ex6;
    }

    public String getEx7() {
        return ex7;
    }

    public String getEx8() {
        return ex8;
    }


    public String getC() {
        return c;
    }

    /**
     * pageType is not printed here, and pageInfo is printed through its own toString.
     */
    @Override
    public String toString() {
        return "TraceMsg{" +
                "_type=" + _type +
                ", t='" + t + '\'' +
                ", pageInfo='" + pageInfo + '\'' +
                ", net='" + net + '\'' +
                ", k='" + k + '\'' +
                ", ex1='" + ex1 + '\'' +
                ", ex2='" + ex2 + '\'' +
                ", ex3='" + ex3 + '\'' +
                ", ex4='" + ex4 + '\'' +
                ", ex5='" + ex5 + '\'' +
                ", ex6='" + ex6 + '\'' +
                ", ex7='" + ex7 + '\'' +
                ", ex8='" + ex8 + '\'' +
                ", c='" + c + '\'' +
                '}';
    }

    @Override
    public String toStringMsg() {
        return toString();
    }

    public static Builder builder(String key) {
        return new Builder(key);
    }

    /**
     * Copies every field except pageInfo. The copy's JSON therefore has no pageInfo object, but it
     * keeps the ex8 page name computed for the source, and t and net are copied rather than
     * stamped again.
     */
    public static TraceMsg cloneFrom(TraceMsg src) {
        TraceMsg dist = new TraceMsg(src.getK());
        dist.ex1 = src.getEx1();
        dist.ex2 = src.getEx2();
        dist.ex3 = src.getEx3();
        dist.ex4 = src.getEx4();
        dist.ex5 = src.getEx5();
        dist.ex6 = src.getEx6();
        dist.ex7 = src.getEx7();
        dist.ex8 = src.getEx8();
        dist.c = src.getC();
        dist.pageType = src.pageType;

        dist.t = src.getT();
        dist._type = src._type;
        dist.net = src.getNet();

        return dist;
    }

    @Override
    public int logShowType() {
        return 3;
    }

    /**
     * Wraps a single TraceMsg, and build returns that same instance. Setting fields on the builder
     * after build therefore changes a message that has already been handed out.
     */
    public static class Builder {
        private final TraceMsg msg;

        public Builder(String key) {
            msg = new TraceMsg(key);
        }

        /**
         * Each step has its own try, so a failure in one step leaves only that field null. For
         * example, if the network lookup throws, net stays null but ex8 is still filled. This runs
         * at build time, so t records the moment of build, not of construction.
         */
        private void autoComplete() {
            try {
                msg.t = TIME_FORMAT.format(new Date(System.currentTimeMillis()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                msg.net = "" + NetworkDetection.getNetworkState(Docker.getGlobalContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                msg.ex8 = getPageName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The dev prefix wins over pageInfo. A key "dev_x" with page "home" gives "dev-android", a
         * key "click" with page "home" gives "home", and "click" with no pageInfo or an empty page
         * name gives "unknow-android". setPageInfo must be called before build to count.
         */
        private String getPageName() {
            if (msg.k != null && msg.k.startsWith(DEV_LOG_PREFIX)) {
                return DEV_PAGE_NAME;
            }
            if (msg.pageInfo != null && StringUtils.isNotEmpty(msg.pageInfo.getPageName())) {
                return msg.pageInfo.getPageName();
            }
            return OTHER_PAGE_NAME;
        }


        /**
         * build and buildFire differ only in the _type they set, after autoComplete has run.
         */
        public TraceMsg build() {
            autoComplete();
            msg._type = TYPE_COMM_TRACE;
            return msg;
        }

        public TraceMsg buildFire() {
            autoComplete();
            msg._type = TYPE_FIRE_TRACE;
            return msg;
        }


        public Builder setEx1(String ex1) {
            msg.ex1 = ex1;
            return this;
        }

        public Builder setEx2(String ex2) {
            msg.ex2 = ex2;
            return this;
        }

        public Builder setEx3(String ex3) {
            msg.ex3 = ex3;
            return this;
        }

        public Builder setEx4(String ex4) {
            msg.ex4 = ex4;
            return this;
        }

        public Builder setEx5(String ex5) {
            msg.ex5 = ex5;
            return this;
        }

        public Builder setEx6(String ex6) {
            msg.ex6 = ex6;
            return this;
        }

        public Builder setEx7(String ex7) {
            msg.ex7 = ex7;
            return this;
        }

        public Builder setPageInfo(PageInfo pageInfo) {
            msg.pageInfo = pageInfo;
            return this;
        }

        public Builder setPageType(String pageType) {
            msg.pageType = pageType;
            return this;
        }

        public Builder setContent(String content) {
            msg.c = content;
            return this;
        }
    }

    public static class JsonBuilder {
        /**
         * Only _type matches the underscore rule. Gson also leaves out null fields by default, so
         * unset ex fields and a null pageType are absent from the output.
         */
        private static final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getName().startsWith("_");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();

        /**
         * A null message yields "", which SecureTools.encrypt passes through and ZCMTraceDBWriter
         * then drops as empty.
         */
        public static String build(TraceMsg traceData) {
            if (traceData == null) {
                return "";
            }
            return gson.toJson(traceData);
        }

        /**
         * The TypeToken keeps the element type, so each element is serialized as a TraceMsg under
         * the same exclusion rule.
         */
        public static String buildArray(List<TraceMsg> list) {
            return gson.toJson(list, new TypeToken<List<TraceMsg>>() {
            }.getType());
        }
    }

    public static class SecureTools {
        /**
         * Returns "" for null or empty input, and also when key setup or encryption throws,
         * because content starts empty. Callers read "" as failure.
         */
        public static String encrypt(String source) {
            String content = "";
            if (TextUtils.isEmpty(source)) {
                return "";
            }
            // A new AESUtils and a fresh key lookup on each call, so calls share no cipher state
            // here.
            final AESUtils aesUtils = new AESUtils();
            final String key = BusinessKeyUtils.getIMAESKeyFromJava();
            try {
                aesUtils.encryptKey(key);
                // getBytes uses the platform default charset. NO_WRAP keeps the output on one
                // line, which matters because write2tempFile writes one stored entry per line.
                content = Base64.encodeToString(aesUtils.encrypt(source.getBytes()), Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return content;
        }
    }
}
