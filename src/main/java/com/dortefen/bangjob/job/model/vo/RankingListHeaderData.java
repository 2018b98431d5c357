/*
 * Carries a title plus two lists, one of TopList and one of DynamicBuyList. It passes them as a
 * Parcelable whose lists are written as generic values rather than typed lists.
 */
package com.dortefen.bangjob.job.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RankingListHeaderData implements Parcelable {

    private ArrayList<TopList> topList;
    private ArrayList<DynamicBuyList> dynamicBuyList;
    private String title;

    public ArrayList<TopList> getTopList() {
        return topList;
    }

    public ArrayList<DynamicBuyList> getDynamicBuyList() {
        return dynamicBuyList;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records each element's type with its value, so reading needs the element class
        // loader. The write order topList, dynamicBuyList, title must match the constructor.
        dest.writeList(this.topList);
        dest.writeList(this.dynamicBuyList);
        dest.writeString(this.title);
    }

    public RankingListHeaderData() {
    }

    protected RankingListHeaderData(Parcel in) {
        // Each list is created empty before readList fills it, so the rebuilt object holds
        // non-null lists even when they have no elements.
        this.topList = new ArrayList<TopList>();
        in.readList(this.topList, TopList.class.getClassLoader());
        this.dynamicBuyList = new ArrayList<DynamicBuyList>();
        in.readList(this.dynamicBuyList, DynamicBuyList.class.getClassLoader());
        this.title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RankingListHeaderData> CREATOR = new Parcelable.Creator<RankingListHeaderData>() {
        @Override
        public RankingListHeaderData createFromParcel(Parcel source) {
            return new RankingListHeaderData(source);
        }

        @Override
        public RankingListHeaderData[] newArray(int size) {
            return new RankingListHeaderData[size];
        }
    };
}
