/*
 * Builds a full-width dialog, pinned to the bottom of the screen, with two linked wheel pickers
 * and Confirm/Cancel buttons. When the first wheel stops scrolling, the caller's listener gets the
 * chosen item and this WheelDialog. It can then supply matching second-level data through
 * loadSecondDataWheel, which replaces the second wheel's adapter. Confirm reports both labels and
 * positions through refreshUI. The instance keeps the lists, context and wheel references between
 * calls, so createAyncTwoWheelViewDialog must run before loadSecondDataWheel.
 */
package com.dortefen.bangjob.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dortefen.bangbang.uicomponents.v2.adapter.IMWheelViewAdapter;
import com.dortefen.bangbang.uicomponents.wheelview.IMWheelView;
import com.dortefen.bangbang.uicomponents.wheelview.listener.IOnWheelChangedListener;
import com.dortefen.bangbang.uicomponents.wheelview.listener.IOnWheelScrollListener;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.utils.vo.ShowData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WheelDialog implements Serializable {

    private static final long serialVersionUID = -1613218159371090092L;
    private Context mContext;
    /**
     * Lists are refilled in place, never replaced, so the listeners created in
     * createAyncTwoWheelViewDialog always index the current contents.
     */
    private List<ShowData> mFirstDataList = new ArrayList<ShowData>();
    private List<ShowData> mSecondDataList = new ArrayList<ShowData>();
    private IMWheelView firstDataWheel;
    private IMWheelView secondDataWheel;
    private String mSelectedFirstData;
    private int mSelectedFirstPosition;
    private String mSelectedSecondData;
    private int mSelectedSecondPosition;
    /**
     * True between onScrollingStarted and onScrollingFinished of the first wheel, so per-step
     * changes during a fling are skipped.
     */
    private boolean firstScrolling;


    /**
     * Both lists must be non-null because addAll is called on them; refreshListener may be null.
     * The dialog is returned unshown.
     */
    public Dialog createAyncTwoWheelViewDialog(Activity activity, List<ShowData> firstDataList, List<ShowData> secondDataList,
                                               IAyncRefreshUIListener refreshListener) {

        // Items are copied, so later edits to the caller's lists do not reach the wheels.
        if (mFirstDataList != null) {
            mFirstDataList.clear();
            mFirstDataList.addAll(firstDataList);
        }
        if (mSecondDataList != null) {
            mSecondDataList.clear();
            mSecondDataList.addAll(secondDataList);
        }

        mContext = activity;
        final Dialog dialog = new Dialog(activity, R.style.dialog_transparent);
        View convertView = View.inflate(activity, R.layout.dialog_select_counties, null);
        dialog.setContentView(convertView);
        firstDataWheel = (IMWheelView) convertView.findViewById(R.id.firstDataWheel);
        secondDataWheel = (IMWheelView) convertView.findViewById(R.id.secondDataWheel);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.confirm:
                        // With an empty first list there is nothing to index, so the dialog closes
                        // without a callback.
                        if (mFirstDataList == null || mFirstDataList.size() == 0) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            return;
                        }
                        // The position comes straight from the wheel, not from
                        // mSelectedFirstPosition.
                        mSelectedFirstData = mFirstDataList.get(firstDataWheel.getCurrentItem()).mLabel;

                        // An empty second list makes Confirm behave like Cancel: the first label
                        // is stored but refreshUI is not called.
                        if (mSecondDataList == null || mSecondDataList.size() == 0) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            return;
                        }

                        mSelectedSecondData = mSecondDataList.get(secondDataWheel.getCurrentItem()).mLabel;
                        if (refreshListener != null) {
                            // For example, wheels resting at 2 and 0 give refreshUI(label of first
                            // item 2, 2, label of second item 0, 0).
                            refreshListener.refreshUI(mSelectedFirstData, firstDataWheel.getCurrentItem(), mSelectedSecondData, secondDataWheel.getCurrentItem());
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        break;
                    case R.id.cancel:
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        break;
                }
            }
        };
        convertView.findViewById(R.id.confirm).setOnClickListener(listener);
        convertView.findViewById(R.id.cancel).setOnClickListener(listener);

        // Labels keep list order, so wheel index i always maps to list index i.
        firstDataWheel.setViewAdapter(new IMWheelViewAdapter(activity, getLabelArrays(mFirstDataList)));
        secondDataWheel.setViewAdapter(new IMWheelViewAdapter(activity, getLabelArrays(mSecondDataList)));

        firstDataWheel.setVisibleItems(5);
        firstDataWheel.addChangingListener(new IOnWheelChangedListener() {
            @Override
            public void onChanged(IMWheelView wheel, int oldValue, int newValue) {
                // Skipped while scrolling; the final selection is taken in onScrollingFinished
                // instead.
                if (!firstScrolling) {
                    mSelectedFirstData = mFirstDataList.get(newValue).mLabel;
                    mSelectedFirstPosition = newValue;
                }
            }
        });
        firstDataWheel.addScrollingListener(new IOnWheelScrollListener() {
            @Override
            public void onScrollingStarted(IMWheelView wheel) {
                firstScrolling = true;
            }

            @Override
            public void onScrollingFinished(IMWheelView wheel) {
                firstScrolling = false;
                if (mFirstDataList == null || mFirstDataList.size() == 0) {
                    return;
                }
                // Hands the settled ShowData and this dialog to the listener so it can load
                // dependent data and call loadSecondDataWheel.
                mSelectedFirstData = mFirstDataList.get(firstDataWheel.getCurrentItem()).mLabel;
                if (refreshListener != null) {
                    refreshListener.onFirstWheelScrollingFinished(mFirstDataList.get(firstDataWheel.getCurrentItem()), WheelDialog.this);
                }
            }
        });

        secondDataWheel.addChangingListener(new IOnWheelChangedListener() {
            @Override
            public void onChanged(IMWheelView wheel, int oldValue, int newValue) {
                mSelectedSecondPosition = newValue;
            }
        });

        firstDataWheel.setCurrentItem(0);
        secondDataWheel.setCurrentItem(0);

        // The width is set to the display's pixel width so the dialog spans the screen.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        display.getMetrics(d);
        lp.width = d.widthPixels;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        return dialog;
    }

    /**
     * Returns null for null input; otherwise one label per item, in order.
     */
    private static List<String> getLabelArrays(List<ShowData> dataList) {
        if (dataList == null) {
            return null;
        }
        List<String> strList = new ArrayList<String>();
        for (int i = 0; i < dataList.size(); i++) {
            strList.add(dataList.get(i).mLabel);
        }
        return strList;
    }

    /**
     * Null input is ignored. mSecondDataList is refilled so Confirm indexes the new data. This
     * uses mContext and both wheels, so it throws if createAyncTwoWheelViewDialog has not run.
     */
    public void loadSecondDataWheel(ArrayList<ShowData> secondDataList) {
        if (secondDataList == null) {
            return;
        }
        if (mSecondDataList != null) {
            mSecondDataList.clear();
            mSecondDataList.addAll(secondDataList);
        }
        updateWheelView(mContext, secondDataWheel, secondDataList, firstDataWheel.getCurrentItem());
    }


    /**
     * Swaps the adapter and resets to the first row, so the old position cannot point past the end
     * of a shorter list.
     */
    private void updateWheelView(Context context, IMWheelView wheelView, List<ShowData> showDataList, int current) {
        wheelView.setViewAdapter(new IMWheelViewAdapter(context, getLabelArrays(showDataList)));
        wheelView.setCurrentItem(0);
    }

    /**
     * refreshUI runs on Confirm when both lists are non-empty; onFirstWheelScrollingFinished runs
     * each time the first wheel settles on an item.
     */
    public interface IAyncRefreshUIListener {
        void refreshUI(String firstDataStr, int firstIndex, String secondDataStr, int seconIndex);

        void onFirstWheelScrollingFinished(ShowData firstShowData, WheelDialog wheelDialog);

    }

}
