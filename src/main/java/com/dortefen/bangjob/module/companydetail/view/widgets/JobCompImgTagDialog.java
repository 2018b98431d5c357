/*
 * Shows a dialog of picture tags in a single-select flow layout and reports a tag to the listener
 * as soon as it is tapped. The constructor builds the dialog's own tag list and finds the position
 * whose label id equals the previously chosen one. onCreate then builds ImgTagAdapter, which
 * preselects that position, so the constructor's scan must finish before the adapter exists. Taps
 * on the flow layout arrive in onSelected, which moves the edit flag to the tapped tag, notifies
 * the listener and logs a trace event. The blank area and the close button dismiss the dialog.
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

public class JobCompImgTagDialog extends RxDialog implements View.OnClickListener, TagFlowLayout.OnSelectListener {

    /**
     * Receives the chosen tag; onSelected calls it for each tap that lands on a valid position.
     */
    public interface TipSelectListener {
        void onTipSelected(CompanyPicTagVo tipVo);
    }

    private TagFlowLayout mTagFlowLayout;
    /**
     * The dialog's own tag list, filled from vo.copy() results; null entries in the input are
     * skipped, so it can be shorter than the list passed in.
     */
    private List<CompanyPicTagVo> tagData;
    private TipSelectListener listener;
    /**
     * Position to preselect, or -1 when no tag matched; ImgTagAdapter reads it when onCreate
     * creates the adapter.
     */
    private int oldCheckedPosition = -1;
    private CompanyPicTagVo lastSelectVo;

    public JobCompImgTagDialog(Context context, List<CompanyPicTagVo> tipDatas, String oldCheckedLabelId,
                                 TipSelectListener listener) {
        super(context, R.style.cm_comp_dtl_dialog_no_title_bar);
        this.tagData = new ArrayList<>();
        this.listener = listener;
        if (tipDatas!=null && !tipDatas.isEmpty()) {
            for (int i=0;i<tipDatas.size();i++) {
                CompanyPicTagVo vo = tipDatas.get(i);
                if (vo != null) {
                    CompanyPicTagVo tempVo = vo.copy();
                    // TextUtils.equals treats two nulls as equal, so a null oldCheckedLabelId
                    // matches tags whose label id is null; if several tags match, all are flagged
                    // and the last one's index is kept.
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
        setContentView(R.layout.cm_comp_dtl_img_tag_dialog);
        findViewById(R.id.dialog_img_tip_empty_view).setOnClickListener(this);
        findViewById(R.id.dialog_img_tip_ok_btn).setOnClickListener(this);
        findViewById(R.id.dialog_img_tip_close_btn).setOnClickListener(this);
        mTagFlowLayout = (TagFlowLayout)findViewById(R.id.img_tip_tag_flow);
        mTagFlowLayout.setAdapter(new ImgTagAdapter(tagData));
        mTagFlowLayout.setOnSelectListener(this);
        // Limits the flow layout to one selected tag, which is why onSelected needs only one
        // position from the set.
        mTagFlowLayout.setMaxSelectCount(1);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.dialog_img_tip_empty_view || vId == R.id.dialog_img_tip_close_btn) {
            dismiss();
        }
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        int selPos = -1;
        // Keeps the last position the set yields; with at most one selected this is the tapped
        // tag, and an empty set leaves -1.
        for (Integer integer:selectPosSet) {
            selPos = integer;
        }

        // Returns without touching flags or calling the listener when nothing is selected or the
        // position is outside tagData, e.g. selPos -1 from an empty set.
        if (selPos < 0 || selPos >= tagData.size()) {
            return;
        }

        // Clears every flag first so that exactly one tag carries the edit flag after the tap.
        for (CompanyPicTagVo vo:tagData) {
            vo.setEdit(false);
        }

        lastSelectVo = tagData.get(selPos);
        lastSelectVo.setEdit(true);
        // Without a listener there is nobody to report to, so the dialog just closes; with one,
        // the dialog stays open after the callback.
        if(listener == null) {
            dismiss();
            return;
        }
        if (lastSelectVo!=null && lastSelectVo.isEdit()) {
            listener.onTipSelected(lastSelectVo);
        }
        ZCMTrace.trace(pageInfo(), "bjob_company_dictionary_image_edit_tag_item_tap");
    }

    /**
     * Adapter over tagData; as an inner class it reads oldCheckedPosition, which the constructor
     * has already set by the time onCreate builds it.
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
            // Falls back to an empty label for a null tag or an empty name, so the length check
            // below never sees null.
            String tagContent = "";
            if (vo!=null && !TextUtils.isEmpty(vo.getLabelName())) {
                tagContent = vo.getLabelName();
            }
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            Button rst = null;
            // Labels longer than two characters use the wide item layout
            if (tagContent.length() > 2){
                // For example, a four-character name inflates the big layout, while a
                // two-character or empty name gets the small one; both layouts need a Button as
                // their root for the cast to succeed.
                rst = (Button) inflater.inflate(
                        R.layout.cm_comp_dtl_img_up_tag_item_big,
                        parent, false);
            }else {
                rst = (Button) inflater.inflate(
                        R.layout.cm_comp_dtl_img_up_tag_item_small,
                        parent, false);
            }
            rst.setText(tagContent);
            return rst;
        }
    }
}
