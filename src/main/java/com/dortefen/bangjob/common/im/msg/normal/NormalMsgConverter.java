/*
 * Turns messages from the IM SDK into the app's UI message models. imMsgToMsg dispatches on the
 * runtime class to one static converter per kind: text, image, audio and recall edit. Any other
 * class yields null. Text gets an optional auto-reply prefix read from its JSON extra. Images keep
 * a URL and size. Audio may start a background download of the voice file, watched by one static
 * listener that posts a bus event when the file arrives.
 */
package com.dortefen.bangjob.common.im.msg.normal;

import android.text.TextUtils;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.data.IMAudioMsg;
import com.common.gmacs.msg.data.IMImageMsg;
import com.common.gmacs.msg.data.IMModifyMsg;
import com.common.gmacs.msg.data.IMTextMsg;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.helper.RichText;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.bangjob.common.im.msg.recall.RecallEditMessage;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.bangjob.common.utils.download.FileDevice;
import com.dortefen.bangjob.common.utils.download.OnDownloadListener;
import com.dortefen.client.core.rx.module.bus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class NormalMsgConverter extends BaseMsgToVMsgConverter{
	/**
	 * One listener instance is shared by all audio downloads. It removes itself for a URL when
	 * that download finishes or is cancelled, so no registration outlives its download.
	 */
	private static final OnDownloadListener DOWNLOAD_NOTIFIER = new OnDownloadListener() {
		@Override
		public void onStart(String url) {
		}

		@Override
		public void onFinished(String url) {
			FileDevice.unregisterDownloadListener(url, this);
			// This is an empty event named "im_download_success" on RxBus, which the chat pages
			// listen for to redraw.
			RxBus.getInstance().postEmptyEvent("im_download_success");
		}

		@Override
		public void onCanceled(String url) {
			FileDevice.unregisterDownloadListener(url, this);
		}

		@Override
		public void onProgressChanged(String url, int progress) {
		}
	};

	@Override
	protected UIMessage imMsgToMsg(IMMessage imMessage) {
		IMLog.log("[MsgToVMsgConverterManager]mPrivateNormalMsgConverter normalMessage");
		// The first matching instanceof wins; unmatched message classes return null, which callers
		// must handle.
		if (imMessage instanceof IMTextMsg) {
			return NormalMsgConverter.convertTextMessage((IMTextMsg) imMessage);
		} else if (imMessage instanceof IMImageMsg) {
			return NormalMsgConverter.convertImageMessage((IMImageMsg) imMessage);
		} else if (imMessage instanceof IMAudioMsg) {
			return NormalMsgConverter.convertAudioMessage((IMAudioMsg) imMessage);
		} else if (imMessage instanceof IMModifyMsg){//撤回消息
			return NormalMsgConverter.convertModifyMessage((IMModifyMsg) imMessage);
		}
		return null;
	}

	private static NormalTextMessage convertTextMessage(IMTextMsg message) {
		NormalMessage normalMessage = new NormalTextMessage();
		normalMessage.setType(NormalMessage.Type.TEXT);
		String extra = message.extra;

		String autoStr = "";
		// The prefix is added only when extra parses as JSON with a "zcmclient" object whose
		// "isaihrautoack" is true. For example, {"zcmclient":{"isaihrautoack":true}} with the text
		// "hi" gives the prefix followed by "hi". Malformed JSON is printed and leaves no prefix.
		if (!TextUtils.isEmpty(extra)){
			try{
				JSONObject jsonObject = new JSONObject(extra);
				if (jsonObject.has("zcmclient")){
					JSONObject zcmclientJsonObject = jsonObject.optJSONObject("zcmclient");
					if (zcmclientJsonObject != null && zcmclientJsonObject.has("isaihrautoack")){
						if (zcmclientJsonObject.optBoolean("isaihrautoack")){
							autoStr = "【自动回复】";
						}else {
							autoStr = "";
						}
					}
				}
			}catch (JSONException e){
				e.printStackTrace();
			}

		}
		// A null message body becomes empty, so the result can be the prefix alone.
		String orignalText = autoStr + (message.mMsg != null ? message.mMsg.toString() : "");
		// The raw extra is passed on as well, so RichText can read its own data from it.
		RichText.MySpannableStringBuilder richTextSpan = RichText.getTextContent(orignalText,message.extra);
		normalMessage.setText(richTextSpan);
		normalMessage.setDescription(message.getPlainText());
		IMLog.log("[MsgToVMsgConverterManager]mPrivateNormalMsgConverter normalMessage : " + normalMessage);
		return (NormalTextMessage)normalMessage;
	}


	private static NormalImageMessage convertImageMessage(IMImageMsg IMImageMsg) {
		NormalMessage normalMessage = new NormalImageMessage();
		normalMessage.setType(NormalMessage.Type.IMAGE);
		String networkUrl = IMImageMsg.getNetworkPath();
		String localUrl = IMImageMsg.getLocalPath();
		// The network URL is preferred, and the local path is used only when the network one is
		// null or empty.
		String urlImg =  TextUtils.isEmpty(networkUrl)?localUrl:networkUrl;
		((NormalImageMessage)normalMessage).setImageUrl(urlImg);
		float w = IMImageMsg.getWidth();
		float h = IMImageMsg.getHeight();
		// Only when both sizes are positive are they kept, truncated to int (e.g. 640.7 becomes
		// 640); otherwise both become -1, which makes the image generator use its fixed fallback
		// box.
		if(w > 0 && h > 0) {
			try {
				((NormalImageMessage)normalMessage).setImageWidth((int) w);
				((NormalImageMessage)normalMessage).setImageHeight((int)h);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				((NormalImageMessage)normalMessage).setImageWidth(-1);
				((NormalImageMessage)normalMessage).setImageHeight(-1);
			}
		} else{
			((NormalImageMessage)normalMessage).setImageWidth(-1);
			((NormalImageMessage)normalMessage).setImageHeight(-1);
		}
		normalMessage.setDescription("[图片信息]");
		IMLog.log("[MsgToVMsgConverterManager]mPrivateNormalMsgConverter normalMessage : " + normalMessage);
		return (NormalImageMessage) normalMessage;
	}


	private static NormalAudioMessage convertAudioMessage(IMAudioMsg audioEntity) {
		NormalMessage normalMessage = new NormalAudioMessage();
		normalMessage.setType(NormalMessage.Type.VOICE);
		((NormalAudioMessage)normalMessage).setVoiceUrl(audioEntity.mUrl);
		((NormalAudioMessage)normalMessage).setVoiceLocalPath(audioEntity.mLocalUrl);
		((NormalAudioMessage)normalMessage).setVoiceTime((int) audioEntity.mDuration);
		// The description is the duration followed by a double-quote mark.
		normalMessage.setDescription(audioEntity.mDuration + "\"");
		IMLog.log("[MsgToVMsgConverterManager]mPrivateNormalMsgConverter normalMessage : " + normalMessage);
		// A download starts only when there is no local copy, the URL is non-empty and starts with
		// "http", and FileDevice reports the file as absent.
		if (TextUtils.isEmpty(audioEntity.mLocalUrl) && !TextUtils.isEmpty(audioEntity.mUrl)&& audioEntity.mUrl.startsWith("http")) {
			// Removing the listener before adding it stops repeated conversions of the same
			// message from stacking registrations for one URL.
			if (!FileDevice.exists(audioEntity.mUrl)){
				// the chat pages redraw once the file is there ("im_download_success")
				FileDevice.unregisterDownloadListener(audioEntity.mUrl, DOWNLOAD_NOTIFIER);
				FileDevice.registerDownloadListener(audioEntity.mUrl, DOWNLOAD_NOTIFIER);
				FileDevice.startDownload(audioEntity.mUrl);
			}
		}
		return (NormalAudioMessage)normalMessage;
	}


	//处理撤回消息
	private static RecallEditMessage  convertModifyMessage(IMModifyMsg imModifyMsg) {
		// The SDK recall message is wrapped as-is; RecallEditMessage reads what it needs from it.
		RecallEditMessage recallEditMessage = new RecallEditMessage();
		recallEditMessage.setIMModifyMsg(imModifyMsg);
		return recallEditMessage;
	}
}
