/*
 * Base for the chat message models built by NormalMsgConverter. It carries an optional rich text
 * and a kind code from Type, which the converter sets on each model it creates. Both fields are
 * package-private, so classes in this package can reach them directly.
 */
package com.dortefen.bangjob.common.im.msg.normal;

import com.dortefen.bangjob.common.im.helper.RichText;
import com.dortefen.bangjob.common.im.msg.AbstractMessage;

public abstract class NormalMessage extends AbstractMessage {
	RichText.MySpannableStringBuilder text;

	int type;

	/**
	 * These kind codes are not the layout codes the item generators return; for example, IMAGE is
	 * 2 here but 4 or 5 as a view type.
	 */
	public interface Type {
		int TEXT = 0;
		int FACE = 1;
		int IMAGE = 2;
		int VOICE = 3;
	}

	public RichText.MySpannableStringBuilder getText() {
		return text;
	}

	public void setText(RichText.MySpannableStringBuilder text) {
		this.text = text;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Only the text appears in the output, so image and audio messages print "null" for it
		// unless overridden.
		return "NormalMessage{" + "text='" + text + '\'' + '}';
	}

	/**
	 * Reports every model of this family as resendable unless a subclass overrides it.
	 */
	@Override
	public boolean isNeedReSend() {
		return true;
	}
}
