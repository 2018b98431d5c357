package com.dortefen.hrg.offline_webclient.core.model;

import java.util.Map;

/**
 * One offline project as the update server lists it: the url path it serves, its type ("1"
 * common resources, "2" a project's pages) and its latest package. resInfoModelMap, filled once
 * the package is on the device, maps each resource's url path to its file.
 */
public class PackageInfoModel {
    public String projectId;
    public String projectPath;
    public String projectName;
    public String type;
    public Pack latestPack;
    /**
     * transient keeps the map out of serialized records. loadResources rebuilds it from the
     * unpacked files at init and after each install.
     */
    public transient Map<String, ResInfoModel> resInfoModelMap;

    public String getProjectId() {
        return projectId;
    }

    public String getProjectPath() {
        return projectPath;
    }

    public String getType() {
        return type;
    }

    /**
     * A package version: where to download its zip and the zip's md5.
     */
    public static class Pack {
        public String version;
        public String url;
        public String md5;

        public String getVersion() {
            return version;
        }
    }
}
