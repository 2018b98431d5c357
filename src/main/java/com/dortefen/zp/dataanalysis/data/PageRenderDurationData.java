/*
 * Immutable record of how long one page took to render, with the page's short and full name. It
 * reports itself under ZpDataTypes.PAGE_RENDER_DURATION, and toString formats a Chinese log line.
 */
package com.dortefen.zp.dataanalysis.data;

public class PageRenderDurationData implements IData {
    /**
     * Render time in milliseconds, as toString labels it.
     */
    private final long renderDuration;
    private final String pageName;
    private final String pageFullName;

    public PageRenderDurationData(long renderDuration, String pageName, String pageFullName) {
        this.renderDuration = renderDuration;
        this.pageName = pageName;
        this.pageFullName = pageFullName;
    }

    public long getRenderDuration() {
        return renderDuration;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageFullName() {
        return pageFullName;
    }

    @Override
    public String toString() {
        return String.format("页面[%s]渲染时长:\t%s毫秒;;\t页面全路径:%s", pageName, renderDuration, pageFullName);
    }

    @Override
    public int typeCode() {
        return ZpDataTypes.PAGE_RENDER_DURATION;
    }
}
