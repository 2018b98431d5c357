/*
 * Dialog base that attaches page-tracking info to each instance and gates both show and dismiss on
 * DialogUtils.checkDialogCanShow for the dialog's context.
 */
package com.dortefen.client.framework.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dortefen.bangbang.uicomponents.utils.DialogUtils;
import com.dortefen.client.framework.zlog.page.IPageInfo;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class BaseDialog extends Dialog implements IPageInfo{
    private PageInfo mPageInfo;

    public BaseDialog(Context context) {
        super(context);
        init();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // Called from every constructor, so the page info is built from the dialog's context and
        // the dialog itself once the superclass is set up.
        mPageInfo = PageInfo.get(getContext(),this) ;
    }

    @Override
    public void show() {
        // When the check fails for the context, show does nothing and the dialog stays hidden.
        if(DialogUtils.checkDialogCanShow(getContext())){
            super.show();
        }

    }

    @Override
    public void dismiss() {
        // The same check guards dismiss; if it fails, the call is ignored and the dialog stays as
        // it is.
        if(DialogUtils.checkDialogCanShow(getContext())){
            super.dismiss();
        }
    }

    @Override
    public PageInfo pageInfo() {
        return mPageInfo;
    }
}
