/*
 * Shows a two-option action sheet and turns the user's choice into an Observable of image paths.
 * Index 0 starts the camera flow, index 1 opens the picture picker with no preselection, and a
 * dismiss completes empty. The sheet appears as soon as show() is called, but the choice is
 * listened for only once the returned Observable is subscribed.
 */
package com.dortefen.client.module.boss.community.view.component;

import androidx.fragment.app.FragmentManager;

import com.dortefen.bangbang.uicomponents.other.ActionSheet;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.module.boss.community.R;

import rx.Observable;
import rx.functions.Func1;

public class RxPicturesObtainActionSheet {
    private RxActivity context;
    private FragmentManager fragmentManager;
    /**
     * This order fixes the indexes that func1 maps: 0 takes a photo, 1 picks from the album.
     */
    private static final String[] mActionSheetTitle = {"拍照","从相册选择"};
    private JobImageSourse imageSourse;

    public RxPicturesObtainActionSheet(RxActivity context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.imageSourse = new JobImageSourse(context);
    }

    public RxPicturesObtainActionSheet(RxActivity context, FragmentManager fragmentManager, int maxPictureCount) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.imageSourse = new JobImageSourse(context, maxPictureCount);
    }

    public Observable<String> show() {
        //Observable.create()里面有call 方法，调用订阅者者的onNext() onComleted()
        ActionSheet sheet = ActionSheet.createBuilder(context, fragmentManager)
                .setCancelButtonTitle(R.string.cancel)
                .setOtherButtonTitles(mActionSheetTitle)
                .setCancelableOnTouchOutside(true)
                .show();
        // flatMap passes the chosen source's paths straight to the subscriber. Since the sheet's
        // Observable completes after one value, one source is started per choice.
        return Observable.create(new ActionSheetClickOnSubscribe(sheet)).flatMap(func1);
    }

    private Func1<Integer,Observable<String>> func1 = new Func1<Integer, Observable<String>>() {
        @Override
        public Observable<String> call(Integer integer) {
            if (ActionSheetClickOnSubscribe.DISMISS_ACTION == integer){
                return Observable.empty();
            }else if(integer ==0){
                return imageSourse.getFromTakePicture();
            }else if(1==integer){
                return imageSourse.getFromSelectPicture(null);
            }
            // Any other index means the button titles and this mapping disagree; thrown inside
            // flatMap, the exception reaches the subscriber as onError.
            throw new IllegalStateException("不能产生这个状态");
        }
    };


}
