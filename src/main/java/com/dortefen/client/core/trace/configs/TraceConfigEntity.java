/*
 * Per-client trace configuration that also builds and dispatches trace lines. It is created from a
 * ClientType and set up through chained setters that return this. trace() turns an event map into
 * a query-style line and submits a LogWriteRunnable, which holds this config, to the UDExecutors
 * instance. Parceling carries the URLs, client type, log ID and params but not actualParam, so a
 * copy rebuilt from a Parcel has no ActualParam hook until one is set again.
 */
package com.dortefen.client.core.trace.configs;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortefen.client.core.download.ITask;
import com.dortefen.client.core.download.UDExecutors;
import com.dortefen.client.core.trace.LogWriteRunnable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TraceConfigEntity implements Parcelable {
    private String uploadUrl;
    private String batUploadUrl;
    private String clientType;
    private String logID;
    /**
     * Holds fixed key/value pairs added to every line; the ClientType constructor seeds it with
     * "t".
     */
    private Map<String, Object> params = new HashMap<>();
    private ActualParam actualParam;

    protected TraceConfigEntity(Parcel in) {
        uploadUrl = in.readString();
        batUploadUrl = in.readString();
        clientType = in.readString();
        logID = in.readString();
        // Replaces the field's initial map wholesale with the map read from the Parcel.
        params = in.readHashMap(HashMap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uploadUrl);
        dest.writeString(batUploadUrl);
        dest.writeString(clientType);
        dest.writeString(logID);
        dest.writeMap(params);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TraceConfigEntity> CREATOR = new Creator<TraceConfigEntity>() {
        @Override
        public TraceConfigEntity createFromParcel(Parcel in) {
            return new TraceConfigEntity(in);
        }

        @Override
        public TraceConfigEntity[] newArray(int size) {
            return new TraceConfigEntity[size];
        }
    };

    public TraceConfigEntity setLogID(String logID) {
        this.logID = logID;
        return this;
    }

    public TraceConfigEntity setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
        return this;
    }

    public TraceConfigEntity setBatUploadUrl(String batUploadUrl) {
        this.batUploadUrl = batUploadUrl;
        return this;
    }

    public TraceConfigEntity setParams(Map<String, Object> params) {
        // Merges into the existing params instead of replacing them; a null map throws
        // NullPointerException.
        this.params.putAll(params);
        return this;
    }

    public TraceConfigEntity setParam(String key, Object value) {
        this.params.put(key, value);
        return this;
    }

    public TraceConfigEntity setActualParam(ActualParam actualParam) {
        this.actualParam = actualParam;
        return this;
    }

    /**
     * Mirrors the client type value as param "t" so every generated line carries it.
     */
    public TraceConfigEntity(ClientType clientType) {
        this.clientType = clientType.getValue();
        setParam("t",this.clientType);
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getBatUploadUrl() {
        return batUploadUrl;
    }

    public String getClientType() {
        return clientType;
    }

    public void trace(Map<String,String> params){

        if (params == null){
            return;
        }
        // The line is built now, on the caller's thread, so later changes to params or actualParam
        // do not affect it.
        Runnable runnable = new LogWriteRunnable(getParamStr(params),TraceConfigEntity.this);
        UDExecutors.getInstance().submit(new ITask() {
            @Override
            public void run() {
                // Only run is meaningful; cancel does nothing and isDead and isRunning always
                // report false.
                runnable.run();
            }

            @Override
            public void cancel() {

            }

            @Override
            public boolean isDead() {
                return false;
            }

            @Override
            public boolean isRunning() {
                return false;
            }
        });
    }

    public String getParamStr(Map<String,String> map){

        if (map == null){
            return "";
        }

        // The map argument is never copied in directly; it reaches the line only through
        // actualParam.advanceAction, so without an ActualParam the line holds only the config
        // params.
        Map<String,Object> tempMap = new HashMap<>();

        if (actualParam != null) {
            Map<String, String> advanceParams = actualParam.advanceAction(map);
            if (advanceParams != null && advanceParams.size() > 0) {
                tempMap.putAll(advanceParams);
            }
            Map<String,String> actual = actualParam.getActualParams();
            if (actual != null && actual.size() > 0) {
                tempMap.putAll(actual);
            }
        }
        // Merge order is advanceAction results, then getActualParams, then the config params, and
        // a later put wins on a duplicate key; for example, t=x from advanceAction is overwritten
        // by t=jobandroid from params.
        if (params != null && params.size()>0) {
            tempMap.putAll(params);
        }



        StringBuilder result = new StringBuilder();

        //迭代key值
        Iterator iterator=tempMap.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, Object> entry=(Map.Entry<String, Object>) iterator.next();
            String key = entry.getKey(), value =  String.valueOf(entry.getValue());
            result.append(key).append('=').append(value).append('&');
        }

        // Drops the trailing '&'; for example, {t=recommend, a=1} gives "t=recommend&a=1\n" in
        // some order, and an empty result gives just "\n".
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }
        result.append("\n");
        return result.toString();
    }

    /**
     * Hook that supplies extra key/value pairs per line: advanceAction gets the caller's event map
     * and getActualParams gives further pairs, both merged by getParamStr.
     */
    public interface ActualParam{
        Map<String,String> advanceAction(Map<String,String> map);
        Map<String,String> getActualParams();
    }

    public enum ClientType{
        BANGBANG("jobandroid"),RECOMMEND("recommend");

        private String value;

        ClientType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Changing an enum constant's value affects every later TraceConfigEntity built from it,
         * and the "t" param and file key of existing configs stay as they were.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }

}
