/*
 * Shows the photo action sheet and turns the user's choice into a stream of image paths: the
 * camera or the gallery picker supplies them, while cancel yields an empty stream.
 */
package com.dortefen.bangjob.job.component;

import com.dortefen.bangbang.uicomponents.v2.custom.JobPicturesActionSheet;
import com.dortefen.bangjob.common.rx.view.component.JobPicturesActionSheetOnSubscribe;
import com.dortefen.bangjob.job.utils.JobPicturesActionSheetHandlerImpl;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.utils.JobImageSourse;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

/**
 * 类描述：资料画册图片拍照or选照对话框/图片选择器
 */
public class JobCompanyPicturesActionSheet {

    private RxActivity context;
    /**
     * Camera and gallery source, built once for this activity and reused on every show call.
     */
    private JobImageSourse jobImageSourse;

    public JobCompanyPicturesActionSheet(RxActivity context) {
        this.context = context;
        jobImageSourse = new JobImageSourse(context);
    }

    /**
     * The sheet is built and shown immediately, even if the returned Observable is never
     * subscribed; each call creates a new sheet.
     */
    public Observable<String> show(final PageInfo pageInfo, final ArrayList<String> selectedDataList) {
        JobPicturesActionSheet actionSheet = new JobPicturesActionSheet(context, new JobPicturesActionSheetHandlerImpl(pageInfo));
        actionSheet.builder();
        actionSheet.show();
        // The sheet's choice arrives as an integer flag, and flatMap swaps it for the matching
        // picture stream.
        return Observable.create(new JobPicturesActionSheetOnSubscribe(actionSheet))
                .flatMap(new Func1<Integer, Observable<String>>() {
                    @Override
                    public Observable<String> call(Integer flag) {
                        // 0: camera, 1: gallery, 2: cancel
                        switch (flag) {
                            case 0:
                                return jobImageSourse.getFromTakePicture();
                            case 1:
                                return jobImageSourse.getFromSelectPicture(selectedDataList);
                            case 2:
                                // An empty stream lets a downstream toList produce an empty list,
                                // which callers can filter out.
                                return Observable.empty();
                            default:
                                return null;
                        }
                    }
                });
    }
}
