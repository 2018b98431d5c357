/*
 * Immutable record of one app start measurement: the start time in milliseconds, how the app was
 * started, and the short and full name of the page that was active. It reports itself under
 * ZpDataTypes.APP_START_DURATION through IData.typeCode. toString builds a Chinese log line that
 * uses getStartTypeName for the start type.
 */
package com.dortefen.zp.dataanalysis.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppStartDurationData implements IData {
    private final long duration;
    private final int startType;
    private final String page;
    private final String pageFullName;

    public AppStartDurationData(long duration, int startType, String page, String pageFullName) {
        this.duration = duration;
        this.startType = startType;
        this.page = page;
        this.pageFullName = pageFullName;
    }

    /**
     * 获取App启动方式名称
     *
     * @return startType对应的字符串
     */
    public String getStartTypeName() {
        // Maps the StartType constants to Chinese labels; UNKNOWN (0) and any value outside 1 to 3
        // fall through to "unKnown".
        switch (startType) {
            case StartType.COLD:
                return "冷启动";
            case StartType.WARM:
                return "温启动";
            case StartType.HOT:
                return "热启动";
        }
        return "unKnown";
    }

    public long getDuration() {
        return duration;
    }

    /**
     * @return StartType中定义的基础类型
     */
    public int getStartType() {
        return startType;
    }

    public String getPage() {
        return page;
    }

    public String getPageFullName() {
        return pageFullName;
    }

    @Override
    public String toString() {
        return String.format("App%s时长:\t\t%s毫秒\t\t激活页面:%s\t\t页面全路径:%s", getStartTypeName(), duration, getPage(), getPageFullName());
    }

    @Override
    public int typeCode() {
        return ZpDataTypes.APP_START_DURATION;
    }

    /**
     * The annotation has source retention only, so at runtime startType is a plain int and no
     * check keeps it within these constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StartType {
        int UNKNOWN = 0;
        int COLD = 1;
        int WARM = 2;
        int HOT = 3;
    }
}
