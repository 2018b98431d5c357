package com.dortefen.zpb.settle.in.userguide.industry.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.client.framework.base.BaseDialog;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.settle.in.R;
import com.dortefen.zpb.settle.in.userguide.industry.bean.IndustryItem;
import com.dortefen.zpb.settle.in.userguide.industry.inter.IIndustrySelect;
import com.dortefen.zpb.settle.in.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog of the recruiting industries: the grid of JobBIndustrySelectView with the
 * industries already chosen marked; each tap goes to the listener's onSelectItem, save hands it
 * the chosen ones and closes.
 */
public class SelectIndustryDialog extends BaseDialog implements View.OnClickListener {

    private final FragmentActivity activity;
    private final IIndustrySelect industrySelect;
    /**
     * A new list of the caller's items, so adding or removing here leaves the caller's list alone.
     * The items themselves are shared.
     */
    private final ArrayList<IndustryItem> selectedItems = new ArrayList<>();

    public SelectIndustryDialog(FragmentActivity activity, List<IndustryItem> selected, IIndustrySelect industrySelect) {
        super(activity, R.style.zpb_settle_in_job_dialog_common);
        this.activity = activity;
        this.industrySelect = industrySelect;
        if (selected != null) {
            selectedItems.addAll(selected);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zpb_settle_in_select_industry_dialog);
        Window window = getWindow();
        if (window != null) {
            // Full width and three quarters of the screen height, e.g. a 1600 px screen gives a
            // 1200 px dialog.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight(getContext()) * 0.75f));
            window.setGravity(Gravity.BOTTOM);
            // With x and y at zero the bottom-gravity window sits flush with the screen's bottom
            // edge.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.x = 0;
            attributes.y = 0;
            window.setAttributes(attributes);
        }
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        JobBIndustrySelectView selectView = new JobBIndustrySelectView(activity);
        // The grid gets the same list that save later hands to the listener.
        selectView.setSelectedIndustryItemParam(selectedItems);
        selectView.setIndustrySelectListener(item -> {
            if (industrySelect != null) {
                industrySelect.onSelectItem(item);
            }
        });
        RelativeLayout content = findViewById(R.id.content);
        content.addView(selectView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View view) {
        // Records the click with WmdaAgent before acting on it.
        WmdaAgent.onViewClick(view);
        // Both buttons dismiss, but only save reports the selection, so close never tells the
        // listener.
        if (view.getId() == R.id.tv_save && industrySelect != null) {
            industrySelect.onSave(selectedItems);
        }
        dismiss();
    }
}
