/*
 * Describes one texture by id, size and orientation, with timestamps, and can be passed between
 * Android components as a Parcelable.
 */
package com.zenvelor.core.struct;

import android.os.Parcel;
import android.os.Parcelable;

public final class TextureBundle implements Parcelable {

    public int textureId;
    public int width;
    public int height;
    public int orientation;
    public long nanoTime; //输入视频帧的时间戳，单位为纳秒
    public long filterTime;

    public TextureBundle(int textureId, int width, int height, int orientation) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
    }

    @Override
    public String toString() {
        // super.toString adds the object's identity, which tells apart bundles that have equal
        // fields.
        return super.toString() + "," + textureId + "," + width + "," + height + "," + orientation;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order in the Parcel constructor, field for field.
        out.writeInt(textureId);
        out.writeInt(width);
        out.writeInt(height);
        out.writeInt(orientation);
        out.writeLong(nanoTime);
    }

    /**
     * Android requires this static CREATOR field to rebuild bundles from a Parcel.
     */
    public static final Parcelable.Creator<TextureBundle> CREATOR = new Parcelable.Creator<TextureBundle>() {
        @Override
        public TextureBundle createFromParcel(Parcel in) {
            return new TextureBundle(in);
        }

        @Override
        public TextureBundle[] newArray(int size) {
            return new TextureBundle[size];
        }
    };

    public TextureBundle(Parcel in) {
        textureId = in.readInt();
        width = in.readInt();
        height = in.readInt();
        orientation = in.readInt();
        nanoTime = in.readLong();
    }
}
