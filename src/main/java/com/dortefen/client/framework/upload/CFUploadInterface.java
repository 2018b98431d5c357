package com.dortefen.client.framework.upload;

import com.dortefen.client.framework.service.imageupload.CFUploadConfig;

import rx.Observable;

/**
 * The app's image upload (its implementation is served through ServiceProvider): uploads the
 * picture at uploadPath with the config of the account kind; emits the picture's address.
 */
public interface CFUploadInterface {

    Observable<String> execute(CFUploadConfig.UploadClientType clientType, String uploadPath);
}
