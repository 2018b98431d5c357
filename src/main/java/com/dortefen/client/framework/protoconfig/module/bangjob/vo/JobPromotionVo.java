/*
 * Carries one promotion action's type, bsUrl, bsSource, bsJobId, title, algType, pageSource,
 * targetUrl, reqActCode and openType between Android components as a Parcelable. Constructors
 * cover common combinations and setters fill the rest. writeToParcel and the Parcel constructor
 * must handle the same ten fields in the same order, because Parcel reads are positional.
 */
package com.dortefen.client.framework.protoconfig.module.bangjob.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class JobPromotionVo implements Parcelable {

    public static final String KEY_PARCEL = "key_parcel_promotion_vo";
    /**
     * type starts at -100, outside every JobPromotionType code, so an instance from the
     * no-argument constructor can be told apart from any real type until setType is called.
     */
    @JobPromotionType
    private int type = -100;
    private String bsUrl;
    private String bsSource;
    private String bsJobId;
    private String title;
    private String algType;
    private int pageSource;
    private String targetUrl;
    /**
     * Starts at -1 and changes only through setReqActCode or when read from a parcel.
     */
    private int reqActCode = -1;
    /**
     * Starts at 100; only the constructor that takes an openType, setOpenType or the parcel read
     * change it.
     */
    @JobPromotionOpenType
    private int openType = JobPromotionOpenType.defaultOpenType;

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; it delegates
     * to the Parcel constructor.
     */
    public static final Creator<JobPromotionVo> CREATOR = new Creator<JobPromotionVo>() {
        @Override
        public JobPromotionVo createFromParcel(Parcel in) {
            return new JobPromotionVo(in);
        }

        @Override
        public JobPromotionVo[] newArray(int size) {
            return new JobPromotionVo[size];
        }
    };

    /**
     * Leaves every field at its initializer: type -100, openType 100, reqActCode -1, pageSource 0
     * and all strings null.
     */
    public JobPromotionVo() {
        super();
    }

    public JobPromotionVo(int type) {
        this.type = type;
    }

    public JobPromotionVo(@JobPromotionType int type, String bsSource, @JobPromotionOpenType int openType) {
        super();
        this.type = type;
        this.bsSource = bsSource;
        this.openType = openType;
    }

    /**
     * Sets type, bsUrl and title; bsSource and bsJobId stay null. A literal null as the third
     * argument picks this overload, because the openType overload takes a primitive int.
     */
    public JobPromotionVo(@JobPromotionType int type, String bsUrl, String title) {
        this.type = type;
        this.bsUrl = bsUrl;
        this.title = title;
    }

    /**
     * Argument order is bsSource then bsUrl, while the three-argument overload takes bsUrl second;
     * both are strings, so swapping them still compiles.
     */
    public JobPromotionVo(@JobPromotionType int type, String bsSource, String bsUrl, String bsJobId, String title) {
        super();
        this.type = type;
        this.bsUrl = bsUrl;
        this.bsSource = bsSource;
        this.bsJobId = bsJobId;
        this.title = title;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on
     * only one side shifts every later read to the wrong value.
     */
    protected JobPromotionVo(Parcel in) {
        type = in.readInt();
        bsUrl = in.readString();
        bsSource = in.readString();
        bsJobId = in.readString();
        title = in.readString();
        algType = in.readString();
        pageSource = in.readInt();
        targetUrl = in.readString();
        reqActCode = in.readInt();
        openType = in.readInt();
    }

    @JobPromotionType
    public int getType() {
        return type;
    }

    public String getBsUrl() {
        return bsUrl;
    }

    public String getBsSource() {
        return bsSource;
    }

    public String getBsJobId() {
        return bsJobId;
    }

    public String getAlgType() {
        return algType;
    }

    public int getPageSource() {
        return pageSource;
    }

    public void setType(@JobPromotionType int type) {
        this.type = type;
    }

    public void setBsUrl(String bsUrl) {
        this.bsUrl = bsUrl;
    }

    public void setBsSource(String bsSource) {
        this.bsSource = bsSource;
    }

    public void setBsJobId(String bsJobId) {
        this.bsJobId = bsJobId;
    }

    public void setAlgType(String algType) {
        this.algType = algType;
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public int getReqActCode() {
        return reqActCode;
    }

    public void setReqActCode(int reqActCode) {
        this.reqActCode = reqActCode;
    }

    @JobPromotionOpenType
    public int getOpenType() {
        return openType;
    }

    public void setOpenType(@JobPromotionOpenType int openType) {
        this.openType = openType;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lists all ten fields; a null string prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "JobPromotionVo{" +
                "type=" + type +
                ", bsUrl='" + bsUrl + '\'' +
                ", bsSource='" + bsSource + '\'' +
                ", bsJobId='" + bsJobId + '\'' +
                ", title='" + title + '\'' +
                ", algType='" + algType + '\'' +
                ", pageSource=" + pageSource +
                ", targetUrl='" + targetUrl + '\'' +
                ", reqActCode=" + reqActCode +
                ", openType=" + openType +
                '}';
    }

    /**
     * Must stay in step with the Parcel constructor; writeString accepts null, and readString
     * gives null back, so null fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(bsUrl);
        dest.writeString(bsSource);
        dest.writeString(bsJobId);
        dest.writeString(title);
        dest.writeString(algType);
        dest.writeInt(pageSource);
        dest.writeString(targetUrl);
        dest.writeInt(reqActCode);
        dest.writeInt(openType);
    }
}
