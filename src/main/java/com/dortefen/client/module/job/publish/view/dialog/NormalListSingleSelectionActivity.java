/*
 * Single-choice picker shown as a list action sheet. Callers start it through startForResult with
 * a title, a list of JobNormalSelectVo items and a default id. onCreate reads these extras,
 * preselects the item whose id matches and loads the list, showing each item's name field. Picking
 * an item returns its id under REPONSE_DATA with result code REPONSE_CODE and finishes the
 * activity.
 */
package com.dortefen.client.module.job.publish.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.singlelist.SingleListActionSheet;
import com.dortefen.client.framework.base.BaseActionSheetActivity;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.module.job.publish.vo.JobNormalSelectVo;

import java.util.ArrayList;

public class NormalListSingleSelectionActivity extends BaseActionSheetActivity {

    private final static String TYPE_DATA = "TYPE_DATA";
    private final static String TYPE_TITLE = "TYPE_TITLE";
    private final static String TYPE_DEFAULT_ID = "TYPE_DEFAULT_ID";
    /**
     * Result key and result code the caller reads after a pick. The code is always 17, whatever
     * request code was used.
     */
    public final static String REPONSE_DATA = "REPONSE_DATA";
    public final static int REPONSE_CODE = 17;

    private Intent mIntent;
    /**
     * Items from the launch intent. When null, onCreate returns before loading the sheet.
     */
    private ArrayList<JobNormalSelectVo> mArrayList;
    private String title;
    /**
     * Id of the item to preselect, compared with each item's getId.
     */
    private String id;

    private SingleListActionSheet mActionSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the title and list are already set during
        // the base setup.
        initSelectorVo();
        super.onCreate(savedInstanceState);
        // Without a list the sheet is not given its data here; without a matching default id
        // the list is loaded with no item preselected.
        if (mArrayList == null) {
            return;
        }

        int selectedIndex = -1;
        // An empty or missing default id ends the loop at once, leaving -1.
        for (int i = 0; !TextUtils.isEmpty(id) && i < mArrayList.size(); i++) {
            if (TextUtils.equals(mArrayList.get(i).getId(),id)) {
                // The item whose id matches the default id is preselected.
                selectedIndex = i;
                break;
            }
        }
        // mActionSheet must already have been set by onCreateActionSheet at this point. Example:
        // ids a, b and c with default id b preselect index 1.
        mActionSheet.loadListData(mArrayList,selectedIndex);
    }

    @Override
    protected void onCreateActionSheet(ViewActionSheet actionSheet) {
        mActionSheet = (SingleListActionSheet) actionSheet;
        mActionSheet.setOnActionSheetListener(mSingleOnActionSheetListener);
        // Rows show the item field named name.
        mActionSheet.setDisplayField("name");
    }


    private SingleListActionSheet.OnActionSheetListener mSingleOnActionSheetListener = new SingleListActionSheet.OnActionSheetListener() {
        @Override
        public void onItemClick(int index) {
            JobNormalSelectVo vo = mArrayList.get(index);
            // The launch intent is reused as the result data, so the caller also gets back the
            // extras it sent.
            Intent dataIntent = NormalListSingleSelectionActivity.this.getIntent();
            dataIntent.putExtra(REPONSE_DATA, vo.getId());
            NormalListSingleSelectionActivity.this.setResult(REPONSE_CODE, dataIntent);
            NormalListSingleSelectionActivity.this.finish();
        }
    };

    private void initSelectorVo() {
        mIntent = getIntent();
        if (mIntent != null) {
            if (mIntent.hasExtra(TYPE_DEFAULT_ID)) {
                id = mIntent.getStringExtra(TYPE_DEFAULT_ID);
            }
            if (mIntent.hasExtra(TYPE_DATA)) {
                mArrayList = mIntent.getParcelableArrayListExtra(TYPE_DATA);
            }
            if (mIntent.hasExtra(TYPE_TITLE)) {
                title = mIntent.getStringExtra(TYPE_TITLE);
            }
        } else {
            // Without an intent the activity finishes, and id, title and the list all stay null.
            finish();
        }
    }

    /**
     * defaultContent is the id to preselect, and code is the request code.
     */
    public static void startForResult(BaseActivity activity, String title, ArrayList<JobNormalSelectVo> data, String defaultContent,int code) {
        Intent intent = new Intent(activity, NormalListSingleSelectionActivity.class);
        intent.putParcelableArrayListExtra(TYPE_DATA, data);
        intent.putExtra(TYPE_DEFAULT_ID, defaultContent);
        intent.putExtra(TYPE_TITLE, title);
        activity.startActivityForResult(intent,code,false);
    }

    @Override
    protected String getDefaultTitleName() {
        // A missing title is shown as an empty string.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    @Override
    protected ActionSheetType getActionSheetType() {
        return ActionSheetType.SingleList;
    }
}
