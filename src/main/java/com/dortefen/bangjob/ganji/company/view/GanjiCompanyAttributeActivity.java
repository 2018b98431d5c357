/*
 * Shows a single-choice action sheet for one company attribute (size, industry or property, chosen
 * by the int extra "type"), loads its options through the matching task, and returns the choice
 * through setResult with code 1. The incoming "id" extra is a comma-separated id string, and the
 * first loaded item whose id appears in it is preselected. Tapping an item selects only that item
 * and returns its id and data under "id" and "value". Backing out returns the incoming id and
 * names unchanged under the same keys.
 */
package com.dortefen.bangjob.ganji.company.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.singlelist.SingleListActionSheet;
import com.dortefen.bangjob.ganji.company.task.GanjiCompanyIndustryTask;
import com.dortefen.bangjob.ganji.company.task.GanjiCompanyPropertyTask;
import com.dortefen.bangjob.ganji.company.task.GanjiCompanySizeTask;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActionSheetActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class GanjiCompanyAttributeActivity extends BaseActionSheetActivity {
    /**
     * Values of the "type" extra; any other value loads nothing and leaves the title null.
     */
    public static final int ATTR_VALUE_OF_COMPANY_SIZE = 1;
    public static final int ATTR_VALUE_OF_COMPANY_INDUSTRY = 2;
    public static final int ATTR_VALUE_OF_COMPANY_PROPERTY = 3;
    private Intent mIntent = new Intent();
    private int type;
    private String mExtraIds;
    private String mExtraNames;
    /**
     * Loaded options; the subscriber's onNext replaces this list object with the loaded one.
     */
    private ArrayList<JobCompanyItemDataVo> mArrayList = new ArrayList<JobCompanyItemDataVo>();
    /**
     * Scratch lists for separateListDataArray, holding the chosen and the remaining items before
     * they are recombined.
     */
    private ArrayList<JobCompanyItemDataVo> mIsPushedArray = new ArrayList<JobCompanyItemDataVo>();
    private ArrayList<JobCompanyItemDataVo> mLeftArray = new ArrayList<JobCompanyItemDataVo>();
    /**
     * Maximum number of selected items that setArrayValue allows.
     */
    private int mLimitNum = 1;
    /**
     * Positions selected when onCreate finished, restored by resetSelectedValues on back from the
     * industry list.
     */
    private ArrayList<Integer> oldSelectedList;
    private ViewActionSheet mActionSheet;

    @Override
    protected void onCreate(Bundle nBundle) {
        // initData runs before super.onCreate so that type and the incoming extras are set before
        // any base-class setup.
        initData();
        super.onCreate(nBundle);
        if (type == ATTR_VALUE_OF_COMPANY_INDUSTRY) {
            getCompanyIndustry();//公司行业(所属行业)
        } else if (type == ATTR_VALUE_OF_COMPANY_PROPERTY) {
            getCompanyProperty(); //公司性质
        } else if (type == ATTR_VALUE_OF_COMPANY_SIZE) {
            getCompanySize(); //公司规模
        }
        oldSelectedList = getSelectedList(mArrayList);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        type = bundle.getInt("type");
        mExtraIds = getIntent().getStringExtra("id");
        mExtraNames = getIntent().getStringExtra("names");
    }

    private void getCompanyIndustry() {
        addSubscription(submitForObservableWithBusy(new GanjiCompanyIndustryTask())
                .subscribe(new SimpleSingleSelectSubscriber()));
    }

    private void getCompanyProperty() {
        addSubscription(submitForObservableWithBusy(new GanjiCompanyPropertyTask())
                .subscribe(new SimpleSingleSelectSubscriber()));
    }

    public void getCompanySize() {
        addSubscription(submitForObservableWithBusy(new GanjiCompanySizeTask())
                .subscribe(new SimpleSingleSelectSubscriber()));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onBackClick(View v) {
        if (this.type == ATTR_VALUE_OF_COMPANY_INDUSTRY) {
            // Only the industry list restores its earlier selection flags before leaving.
            resetSelectedValues();
        }
        // Backing out returns the incoming ids and names unchanged, under the same keys and result
        // code 1 that onItemClick uses.
        mIntent.putExtra("id", mExtraIds);
        mIntent.putExtra("value", mExtraNames);
        this.setResult(1, mIntent);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick(null);
            // The event is not passed to super.onKeyDown, because onBackClick has already set the
            // result and finished.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void resetSelectedValues() {
        int size = mArrayList.size();
        for (int i = 0; i < size; ++i) {
            // contains takes the boxed int by value, so it checks whether position i was recorded;
            // for example, an oldSelectedList of [2] marks only item 2 selected and clears the
            // rest.
            boolean isSelected = oldSelectedList.contains(i);
            if (isSelected) {
                mArrayList.get(i).setSelected(true);
            } else {
                mArrayList.get(i).setSelected(false);
            }
        }
    }

    @Override
    protected String getDefaultTitleName() {
        if (this.type == ATTR_VALUE_OF_COMPANY_INDUSTRY) {
            return "所属行业";
        } else if (this.type == ATTR_VALUE_OF_COMPANY_PROPERTY) {
            return "公司性质";
        } else if (this.type == ATTR_VALUE_OF_COMPANY_SIZE) {
            return "公司规模";
        }
        return null;
    }

    @Override
    protected ActionSheetType getActionSheetType() {
        return ActionSheetType.SingleList;
    }

    @Override
    protected void onCreateActionSheet(ViewActionSheet actionSheet) {
        mActionSheet = actionSheet;
        ((SingleListActionSheet) mActionSheet).setOnActionSheetListener(mSingleOnActionSheetListener);
        ((SingleListActionSheet) mActionSheet).setDisplayField("data");
    }

    private SingleListActionSheet.OnActionSheetListener mSingleOnActionSheetListener = new SingleListActionSheet.OnActionSheetListener() {

        @Override
        public void onItemClick(int position) {
            // Clearing first makes the selected count 0, below the mLimitNum of 1, so
            // setArrayValue always selects the tapped item and exactly one item is returned.
            clearSelected(mArrayList);
            setArrayValue(mArrayList.get(position), true, mArrayList);
            HashMap<String, ArrayList<String>> value = getArrayValue(mArrayList);
            // With one selection each join holds a single value; for example, tapping an item with
            // id "7" and data "IT" returns id "7" and value "IT".
            mIntent.putExtra("id", StringUtils.join(value.get("ids"), ","));
            mIntent.putExtra("value", StringUtils.join(value.get("names"), ","));
            setResult(1, mIntent);
            finish();
        }
    };

    /**
     * Returns the list positions, not the item ids, of selected items in list order.
     */
    public ArrayList<Integer> getSelectedList(ArrayList<JobCompanyItemDataVo> arrayList) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        int size = arrayList.size();
        for (int i = 0; i < size; ++i) {
            JobCompanyItemDataVo vo = arrayList.get(i);
            if (vo.getSelected()) {
                ids.add(i);
            }
        }
        return ids;
    }

    public void clearSelected(ArrayList<JobCompanyItemDataVo> myarray) {
        int size = myarray.size();
        for (int j = 0; j < size; j++) {
            JobCompanyItemDataVo vo = myarray.get(j);
            vo.setSelected(false);
        }
    }

    private boolean isExtraIdChosen(String id) {
        for (String extraId : mExtraIds.split(",")) {
            if (extraId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stable partition: items whose id is in mExtraIds move to the front in their original order,
     * so for ids a,b,c,d and mExtraIds "c,a" the list becomes a,c,b,d.
     */
    private void separateListDataArray() {
        mIsPushedArray.clear();
        mLeftArray.clear();
        for (int i = 0; i < mArrayList.size(); i++) {
            JobCompanyItemDataVo vo = mArrayList.get(i);
            // Each id in the comma-joined id string is compared exactly with the item's id.
            if (isExtraIdChosen(vo.getId())) {
                mIsPushedArray.add(vo);
            } else {
                mLeftArray.add(vo);
            }
        }

        mArrayList.clear();
        mArrayList.addAll(mIsPushedArray);
        mArrayList.addAll(mLeftArray);
    }

    /**
     * Selecting succeeds and returns true only while fewer than mLimitNum items are selected; with
     * the limit of 1 and one item already selected it returns false and changes nothing.
     * Deselecting always clears the flag and returns false.
     */
    public boolean setArrayValue(JobCompanyItemDataVo vo, boolean isSelected, ArrayList<JobCompanyItemDataVo> myarray) {
        if (isSelected) {
            int size = myarray.size();
            int num = 0;
            for (int j = 0; j < size; j++) {
                JobCompanyItemDataVo vt = myarray.get(j);
                if (vt.getSelected()) {
                    num++;
                }
            }

            if (num < mLimitNum) {
                vo.setSelected(true);
                return true;
            } else {
                return false;
            }

        } else {
            vo.setSelected(false);
            return false;
        }
    }


    /**
     * Builds parallel "ids" and "names" lists from the selected items in list order; both lists
     * are empty when nothing is selected.
     */
    public HashMap<String, ArrayList<String>> getArrayValue(ArrayList<JobCompanyItemDataVo> myarray) {
        int size = myarray.size();
        HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
        ArrayList<String> ids = new ArrayList<String>();
        ArrayList<String> names = new ArrayList<String>();
        map.put("ids", ids);
        map.put("names", names);
        for (int i = 0; i < size; i++) {
            JobCompanyItemDataVo vo = myarray.get(i);
            if (vo.getSelected()) {
                ids.add(vo.getId());
                names.add(vo.getData());
            }
        }
        return map;
    }

    /**
     * Names go in under "names", while results come back under "value".
     */
    public static Intent getStartActivityWithIntent(Activity activity, String nId, String names, int type) {
        Intent intent = new Intent(activity, GanjiCompanyAttributeActivity.class);
        intent.putExtra("id", nId);
        intent.putExtra("names", names);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Receives the loaded options, stores them as mArrayList and hands them to the sheet,
     * preselecting the first item whose id is in mExtraIds, or -1 when none matches. It relies on
     * mActionSheet having been set by onCreateActionSheet.
     */
    private class SimpleSingleSelectSubscriber extends SimpleSubscriber<ArrayList<JobCompanyItemDataVo>> {

        @Override
        public void onNext(ArrayList<JobCompanyItemDataVo> items) {
            super.onNext(items);
            mArrayList = items;
            int size = mArrayList.size();
            int index = -1;
            for (int i = 0; i < size; ++i) {
                JobCompanyItemDataVo item = mArrayList.get(i);
                // Same exact id test as in separateListDataArray.
                if (!isExtraIdChosen(item.getId())) {
                    continue;
                }
                index = i;
                break;
            }
            ((SingleListActionSheet) mActionSheet).loadListData(mArrayList, index);
        }

    }
}
