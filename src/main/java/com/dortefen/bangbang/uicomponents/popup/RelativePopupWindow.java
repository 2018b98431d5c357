package com.dortefen.bangbang.uicomponents.popup;

import android.widget.PopupWindow;

public class RelativePopupWindow extends PopupWindow {
}
