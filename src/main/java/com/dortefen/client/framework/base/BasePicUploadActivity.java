package com.dortefen.client.framework.base;

import androidx.viewbinding.ViewBinding;

import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.rx.view.component.RxPicturesObtainActionSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that adds pictures: it opens the take-photo / album sheet within a count limit,
 * keeps the local pictures picked and not yet sent, and sends them to the image server with the
 * uploading dialog. The screen says how many pictures it already holds, takes the picked local
 * paths and the addresses of the uploaded ones.
 */
public abstract class BasePicUploadActivity<VB extends ViewBinding> extends ViewBindActivity<VB> {

    private final List<String> mSelectedLocalPics = new ArrayList<>();

    /**
     * The local paths that were picked.
     */
    public abstract void addJobCompanyPictureVoList(List<String> pictureList);

    /**
     * The server addresses of the pictures just sent.
     */
    public abstract void onUploadSuccess(List<String> data);

    /**
     * The pictures the screen holds, not counting the picked local ones still to send.
     */
    public abstract int getCurrentPicCount();

    /**
     * @param handOn     true when the screen hands the picks on at once, so they are not kept
     *                   as pictures still to send
     * @param countLimit the most pictures the screen may hold
     */
    protected void openTakePicDialog(final boolean handOn, int countLimit) {
        // For example, with a limit of 9, three pictures held and two picked but not sent, the
        // sheet allows four more.
        int remaining = countLimit - getCurrentPicCount() - getSelectPicCount();
        if (remaining <= 0) {
            showMsg("最多只能上传" + countLimit + "张图片");
            return;
        }
        // toList() hands over all picks of one opening at once, when the sheet's stream completes.
        addSubscription(new RxPicturesObtainActionSheet(this, getSupportFragmentManager(), remaining).show()
                .toList()
                .subscribe(new SimpleSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> paths) {
                        super.onNext(paths);
                        // Picking nothing leaves everything as it was.
                        if (paths == null || paths.isEmpty()) {
                            return;
                        }
                        // Picks handed on at once are not counted by getSelectPicCount(), so
                        // getCurrentPicCount() has to include them for the limit to hold.
                        if (!handOn) {
                            mSelectedLocalPics.addAll(paths);
                        }
                        addJobCompanyPictureVoList(paths);
                    }
                }));
    }

    public int getSelectPicCount() {
        return mSelectedLocalPics.size();
    }

    public void removeSelectLocalPic(String path) {
        // Removes one occurrence of the path.
        mSelectedLocalPics.remove(path);
    }

    /**
     * Sends the local pictures; a cancelled upload hands nothing on.
     */
    protected void sendImg2Server(final List<String> localPaths) {
        addSubscription(new BaseImgUploadingDialog(this, localPaths).showForData()
                .toList()
                .subscribe(new SimpleSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> urls) {
                        super.onNext(urls);
                        // An empty list means the upload was cancelled: the picks stay pending.
                        if (urls == null || urls.isEmpty()) {
                            return;
                        }
                        // Removes every occurrence of each sent path.
                        mSelectedLocalPics.removeAll(localPaths);
                        onUploadSuccess(urls);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the picks stay pending and can be sent again.
                        showErrormsg(e);
                    }
                }));
    }
}
