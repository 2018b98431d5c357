/*
 * Stores one job message row for a message list. The row has three display text lines, a sub type,
 * a time, an unread count with a paired counter and an optional refer bean. The getters and
 * setters only store and return values, except setUnreadNumber. copy makes an independent
 * duplicate by sending the object through Java serialization and reading it back.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.bangjob.common.im.refer.ReferBean;
import com.dortefen.bangjob.job.interfaces.IJobMessageVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class JobMessageVO implements IJobMessageVO {

	public String resumeContent;

	private int subType;

	private long time;

	private ReferBean mRefer = null;

	@Override
	public int getType() {
		// Always 0 for every instance; the variation between rows is carried by the sub type.
		return 0;
	}

	public String rowOneText = "";
	public String rowTwoText = "";
	public String rowThreeText = "";

	@Override
	public int getSubType() {
		return subType;
	}

	@Override
	public void setSubType(int subType) {
		this.subType = subType;
	}

	@Override
	public long getTime() {
		return time;
	}

	@Override
	public void setTime(long time) {
		this.time = time;
	}

	@Override
	public ReferBean getRefer() {
		return mRefer;
	}

	public void setRefer(ReferBean refer) {
		this.mRefer = refer;
	}

	private int unreadNumber = 0;
	public int numForCount = 0;
	public int showLiveGift=0;

	public int getUnreadNumber() {
		return unreadNumber;
	}

	public void setUnreadNumber(int unreadNumber) {
		// Setting the unread count to zero also clears numForCount, so both read 0 together. Any
		// non-zero value leaves numForCount as it was.
		if(unreadNumber==0){
			numForCount=0;
		}
		this.unreadNumber = unreadNumber;
	}

	public String getRowOneText() {
		return rowOneText;
	}

	public void setRowOneText(String rowOneText) {
		this.rowOneText = rowOneText;
	}

	public String getRowTwoText() {
		return rowTwoText;
	}

	public void setRowTwoText(String rowTwoText) {
		this.rowTwoText = rowTwoText;
	}


	public String getRowThreeText() {
		return rowThreeText;
	}

	public void setRowThreeText(String rowThreeText) {
		this.rowThreeText = rowThreeText;
	}

	/**
	 * Deep copy, so every reachable field, including the refer bean, must be serializable or
	 * writeObject throws NotSerializableException.
	 */
	public JobMessageVO copy() throws IOException, ClassNotFoundException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		oos.writeObject(this);

		ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
		ObjectInputStream ois = new ObjectInputStream(bis);
		return (JobMessageVO) ois.readObject();
	}

}
