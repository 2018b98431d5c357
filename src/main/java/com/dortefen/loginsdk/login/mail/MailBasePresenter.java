/*
 * Base for the mail presenters: it binds the activity and sends the buttons of the inherited
 * LoginImageVerifyHelper to three abstract hooks. Cancel goes to onImageVerifyDialogLeft,
 * image-code submit goes to onImageVerifyDialogRight, and a slider result goes to
 * onSliderCodeFinished; onBack2 is ignored.
 */
package com.dortefen.loginsdk.login.mail;

import android.app.Activity;

import com.dortefen.loginsdk.login.LoginImageVerifyHelper;
import com.dortefen.loginsdk.login.LoginRxBasePresenter;
import com.dortefen.loginsdk.model.SliderCodeReqBean;

public abstract class MailBasePresenter extends LoginRxBasePresenter {

    public MailBasePresenter(Activity activity) {
        setActivity(activity);

        // The helper comes from LoginRxBasePresenter and is wired after setActivity, inside the
        // constructor, so every subclass gets the routing.
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.OnBtnClickListener() {
            @Override
            public void onCancel(Object obj) {
                onImageVerifyDialogLeft(obj);
            }

            @Override
            public void onBack2() {

            }

            @Override
            public void onImageCodeSubmit(String imageCode, String imageToken, Object obj) {
                onImageVerifyDialogRight(imageCode, imageToken, obj);
            }

            @Override
            public void onSliderResult(int result, SliderCodeReqBean obj) {

                onSliderCodeFinished(result, obj);
            }
        });
    }

    /**
     * 滑动划块验证码完成，
     *
     * @param result 结果
     * @param obj   参数
     */
    abstract void onSliderCodeFinished(int result, SliderCodeReqBean obj);

    /**
     * The hooks are package-private abstract, so subclasses have to live in this package.
     */
    abstract void onImageVerifyDialogRight(String imageCode, String token, Object obj);

    abstract void onImageVerifyDialogLeft(Object obj);
}
