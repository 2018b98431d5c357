package com.dortefen.bangbang.uicomponents.imselectpicture;

import android.app.Activity;

public class IMSelectPictureActivity extends Activity {
}
