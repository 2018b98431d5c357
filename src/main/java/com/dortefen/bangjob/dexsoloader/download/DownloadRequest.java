package com.dortefen.bangjob.dexsoloader.download;

/**
 * What to download: the address, the folder and name to save it under, and its expected MD5.
 */
public class DownloadRequest {

    private final String url;
    private final String fileDir;
    private final String fileName;
    private final String fileMD5;

    /**
     * Takes the builder's values as they stand; build() checks none, so any value left unset is
     * null.
     */
    private DownloadRequest(Builder builder) {
        url = builder.url;
        fileDir = builder.fileDir;
        fileName = builder.fileName;
        fileMD5 = builder.fileMD5;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public String getFileDir() {
        return fileDir;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The expected MD5 travels with the request; this class never compares it with anything.
     */
    public String getFileMD5() {
        return fileMD5;
    }

    @Override
    public String toString() {
        return "DownloadRequest(url=" + url + ", fileDir=" + fileDir + ", fileName=" + fileName
                + ", fileMD5=" + fileMD5 + ")";
    }

    /**
     * Each setter returns the builder for chaining. build() may be called again and gives a new
     * request holding the values set so far.
     */
    public static class Builder {
        private String url;
        private String fileDir;
        private String fileName;
        private String fileMD5;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder fileDir(String fileDir) {
            this.fileDir = fileDir;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder fileMD5(String fileMD5) {
            this.fileMD5 = fileMD5;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
