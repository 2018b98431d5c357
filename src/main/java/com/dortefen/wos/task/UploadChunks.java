/*
 * Tracks a task's chunk list plus a ready flag and an integer state that starts at 0. Submission
 * is allowed only once ready is set and at least one chunk exists.
 */
package com.dortefen.wos.task;

import java.util.ArrayList;

public class UploadChunks {

    private boolean ready = false;
    private int state;
    private ArrayList<ChunkInfo> chunks;

    public UploadChunks() {
        state = 0;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public ArrayList<ChunkInfo> getChunks() {
        if (null == this.chunks) {
            this.chunks = new ArrayList<>();
        }
        return chunks;
    }

    public boolean hasSingleChunk() {
        // Reads the field directly, so getChunks() must have created the list first.
        return chunks.size() == 1;
    }

    public String getFirstChunkSha() {
        if (null != chunks && !chunks.isEmpty()) {
            return chunks.get(0).getDataSha();
        }
        return null;
    }

    public boolean canSubmit() {
        return isReady() && !getChunks().isEmpty();
    }
}
