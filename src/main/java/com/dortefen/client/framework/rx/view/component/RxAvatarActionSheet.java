/*
 * Shows the avatar bottom sheet and turns the chosen button into an Observable of strings from
 * JobImageSourse. The camera button leads to getFromTakePicture, the gallery button to
 * getFromSelectPicture, and the nav top button to an empty stream.
 */
package com.dortefen.client.framework.rx.view.component;

import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.utils.JobImageSourse;

import rx.Observable;
import rx.functions.Func1;

public class RxAvatarActionSheet {

    private JobImageSourse imageSourse;
    private RxActivity mContext;

    public RxAvatarActionSheet(RxActivity context) {
        mContext = context;
        imageSourse = new JobImageSourse(context);
    }

    public RxAvatarActionSheet(RxActivity context, int requestCode) {
        mContext = context;
        imageSourse = new JobImageSourse(context, requestCode);
    }

    public Observable<String> show() {
        BottomMenuActionSheet dialog = new BottomMenuActionSheet.Builder(mContext)
                .setLayoutID(R.layout.client_framework_actionsheet_user_avatar)
                .setCancelOutside(true).build();

        // The sheet is visible before anyone subscribes. Clicks are listened for only once the
        // returned Observable is subscribed, because Observable.create defers
        // AvatarSheetClickOnSubscribe.call until then.
        dialog.show();
        Observable<Integer> flatMapObservable = Observable.create(new AvatarSheetClickOnSubscribe(dialog));
        return flatMapObservable.flatMap(func1);
    }

    /**
     * Any id other than the three handled throws IllegalStateException, which flatMap reports as
     * an error on the returned Observable.
     */
    private Func1<Integer,Observable<String>> func1 = new Func1<Integer, Observable<String>>() {
        @Override
        public Observable<String> call(Integer integer) {
            if(R.id.layout_action_sheet_nav_top_btn == integer){
                return Observable.empty();
            }else if(R.id.layout_action_sheet_pos_top_btn == integer){
                return imageSourse.getFromTakePicture();
            }else if(R.id.layout_action_sheet_pos_bottom_btn == integer){
                return imageSourse.getFromSelectPicture(null);
            }else{
                throw new IllegalStateException("不能产生这个状态");
            }
        }
    };
}
