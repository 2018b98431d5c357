package com.dortefen.zpb.storemrg.view.widgets.wheelview.adapters;

import com.dortefen.bangbang.uicomponents.wheelview.adapters.AbstractWheelAdapter;

/**
 * The items of a store wheel.
 */
public abstract class JobStoreAbstractWheelAdapter extends AbstractWheelAdapter {
}
