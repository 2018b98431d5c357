package com.dortefen.client.framework.upload;

import com.dortefen.client.framework.service.imageupload.CFUploadConfig;

import java.util.List;

import rx.Observable;

/**
 * The app's image upload (its implementation is served through ServiceProvider): uploads the
 * picture at uploadPath with the config of the account kind; emits the picture's address.
 */
public interface CFUploadInterface {

    /**
     * Single-picture form; the execute1By1 forms below take a list and upload one after another.
     */
    Observable<String> execute(CFUploadConfig.UploadClientType clientType, String uploadPath);

    /**
     * Uploads the pictures one after another, each under serverPath; emits each address.
     */
    Observable<String> execute1By1(CFUploadConfig.UploadClientType clientType, List<String> uploadPaths, String serverPath);

    /**
     * The same as the three-argument form, with needDevide passed on; what it changes is up to the
     * implementation.
     */
    Observable<String> execute1By1(CFUploadConfig.UploadClientType clientType, List<String> uploadPaths, String serverPath, boolean needDevide);

    /**
     * Stops every upload and forgets them.
     */
    void stopAll();

    /**
     * Stops the upload of the picture at filePath.
     */
    void stopTask(String filePath);

    /**
     * The paths of the pictures whose upload the error tells of.
     */
    List<String> getFailPathFromError(Throwable e);

    /**
     * The address of the picture in the size of picType (1 big, 2 small, 3 tiny).
     */
    String getNewIconUrl(String iconUrl, int picType);
}
