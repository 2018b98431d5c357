/*
 * Shows a grid of welfare options fetched from the server inside an action-sheet style screen, and
 * hands the user's picks back to the caller. onCreate reads any earlier selection from the intent,
 * as a "|"-joined id string inside "vo" or a "-"-joined index string in "select_index", and then
 * starts the fetch. When the list arrives, handlWelfareSuccess marks the matching items,
 * handleReopenSelect lets the index string override that, and the adapter is loaded with the
 * resulting positions. Grid taps toggle both the adapter positions and the item flags in
 * mArrayList. The complete button, the head-bar back button and the sheet listener all end in
 * onCompleteClick, which returns resultVo with result code 4 and finishes.
 */
package com.dortefen.bangjob.job.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.CompanyGetWelfareTask;
import com.dortefen.client.module.ganji.job.view.adapter.GanjiSelectWelfareAdapter;
import com.dortefen.bangjob.job.proxy.JobCompanyDetailProxy;
import com.dortefen.bangjob.job.utils.JobFunctionalUtils;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActionSheetActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobCompanyFlActivity extends BaseActionSheetActivity implements IMHeadBar.IOnBackClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener, ViewActionSheet.OnClickCompleteListener {

    /**
     * Value of the "from" extra that switches on click tracing.
     */
    public static final String FROM_COMPANY_DETAIL = "company_detail";
    
    private GridView mGridView;
    private GanjiSelectWelfareAdapter mSelectWelfareAdapter;
    private JobCompanyItemDataVo mExtraVo;
    /**
     * Built when the activity object is constructed, before onCreate runs, and used only in
     * onCompleteClick to turn mArrayList into id and name lists.
     */
    private JobCompanyDetailProxy mJobCompanyDetailProxy = new JobCompanyDetailProxy(getProxyCallbackHandler(), this);
    private JobCompanyItemDataVo resultVo;
    /**
     * Starts empty and is replaced by the fetched list. Grid positions index straight into it, so
     * it must keep the same order as the data loaded into the adapter.
     */
    private ArrayList<JobCompanyItemDataVo> mArrayList = new ArrayList<JobCompanyItemDataVo>();

    /**
     * Gathers the items whose ids matched the incoming "vo" ids in handlWelfareSuccess.
     */
    private ArrayList<JobCompanyItemDataVo> tempList;
    private String from;
    /**
     * Indices parsed from the "select_index" extra. handleReopenSelect uses them on the first load
     * only and then sets this to null.
     */
    private List<Integer> lastSelectIndex;

    /**
     * Keeps each item's selected flag in step with the adapter's toggled positions; the grid's
     * onItemClick calls it directly.
     */
    private MultipleChoiceActionSheet.OnActionSheetListener mOnActionSheetListener = new MultipleChoiceActionSheet.OnActionSheetListener() {
        @Override
        public void onClickComplete(List<Integer> selectPosition) {
            onCompleteClick(null);
        }

        @Override
        public void onItemClick(int position, boolean isSelected) {
            mArrayList.get(position).setSelected(isSelected);
            // Checking for null first keeps equals from being called on a missing "from" extra.
            if (!StringUtils.isNullOrEmpty(from) && from.equals(FROM_COMPANY_DETAIL)) {
                ZCMTrace.trace(pageInfo(), "bjob_qyzl_gsfldan_click");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();

        User.getInstance();

        tempList = new ArrayList<>();

        // Null when the caller sent no "vo"; handlWelfareSuccess checks for that before splitting
        // ids.
        mExtraVo = (JobCompanyItemDataVo) getIntent().getSerializableExtra("vo");

        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }

        // Must run before initGetWelfare, because the response handler reads lastSelectIndex.
        handleLastSelectIndexs();

        resultVo = new JobCompanyItemDataVo();
        initGetWelfare();
    }

    private static final String VALUE_SEPERATOR = "-";
    /**
     * Parses a string such as "0-3-5" into [0, 3, 5]. Empty pieces, as in "0--3", are skipped, and
     * non-numeric pieces are logged and dropped. This is the same format getSelectStr produces.
     */
    private void handleLastSelectIndexs() {
        if (getIntent().hasExtra("select_index")) {
            lastSelectIndex = new ArrayList<Integer>();
            String str = getIntent().getStringExtra("select_index");
            String[] arrays = str.split(VALUE_SEPERATOR);
            for (String value : arrays) {
                if (!TextUtils.isEmpty(value)) {
                    try {
                        int index = Integer.parseInt(value);
                        lastSelectIndex.add(Integer.valueOf(index));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected String getDefaultTitleName() {
        // Only the presence of the extra matters here, not its value.
        if (getIntent().hasExtra("showCheckBox")) {
            return getString(R.string.setting_job_company_gsfl);
        }
        return "福利待遇(可多选)";
    }

    @Override
    protected ActionSheetType getActionSheetType() {
        return ActionSheetType.Custom;
    }

    @Override
    protected void onCreateActionSheet(ViewActionSheet actionSheet) {
        actionSheet.setDialogHeight((int)getResources().getDimension(R.dimen.ui_action_sheet_short_height));
        actionSheet.showCompleteButton(true);
        // Routes the sheet's complete button to onClickComplete, which ends in onCompleteClick.
        actionSheet.setOnClickCompleteListener(this);
    }

    private void initContentView() {

        mGridView = (GridView) mContentView.findViewById(R.id.job_company_welfare_view);
        mSelectWelfareAdapter = new GanjiSelectWelfareAdapter(this);
        mGridView.setAdapter(mSelectWelfareAdapter);

        // Grid taps go to this activity's onItemClick, which does the toggling.
        mGridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        JobCompanyItemDataVo vo = mArrayList.get(position);
        if (mSelectWelfareAdapter != null) {
            // Toggles the tap. If the position is already in the adapter, it is removed and the
            // item is marked unselected; otherwise it is added and marked selected. Tapping
            // position 2 twice leaves it unselected.
            if (mSelectWelfareAdapter.getPositions().contains(position)) {
                mSelectWelfareAdapter.removeDataChanged(position);
                if (mOnActionSheetListener != null) {
                    mOnActionSheetListener.onItemClick(position, false);
                }
            } else {
                mSelectWelfareAdapter.addDataChanged(position);
                if (mOnActionSheetListener != null) {
                    mOnActionSheetListener.onItemClick(position, true);
                }
            }
        }

        if (!StringUtils.isNullOrEmpty(from) && from.equals(FROM_COMPANY_DETAIL)) {
            ZCMTrace.trace(pageInfo(), "bjob_qyzl_gsfldan_click");
        }
    }

    private void initGetWelfare() {
        // Runs the fetch while a busy indicator shows, and registers the subscription with the
        // base class.
        addSubscription(submitForObservableWithBusy(new CompanyGetWelfareTask())
               .subscribe(new SimpleSubscriber<Wrapper02>() {

                   @Override
                   public void onNext(Wrapper02 wrapper) {
                       super.onNext(wrapper);
                       try {
                           // Result code 0 means success. Any other code shows the server's
                           // resultmsg as a failure toast.
                           switch (wrapper.resultcode) {
                               case 0:
                                   JSONArray welfareList = (JSONArray) wrapper.result;
                                   ArrayList<JobCompanyItemDataVo> arrayList = new ArrayList<JobCompanyItemDataVo>();
                                   for (int i = 0; i < welfareList.length(); i++) {
                                       // Each element needs "welfarestring" and "welfareid"; a
                                       // missing key throws JSONException, which shows the common
                                       // error instead of loading a partial list.
                                       JSONObject welfareItem = (JSONObject) welfareList.get(i);
                                       JobCompanyItemDataVo vo = new JobCompanyItemDataVo();
                                       vo.setData(welfareItem.getString("welfarestring"));
                                       vo.setId(welfareItem.getString("welfareid"));
                                       arrayList.add(vo);
                                   }
                                   handlWelfareSuccess(arrayList);
                                   break;
                               default :
                                   IMCustomToast.makeText(JobCompanyFlActivity.this, wrapper.resultmsg, IMCustomToast.TYPE_FAIL).show();
                                   break;
                           }
                       } catch (JSONException e) {
                           JobFunctionalUtils.showCommError(JobCompanyFlActivity.this);
                       }
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       // A server-side ErrorResult shows its own message; any other throwable gets
                       // the generic error.
                       if (e instanceof ErrorResult) {
                           ErrorResult result = (ErrorResult)e;
                           showMsg(result.getMsg());
                       } else {
                           showErrormsg();
                       }

                   }
               }));
    }

    private void handlWelfareSuccess(ArrayList<JobCompanyItemDataVo> arrayList) {
        mArrayList = arrayList;
        int Sizemax = mArrayList.size();
        String selectIds[] = null;
        if (mExtraVo != null && mExtraVo.getId() != null) {
            // Ids are "|"-separated, for example "12|40" gives ["12", "40"]. onCompleteClick joins
            // with the same separator, so a returned resultVo can be passed back in as "vo".
            selectIds = mExtraVo.getId().split("\\|");
        }
        // Clears every flag first, so only ids present in this request end up selected.
        for (int i = 0; i < Sizemax; i++) {
            mArrayList.get(i).setSelected(false);
        }

        List<Integer> selectIndex = new ArrayList<Integer>();
        if (selectIds != null) {
            // Each id marks its first matching item and records that index; an id with no match is
            // skipped. With ids ["12","40"] and item ids ["3","12","40"], selectIndex becomes [1,
            // 2].
            for (int i = 0; i < selectIds.length; i++) {//遍历
                for (int j = 0; j < Sizemax; j++) {
                    if (selectIds[i].equals(mArrayList.get(j).getId())) {
                        mArrayList.get(j).setSelected(true);
                        tempList.add(mArrayList.get(j));//保存至临时变量
                        selectIndex.add(j);
                        break;
                    }
                }
            }//都得到对应的selectid映射在arraylist
        }

        // Runs after the id matching so an index list from the intent can replace its result.
        handleReopenSelect(selectIndex);

        mSelectWelfareAdapter.loadData(mArrayList);
        // Loads the list before notifying, so the adapter starts with selectIndex as its chosen
        // positions.
        mSelectWelfareAdapter.notifyDataSetChanged(selectIndex);
    }

    private void handleReopenSelect(List<Integer> selectIndex) {
        // An index list, when present, wins over the id-based selection. Out-of-range indices are
        // dropped: [0, 7] against 5 items selects only [0]. Clearing the list and setting it to
        // null means a later reload cannot reapply it.
        if (lastSelectIndex != null && !lastSelectIndex.isEmpty()) {
            if (selectIndex != null) {
                // Clears in place, because the caller goes on to hand this same list object to the
                // adapter.
                selectIndex.clear();
            } else {
                selectIndex = new ArrayList<Integer>();
            }
            for (JobCompanyItemDataVo item : mArrayList) {
                item.setSelected(false);
            }
            for (Integer index : lastSelectIndex) {
                if (index >= 0 && index < mArrayList.size()) {
                    mArrayList.get(index.intValue()).setSelected(true);
                    selectIndex.add(index);
                }
            }
            lastSelectIndex.clear();
            lastSelectIndex = null;
        }
    }

    @Override
    public void onBackClick(View v) {
        // Back from the head bar saves the current selection instead of discarding it.
        onCompleteClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // the back key is not handled here; the head bar back button completes the selection
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * v may be null when called from the sheet listener; it is not read.
     */
    public void onCompleteClick(View v) {
        User.getInstance();
        HashMap<String, ArrayList<String>> map = mJobCompanyDetailProxy.getHyArrayValue(mArrayList);
        // Ids are joined with "|" and names with ",", so ids ["12","40"] become "12|40".
        resultVo.setId(StringUtils.join(map.get("ids"), "|"));
        resultVo.setData(StringUtils.join(map.get("names"), ","));
        getIntent().putExtra("resultVo", resultVo);
        // Returns the intent that started this screen, so its original extras travel back along
        // with "resultVo".
        setResult(4, getIntent());
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The confirmation dialog appears only on checking, not on unchecking.
        if (isChecked) {
            showMessageBox(getString(R.string.welfare_check_message));
            User.getInstance();
        }
    }

    private void showMessageBox(String message) {
        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setTitle(message);
        builder.setEditable(false);
        builder.setPositiveButton("确定", new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View v, int whichButton) {
                // The dialog's answer is stored in resultVo's selected flag and travels back with
                // it on completion.
                resultVo.setSelected(true);
                User.getInstance();
            }
        });

        builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View v, int whichButton) {
                resultVo.setSelected(false);
            }
        });

        builder.create().show();
    }

    @Override
    public void onClickComplete(View view) {
        onCompleteClick(view);
    }

    @Override
    protected String getSelectStr() {
        // Encodes the adapter positions as "-"-joined text, for example [1, 4] gives "1-4". The
        // trailing separator is removed, and an empty selection falls back to the base class
        // value.
        List<Integer> positions = mSelectWelfareAdapter.getPositions();
        if (positions != null && !positions.isEmpty()) {
            StringBuffer buffer = new StringBuffer();
            for (Integer integer : positions) {
                buffer.append(String.valueOf(integer)).append(VALUE_SEPERATOR);
            }
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            return buffer.toString();
        }
        return super.getSelectStr();
    }

    @Override
    protected int getContentResources() {
        return R.layout.job_company_welfare_layout;
    }
}
