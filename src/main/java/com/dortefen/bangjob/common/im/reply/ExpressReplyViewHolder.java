/*
 * Binds one quick-reply string to a list row and adapts the row to the listener's edit mode. In
 * edit mode the drag handle and edit button are shown; otherwise they are hidden and the row gets
 * a pressed background.
 */
package com.dortefen.bangjob.common.im.reply;

import android.view.View;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;

public class ExpressReplyViewHolder extends BaseViewHolder<String> implements View.OnClickListener {
	private final TextView txtContent;
	private final View imgDrag,txtEdit;
	private final ReplyManagerListener manager;

	public ExpressReplyViewHolder(View itemView, ReplyManagerListener listener) {
		super(itemView, listener);
		this.manager = listener;
		txtContent = itemView.findViewById(R.id.txt_reply_content);
		imgDrag = itemView.findViewById(R.id.img_reply_drag);
		txtEdit = itemView.findViewById(R.id.txt_reply_edit);
		// The drag and edit views are optional, so layouts without them still bind; the edit
		// view's clicks and the row's both go to this holder as listener.
		if (txtEdit != null){
			txtEdit.setOnClickListener(this);
		}
		itemView.setOnClickListener(this);
	}

	@Override
	public void onBind(String content, int position) {
		super.onBind(content, position);
		txtContent.setText(content);
		if (imgDrag != null){
			// isEditModel is read only at bind time, so a mode change shows only after rows are
			// rebound.
			imgDrag.setVisibility(manager.isEditModel() ? View.VISIBLE : View.GONE);
		}
		if (txtEdit != null){
			txtEdit.setVisibility(manager.isEditModel() ? View.VISIBLE : View.GONE);
		}
		// 编辑模式下不设置背景
		itemView.setBackgroundResource(manager.isEditModel() ? 0 : R.drawable.bg_pressed);
	}
}
