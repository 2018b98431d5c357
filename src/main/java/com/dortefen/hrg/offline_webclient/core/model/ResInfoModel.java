package com.dortefen.hrg.offline_webclient.core.model;

/**
 * Where one resource of a package lies: its path inside the package's project folder.
 */
public class ResInfoModel {
    /**
     * Starts with '/', as in "/js/a.js", relative to the projectName folder.
     */
    public String localPath;
    public String projectId;
    public String version;
    public String projectName;
}
