/*
 * Runs a full-screen report dialog where the user picks one or more reasons and submits them.
 * initTagData turns the given reasons into tags keyed by their list position, and addTags inflates
 * those tags into the tag container. addTags does nothing until onCreate has found the container,
 * and onCreate calls it again, so reasons given before the dialog is shown still appear. Tapping a
 * tag toggles it in mSelected and restyles it. The reason with id "10001" reveals a text box
 * limited to 30 chars. On submit, ReportNextListener receives the selected ids and texts, each
 * joined with "|" in selection order.
 */
package com.dortefen.client.module.video.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.expandablecellview.callback.OnTagChangeListener;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakUpdateViewGroup;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.video.vo.AIVideoReportTag;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.vo.AIVideoReportItemTag;

import java.util.ArrayList;
import java.util.List;

public class AIVideoReportDialog extends RxDialog implements View.OnClickListener, OnTagChangeListener<View> {

    private View mContainer;
    private IMImageView mCloseImg;
    private IMTextView mSubmitTv;
    private IMEditText editText;
    private IMAutoBreakUpdateViewGroup mTagContainer;

    private RxActivity mContext;
    /**
     * mData maps each tag's index (its position in the reason list) to the tag. mSelected holds
     * the currently selected tags in the order they were clicked.
     */
    private SparseArray<AIVideoReportItemTag> mData;
    private List<AIVideoReportItemTag> mSelected;
    /**
     * Holds the dialog's own copy of the reasons. getCheckId and getCheckStr search it to map a
     * selected tag back to its reason by description text.
     */
    private List<AIVideoReportTag> reportList =new ArrayList<>();


    private ReportNextListener reportNextListener;
    public void setReportNextListener(ReportNextListener listener) {
        this.reportNextListener = listener;
    }

    public AIVideoReportDialog(RxActivity mContext,int themeResId) {
        super(mContext, themeResId);
        this.mContext = mContext;
    }

    private List<AIVideoReportItemTag> reportTagList=new ArrayList<>();

    /**
     * Clears any earlier tags and selection, then builds one tag per reason, all unselected. Each
     * tag's index equals i, so a clicked view's index leads straight back to mData.
     */
    public void initTagData(List<AIVideoReportTag> reportList) {
        if (mData==null){
            mData=new SparseArray<>();
        }
        mData.clear();
        if (mSelected==null){
            mSelected=new ArrayList<>();
        }
        mSelected.clear();

        if (this.reportList==null){
            this.reportList=new ArrayList<>();
        }
        this.reportList.clear();
        this.reportList.addAll(reportList);

        for (int i=0;i<reportList.size();i++){
            AIVideoReportTag t=reportList.get(i);
            AIVideoReportItemTag tag=new AIVideoReportItemTag();
            tag.setId(t.reasonid);
            tag.setIndex(i);
            tag.setEnable(false);
            tag.setLayoutID(R.layout.video_ai_report_tag_item);
            tag.setValue(t.reasondesc);
            mData.append(tag.getIndex(), tag);
        }

        addTags();
    }

    private void addTags() {
        // Before onCreate, mTagContainer is still null, so only the data is built; onCreate's own
        // call then renders the tags.
        if (mTagContainer==null||mData==null){
            return;
        }
        mTagContainer.setTagChangeListenter(this);
        for (int i = 0; i < mData.size(); i++) {
            AIVideoReportItemTag tag = mData.valueAt(i);
            View tagView = LayoutInflater.from(mTagContainer.getContext()).inflate(tag.getLayoutID(), null);
            TextView content = tagView.findViewById(R.id.layout_tag_content);
            // Selected tags are drawn in orange, unselected ones in grey. A tag with empty text is
            // still added, just without text or styling.
            if (content != null && !TextUtils.isEmpty(tag.getValue())) {
                content.setText(tag.getValue());
                content.setSelected(tag.isEnable());
                if (tag.isEnable()){
                    content.setTextColor(Color.parseColor("#ff704f"));
                }else{
                    content.setTextColor(Color.parseColor("#555555"));
                }
            }

            mTagContainer.addViewWithTag(tagView, tag.getIndex());
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZCMTrace.trace(pageInfo(),"bjob_ai_inter_room_player_jb_show");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ai_video_set_report_dialog);


        initView();
        initListener();
        addTags();
    }

    private void initView() {
        mContainer = findViewById(R.id.ai_video_set_report_container);
        mCloseImg = findViewById(R.id.ai_video_report_close_img);
        mSubmitTv = findViewById(R.id.ai_video_report_submit_tv);
        mTagContainer = findViewById(R.id.ai_video_report_tag_root);
        editText=findViewById(R.id.ai_video_report_edit);
        // The 30-char filter is attached only when a context was passed in.
        if(mContext==null){
            return;
        }
        editText.setFilters(new InputFilter[] { new MyLengthFilter(30,mContext) });
    }

    private void initListener() {
        mContainer.setOnClickListener(this);
        mCloseImg.setOnClickListener(this);
        mSubmitTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (R.id.ai_video_report_close_img == id
                || R.id.ai_video_set_report_container == id) {
            dismiss();
        } else if (R.id.ai_video_report_submit_tv == id) {
            ZCMTrace.trace(pageInfo(),"bjob_ai_inter_room_player_jb_submit_click");
            // Both strings are built from mSelected in the same order, so the nth id matches the
            // nth text.
            if (reportNextListener != null) {
                reportNextListener.reportCheckListOnClick(this.getCheckId(),this.getCheckStr());
            }

        }
    }

    /**
     * For each selected tag, scans every reason whose description equals the tag's value and
     * appends its reasonid plus "|", then strips the last pipe. For example, selected reasons with
     * ids "3" then "7" give "3|7". With nothing selected the result is "". A null entry ends the
     * scan and returns what was built so far.
     */
    public String getCheckId() {
        StringBuilder checkStr = new StringBuilder();
        if (mSelected == null || mSelected.isEmpty() ) {
            return checkStr.toString();
        }

        for (int selectedIndex = 0; selectedIndex < mSelected.size(); selectedIndex++) {
            AIVideoReportItemTag tag= mSelected.get(selectedIndex);
            if(tag == null) {
                return checkStr.toString();
            }
            // The match is made on description text, not on id, so two reasons with the same
            // description both contribute.
            for (int i = 0; i< reportList.size(); i++) {
                AIVideoReportTag t = reportList.get(i);
                if (t==null) {
                    return checkStr.toString();
                }
                if(tag.getValue().equals(t.reasondesc)){
                    checkStr.append(t.reasonid + "|");
                }


            }
        }

        // Only the trailing separator is removed; empty entries in the middle stay.
        if (checkStr.length() <= 0) {
            return checkStr.toString();
        }
        checkStr.delete(checkStr.length() - 1, checkStr.length());
        return checkStr.toString();
    }

    /**
     * Built like getCheckId, but appends the descriptions, and uses the typed text for reason
     * "10001". For example, selecting "spam" and then 10001 with an empty box gives "spam||",
     * which the trim turns into "spam|".
     */
    public String getCheckStr() {
        StringBuilder checkStr = new StringBuilder();
        if (mSelected == null || mSelected.isEmpty() ) {
            return checkStr.toString();
        }

        for (int selectedIndex = 0; selectedIndex < mSelected.size(); selectedIndex++) {
            AIVideoReportItemTag tag= mSelected.get(selectedIndex);
            if(tag == null) {
                return checkStr.toString();
            }
            for (int i = 0; i< reportList.size(); i++) {
                AIVideoReportTag t = reportList.get(i);
                if (t==null) {
                    return checkStr.toString();
                }
                if(tag.getValue().equals(t.reasondesc)) {
                    // the free-text reason takes the typed text instead of its description
                    if ("10001".equals(t.reasonid) && editText!=null){
                        checkStr.append(editText.getText().toString() + "|");
                    }else{
                        checkStr.append(t.reasondesc + "|");
                    }

                }


            }
        }

        if (checkStr.length() <= 0) {
            return checkStr.toString();
        }
        checkStr.delete(checkStr.length() - 1, checkStr.length());
        return checkStr.toString();
    }

    @Override
    public void onTagChange(View view, int action) {
        // 2: tag clicked
        if (action == 2) {
            // The view's tag is read as the mData index. An index below zero or one with no tag is
            // ignored.
            int index = (Integer) view.getTag();
            if (index >= 0) {
                AIVideoReportItemTag tag = mData.get(index);
                if (tag != null) {
                    //设置当前是否选择
                    tag.changeEnable();

                    // changeEnable has already flipped the state, so changeSelectTag sees the new
                    // value when deciding whether to add or remove.
                    changeSelectTag(tag);
                    // Fetches the container's current view for this index, because the restyle
                    // must be applied to that view rather than to the one passed in.
                    view = mTagContainer.getUpdateView(index);
                    //设置view选择
                    checkTagSelect(mData.get(index), view);
                }
            }
        }
    }


    /**
     * Tags start unselected, so the first click enables a tag and it is added. A later click that
     * disables it removes it, and a tag that is present and enabled is replaced in place.
     */
    private void changeSelectTag(AIVideoReportItemTag tag) {
        if (mSelected == null){
            mSelected = new ArrayList<>();
        }
        if (getSelectData(tag) == null) {
            mSelected.add(tag);
        } else {
            if (tag.isEnable()) {
                changeSelectValue(tag);
            } else {
                // 不选择了
                int index = removeSelectData(tag);
                // This is safe to call because getSelectData just found the tag, so the position
                // returned is its real one and not the fallback 0.
                mSelected.remove(index);
            }

        }

    }

    /**
     * Replaces every entry with the same index. Those entries are already the same objects from
     * mData, so in practice the list keeps its contents.
     */
    private void changeSelectValue(AIVideoReportItemTag tag) {
        if (mSelected == null){
            return;
        }
        for (int i = 0; i < mSelected.size(); i++) {
            if (mSelected.get(i).getIndex() == tag.getIndex()) {
                mSelected.set(i, tag);
            }
        }
    }


    /**
     * 获取选择过的数据
     */
    private AIVideoReportItemTag getSelectData(AIVideoReportItemTag data) {
        if (mSelected == null) {
            return null;
        }
        // Matches on index only, and returns the first match.
        AIVideoReportItemTag found = null;
        for (int i = 0; i < mSelected.size(); i++) {
            AIVideoReportItemTag selectData = mSelected.get(i);
            if (selectData.getIndex() == data.getIndex()) {
                found = selectData;
                break;
            }
        }
        return found;
    }

    // 不选择了
    private int removeSelectData(AIVideoReportItemTag data) {
        if (data == null) {
            return 0;
        }
        if (mSelected == null || mSelected.size() == 0) {
            return 0;
        }
        for (int i = 0; i < mSelected.size(); i++) {
            AIVideoReportItemTag selectData = mSelected.get(i);
            if (selectData.getIndex() == data.getIndex()) {
                return i;
            }
        }
        return 0;
    }

    private void checkTagSelect(AIVideoReportItemTag tag, View view) {
        if (view == null || tag == null) {
            return;
        }
        view.setSelected(tag.isEnable());

        TextView content = view.findViewById(R.id.layout_tag_content);
        if (content != null) {
            if (tag.isEnable()){
                content.setTextColor(Color.parseColor("#ff704f"));
            }else{
                content.setTextColor(Color.parseColor("#595959"));
            }

            // The edit box is only updated when the tag's text view exists.
            setEditTextShow(tag);
        }
    }

    /**
     * Only reason "10001" changes the box. Deselecting it clears the typed text and hides the
     * keyboard, so stale text is never submitted.
     */
    private void setEditTextShow(AIVideoReportItemTag tag){
        if(tag==null){
            return;
        }
        if(tag.isEnable() && "10001".equals(tag.getId())){
            editText.setVisibility(View.VISIBLE);
        }else if(!tag.isEnable() && "10001".equals(tag.getId())){
            editText.setVisibility(View.GONE);
            editText.setText("");
            hideSoftKeyboard(editText);
        }

    }

    private void hideSoftKeyboard(View view){
        try {
            // Any exception while hiding the keyboard is swallowed, so a failure here never
            // interrupts the deselect.
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                if (imm.isActive() && view!=null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
        }
    }


    public interface ReportNextListener {
        void reportCheckListOnClick(String checkId, String checkStr);
    }

    /**
     * Caps the edit text at mMax chars, counting the text that the edit would replace as free
     * space.
     */
    class MyLengthFilter implements InputFilter{
        private final int mMax;

        private Context context;

        public MyLengthFilter(int max, Context context) {
            mMax = max;
            this.context=context;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            // keep is the room left after the replaced range is removed. For example, with a max
            // of 30 and 28 chars present, inserting 5 gives keep = 2, so only the first 2 are
            // kept.
            int keep = mMax - (dest.length() - (dend - dstart));

            // A full field rejects the input outright and shows the limit toast.
            if (keep <= 0) {
                showMsg("最多可输入30个字", IMCustomToast.TYPE_ALERT);
                return "";
            } else if (keep >= end - start) {
                // Returning null tells the framework to accept the source unchanged.
                return null; // keep original
            } else {
                keep += start;
                // Keeps a surrogate pair from being split. If the last kept char is a high
                // surrogate it is dropped, and if that leaves nothing the input is rejected.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }

        public int getMax() {
            return mMax;
        }

    }

}
