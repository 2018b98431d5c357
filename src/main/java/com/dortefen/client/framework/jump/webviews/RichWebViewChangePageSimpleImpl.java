/*
 * Drives an IMHeadBar for the page-info callbacks. Every method does nothing when the bar is null.
 * The right-text and right-image methods also skip null or empty strings, so an empty value leaves
 * the current text or image in place.
 */
package com.dortefen.client.framework.jump.webviews;

import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.IMHeadBar;

public class RichWebViewChangePageSimpleImpl implements RichWebView.ChangePageInfoInterface {

    private IMHeadBar imHeadBar;

    public RichWebViewChangePageSimpleImpl(IMHeadBar imHeadBar) {
        this.imHeadBar = imHeadBar;
    }

    @Override
    public void changeTitle(String pString) {
        if (null != imHeadBar)
            imHeadBar.setTitle(pString);
    }

    @Override
    public void initHeaderBarRightText(String pString, IMHeadBar.IOnRightBtnClickListener pListener) {
        if (null != imHeadBar && !TextUtils.isEmpty(pString)) {
            imHeadBar.setRightButtonText(pString);
            imHeadBar.setOnRightBtnClickListener(pListener);
        }
    }

    @Override
    public void setHeaderBarRightTextVisible(int pVisible) {
        if (null != imHeadBar)
            imHeadBar.setRightButtonVisibility(pVisible);
    }

    @Override
    public void setHeaderBarVisible(int pVisible) {
        if (null != imHeadBar)
            imHeadBar.setVisibility(pVisible);
    }

    @Override
    public void doHeaderBarBackClick() {
        // Clicks the back button view so its own click handler runs; skipped when the bar returns
        // no such view.
        if (null != imHeadBar && null != imHeadBar.getBackButtonLeftPadding())
            imHeadBar.getBackButtonLeftPadding().performClick();
    }

    @Override
    public void initHeaderBarRightImage(String pString, boolean pIsShow, boolean pIsEdit, IMHeadBar.IOnRightBtnClickListener pListener) {
        if (null != imHeadBar && !TextUtils.isEmpty(pString)) {
            // Edit mode and image are set before the listener is attached and visibility is
            // applied.
            imHeadBar.setSignImageViewEdit(pIsEdit);
            imHeadBar.setSignInImageView(pString);
            imHeadBar.setSignInViewOnClickListener(pListener);
            imHeadBar.showSignInImageView(pIsShow);
        }
    }

    @Override
    public void setHeaderBarRightImageInfo(String pString, boolean pIsShow, boolean pIsEdit) {
        // Same as initHeaderBarRightImage, but keeps the current click listener.
        if (null != imHeadBar && !TextUtils.isEmpty(pString)) {
            imHeadBar.setSignImageViewEdit(pIsEdit);
            imHeadBar.setSignInImageView(pString);
            imHeadBar.showSignInImageView(pIsShow);
        }
    }


}
