package com.dortefen.bangbang.uicomponents.actionsheets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet of text items over a cancel button, sliding up from the bottom; the chosen item's text is
 * handed to the listener. The layout may be replaced by one holding the same views.
 */
public class NormalActionSheet {

    private final Context mContext;
    private int mLayoutId = R.layout.im_action_sheet;

    public NormalActionSheet(Context context) {
        mContext = context;
    }

    /**
     * A replacement layout must hold views with the ids action_sheet_items and
     * action_sheet_cancel; the title view may be left out.
     */
    public NormalActionSheet setLayoutId(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public Builder builder() {
        return new Builder();
    }

    public interface IOnActionSheetListener {
        void onActionSheetChoose(String name);
    }

    /**
     * The items, title and listener of the sheet; show() shows it.
     */
    public class Builder {
        private List<String> mItems = new ArrayList<>();
        private String mTitle;
        private IOnActionSheetListener mListener;
        /**
         * Set by show(); dismiss() before any show() does nothing.
         */
        private Dialog mDialog;

        public Builder setItems(List<String> items) {
            // Null becomes an empty list, so show() then shows only the cancel button and any
            // title.
            mItems = items == null ? new ArrayList<String>() : items;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setListener(IOnActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Wraps the abstract listener in an IOnActionSheetListener; null clears the listener.
         */
        public Builder setListener(final OnNormalASItemClickListener listener) {
            mListener = listener == null ? null : new IOnActionSheetListener() {
                @Override
                public void onActionSheetChoose(String name) {
                    listener.onClick(name);
                }
            };
            return this;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        /**
         * Each call builds a new dialog and replaces mDialog, so dismiss() reaches only the latest
         * one.
         */
        public Builder show() {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            View view = LayoutInflater.from(mContext).inflate(mLayoutId, null);
            TextView title = view.findViewById(R.id.action_sheet_title);
            // The title view keeps whatever the layout gives it unless a non-empty title is set.
            if (title != null && !TextUtils.isEmpty(mTitle)) {
                title.setText(mTitle);
                title.setVisibility(View.VISIBLE);
            }
            LinearLayout itemsLayout = view.findViewById(R.id.action_sheet_items);
            // final so each click listener keeps its own item text.
            for (final String item : mItems) {
                TextView itemView = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.im_action_sheet_item, itemsLayout, false);
                itemView.setText(item);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet is closed before the listener runs.
                        mDialog.dismiss();
                        if (mListener != null) {
                            mListener.onActionSheetChoose(item);
                        }
                    }
                });
                itemsLayout.addView(itemView);
            }
            TextView cancel = view.findViewById(R.id.action_sheet_cancel);
            cancel.setText(R.string.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.setContentView(view);
            // A touch outside closes the sheet without telling the listener.
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            if (window != null) {
                // Full width at the bottom of the screen, as tall as its content.
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            mDialog.show();
            return this;
        }
    }
}
