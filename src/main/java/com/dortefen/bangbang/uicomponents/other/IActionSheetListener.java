package com.dortefen.bangbang.uicomponents.other;

import androidx.fragment.app.Fragment;

/**
 * Told which button of an ActionSheet was tapped, and when the sheet goes away.
 */
public interface IActionSheetListener {

    /**
     * isCancel is false only when an item tap closed the sheet.
     */
    void onDismiss(Fragment actionSheet, boolean isCancel);

    void onOtherButtonClick(Fragment actionSheet, int index);
}
