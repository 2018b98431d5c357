package com.zenvelor.videocache.file;

/**
 * The cache file name of a url.
 */
public interface FileNameGenerator {
    /**
     * The same url has to give the same name, or FileCache cannot find the existing file again.
     */
    String generate(String url);
}
