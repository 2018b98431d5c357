/*
 * Offers a Single that succeeds with null on a click of the given view.
 */
package com.dortefen.bangjob.common.rx.view.component;

import android.view.View;

import rx.Single;

public class RxExtendView {

    public static Single<Void> clicksForSingle(View view){
        return Single.create(new ViewClickForSingleOnSubscribe(view));
    }
}
