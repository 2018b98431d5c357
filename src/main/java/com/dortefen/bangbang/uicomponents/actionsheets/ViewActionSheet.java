package com.dortefen.bangbang.uicomponents.actionsheets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.R;

import java.lang.reflect.Field;

/**
 * Action sheet with a title, a cancel and a complete button over a content area that the screen
 * or a subclass fills.
 */
public class ViewActionSheet extends BaseActionSheet {

    private LinearLayout mContentLayout;
    private TextView mTitleView;
    private TextView mCancelView;
    private TextView mCompleteView;
    private OnClickCompleteListener mOnClickCompleteListener;
    private String mDisplayField;

    public ViewActionSheet(Context context) {
        super(context);
    }

    public ViewActionSheet(Context context, int style) {
        super(context, style);
    }

    @Override
    public ViewActionSheet builder() {
        // Builds the view once; later calls return at once, so every setter calls it first and the
        // order of setup calls doesn't matter.
        if (mContentLayout != null) {
            return this;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_action_sheet, null);
        // At least as wide as mDisplay, so the sheet fills it across.
        view.setMinimumWidth(mDisplay.getWidth());
        mContentLayout = view.findViewById(R.id.view_action_sheet_content);
        mTitleView = view.findViewById(R.id.view_action_sheet_title);
        mCancelView = view.findViewById(R.id.view_action_sheet_cancel);
        mCompleteView = view.findViewById(R.id.view_action_sheet_complete);
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The complete button does not dismiss; the listener has to if the sheet should close.
        mCompleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickCompleteListener != null) {
                    mOnClickCompleteListener.onClickComplete(v);
                }
            }
        });
        mDialog.setContentView(view);
        return this;
    }

    public ViewActionSheet addView(View view) {
        builder();
        // Each call adds one more view after the earlier ones; nothing is ever removed.
        mContentLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public ViewActionSheet setTitle(String title) {
        builder();
        mTitleView.setText(title);
        return this;
    }

    public ViewActionSheet showCancelButton(boolean show) {
        builder();
        mCancelView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it ends a call chain.
     */
    public void showCompleteButton(boolean show) {
        builder();
        mCompleteView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnClickCompleteListener(OnClickCompleteListener listener) {
        mOnClickCompleteListener = listener;
    }

    /**
     * Names the field of the listed objects whose value the rows show; without one a row shows the
     * object itself.
     */
    public void setDisplayField(String displayField) {
        mDisplayField = displayField;
    }

    public String displayText(Object item) {
        return fieldValue(item, mDisplayField);
    }

    /**
     * The value of the named field of the item, as text; the item itself when it has no such
     * field or no name is given.
     */
    public static String fieldValue(Object item, String fieldName) {
        // A null item gives "null"; without a field name the row shows the item's toString.
        if (item == null || fieldName == null) {
            return String.valueOf(item);
        }
        // Walks up the class chain, so inherited fields are found; the nearest class that declares
        // the name wins.
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                // Needed to read private fields.
                field.setAccessible(true);
                return String.valueOf(field.get(item));
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                // If access is refused, the item itself is shown instead of the field.
                break;
            }
        }
        return String.valueOf(item);
    }

    public interface OnClickCompleteListener {
        void onClickComplete(View view);
    }
}
