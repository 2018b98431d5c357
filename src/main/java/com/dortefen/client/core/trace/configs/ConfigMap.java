/*
 * Parcelable wrapper around a map of TraceConfigEntity by string key, so a set of configs can be
 * passed through a Parcel. writeToParcel writes the entry count and then each key followed by its
 * entity. The Parcel constructor reads them back in that order into a new HashMap.
 */
package com.dortefen.client.core.trace.configs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ConfigMap implements Parcelable {
    private Map<String,TraceConfigEntity> map ;


    public Map<String, TraceConfigEntity> getMap() {
        return map;
    }

    public void setMap(Map<String, TraceConfigEntity> map) {
        this.map = map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Requires setMap to have been called first; a null map throws NullPointerException here.
        dest.writeInt(map.size());
        java.util.Set<Map.Entry<String, TraceConfigEntity>> entries = map.entrySet();
        for (Map.Entry<String, TraceConfigEntity> entry : entries) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    public ConfigMap() {
    }

    protected ConfigMap(Parcel in) {
        int size = in.readInt();
        this.map = new HashMap<String,TraceConfigEntity>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            // TraceConfigEntity's class loader is given so the Parcel can find its CREATOR when
            // rebuilding each value.
            TraceConfigEntity value = in.readParcelable(TraceConfigEntity.class.getClassLoader());
            map.put(key,value);
        }
    }

    public static final Creator<ConfigMap> CREATOR = new Creator<ConfigMap>() {
        @Override
        public ConfigMap createFromParcel(Parcel source) {
            return new ConfigMap(source);
        }

        @Override
        public ConfigMap[] newArray(int size) {
            return new ConfigMap[size];
        }
    };
}
