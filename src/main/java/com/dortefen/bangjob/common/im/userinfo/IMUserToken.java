/*
 * Holds one user's raw id together with two derived ids that the code keeps apart: an eb id and an
 * mb id. The constructor sorts the raw id with the CommTools checks and fills whichever of the two
 * ids the raw id already is. The other id stays null until it is set directly, fetched by
 * asynFetchEb or asynFetchMb, or filled in bulk by IMUserTokenPool. The fetch methods store their
 * result on the token through doOnNext, so later has and get calls see it. Equality uses the
 * source plus any matching non-empty id, and the token is passed between components as a
 * Parcelable.
 */
package com.dortefen.bangjob.common.im.userinfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dortefen.bangjob.common.im.utils.CommTools;

import rx.Observable;
import rx.functions.Action1;

/**
 * describe:
 * 这里是IMUser的数据单元
 * 统一了所有的ID来源。避免前端针对uid做各种割裂的判断
 **/
public final class IMUserToken implements Parcelable {
	/**
	 * uid: 用户的唯一标识
	 * <p>万能key，支持长短ID的传递与鉴别</p>
	 */
	private final String uid;

	/**
	 * 用户的类型
	 */
	private final int source;

	/**
	 * ===给后端用的ID
	 */
	private String ebUid;

	/**
	 * ===给IM底层模块用的ID
	 */
	private String mbUid;

	public IMUserToken(String uid, int source) {
		this.uid = uid;
		this.source = source;
		// The checks run in order and only the first match applies. An id that passes isNumbers
		// fills both eb and mb. An id that matches none of the three checks leaves both fields
		// null.
		if (CommTools.isNumbers(uid)) {
			ebUid = uid;
			mbUid = uid;
		} else if (CommTools.isMbUid(uid)) {
			mbUid = uid;
		} else if (CommTools.isOldEb(uid)) {
			ebUid = uid;
		}
	}

	public String getUid() {
		return uid;
	}

	public int getSource() {
		return source;
	}

	/**
	 * @return 可能为空值
	 */
	public String getEb() {
		return ebUid;
	}

	/**
	 * 如需要确定的EB,用此方法
	 */
	public Observable<String> asynFetchEb() {
		// An empty string counts as missing, so an eb of "" also leads to a lookup.
		if (hasEb()) {
			return Observable.just(ebUid);
		} else {
			// The lookup runs on the raw uid, and doOnNext stores whatever value is emitted on
			// this token, null included. Nothing is stored until the Observable is subscribed.
			return IMUserTokenPool.getEb(uid).doOnNext(new Action1<String>() {
				@Override
				public void call(String s) {
					IMUserToken.this.setEb(s);
				}
			});
		}
	}

	public boolean hasEb() {
		return !TextUtils.isEmpty(ebUid);
	}

	public void setEb(String ebUid) {
		this.ebUid = ebUid;
	}

	public String getMb() {
		return mbUid;
	}

	public void setMb(String mbUid) {
		this.mbUid = mbUid;
	}

	public boolean hasMb() {
		return !TextUtils.isEmpty(mbUid);
	}

	/**
	 * 如需要确定的mbuid,用此方法
	 */
	public Observable<String> asynFetchMb() {
		if(hasMb()){
			return Observable.just(mbUid);
		}else {
			// Same pattern as asynFetchEb: the mb is looked up on the raw uid and saved on this
			// token when it is emitted.
			return IMUserTokenPool.getMb(uid).doOnNext(new Action1<String>() {
				@Override
				public void call(String s) {
					IMUserToken.this.setMb(s);
				}
			});
		}
	}

	/**
	 * 判断是不是纯数字id
	 */
	public boolean isNumbersUid() {
		return CommTools.isNumbers(this.uid);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		IMUserToken that = (IMUserToken) o;

		if (source != that.source) return false;
		// Two tokens of the same source are equal if eb, mb or uid matches.
		if (!TextUtils.isEmpty(ebUid) && TextUtils.equals(ebUid, that.ebUid)) {
			return true;
		}
		if (!TextUtils.isEmpty(mbUid) && TextUtils.equals(mbUid, that.mbUid)) {
			return true;
		}
		// This is the fallback when neither eb nor mb matched. Two distinct tokens whose three ids
		// are all empty are never equal.
		return !TextUtils.isEmpty(uid) && TextUtils.equals(uid, that.uid);
	}

	@Override
	public int hashCode() {
		// Only the source: equal tokens may match on any one of eb, mb or uid, and mb and eb can be
		// filled in later, so no id can go into the hash.
		return source;
	}

	@Override
	public String toString() {
		return "IMUserToken{" +
				"uid='" + uid + '\'' +
				", source=" + source +
				", eb='" + ebUid + '\'' +
				", mb='" + mbUid + '\'' +
				'}';
	}

	public static final Creator<IMUserToken> CREATOR = new Creator<IMUserToken>() {
		@Override
		public IMUserToken createFromParcel(Parcel in) {
			return new IMUserToken(in);
		}

		@Override
		public IMUserToken[] newArray(int size) {
			return new IMUserToken[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order uid, source, eb, mb must match the read order in the Parcel constructor
		// below.
		dest.writeString(uid);
		dest.writeInt(source);
		dest.writeString(ebUid);
		dest.writeString(mbUid);
	}

	/**
	 * Reads the fields directly and skips the classification done by the public constructor, so a
	 * token read from a parcel keeps exactly the eb and mb it was written with, nulls included.
	 */
	protected IMUserToken(Parcel in) {
		uid = in.readString();
		source = in.readInt();
		ebUid = in.readString();
		mbUid = in.readString();
	}
}
