package com.dortefen.client.module.number.publish.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.bean.salary.CombinedSalaryVo;
import com.dortefen.client.module.number.publish.databinding.CmNumberDialogCombineSalaryBinding;
import com.dortefen.client.module.number.publish.view.toast.IMCustomToast;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Enters a monthly salary: a range "min-max", one fixed amount, or "面议" (to be agreed).
 * OK writes it into the module's salary unit and hands the module back.
 */
public class PublishCombinedSalaryDialog extends RxBottomSheetDialog {
    static final String TO_BE_DECIDED = "面议";
    private final CmNumberDialogCombineSalaryBinding binding;

    public PublishCombinedSalaryDialog(Context context, CombinedSalaryVo moduleVo, PublishModuleCallback callback) {
        super(context, R.style.cm_number_publish_dialog);
        binding = CmNumberDialogCombineSalaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The sheet container is made transparent so the layout's own background shows. Not
        // hideable, so dragging the sheet down does not close it.
        View sheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            sheet.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior.from(sheet).setHideable(false);
        }
        binding.tvTitle.setText(moduleVo.getModuleTitle());
        // Checking "fixed" unchecks "to be agreed" and hides the arrow and upper bound. Unchecking
        // brings them back for a range.
        binding.salaryCertain.setOnCheckedChangeListener((b, checked) -> {
            if (checked) binding.salaryTobeDecided.setChecked(false);
            binding.arrow.setVisibility(checked ? View.GONE : View.VISIBLE);
            binding.maxSalary.setVisibility(checked ? View.GONE : View.VISIBLE);
        });
        // The two boxes exclude each other. With neither checked, the entry is a range.
        binding.salaryTobeDecided.setOnCheckedChangeListener((b, checked) -> {
            if (checked) binding.salaryCertain.setChecked(false);
        });
        // This runs after both listeners are set, so restoring a fixed amount also hides the upper
        // bound.
        if (moduleVo.salaryUnit != null) {
            showValue(moduleVo.salaryUnit.currValue);
        }
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnOk.setOnClickListener(v -> {
            // Both fields are trimmed. A null result keeps the dialog open and shows a toast.
            String value = salaryValue(binding.salaryTobeDecided.isChecked(), binding.salaryCertain.isChecked(),
                    binding.minSalary.getText().toString().trim(), binding.maxSalary.getText().toString().trim());
            if (value == null) {
                IMCustomToast.showFail(context, "请填写正确的薪资");
                return;
            }
            // With no salary unit the value is dropped, but the callback still gets the module.
            if (moduleVo.salaryUnit != null) {
                moduleVo.salaryUnit.currValue = value;
            }
            if (callback != null) {
                callback.moduleCallback(moduleVo);
            }
            dismiss();
        });
    }

    private void showValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (TO_BE_DECIDED.equals(value)) {
            binding.salaryTobeDecided.setChecked(true);
            return;
        }
        // A value is split at its first dash, so "5000-8000" gives "5000" and "8000". A value with
        // no dash is read as a fixed amount. Restored text is not checked here; OK checks it.
        int dash = value.indexOf('-');
        if (dash < 0) {
            binding.salaryCertain.setChecked(true);
            binding.minSalary.setText(value);
        } else {
            binding.minSalary.setText(value.substring(0, dash));
            binding.maxSalary.setText(value.substring(dash + 1));
        }
    }

    /**
     * The value for the choice, or null when the amounts are missing, not whole numbers above 0,
     * or the range's lower end is above its upper end.
     */
    static String salaryValue(boolean toBeDecided, boolean certain, String min, String max) {
        // "To be agreed" wins over any amounts typed. Examples: ("3000", "5000") gives
        // "3000-5000", ("5000", "3000") gives null, and ("5000", "5000") gives "5000-5000". A
        // fixed "0800" becomes "800".
        if (toBeDecided) {
            return TO_BE_DECIDED;
        }
        long low = amount(min);
        if (low <= 0) {
            return null;
        }
        if (certain) {
            return String.valueOf(low);
        }
        long high = amount(max);
        return high <= 0 || low > high ? null : low + "-" + high;
    }

    /**
     * Empty text, non-numbers and values beyond the long range give -1. Callers reject this like 0
     * or a negative amount.
     */
    private static long amount(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
