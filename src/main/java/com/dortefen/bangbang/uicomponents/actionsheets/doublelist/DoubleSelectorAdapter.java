package com.dortefen.bangbang.uicomponents.actionsheets.doublelist;

import android.widget.BaseAdapter;

public abstract class DoubleSelectorAdapter extends BaseAdapter {
}
