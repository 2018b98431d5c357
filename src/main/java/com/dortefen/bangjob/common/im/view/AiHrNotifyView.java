package com.dortefen.bangjob.common.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The AI hiring assistant's notices, one line at a time, turning over by themselves.
 */
public class AiHrNotifyView extends IMRelativeLayout {

    private AdapterViewFlipper mViewFlipper;
    private final NotifyAdapter mAdapter = new NotifyAdapter();

    public AiHrNotifyView(Context context) {
        this(context, null);
    }

    public AiHrNotifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiHrNotifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ai_hr_notify, this);
        mViewFlipper = findViewById(R.id.flipper_view);
        mViewFlipper.setAdapter(mAdapter);
    }

    /**
     * A null list keeps the notices shown; turning starts when there is more than one.
     */
    public void setData(List<String> notifyList) {
        if (notifyList == null) {
            return;
        }
        mAdapter.setData(notifyList);
        // One notice stays put; turning only helps with two or more.
        if (mAdapter.getCount() > 1) {
            mViewFlipper.startFlipping();
        } else {
            mViewFlipper.stopFlipping();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the flipper's timer once the view leaves the window.
        mViewFlipper.stopFlipping();
        super.onDetachedFromWindow();
    }

    private static class NotifyAdapter extends BaseAdapter {
        private final List<String> mData = new ArrayList<>();

        /**
         * The list is copied, so later changes to the caller's list do not reach the flipper.
         */
        void setData(List<String> data) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused line only gets new text.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_hr_notify, parent, false);
            }
            TextView text = convertView.findViewById(R.id.tv_notify);
            text.setText(mData.get(position));
            return convertView;
        }
    }
}
