package com.dortefen.bangbang.uicomponents.v2.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.flowabletaglayout.FlowLayout;
import com.dortefen.bangbang.uicomponents.v2.custom.ListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per filter group: its name over its labels. Tapping a label chooses it or not; in a
 * single-choice group it leaves only that label chosen.
 */
public class BaseMutliFilterAdapter extends ListItemView.ViewAdapter {

    private final Context mContext;
    private List<MutliFilterData> mData = new ArrayList<>();

    public BaseMutliFilterAdapter(Context context) {
        mContext = context;
    }

    public void setData(IMutliFilterListData data) {
        // The list is kept as given. Label taps change its isSelect flags in place, so getAllData
        // returns the current choices.
        mData = data == null || data.getData() == null ? new ArrayList<MutliFilterData>() : data.getData();
    }

    public List<MutliFilterData> getAllData() {
        return mData;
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
    public View getView(int position, ViewGroup parent) {
        MutliFilterData group = mData.get(position);
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        // At density 2 this is 30 px at the sides and 15 px at the top and bottom.
        int padding = (int) (15 * density);
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        TextView title = new TextView(mContext);
        title.setText(group.getName());
        title.setTextColor(mContext.getResources().getColor(R.color.filter_label_text_color));
        // The title must stay child 0 and the labels child 1, because updateView reads
        // getChildAt(1).
        layout.addView(title);
        FlowLayout labels = new FlowLayout(mContext);
        labels.setCol_space(10 * density);
        labels.setRow_space(10 * density);
        for (MutliFilterData.LabelInfo label : group.getTList()) {
            labels.addView(labelView(group, label, density));
        }
        layout.addView(labels);
        return layout;
    }

    private TextView labelView(final MutliFilterData group, final MutliFilterData.LabelInfo label, float density) {
        final TextView view = new TextView(mContext);
        view.setText(label.name);
        view.setGravity(Gravity.CENTER);
        view.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        paint(view, label.isSelect);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean select = !label.isSelect;
                // In a single-choice group, all labels are cleared before the tapped one is
                // chosen. Tapping the chosen label clears it, leaving none chosen.
                if (select && group.isSingleSelect()) {
                    for (MutliFilterData.LabelInfo other : group.getTList()) {
                        other.isSelect = false;
                    }
                }
                label.isSelect = select;
                int count = 0;
                for (MutliFilterData.LabelInfo info : group.getTList()) {
                    count += info.isSelect ? 1 : 0;
                }
                // Recounted from the flags rather than stepped up or down, so it stays correct
                // after a single-choice reset.
                group.setSelectNum(count);
                // indexOf uses equals, so of two equal groups only the first is repainted.
                updateView(mData.indexOf(group));
            }
        });
        return view;
    }

    private void paint(TextView view, boolean selected) {
        view.setSelected(selected);
        view.setBackgroundColor(selected ? 0xFFFFF0EB : 0xFFF5F5F5);
        view.setTextColor(selected ? mContext.getResources().getColor(R.color.candidate_common_color)
                : mContext.getResources().getColor(R.color.filter_content_common_color));
    }

    @Override
    public void updateView(int index) {
        View row = getUpdateView(index);
        // A row that is not shown, or not built by getView, is skipped.
        if (!(row instanceof LinearLayout)) {
            return;
        }
        FlowLayout labels = (FlowLayout) ((LinearLayout) row).getChildAt(1);
        List<MutliFilterData.LabelInfo> infos = mData.get(index).getTList();
        // Label views are in getTList order, so the index pairs each view with its label.
        for (int i = 0; i < labels.getChildCount() && i < infos.size(); i++) {
            paint((TextView) labels.getChildAt(i), infos.get(i).isSelect);
        }
    }
}
