/*
 * Bottom action sheet with a title, a list and a cancel button; tapping a row passes the click to
 * mListener when set, and then always closes the sheet. Call builder first, then setAdapter and
 * setData, then setTitle or show. builder inflates the views the other methods use, setAdapter
 * binds only after the list exists, and setData keeps data only once an adapter is set.
 */
package com.dortefen.bangbang.uicomponents.actionsheets;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.R;

import java.util.List;

/**
 * 单选
 *
 * @param <T>
 */
public class ListActionSheet<T> extends BaseActionSheet {

    private IMTextView titleView;
    private IMTextView cancelView;
    private IMListView mListview;
    private BaseListActionSheetAdapter adapter;
    private List<T> mDataArray;
    private AdapterView.OnItemClickListener mListener;
    private boolean showTitle = false;

    public ListActionSheet(Context context) {
        super(context);
    }

    @Override
    public ListActionSheet builder() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.list_actionsheet, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(mDisplay.getWidth());

        // 获取自定义Dialog布局中的控件
        mListview = (IMListView) view.findViewById(R.id.list_as_listlview);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Log.d("mTag", "position:" + position);
                // The listener is called only after setData has stored a list; the sheet closes
                // either way.
                if (mDataArray != null && mListener != null) {
                    mListener.onItemClick(parent, view, position, id);
                }
                mDialog.dismiss();
            }
        });
        titleView = (IMTextView) view.findViewById(R.id.list_as_title);
        cancelView = (IMTextView) view.findViewById(R.id.list_as_cancel);

        // 取消按钮
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭Dialog
                Log.d("mtag", "cancel click");
                mDialog.dismiss();
            }
        });
        // Content goes into the dialog that BaseActionSheet created and placed at the bottom-left
        // of the window.
        mDialog.setContentView(view);

        return this;
    }

    /**
     * Before builder the adapter is only stored, and builder never binds it later.
     */
    public ListActionSheet setAdapter(BaseListActionSheetAdapter adapter) {
        this.adapter = adapter;
        if (mListview == null) {
            return this;
        }
        mListview.setAdapter(adapter);
        return this;
    }

    /**
     * Ignored when no adapter is set; otherwise the items are appended to the adapter's list and
     * also kept here for show and the click check.
     */
    public ListActionSheet setData(List<T> data) {
        if (adapter != null) {
            mDataArray = data;
            adapter.setDataArray(data);
        }
        return this;
    }

    @Override
    public void show() {
        // More than seven rows limit the list to half the display height, so 10 rows on a
        // 1920-pixel display get 960 pixels; this cast requires the list's parent to be a
        // LinearLayout, and mListview exists only after builder.
        if (mDataArray != null && mDataArray.size() > 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mListview.getLayoutParams();
            params.height = mDisplay.getHeight() / 2;
            mListview.setLayoutParams(params);
        }
        super.show();
    }

    /**
     * titleView is null before builder, so calling this earlier throws NullPointerException.
     */
    public ListActionSheet setTitle(String title) {
        showTitle = true;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

}
