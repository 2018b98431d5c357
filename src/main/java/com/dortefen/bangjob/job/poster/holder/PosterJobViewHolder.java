/*
 * Renders one job as a poster card: the title, the salary with a fallback text, a
 * hire/degree/experience line, and address, welfare and requirement lines that each start with a
 * bold label. An optional template Setting from setSetting recolors the texts and the card's
 * border and fill. It is applied inside onBind, so it must be set before binding to show. A null
 * item hides the whole card. parseColor turns the setting's color strings into ints, with fixed
 * results for empty or unparsable values.
 */
package com.dortefen.bangjob.job.poster.holder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.poster.vo.PosterJobVo;
import com.dortefen.bangjob.job.poster.vo.PosterTemplateVo;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.docker.Docker;

public class PosterJobViewHolder extends BaseViewHolder<PosterJobVo> {

    /**
     * One dp in pixels, computed once per holder, and used as the border stroke width.
     */
    private final int DP_1 = ScreenUtils.dp2px(Docker.getApplication(), 1.0f);
    private final TextView txtTitle;
    private final TextView txtSalary;
    private final TextView txtDesc;
    private final TextView txtAddr;
    private final TextView txtWelfare;
    private final TextView txtRequirement;
    /**
     * Null when the card background is not a GradientDrawable, and in that case bordercolor and
     * fillcolor are ignored.
     */
    private final GradientDrawable bgDrawable;

    /**
     * While null, onBind leaves all text and background colors as they already are. It is never
     * cleared, so once set it applies to every later bind.
     */
    private PosterTemplateVo.Setting setting;

    public PosterJobViewHolder(View view) {
        super(view);
        view.setOnClickListener(this);

        Drawable bg = findViewById(R.id.layout_job_poster_job).getBackground();
        if (null != bg && bg instanceof GradientDrawable) {
            bgDrawable = (GradientDrawable) bg.mutate();
        } else {
            bgDrawable = null;
        }
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtSalary = (TextView) findViewById(R.id.txt_salary);
        txtDesc = (TextView) findViewById(R.id.txt_desc);
        txtAddr = (TextView) findViewById(R.id.txt_addr);
        txtWelfare = (TextView) findViewById(R.id.txt_treatment);
        txtRequirement = (TextView) findViewById(R.id.txt_requirement);
    }

    @Override
    public void onBind(PosterJobVo data, int position) {
        // The item is stored before the null check, so the inherited field also becomes null for a
        // null item.
        this.data = data;
        if (null == data) {
            // The card is hidden and the text is left as it was. Binding a non-null item makes it
            // visible again at the end of onBind.
            itemView.setVisibility(View.GONE);
            return;
        }
        txtTitle.setText(data.getTitle());

        String salary = data.getSalary();
        // A null or empty salary shows "薪资面议".
        if (TextUtils.isEmpty(salary)) {
            salary = "薪资面议";
        }
        txtSalary.setText(salary);

        // Hire count 3, degree "本科" and experience "1-3年" give "招3人 | 本科 | 1-3年".
        txtDesc.setText(String.format("招%s人 | %s | %s", data.getHirenum(), data.getDegree(), data.getExperience()));

        // Because the label and content are concatenated, a null address shows as "工作地点：null".
        txtAddr.setText(getBoldTitleSanned("工作地点：", data.getWorkaddress()));

        String welfare= data.getWelfare();

        // Both branches set the text and the visibility, so a recycled card shows nothing from its
        // previous item's welfare line.
        if(!TextUtils.isEmpty(welfare)){
        txtWelfare.setText(getBoldTitleSanned("福利待遇：", welfare));
            txtWelfare.setVisibility(View.VISIBLE);
        }else{
            txtWelfare.setText("");
            txtWelfare.setVisibility(View.GONE);
        }

        txtRequirement.setText(getBoldTitleSanned("职位要求：", data.getContent()));

        if (null != setting) {

            txtTitle.setTextColor(parseColor(setting.titlecolor));
            txtSalary.setTextColor(parseColor(setting.salarycolor));
            // One content color is parsed once and shared by the four detail lines.
            int clr = parseColor(setting.contentcolor);
            txtDesc.setTextColor(clr);
            txtAddr.setTextColor(clr);
            txtWelfare.setTextColor(clr);
            txtRequirement.setTextColor(clr);

            // This changes the background drawable in place; it was mutated in the constructor,
            // so other views using the same resource keep their own state.
            if (null != bgDrawable) {
                bgDrawable.setStroke(DP_1, parseColor(setting.bordercolor));
                bgDrawable.setColor(parseColor(setting.fillcolor));
            }
        }
        // This is needed because an earlier null item may have hidden this recycled card.
        itemView.setVisibility(View.VISIBLE);
    }

    /**
     * An empty or null string returns 0, which is fully transparent. "#FF0000" parses to
     * 0xFFFF0000. A malformed value such as "#12" makes Color.parseColor throw, and the catch
     * returns opaque white instead.
     */
    private int parseColor(String clr) {
        int color = 0;
        if (TextUtils.isEmpty(clr)) {
            return color;
        }

        try {
            color = Color.parseColor(clr);
        } catch (Exception e) {
            e.printStackTrace();
            color = 0xFFFFFFFF;
        }

        return color;
    }

    /**
     * Only the label's characters are bolded. For "工作地点：" that is the span from 0 to 5.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at the span's edges from turning bold.
     */
    private Spanned getBoldTitleSanned(String title, String content) {
        SpannableString spanned = new SpannableString(title + content);
        if (!TextUtils.isEmpty(title)) {
            spanned.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanned;
    }

    /**
     * This takes effect only at the next onBind.
     */
    public void setSetting(PosterTemplateVo.Setting setting) {
        this.setting = setting;
    }
}
