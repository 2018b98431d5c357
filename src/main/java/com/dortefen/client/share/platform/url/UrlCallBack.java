/*
 * Copies the action URL of a web-type share to the system clipboard as plain text, then posts a
 * URL_ACTION session event saying whether the share completed or failed.
 */
package com.dortefen.client.share.platform.url;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dortefen.client.share.core.NotifyUtils;
import com.dortefen.client.share.core.info.ShareInfo;
import com.dortefen.client.share.core.info.WebInfo;

/**
 * <p/>
 * URL方式分享回调
 */
public class UrlCallBack {

    /**
     * Null arguments and non-web shares return without posting any event. Only a successful copy
     * posts STATE_SHARE_COMPLETED, and any exception posts STATE_SHARE_FAILED with the exception
     * text as detail.
     */
    public static void share(Context context, ShareInfo mBaseShareInfo) {

        try {
            if (context == null || mBaseShareInfo == null) {
                return;
            }

            if (!mBaseShareInfo.isWebType()) {
                // 非URL不进行处理
                return;
            }

            // 复制到系统剪贴板
            WebInfo share = (WebInfo) mBaseShareInfo;
            // The cast on the line above relies on isWebType() meaning the object is a WebInfo. A
            // ClassCastException here is caught below and reported as a failed share.
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", share.getActionUrl()));

            // 分享完成
            NotifyUtils.postSession("URL_ACTION", "STATE_SHARE_COMPLETED", null);

        } catch (Exception e) {
            e.printStackTrace();
            NotifyUtils.postSession("URL_ACTION", "STATE_SHARE_FAILED", e.toString());
        }
    }

}
