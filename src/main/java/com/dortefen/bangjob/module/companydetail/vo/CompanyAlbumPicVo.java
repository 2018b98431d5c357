package com.dortefen.bangjob.module.companydetail.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortefen.zpb.storemrg.bean.JobStoreAlbumPicVo;

/**
 * A picture of the company album: the store album's picture under the company screens' name, with
 * its own Parcelable creator so that lists of it come back as this type.
 */
public class CompanyAlbumPicVo extends JobStoreAlbumPicVo {

    public CompanyAlbumPicVo() {
    }

    public CompanyAlbumPicVo(int type) {
        super(type);
    }

    /**
     * This class adds no fields, so the parcel holds exactly what the parent writes and reads.
     */
    protected CompanyAlbumPicVo(Parcel in) {
        super(in);
    }

    /**
     * Parcel reads look up CREATOR on the written class, so this field makes such lists come back
     * as CompanyAlbumPicVo and not the parent type.
     */
    public static final Parcelable.Creator<CompanyAlbumPicVo> CREATOR = new Parcelable.Creator<CompanyAlbumPicVo>() {
        @Override
        public CompanyAlbumPicVo createFromParcel(Parcel source) {
            return new CompanyAlbumPicVo(source);
        }

        @Override
        public CompanyAlbumPicVo[] newArray(int size) {
            return new CompanyAlbumPicVo[size];
        }
    };
}
