/*
 * Shows a dialog of picture tags in a single-select flow layout where a tap only marks a tag and
 * the OK button reports it. The constructor builds the dialog's own tag list and notes the
 * position whose label id equals the old one. onCreate builds the adapter, which preselects that
 * position. onSelected moves the edit flag and remembers the tapped tag in lastSelectVo. onClick
 * hands that tag to the listener when OK is pressed and then dismisses, while the blank area and
 * the close button dismiss without reporting.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dortefen.bangbang.uicomponents.flowabletaglayout.FlowLayout;
import com.dortefen.bangbang.uicomponents.flowabletaglayout.TagAdapter;
import com.dortefen.bangbang.uicomponents.flowabletaglayout.TagFlowLayout;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.vo.CompanyPicTagVo;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class JobCompImgTipDialog extends RxDialog implements View.OnClickListener, TagFlowLayout.OnSelectListener {

    /**
     * Receives the confirmed tag; onClick calls it only when OK is pressed after a valid tap.
     */
    public interface TipSelectListener {
        void onTipSelected(CompanyPicTagVo tipVo);
    }

    private TagFlowLayout mTagFlowLayout;
    private List<CompanyPicTagVo> tagData;
    private TipSelectListener listener;
    private int oldCheckedPosition = -1;
    /**
     * Tag from the latest valid tap; it stays null until then, so pressing OK without a tap
     * reports nothing, even if a tag was preselected from oldCheckedLabelId.
     */
    private CompanyPicTagVo lastSelectVo;

    public JobCompImgTipDialog(Context context, List<CompanyPicTagVo> tipDatas, String oldCheckedLabelId,
                               TipSelectListener listener) {
        super(context, R.style.cm_comp_dtl_dialog_no_title_bar);
        this.tagData = new ArrayList<>();
        this.listener = listener;
        if (tipDatas != null && !tipDatas.isEmpty()) {
            for (int i = 0; i < tipDatas.size(); i++) {
                CompanyPicTagVo vo = tipDatas.get(i);
                if (vo != null) {
                    CompanyPicTagVo tempVo = vo.copy();
                    // TextUtils.equals treats two nulls as equal, so a null oldCheckedLabelId
                    // matches tags with a null label id; with several matches, all are flagged and
                    // the last index is kept.
                    if (TextUtils.equals(tempVo.getLabelId(), oldCheckedLabelId)) {
                        tempVo.setEdit(true);
                        oldCheckedPosition = i;
                    }
                    this.tagData.add(tempVo);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_comp_dtl_img_tip_dialog);
        findViewById(R.id.dialog_img_tip_empty_view).setOnClickListener(this);
        findViewById(R.id.dialog_img_tip_ok_btn).setOnClickListener(this);
        findViewById(R.id.dialog_img_tip_close_btn).setOnClickListener(this);
        mTagFlowLayout = (TagFlowLayout) findViewById(R.id.img_tip_tag_flow);
        mTagFlowLayout.setAdapter(new ImgTagAdapter(tagData));
        mTagFlowLayout.setOnSelectListener(this);
        // Single selection, so onSelected only ever has one position to read from the set.
        mTagFlowLayout.setMaxSelectCount(1);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The trace event is logged on every OK press before the listener check, so it counts
        // presses even when nothing is reported.
        if (vId == R.id.dialog_img_tip_ok_btn) {
            ZCMTrace.trace(pageInfo(), "bjob_company_dictionary_image_edit_tag_confirm_tap");
            if (listener == null) {
                dismiss();
                return;
            }
            // Reports only a tag that a tap has flagged; in either case the dialog closes
            // afterwards.
            if(lastSelectVo != null && lastSelectVo.isEdit()) {
                listener.onTipSelected(lastSelectVo);
            }
            dismiss();
        } else if (vId == R.id.dialog_img_tip_empty_view || vId == R.id.dialog_img_tip_close_btn) {
            dismiss();
        }
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        int selPos = -1;
        // Keeps the last position in the set; an empty set leaves -1, which the guard below
        // rejects.
        for (Integer integer : selectPosSet) {
            selPos = integer;
        }

        // An out-of-range or missing position leaves both the flags and lastSelectVo as they were.
        if (selPos < 0 || selPos >= tagData.size()) {
            return;
        }

        // Clears all flags so that only the newly tapped tag is marked for the OK handler.
        for (CompanyPicTagVo vo : tagData) {
            vo.setEdit(false);
        }

        lastSelectVo = tagData.get(selPos);
        lastSelectVo.setEdit(true);
        // No listener call happens here; the choice waits until OK is pressed in onClick.
        ZCMTrace.trace(pageInfo(), "bjob_company_dictionary_image_edit_tag_item_tap");

    }

    /**
     * Inner adapter that reads oldCheckedPosition, already set by the constructor before onCreate
     * creates it, and preselects that position.
     */
    private class ImgTagAdapter extends TagAdapter<CompanyPicTagVo> {
        public ImgTagAdapter(List<CompanyPicTagVo> datas) {
            super(datas);
            if (oldCheckedPosition >= 0) {
                setSelectedList(oldCheckedPosition);
            }
        }

        @Override
        public View getView(FlowLayout parent, int position, CompanyPicTagVo vo) {
            // Null tags and empty names render as an empty label rather than failing on the length
            // check.
            String tagContent = "";
            if (vo != null && !TextUtils.isEmpty(vo.getLabelName())) {
                tagContent = vo.getLabelName();
            }
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            Button rst = null;
            // Labels longer than two characters use the wide item layout
            if (tagContent.length() > 2) {
                // A label such as three or more characters uses the big tip layout, and two or
                // fewer use the small one; each layout's root must be a Button for the cast.
                rst = (Button) inflater.inflate(
                        R.layout.cm_comp_dtl_img_up_tip_item_big,
                        parent, false);
            } else {
                rst = (Button) inflater.inflate(
                        R.layout.cm_comp_dtl_img_up_tip_item_small,
                        parent, false);
            }
            rst.setText(tagContent);
            return rst;
        }
    }
}
