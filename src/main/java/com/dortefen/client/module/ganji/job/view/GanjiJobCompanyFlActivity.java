/*
 * Lets the user pick several welfare benefits from a grid inside a custom action sheet and returns
 * them as one JobCompanyItemDataVo. The benefit list is fetched by GanjiGetWelfareTask. When it
 * arrives, every item's selected flag is reset and then set from the "|"-separated ids in the "vo"
 * extra. When a "select_index" extra supplied saved positions, those positions are used instead.
 * Grid taps toggle both the adapter's position list and the item's flag. Completion, whether from
 * the complete button, the head-bar back or the sheet listener, joins the flagged items' ids and
 * names into the result. getSelectStr writes the adapter positions in the same "-"-separated form
 * that handleLastSelectIndexs reads.
 */
package com.dortefen.client.module.ganji.job.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.multiplechoice.MultipleChoiceActionSheet;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActionSheetActivity;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.ganji.job.R;
import com.dortefen.client.module.ganji.job.task.GanjiGetWelfareTask;
import com.dortefen.client.module.ganji.job.view.adapter.GanjiSelectWelfareAdapter;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 福利页面
 */
public class GanjiJobCompanyFlActivity extends BaseActionSheetActivity implements
        IMHeadBar.IOnBackClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener, ViewActionSheet.OnClickCompleteListener {
    private GanjiSelectWelfareAdapter mSelectWelfareAdapter;
    private GridView mGridView;
    private String from;
    public static final String FROM_COMPANY_DETAIL = "company_detail";
    /**
     * Built in onCreate and filled on completion. The confirmation dialog also sets its selected
     * flag, which travels back with it.
     */
    private JobCompanyItemDataVo resultVo;
    /**
     * Positions parsed from the "select_index" extra. The first handleReopenSelect call consumes
     * them and sets this to null.
     */
    private List<Integer> lastSelectIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before getWelare's response calls loadData on it, so the view is
        // set up first.
        initContentView();
        tempList = new ArrayList<JobCompanyItemDataVo>();
        mExtraVo = (JobCompanyItemDataVo) getIntent().getSerializableExtra("vo");
        if (getIntent().hasExtra("from"))
            from = getIntent().getStringExtra("from");
        handleLastSelectIndexs();
        resultVo = new JobCompanyItemDataVo();
        getWelare();
    }

    private void handleLastSelectIndexs() {
        if (getIntent().hasExtra("select_index")) {
            lastSelectIndex = new ArrayList<>();
            String indexStr = getIntent().getStringExtra("select_index");
            // For "0-3-x-5" this gives [0, 3, 5]: parts that are not integers are skipped after
            // printing the trace. An empty extra leaves an empty list, which handleReopenSelect
            // ignores.
            String[] strs = indexStr.split("-");
            for (String str : strs) {
                try {
                    lastSelectIndex.add(Integer.parseInt(str));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected int getContentResources() {
        return R.layout.job_company_welfare_layout;
    }

    @Override
    protected String getDefaultTitleName() {
        // Only the presence of the "showCheckBox" extra matters, not its value.
        if (getIntent().hasExtra("showCheckBox")) {
            return getString(R.string.setting_job_company_gsfl);
        }
        return "福利待遇(可多选)";
    }

    @Override
    protected void onCreateActionSheet(ViewActionSheet actionSheet) {
        actionSheet.setDialogHeight((int) getResources().getDimension(R.dimen.ui_action_sheet_short_height));
        actionSheet.showCompleteButton(true);
        actionSheet.setOnClickCompleteListener(this);
    }

    @Override
    protected ActionSheetType getActionSheetType() {
        return ActionSheetType.Custom;
    }

    // init
    private void initContentView() {
        mGridView = (GridView) mContentView.findViewById(R.id.job_company_welfare_view);
        mSelectWelfareAdapter = new GanjiSelectWelfareAdapter(this);
        mGridView.setAdapter(mSelectWelfareAdapter);
        mGridView.setOnItemClickListener(this);
    }

    /**
     * Welfare items in the order the task returned them. List positions match grid positions, and
     * each item's selected flag decides what onCompleteClick returns.
     */
    private ArrayList<JobCompanyItemDataVo> mArrayList = new ArrayList<>();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        JobCompanyItemDataVo item = mArrayList.get(position);
        if (mSelectWelfareAdapter != null) {
            // Toggles the tapped position. A position already in the adapter's selection is
            // removed and its item unflagged; otherwise it is added and flagged. This keeps
            // adapter positions and item flags in step.
            if (mSelectWelfareAdapter.getPositions().contains(position)) {
                mSelectWelfareAdapter.removeDataChanged(position);
                if (mOnActionSheetListener != null)
                    mOnActionSheetListener.onItemClick(position, false);
            } else {
                mSelectWelfareAdapter.addDataChanged(position);
                if (mOnActionSheetListener != null)
                    mOnActionSheetListener.onItemClick(position, true);
            }
        }
    }

    @Override
    public void onBackClick(View view) {
        // Back from the head bar finishes with the current selection rather than cancelling.
        onCompleteClick(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns false without reaching super.onKeyDown, so the base back
        // handling does not start from this key-down. Every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onCompleteClick(View view) {
        User.getInstance();
        // Reads the selected flags, not the adapter positions. The map always has both keys, so
        // the joins below always get a list.
        HashMap<String, ArrayList<String>> list = getHyArrayValue(mArrayList);
        // Ids are joined with "|", the form getWelare splits when the result is passed back in:
        // selected items with ids "2" and "9" give "2|9". Names are joined with "," in the same
        // order.
        resultVo.setId(StringUtils.join(list.get("ids"), "|"));
        resultVo.setData(StringUtils.join(list.get("names"), ","));
        getIntent().putExtra("resultVo", resultVo);
        // The result code is 4, not RESULT_OK, and the launching intent carries the value back.
        setResult(4, getIntent());
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking the box asks for confirmation; unchecking does nothing here. The dialog's
        // buttons set the result's selected flag to true or false.
        if (isChecked) {
            showMessageBox(getString(R.string.welfare_check_message));
            User.getInstance();
        }
    }

    private void showMessageBox(String msg) {
        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setTitle(msg);
        builder.setEditable(false);
        builder.setPositiveButton("确定", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {
                resultVo.setSelected(true);
                User.getInstance();
            }
        });
        builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {
                resultVo.setSelected(false);
            }
        });
        IMAlert alert = builder.create();
        alert.show();
    }

    private ArrayList<JobCompanyItemDataVo> tempList;

    @Override
    public void onClickComplete(View view) {
        onCompleteClick(view);
    }

    private MultipleChoiceActionSheet.OnActionSheetListener mOnActionSheetListener = new MultipleChoiceActionSheet.OnActionSheetListener() {
        @Override
        public void onItemClick(int resultPosition, boolean isSelected) {
            JobCompanyItemDataVo vo = mArrayList.get(resultPosition);
            vo.setSelected(isSelected);
        }

        // The positions passed by the sheet are ignored. Completion reads the item flags, which
        // onItemClick keeps current.
        @Override
        public void onClickComplete(List<Integer> resultPosition) {
            // 将选中的项取出
            onCompleteClick(null);

        }
    };

    /**
     * Collects the ids and names of flagged items into two parallel lists under "ids" and "names",
     * in list order. With nothing flagged, both lists are empty.
     */
    public HashMap<String, ArrayList<String>> getHyArrayValue(ArrayList<JobCompanyItemDataVo> mItemsList) {
        int size = mItemsList.size(); //包含所有子项
        HashMap<String, ArrayList<String>> mHashMap = new HashMap<>();
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        mHashMap.put("ids", list);
        mHashMap.put("names", names);
        for (int i = 0; i < size; i++) {
            if (mItemsList.get(i).getSelected()) {
                list.add(mItemsList.get(i).getId());
                names.add(mItemsList.get(i).getData());
            }
        }
        return mHashMap;
    }

    private JobCompanyItemDataVo mExtraVo;

    private void getWelare() {
        addSubscription(submitForObservableWithBusy(new GanjiGetWelfareTask()).subscribe(new SimpleSubscriber<ArrayList<JobCompanyItemDataVo>>() {
            @Override
            public void onNext(ArrayList<JobCompanyItemDataVo> data) {
                super.onNext(data);
                // Replacing the contents keeps the same list object that the click handlers and
                // onCompleteClick read.
                mArrayList.clear();
                mArrayList.addAll(data);
                int index_ = mArrayList.size();
                String[] selectedItems = null;
                if (mExtraVo != null && mExtraVo.getId() != null) {
                    // The incoming id uses the "|" separator written by onCompleteClick. The
                    // escape is needed because split takes a regular expression.
                    selectedItems = mExtraVo.getId().split("\\|");
                }
                // Clears the flags that came with the data, so only the ids matched below, or the
                // reopen positions, count as selected.
                for (int i = 0; i < index_; i++) {
                    mArrayList.get(i).setSelected(false);
                }
                List<Integer> selectindex = new ArrayList<>();
                if (selectedItems != null) {
                    for (int i = 0; i < selectedItems.length; i++) {
                        // Each wanted id marks only the first item with that id, and ids with no
                        // match are dropped. With ids "3|7" and item ids [1, 3, 5, 7], selectindex
                        // becomes [1, 3].
                        for (int j = 0; j < index_; j++) {
                            String id_ = mArrayList.get(j).getId();
                            if (selectedItems[i].equals(id_)) {
                                mArrayList.get(j).setSelected(true);
                                tempList.add(mArrayList.get(j));// 选中添加到已选择，
                                // 添加之前所有选过的。
                                selectindex.add(j);
                                break;
                            }
                        }
                    }
                }
                // Saved reopen positions, when present, replace the id-based positions.
                // selectindex is cleared and refilled in place, so the adapter receives the
                // replacement. Flags set by id matching are cleared first.
                handleReopenSelect(selectindex);
                mSelectWelfareAdapter.loadData(mArrayList);
                // The adapter gets the same positions that were flagged, so its selection and the
                // item flags agree for later toggles.
                mSelectWelfareAdapter.notifyDataSetChanged(selectindex);
            }
        }));
    }

    private void handleReopenSelect(List<Integer> selectindex) {
        // Runs only when saved positions exist and are non-empty; otherwise the id-based selection
        // stands.
        if (lastSelectIndex != null && !lastSelectIndex.isEmpty()) {
            if (selectindex != null) {
                selectindex.clear();
            } else {
                selectindex = new ArrayList<>();
            }
            for (JobCompanyItemDataVo item : mArrayList) {
                item.setSelected(false);
            }
            for (Integer selectPosition : lastSelectIndex) {
                // Positions outside the loaded list are skipped, since the saved positions may not
                // fit a list of a different size.
                if (selectPosition >= 0 && selectPosition < mArrayList.size()) {
                    mArrayList.get(selectPosition).setSelected(true);
                    selectindex.add(selectPosition);
                }
            }
            // Dropping the saved positions makes any second call to this method do nothing.
            lastSelectIndex.clear();
            lastSelectIndex = null;
        }
    }

    @Override
    protected String getSelectStr() {
        // Encodes the adapter's selection as "-"-joined positions, for example [0, 3, 5] becomes
        // "0-3-5", the format handleLastSelectIndexs parses. A null or empty selection falls back
        // to the superclass value.
        List<Integer> index = mSelectWelfareAdapter.getPositions();
        if (index != null && !index.isEmpty()) {
            StringBuffer indexStr = new StringBuffer();
            for (Integer i : index) {
                indexStr.append(String.valueOf(i)).append("-");
            }
            if (indexStr.length() > 0)
                indexStr.deleteCharAt(indexStr.length() - 1);
            return indexStr.toString();
        }
        return super.getSelectStr();
    }
}
