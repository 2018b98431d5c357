/*
 * Holds a list of selectable JobNormalSelectVo entries plus an id. It reports whether any entries
 * exist and looks entries up by id, with a fallback when none matches. Both fields round-trip
 * through an Android Parcel.
 */
package com.dortefen.client.module.job.publish.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class JobAgentComplayVo implements Parcelable {

	public ArrayList<JobNormalSelectVo> getList() {
		return list;
	}

	public void setList(ArrayList<JobNormalSelectVo> list) {
		this.list = list;
	}

	private ArrayList<JobNormalSelectVo> list;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	private String id;

	public JobAgentComplayVo() {
	}

	/**
	 * True exactly when list is non-null and holds at least one entry; a null list and an empty
	 * list both give false.
	 */
	public boolean isAgentUser() {
		if (list != null && list.size() != 0) {
			return true;
		} else {
			return false;
		}
	}

	// Returns the item with the given id, or a new item with id "0" named after the default entry seen so far.
	public JobNormalSelectVo getDataFormId(String id) {
		JobNormalSelectVo vo = null;
		String defaultname = "";
		if (list != null && list.size() > 0) {
			for (JobNormalSelectVo vo1 : list) {
				if (TextUtils.equals("0", vo1.getId())) {
					defaultname = vo1.getName();
				}
				if (TextUtils.equals(vo1.getId(), id)) {
					vo = vo1;
					break;
				}
			}
		}
		// Fallback when nothing matched: for list [id "3", id "0" named A] and id "9", the loop
		// sees "0" and records A, so the result is a new item with id "0" and name A; an empty or
		// null list gives name "".
		if (vo == null) {
			vo = new JobNormalSelectVo();
			vo.setId("0");
			vo.setName(defaultname);
		}
		return vo;
	}

	public static final Parcelable.Creator<JobAgentComplayVo> CREATOR = new Creator<JobAgentComplayVo>() {
		@Override
		public JobAgentComplayVo[] newArray(int size) {
			return new JobAgentComplayVo[size];
		}

		@Override
		public JobAgentComplayVo createFromParcel(Parcel source) {
			return new JobAgentComplayVo(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here (list, then id) must match the read order in the Parcel
		// constructor, or unparcelling mixes up the fields.
		dest.writeTypedList(this.list);
		dest.writeString(this.id);
	}

	protected JobAgentComplayVo(Parcel in) {
		// A null list written with writeTypedList reads back as null here, not as an empty list.
		this.list = in.createTypedArrayList(JobNormalSelectVo.CREATOR);
		this.id = in.readString();
	}
}
