/*
 * A salary input that switches between a negotiable mode, shown as a text with a checked box, and
 * a mode with minimum and maximum fields. The checkbox listener and setSalary both go through
 * setState, which keeps the state field, view visibility and checkbox in step; getSalary and
 * checkSalary read that state to produce the min-max string or a validation message.
 */
package com.dortefen.client.module.job.publish.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.v2.utils.UIStringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PublishSalaryLayout extends IMLinearLayout {
    private EditText min_salary;
    private EditText max_salary;
    private CheckBox salary_tobe_decided;
    private TextView discuss_personally_text;
    private ImageView arrow;
    private TextView yuan;
    private String salaryID;
    /**
     * Null until setState first runs; while null, getSalary joins the raw fields and checkSalary
     * validates as if user-defined.
     */
    private SalaryState state;

    enum SalaryState {
        DISCUSS_PERSONALLY,
        USER_DEFINED
    }

    public PublishSalaryLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public PublishSalaryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PublishSalaryLayout(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.job_publish_salary_layout, this, true);
        min_salary = (EditText) findViewById(R.id.min_salary);
        max_salary = (EditText) findViewById(R.id.max_salary);
        salary_tobe_decided = (CheckBox) findViewById(R.id.salary_tobe_decided);
        discuss_personally_text = (TextView) findViewById(R.id.discuss_personally_text);
        arrow = (ImageView) findViewById(R.id.arrow);
        yuan = (TextView) findViewById(R.id.yuan);

        /* 面议选项切换 */
        salary_tobe_decided.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setState(SalaryState.DISCUSS_PERSONALLY);
                } else {
                    setState(SalaryState.USER_DEFINED);
                }
            }
        });
        //使用自定义属性控制输入框字体大小
        if (attrs != null){
            // Read without a namespace as an int; -1 means the attribute is absent, and other
            // values are applied as sp through setTextSize.
            int text_size = attrs.getAttributeIntValue(null, "text_size", -1);
            if (text_size != -1){
                setTextSize(text_size);
            }
        }
    }

    public void setSalary(String salaryString) {
        // Null, empty or any text containing the negotiable marker selects negotiable mode; the
        // min and max fields keep their old text.
        if (UIStringUtils.isNullOrEmpty(salaryString) || salaryString.contains("面议")) {
            salaryID = "面议-面议";
            setState(SalaryState.DISCUSS_PERSONALLY);
        } else if (salaryString.contains("-")) {
            // Only the first two parts are used: "3000-5000" fills 3000 and 5000; "-5000" leaves
            // the minimum empty; "3000-" splits into one part because trailing empties are
            // dropped, so it falls back to negotiable.
            String[] salarys = salaryString.split("-");
            if (salarys != null && salarys.length >= 2) {
                min_salary.setText(salarys[0]);
                max_salary.setText(salarys[1]);
                setState(SalaryState.USER_DEFINED);
            } else {
                setState(SalaryState.DISCUSS_PERSONALLY);
            }
        } else {
            setState(SalaryState.DISCUSS_PERSONALLY);
        }
    }

    public String getSalary() {
        // Negotiable mode returns the fixed marker; otherwise the fields are joined with '-'
        // unchecked, e.g. 3000 and 5000 give "3000-5000".
        if (state == SalaryState.DISCUSS_PERSONALLY)
            return "面议-面议";
        salaryID = min_salary.getText() + "-" + max_salary.getText();
        return salaryID;
    }

    private void setState(SalaryState salarystate) {
        switch (salarystate) {
            case DISCUSS_PERSONALLY:
                state = SalaryState.DISCUSS_PERSONALLY;
                discuss_personally_text.setVisibility(View.VISIBLE);
                min_salary.setVisibility(View.GONE);
                max_salary.setVisibility(View.GONE);
                arrow.setVisibility(View.GONE);
                yuan.setVisibility(View.GONE);
                salary_tobe_decided.setTextColor(Color.parseColor("#333333"));
                // setChecked notifies the listener only when the value changes, so a call from
                // here triggers at most one extra setState with the same state and then stops.
                salary_tobe_decided.setChecked(true);
                break;
            case USER_DEFINED:
                state = SalaryState.USER_DEFINED;
                discuss_personally_text.setVisibility(View.GONE);
                min_salary.setVisibility(View.VISIBLE);
                max_salary.setVisibility(View.VISIBLE);
                arrow.setVisibility(View.VISIBLE);
                yuan.setVisibility(View.VISIBLE);
                salary_tobe_decided.setTextColor(Color.parseColor("#999999"));
                salary_tobe_decided.setChecked(false);
                break;
            default:
                break;
        }
    }

    /**
     * 校验薪资：
     * 如果为面议，返回空串
     * 如果最小或最大有一个为空，返回提示
     * 如果都填了，判断是否符合最大值必须大于最小值，且最大值不可大于最小值的两倍
     * @return 提示文案，校验通过时为空串
     */
    public String checkSalary() {
        String toastStr = "";
        if (state == SalaryState.DISCUSS_PERSONALLY) {
            toastStr = "";
        } else if (min_salary.getText().toString().equals("") || max_salary.getText().toString().equals("")) {
            toastStr = "请输入月薪";
        } else {
            // Arguments go in max, min order, matching checkSalaryNum's parameters.
            toastStr = checkSalaryNum(max_salary.getText().toString(),min_salary.getText().toString());
        }
        return toastStr;
    }

    private String checkSalaryNum(String max, String min){
        String toastStr = "";
        if(UIStringUtils.isNullOrEmpty(max)||UIStringUtils.isNullOrEmpty(max)){
            toastStr = "请输入完整薪资信息";
        }else{
            // matches() requires the whole text to be one to five digits, so values stay within
            // 99999 and neither parseInt nor minValue * 2 can overflow.
            Pattern numPattern = Pattern.compile("[0-9]{1,5}");
            Matcher maxMatcher = numPattern.matcher(max);
            Matcher minMatcher = numPattern.matcher(min);
            if(maxMatcher.matches()&&minMatcher.matches()){
                int maxValue = Integer.parseInt(max);
                int minValue = Integer.parseInt(min);
                // Equal values fail; the range passes when max is at most twice min, e.g. 3000 to
                // 6000 passes but 3000 to 6001 fails.
                if(minValue >= maxValue){
                    toastStr = "月薪最大值必须大于最小值";
                }else if(minValue * 2 < maxValue){
                    toastStr = "月薪最大值不可大于最小值的两倍";
                }
            }else{
                // Non-digit text or more than five digits, such as "12a" or "123456", gets the
                // incorrect-salary hint.
                toastStr = "请输入正确的薪资";
            }

        }
        return toastStr;
    }

    /**
     * Applies one size to both inputs, the negotiable text, the unit label and the checkbox label.
     */
    private void setTextSize(float text_size){
        min_salary.setTextSize(text_size);
        max_salary.setTextSize(text_size);
        discuss_personally_text.setTextSize(text_size);
        yuan.setTextSize(text_size);
        salary_tobe_decided.setTextSize(text_size);
    }

}
