package com.dortefen.bangbang.uicomponents.other;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dortefen.bangbang.uicomponents.R;

/**
 * Sheet of buttons sliding up from the bottom of the screen: an optional title, one button per
 * title given, and a cancel button. The listener is told the index of the button tapped.
 */
public class ActionSheet extends DialogFragment {

    private static final String TAG = "actionSheet";

    private String mTitle;
    /**
     * Empty, never null, so getItemCount can always read its length; the builder keeps that true.
     */
    private String[] mOtherButtonTitles = new String[0];
    private int[] mOtherButtonImages;
    private String mTag = TAG;
    private String mCancelButtonTitle;
    private String mItemTextColor;
    private String mCancelButtonColor;
    private boolean mCancelableOnTouchOutside;
    private IActionSheetListener mListener;
    /**
     * True until shown through show(manager, tag, unused), so dismissals of a sheet shown
     * otherwise are not reported, and each showing reports once.
     */
    private boolean mDismissed = true;
    /**
     * Back and taps outside count as cancel; only an item tap clears it.
     */
    private boolean mIsCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    public void setActionSheetListener(IActionSheetListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.im_action_sheet, null);
        TextView title = view.findViewById(R.id.action_sheet_title);
        if (!TextUtils.isEmpty(mTitle)) {
            title.setText(mTitle);
            title.setVisibility(View.VISIBLE);
        }
        LinearLayout items = view.findViewById(R.id.action_sheet_items);
        for (int i = 0; i < getItemCount(); i++) {
            View item = createItemView(items, i);
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared before dismiss so that the dismissal is reported as not cancelled.
                    mIsCancel = false;
                    dismiss();
                    if (mListener != null) {
                        mListener.onOtherButtonClick(ActionSheet.this, index);
                    }
                }
            });
            items.addView(item);
        }
        TextView cancel = view.findViewById(R.id.action_sheet_cancel);
        // Only null hides the cancel button; an empty title shows an empty button.
        if (mCancelButtonTitle == null) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setText(mCancelButtonTitle);
            if (!TextUtils.isEmpty(mCancelButtonColor)) {
                // Must be a string Color.parseColor accepts, such as "#FF704F"; any other throws
                // IllegalArgumentException.
                cancel.setTextColor(Color.parseColor(mCancelButtonColor));
            }
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIsCancel = true;
                    dismiss();
                }
            });
        }
        dialog.setContentView(view);
        // Covers touches outside only; back still closes the sheet.
        dialog.setCanceledOnTouchOutside(mCancelableOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full screen width, at the bottom.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * The button of the item at this index.
     */
    protected View createItemView(ViewGroup parent, int index) {
        TextView item = (TextView) LayoutInflater.from(requireContext())
                .inflate(R.layout.im_action_sheet_item, parent, false);
        item.setText(mOtherButtonTitles[index]);
        // The images array may be null or shorter than the titles; an item gets an image only when
        // its id is above zero.
        if (mOtherButtonImages != null && index < mOtherButtonImages.length && mOtherButtonImages[index] > 0) {
            item.setCompoundDrawablesWithIntrinsicBounds(mOtherButtonImages[index], 0, 0, 0);
        }
        if (!TextUtils.isEmpty(mItemTextColor)) {
            item.setTextColor(Color.parseColor(mItemTextColor));
        }
        return item;
    }

    /**
     * How many items the sheet shows.
     */
    protected int getItemCount() {
        return mOtherButtonTitles.length;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!mDismissed) {
            mDismissed = true;
            if (mListener != null) {
                mListener.onDismiss(this, mIsCancel);
            }
        }
    }

    void show(FragmentManager manager, String tag, boolean unused) {
        mDismissed = false;
        // Reset on every showing, so a reused sheet reports afresh.
        mIsCancel = true;
        show(manager, tag);
    }

    /**
     * Collects what the sheet shows, then shows it.
     */
    public static class Builder {
        private final Context mContext;
        private final FragmentManager mFragmentManager;
        private final ActionSheet mSheet;

        public Builder(Context context, FragmentManager fragmentManager) {
            this(context, fragmentManager, new ActionSheet());
        }

        /**
         * Lets a subclass of ActionSheet be built with the same setters.
         */
        protected Builder(Context context, FragmentManager fragmentManager, ActionSheet sheet) {
            mContext = context;
            mFragmentManager = fragmentManager;
            mSheet = sheet;
        }

        public Builder setActionSheetTitle(String title) {
            mSheet.mTitle = title;
            return this;
        }

        public Builder setCancelButtonTitle(String title) {
            mSheet.mCancelButtonTitle = title;
            return this;
        }

        public Builder setCancelButtonTitle(int strId) {
            return setCancelButtonTitle(mContext.getString(strId));
        }

        public Builder setCancelButtonColor(String color) {
            mSheet.mCancelButtonColor = color;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            // Null gives no items: only the title and cancel button show.
            mSheet.mOtherButtonTitles = titles == null ? new String[0] : titles;
            return this;
        }

        /**
         * The image of each item, left of its title; -1 (or none) for an item without one.
         */
        public Builder setOtherButtonImages(int[] images) {
            mSheet.mOtherButtonImages = images;
            return this;
        }

        /**
         * The tag the sheet is shown under.
         */
        public Builder setTag(String tag) {
            // Null or empty keeps the default tag "actionSheet".
            if (!TextUtils.isEmpty(tag)) {
                mSheet.mTag = tag;
            }
            return this;
        }

        public Builder setSelectorTitle(String title) {
            return setActionSheetTitle(title);
        }

        public Builder addItemTextColor(String color) {
            mSheet.mItemTextColor = color;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mSheet.mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(IActionSheetListener listener) {
            mSheet.mListener = listener;
            return this;
        }

        public ActionSheet show() {
            mSheet.show(mFragmentManager, mSheet.mTag, true);
            return mSheet;
        }
    }
}
