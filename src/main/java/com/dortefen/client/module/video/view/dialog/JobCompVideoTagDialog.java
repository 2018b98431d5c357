/*
 * A single-choice tag picker for company videos, shown as a flow of tag buttons. Either
 * constructor builds tagData from copies of the source tags and records which positions start
 * selected. onCreate hands tagData to a flow layout limited to one selection, and ImgTagAdapter
 * preselects the recorded positions. Picking a tag clears the edit flag on every tag, sets it on
 * the chosen one, passes that tag to the TipSelectListener and closes the dialog.
 */
package com.dortefen.client.module.video.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dortefen.bangbang.uicomponents.flowabletaglayout.FlowLayout;
import com.dortefen.bangbang.uicomponents.flowabletaglayout.MultiTagShowFlowLayout;
import com.dortefen.bangbang.uicomponents.flowabletaglayout.TagAdapter;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.module.video.R;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoTagVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class JobCompVideoTagDialog extends RxDialog implements View.OnClickListener, MultiTagShowFlowLayout.OnSelectListener {
    static final String[] DEFAULT_TAGS = {"公司环境", "团队面貌", "员工氛围", "公司介绍", "集体活动", "广告创意"};
    private MultiTagShowFlowLayout mTagFlowLayout;
    private List<CompanyVideoTagVo> tagData=new ArrayList<>();
    /**
     * Positions to preselect; the constructors fill it, and ImgTagAdapter reads it when onCreate
     * creates the adapter.
     */
    private Set<Integer> oldCheckedPosition = new LinkedHashSet<>();
    private TipSelectListener listener;
    private CompanyVideoTagVo lastSelectVo;

    /**
     * text must be non-null because it is split on commas. Each default label found among the
     * pieces starts selected, so "团队面貌,集体活动" preselects positions 1 and 4.
     */
    public JobCompVideoTagDialog(Context context, String text, TipSelectListener listener) {
        super(context, R.style.video_dialog_no_title_bar);
        this.listener = listener;
        String[] select = text.split(",");
        List<CompanyVideoTagVo> cvTags = new ArrayList<>();
        CompanyVideoTagVo tagVo;
        for (String tag : DEFAULT_TAGS) {
            tagVo = new CompanyVideoTagVo();
            tagVo.setLabelName(tag);
            cvTags.add(tagVo);
        }
        for (int i = 0; i < cvTags.size(); i++) {
            CompanyVideoTagVo temp = cvTags.get(i).copy();
            if (select != null && Arrays.asList(select).contains(temp.getLabelName())) {
                temp.setEdit(true);
                oldCheckedPosition.add(i);
            }
            tagData.add(temp);
        }
    }

    /**
     * Null entries are skipped, and a tag starts selected when its label id equals selectRes. With
     * a null or empty examples list the dialog shows no tags.
     */
    public JobCompVideoTagDialog(Context context, List<CompanyVideoTagVo> examples, String selectRes, TipSelectListener listener) {
        super(context, R.style.video_dialog_no_title_bar);
        this.listener = listener;
        if (examples != null && !examples.isEmpty()) {
            for (int i = 0; i < examples.size(); i++) {
                CompanyVideoTagVo tempVo = examples.get(i);
                if (tempVo != null) {
                    CompanyVideoTagVo example = tempVo.copy();
                    if (TextUtils.equals(example.getLabelId(), selectRes)) {
                        example.setEdit(true);
                        oldCheckedPosition.add(i);
                    }
                    tagData.add(example);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_company_tag_dialog);
        findViewById(R.id.dialog_img_tip_empty_view).setOnClickListener(this);
        findViewById(R.id.dialog_img_tip_ok_btn).setOnClickListener(this);
        findViewById(R.id.dialog_img_tip_close_btn).setOnClickListener(this);
        mTagFlowLayout = findViewById(R.id.img_tip_tag_flow);
        mTagFlowLayout.setAdapter(new ImgTagAdapter(tagData));
        mTagFlowLayout.setOnSelectListener(this);
        // At most one tag can be selected at a time.
        mTagFlowLayout.setMaxSelectCount(1);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_img_tip_empty_view) {
            dismiss();
        } else if (id == R.id.dialog_img_tip_close_btn) {
            dismiss();
        }
    }

    @Override
    public void onSelected(Set<Integer> selectPositionSet) {
        // Takes the last position the set yields. An empty set leaves -1, and any position outside
        // tagData is ignored.
        int position = -1;
        for (Integer p : selectPositionSet) {
            position = p;
        }
        if (position < 0 || position >= tagData.size()) {
            return;
        }
        for (CompanyVideoTagVo vo : tagData) {
            vo.setEdit(false);
        }
        lastSelectVo = tagData.get(position);
        lastSelectVo.setEdit(true);
        // Without a listener the choice is only stored and the dialog closes, skipping the trace
        // event below.
        if (listener == null) {
            dismiss();
            return;
        }
        if (lastSelectVo != null && lastSelectVo.isEdit()) {
            listener.onTipSelected(lastSelectVo);
            dismiss();
        }
        ZCMTrace.trace(pageInfo(), "bjob_company_dictionary_image_edit_tag_item_tap");
    }

    private class ImgTagAdapter extends TagAdapter<CompanyVideoTagVo> {
        public ImgTagAdapter(List<CompanyVideoTagVo> datas) {
            super(datas);
            // Preselection is applied only when a constructor recorded at least one position.
            if (oldCheckedPosition.size() > 0) {
                setSelectedList(oldCheckedPosition);
            }
        }

        @Override
        public View getView(FlowLayout parent, int position, CompanyVideoTagVo vo) {
            String tagText = "";
            Button tv = null;
            if (vo != null && !TextUtils.isEmpty(vo.getLabelName())) {
                tagText = vo.getLabelName();
            }
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Labels longer than two characters use the big tag layout, as the four-character
            // default labels do. Shorter, null or empty labels use the small one, and a missing
            // label shows as empty text.
            if (tagText.length() > 2) {
                tv = (Button) inflater.inflate(R.layout.video_company_up_tag_item_big, parent, false);
            } else {
                tv = (Button) inflater.inflate(R.layout.video_company_up_tag_item_small, parent, false);
            }
            tv.setText(tagText);
            return tv;
        }
    }

    public interface TipSelectListener {
        void onTipSelected(CompanyVideoTagVo tagVo);
    }
}
