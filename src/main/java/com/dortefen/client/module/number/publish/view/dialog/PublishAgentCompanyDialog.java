package com.dortefen.client.module.number.publish.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.bean.agentCompany.AgentCompanyItemVo;
import com.dortefen.client.module.number.publish.bean.agentCompany.PublishAgentCompanyItemVo;
import com.dortefen.client.module.number.publish.bean.agentCompany.PublishAgentCompanyVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.databinding.CmNumberDialogSinglewheelSelectionBinding;
import com.dortefen.client.module.number.publish.view.adapter.PublishAgentCompanyAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

/**
 * Picks the company a post is published for (an agency's client) on a wheel; OK writes its id
 * and name into the module and hands the module back.
 */
public class PublishAgentCompanyDialog extends RxBottomSheetDialog {
    private final PublishAgentCompanyVo moduleVo;
    private final PublishModuleCallback callback;
    private int selected;

    public PublishAgentCompanyDialog(Context context, PublishAgentCompanyVo moduleVo, PublishModuleCallback callback) {
        super(context, R.style.cm_number_publish_dialog);
        this.moduleVo = moduleVo;
        this.callback = callback;
        CmNumberDialogSinglewheelSelectionBinding binding = CmNumberDialogSinglewheelSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Found only after setContentView. A transparent sheet lets the layout's own background
        // show, and a sheet that cannot hide is not closed by a swipe down.
        View sheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            sheet.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior.from(sheet).setHideable(false);
        }
        // moduleVo.agentCompany must not be null. Its unitDataList may be null.
        final PublishAgentCompanyItemVo company = moduleVo.agentCompany;
        final List<AgentCompanyItemVo> list = company.unitDataList;
        binding.tvTitle.setText(moduleVo.getModuleTitle());
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnOk.setOnClickListener(v -> {
            // selected starts at 0, so OK without any wheel change takes the first company. With a
            // null or empty list the values stay as they were, and the module is still handed
            // back.
            if (list != null && selected < list.size()) {
                AgentCompanyItemVo item = list.get(selected);
                // Writes into the caller's module object itself, which the callback then receives.
                company.currValue = item.id;
                company.currValueName = item.name;
            }
            if (this.callback != null) {
                this.callback.moduleCallback(this.moduleVo);
            }
            dismiss();
        });
        PublishAgentCompanyAdapter adapter = new PublishAgentCompanyAdapter(context, list, binding.leftWheel);
        binding.leftWheel.setViewAdapter(adapter);
        binding.leftWheel.setVisibleItems(5);
        binding.leftWheel.addChangingListener((wheel, oldValue, newValue) -> {
            // selected changes only here; if the wheel never reports a change, it stays 0.
            selected = newValue;
            adapter.initAllToUnSelect();
            adapter.selectText(newValue, true);
        });
        // Starts on the saved company, or on the first when its id is not found.
        binding.leftWheel.setCurrentItem(indexOf(list, company.currValue));
    }

    private static int indexOf(List<AgentCompanyItemVo> list, String id) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).id, id)) {
                    return i;
                }
            }
        }
        // No list or no matching id gives 0, the first company.
        return 0;
    }
}
