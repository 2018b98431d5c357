/*
 * Item-click listener for quick replies that also tells rows whether edit mode is on.
 */
package com.dortefen.bangjob.common.im.reply;

import com.dortefen.client.framework.base.adapter.OnItemClickListener;

public interface ReplyManagerListener extends OnItemClickListener<String> {
	boolean isEditModel();
}
