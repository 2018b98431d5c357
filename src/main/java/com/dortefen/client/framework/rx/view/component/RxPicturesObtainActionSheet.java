/*
 * Offers taking a photo or picking from the album through an ActionSheet fragment, and exposes the
 * result as an Observable of strings from JobImageSourse. show builds and displays the sheet,
 * ActionSheetClickOnSubscribe turns the tap into a button index, and func1 maps that index to the
 * matching JobImageSourse call.
 */
package com.dortefen.client.framework.rx.view.component;

import androidx.fragment.app.FragmentManager;

import com.dortefen.bangbang.uicomponents.other.ActionSheet;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.utils.JobImageSourse;

import rx.Observable;
import rx.functions.Func1;

public class RxPicturesObtainActionSheet {

    private JobImageSourse imageSourse;
    private RxActivity context;
    private FragmentManager fragmentManager;

    public RxPicturesObtainActionSheet(RxActivity context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        imageSourse = new JobImageSourse(context);
    }

    public RxPicturesObtainActionSheet(RxActivity context, FragmentManager fragmentManager, int requestCode) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        imageSourse = new JobImageSourse(context, requestCode);
    }

    /**
     * How many pictures the album may still hand on; returns this sheet for chaining.
     */
    public RxPicturesObtainActionSheet setMaxPictureCount(int maxPictureCount) {
        imageSourse.setMaxPictureCount(maxPictureCount);
        return this;
    }

    /**
     * The order fixes the indexes func1 expects: index 0 takes a picture and index 1 opens the
     * album.
     */
    private static final String[] mActionSheetTitle = {
            "拍照", "从相册选择"
    };

    public Observable<String> show() {
        ActionSheet dialog = ActionSheet.createBuilder(context, fragmentManager)
                .setCancelButtonTitle(R.string.cancel).setOtherButtonTitles
                        (mActionSheetTitle).setCancelableOnTouchOutside(true)
                .show();

        // The sheet is already on screen here, but the listener is attached only when the result
        // is subscribed.
        Observable<Integer> flatMapObservable = Observable.create(new ActionSheetClickOnSubscribe(dialog));
        return flatMapObservable.flatMap(func1);
    }

    private Func1<Integer,Observable<String>> func1 = new Func1<Integer, Observable<String>>() {
        @Override
        public Observable<String> call(Integer integer) {
            // Dismissal yields an empty stream, so a cancelled sheet completes without items. An
            // index outside 0 and 1 throws IllegalStateException, which surfaces as an error.
            if(ActionSheetClickOnSubscribe.DISMISS_ACTION == integer){
                return Observable.empty();
            }else if(integer == 0){
                return imageSourse.getFromTakePicture();
            }else if(1 == integer){
                return imageSourse.getFromSelectPicture(null);
            }else{
                throw new IllegalStateException("不能产生这个状态");
            }
        }
    };
}
