/*
 * Describes one variant listed in a master playlist: the URI exactly as written there, the
 * absolute URL of that variant's own playlist, its segment URLs, and an M3u8Attrs. The bandwidth,
 * resolution and description setters write through to that M3u8Attrs.
 */
package com.zenvelor.videocache.m3u8;

import java.util.List;

public class M3u8Info {
    /*一级资源 url*/
    private String url;
    /*二级资源 url*/
    private String secondUrl;

    /**
     * Null until the loader sets the segment URLs parsed from the variant playlist.
     */
    private List<String> tsUrl;
    /**
     * Created once per instance and handed out by getAttrs, so changes made through that
     * reference, such as the index, show up here.
     */
    private M3u8Attrs attrs = new M3u8Attrs();

    public M3u8Info(String url,long bandwith,String resolution,String urlDesc) {
        this.url = url;
        setBandwith(bandwith);
        setResolution(resolution);
        setUrlDesc(urlDesc);
    }
    public String getSecondUrl() {

        return secondUrl;
    }
    /**
     * Filled with the resolved absolute URL while the split URL is built; the loader later fetches
     * it to read segment lines.
     */
    public void setSecondUrl(String secondUrl) {

        this.secondUrl = secondUrl;
    }
    public long getBandwith() {
        return this.attrs.getBandwith();
    }
    public void setBandwith(long bandwith) {
        attrs.setBandwith(bandwith);
    }
    public void setResolution(String resolution) {
        attrs.setResolution(resolution);
    }
    public List<String> getTsUrls() {
        return tsUrl;
    }
    public void setTsUrls(List<String> list) {
        this.tsUrl = list;
    }
    public void setUrlDesc(String desc) {
        this.attrs.setUrlDesc(desc);
    }
    public M3u8Attrs getAttrs() {
        return this.attrs;
    }
    @Override
    public String toString() {
        return "M3u8Info{" +
                "url='" + url + '\'' +
                ", secondUrl='" + secondUrl + '\'' +
                ", bandwith=" + this.attrs.getBandwith() +
                ", resolution='" + attrs.getResolution() + '\'' +
                ", tsUrl=" + tsUrl +
                ", width=" + this.attrs.getWidth() +
                ", height=" + this.attrs.getHeight() +
                ", urlDesc='" + attrs.getUrlDesc() + '\'' +
                ", index='" + attrs.getIndex() + '\'' +
                '}';
    }
}
