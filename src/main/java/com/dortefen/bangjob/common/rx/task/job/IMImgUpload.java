/*
 * Uploads an image file as a multipart request through UploadApi, using the file, did, md5 and
 * length given at construction. exeForObservable builds the form fields, sending the current
 * user's uid as sid and the current time in milliseconds as tm. It returns the upload call
 * directly, with no schedulers set, so the subscriber chooses the threads.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.client.framework.protoconfig.serviceapi.api.UploadApi;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class IMImgUpload extends RetrofitTask {

    private long sid;
    private long did;
    private String md5;
    private long len;
    private File file;


    /**
     * Created once for each task instance, when the object is built.
     */
    private UploadApi uploadApi = RetrofitApiFactory.createApi(UploadApi.class);

    public IMImgUpload(File file, long did, String md5, long len) {
        this.file = file;
        this.did = did;
        this.md5 = md5;
        this.len = len;
    }

    @Override
    public Observable exeForObservable() {
        IMLog.log("[IMImgUpload.exeForObservable]");
        Map body = new HashMap<>();
        body.put("sid", User.getInstance().getUid());
        body.put("did", did);
        body.put("dtp", 1);
        body.put("tm", System.currentTimeMillis());
        body.put("md5", md5);
        // The name is derived from the md5, so an md5 of abc gives abc.jpg; the file part below
        // uses the same name.
        body.put("name", md5 + ".jpg");
        body.put("len", len);

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The key adds a quoted filename clause after the field name file, so the part is labelled
        // with the same md5-based name as the name field.
        body.put("file\"; filename=\""+md5 + ".jpg\"", requestBody);
        return uploadApi.upload(body);
    }
}
