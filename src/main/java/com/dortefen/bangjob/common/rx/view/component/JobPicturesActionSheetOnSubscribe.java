/*
 * Turns the choices of a JobPicturesActionSheet into an Observable of Integer codes. Each
 * subscription installs a listener on the sheet that emits CAMERA_CLICK, ALBUM_CLICK or
 * CANCEL_CLICK and then completes, so a subscriber sees at most one choice. Unsubscribing sets the
 * sheet's listener back to null.
 */
package com.dortefen.bangjob.common.rx.view.component;

import com.dortefen.bangbang.uicomponents.v2.custom.JobPicturesActionSheet;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public class JobPicturesActionSheetOnSubscribe implements Observable.OnSubscribe<Integer> {

    /**
     * The emitted values: 0 for the camera item, 1 for the album item, 2 for cancel.
     */
    public static final int CAMERA_CLICK = 0;
    public static final int ALBUM_CLICK  = 1;
    public static final int CANCEL_CLICK = 2;

    private JobPicturesActionSheet jobPicturesActionSheet;

    public JobPicturesActionSheetOnSubscribe(JobPicturesActionSheet jobPicturesActionSheet) {
        this.jobPicturesActionSheet = jobPicturesActionSheet;
    }

    @Override
    public void call(final Subscriber<? super Integer> subscriber) {
        JobPicturesActionSheet.PicASItemOnClick listener = new JobPicturesActionSheet.PicASItemOnClick() {
            @Override
            public void cameraClick() {
                if (null != subscriber) {
                    subscriber.onNext(CAMERA_CLICK);
                    subscriber.onCompleted();
                }
            }

            @Override
            public void albumClick() {
                if (null != subscriber) {
                    subscriber.onNext(ALBUM_CLICK);
                    subscriber.onCompleted();
                }
            }

            @Override
            public void cancelClick() {
                if (null != subscriber) {
                    subscriber.onNext(CANCEL_CLICK);
                    subscriber.onCompleted();
                }
            }
        };
        jobPicturesActionSheet.setListener(listener);
        // MainThreadSubscription runs onUnsubscribe on the main thread, so the listener is cleared
        // there even when unsubscription starts on another thread.
        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                jobPicturesActionSheet.setListener(null);
            }
        });
    }
}
