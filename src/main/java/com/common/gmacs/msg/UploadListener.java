/*
 * Callback told that a message's upload progress has changed.
 */
package com.common.gmacs.msg;

import com.common.gmacs.parse.message.Message;

public interface UploadListener {
    void onUploading(Message message);
}
