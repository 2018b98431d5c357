/*
 * Describes one uploaded chunk by its offset, length and SHA value, converting to and from a JSON
 * object with the keys offset, datalen and datasha. Equality and hashing cover all three fields,
 * so two chunks are equal only when all three match.
 */
package com.dortefen.wos.task;

import android.util.Log;

import com.dortefen.wos.api.DeviceInfo2;

import org.json.JSONException;
import org.json.JSONObject;

public class ChunkInfo {

    private long offset;
    private int dataLen;
    private String dataSha;

    /**
     * Throws JSONException if any key is missing or has the wrong type, so a partial record is
     * rejected rather than defaulted.
     */
    public ChunkInfo(JSONObject object) throws JSONException {
        this.offset = object.getLong("offset");
        this.dataLen = object.getInt("datalen");
        this.dataSha = object.getString("datasha");
    }

    public ChunkInfo(long offset, int dataLen, String dataSha) {
        this.offset = offset;
        this.dataLen = dataLen;
        this.dataSha = dataSha;
    }

    public JSONObject toJson() {
        final JSONObject json = new JSONObject();
        try {
            json.put("offset", offset);
            json.put("datalen", dataLen);
            json.put("datasha", dataSha);
        } catch (JSONException e) {
            if (DeviceInfo2.debugEnabled) {
                Log.e("[WUpload]", "error.", e);
            }
        }
        return json;
    }

    public long getOffset() {
        return offset;
    }

    public int getDataLen() {
        return dataLen;
    }

    public String getDataSha() {
        return dataSha;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChunkInfo)) return false;

        ChunkInfo chunkInfo = (ChunkInfo) o;

        if (getOffset() != chunkInfo.getOffset()) return false;
        if (getDataLen() != chunkInfo.getDataLen()) return false;
        return getDataSha() != null ? getDataSha().equals(chunkInfo.getDataSha()) : chunkInfo.getDataSha() == null;

    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits of the long offset into one int before mixing in the
        // other fields.
        int result = (int) (getOffset() ^ (getOffset() >>> 32));
        result = 31 * result + getDataLen();
        result = 31 * result + (getDataSha() != null ? getDataSha().hashCode() : 0);
        return result;
    }
}
