/*
 * Turns slice-relative progress into file-wide progress by adding the chunk's offset, dropping
 * updates when no listener is wrapped; a chunk at 4,194,304 with 262,144 bytes sent reports
 * 4,456,448.
 */
package com.dortefen.wos.api;

import com.dortefen.wos.task.ChunkInfo;

@SuppressWarnings("deprecation")
class OffsetProgressListener implements ProgressListener {
    final WUploader uploader;
    final ProgressListener listener;
    final ChunkInfo chunk;

    OffsetProgressListener(WUploader uploader, ProgressListener listener, ChunkInfo chunk) {
        this.uploader = uploader;
        this.listener = listener;
        this.chunk = chunk;
    }

    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {
        if (listener != null) {
            uploadedBytes += chunk.getOffset();

            listener.onProgress(uploadedBytes, totalBytes);
        }
    }
}
