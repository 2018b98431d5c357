/*
 * Shows a bottom sheet for picking up to three second-level industries from a two-level list and
 * saving them to the company profile. Three adapters share the selection flags stored on the
 * CompanyTradeVo items. The first list shows top-level industries, the second shows the children
 * of the tapped top-level item, and a horizontal list shows the picked children.
 * updateCompanyTrade fills selectSecondTradeList from saved ids and should run before
 * refreshCompanyTrade, which hands the lists to the adapters. Save joins the picked ids and names
 * into comma-separated strings and sends them through CompanySaveMainInfoTask.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.task.CompanySaveMainInfoTask;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobCompSelectTradeAdapter;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobCompTradeFirstAdapter;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobCompTradeSecondAdapter;
import com.dortefen.bangjob.module.companydetail.vo.CompanyTradeVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyIndustryVo;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JobCompanyTradeDialog extends RxBottomSheetDialog implements View.OnClickListener {
    private JobCompTradeFirstAdapter firstAdapter;
    private JobCompTradeSecondAdapter secondAdapter;
    private RecyclerView rvTradeFirst;
    private RecyclerView rvTradeSecond;
    private LinearLayoutManager tradeFirstManager;
    private LinearLayoutManager tradeSecondManager;
    private LinearLayoutManager selectTradeManager;
    private IMTextView tvCancel;
    private IMTextView tvSave;
    private TextView tvSelectNum;
    private RecyclerView rvSelectTrade;
    /**
     * Holds the picked second-level items loaded by updateCompanyTrade. updateCompanyTradeList and
     * saveCompanyTrade read this list, while the click handlers change tradeAdapter's data.
     */
    private List<CompanyTradeVo.SecondLevelsBean> selectSecondTradeList = new ArrayList<>();
    private JobCompSelectTradeAdapter tradeAdapter;


    /**
     * The adapters are built here, before onCreate, so updateCompanyTrade and refreshCompanyTrade
     * can fill them before the sheet is shown.
     */
    public JobCompanyTradeDialog(PageInfo pageInfo, Context context) {
        super(context);
        firstAdapter = new JobCompTradeFirstAdapter(pageInfo,getContext());
        secondAdapter = new JobCompTradeSecondAdapter(pageInfo,getContext());
        tradeAdapter = new JobCompSelectTradeAdapter(pageInfo,getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_comp_dtl_company_trade_dialog);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight());
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        // Runs after setContentView, because the sheet container it looks up is created when the
        // content is set.
        cancelDrag();
        initView();
    }

    /**
     * Returns 90 percent of the screen height; a 2000 px screen gives 1800 px. The int cast drops
     * any fraction.
     */
    private int getDialogHeight() {
        double heightPer = 0.90;
        return (int) (ScreenUtils.getScreenHeight(context) * heightPer);
    }

    private void cancelDrag() {
        View bottomSheetLayout = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheetLayout != null) {
            bottomSheetLayout.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetLayout);
            behavior.setHideable(false); //这个参数为true时滑动会隐藏，需要改为false
            // The peek height equals the window height, so the sheet opens at its full height
            // rather than as a partial peek.
            behavior.setPeekHeight(getDialogHeight());
        }
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);

        tvSave = findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);

        rvTradeFirst = findViewById(R.id.rv_trade_first);
        tradeFirstManager = new LinearLayoutManager(getContext());
        rvTradeFirst.setLayoutManager(tradeFirstManager);
        rvTradeFirst.setAdapter(firstAdapter);
        // Tapping a top-level industry marks it as current and loads its children into the second
        // list.
        firstAdapter.setOnItemClickListener((v, position, data) -> {
            firstAdapter.updateViewSelected(position);
            firstAdapter.notifyDataSetChanged();
            secondAdapter.setCompanyTradeVo(data);
            secondAdapter.setData(data.getSecondLevels());
            secondAdapter.notifyDataSetChanged();
        });

        rvTradeSecond = findViewById(R.id.rv_trade_second);
        tradeSecondManager = new LinearLayoutManager(getContext());
        rvTradeSecond.setLayoutManager(tradeSecondManager);
        rvTradeSecond.setAdapter(secondAdapter);
        secondAdapter.setOnItemClickListener((v, position, data) -> {
            // A new pick is refused once the picked list holds three items: with 3 items,
            // getItemCount() >= 3 holds and the toast is shown. An accepted pick marks both the
            // child and its current parent.
            if (!data.isSelect()) {
                if (tradeAdapter.getItemCount() >= 3) {
                    IMCustomToast.show(context, "最多选择3个行业哦");
                    return;
                }
                secondAdapter.getCompanyTradeVo().setSelect(true);
                data.setSelect(true);
                tradeAdapter.getData().add(data);
            } else {
                // The parent flag cannot simply be cleared here, because another child may still
                // be picked. updateCompanyTradeList recomputes every parent flag instead.
                data.setSelect(false);
                tradeAdapter.getData().remove(data);
                updateCompanyTradeList();
            }
            firstAdapter.notifyDataSetChanged();
            secondAdapter.notifyDataSetChanged();
            tvSelectNum.setText("已选" + tradeAdapter.getItemCount() + "/3");
            tradeAdapter.notifyDataSetChanged();
        });

        tvSelectNum = findViewById(R.id.tv_select_num);
        tvSelectNum.setText("已选" + tradeAdapter.getItemCount() + "/3");

        rvSelectTrade = findViewById(R.id.rv_select_trade);
        selectTradeManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvSelectTrade.setLayoutManager(selectTradeManager);
        rvSelectTrade.setAdapter(tradeAdapter);
        // Tapping a chip in the picked list removes it by position, then updates the counter and
        // recomputes the flags shown in both lists.
        tradeAdapter.setOnItemClickListener((v, position, data) -> {
            tradeAdapter.deleteSelectTrade(position);
            tvSelectNum.setText("已选" + tradeAdapter.getItemCount() + "/3");
            updateCompanyTradeList();
            secondAdapter.notifyDataSetChanged();
            firstAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Rebuilds every flag from selectSecondTradeList. Each parent is cleared first, then set again
     * if any of its children is in the list; membership is found with contains, so it uses equals.
     */
    public void updateCompanyTradeList() {
        for (CompanyTradeVo vo : firstAdapter.getData()) {
            vo.setSelect(false);
            for (CompanyTradeVo.SecondLevelsBean bean : vo.getSecondLevels()) {
                if (selectSecondTradeList.contains(bean)) {
                    bean.setSelect(true);
                    vo.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }else if (v.getId() == R.id.tv_save) {
            saveCompanyTrade();
        }
    }

    /**
     * Each id and name is appended with a trailing comma, and the last comma is then dropped, so
     * ids 5 and 17 give "5,17". With nothing picked, both values are empty strings.
     */
    public void saveCompanyTrade() {

        JSONObject industryJson = new JSONObject();
        StringBuilder industryName = new StringBuilder("");
        StringBuilder industryId = new StringBuilder("");

        for (CompanyTradeVo.SecondLevelsBean vo : selectSecondTradeList) {
            industryId.append(vo.getId()).append(",");
            industryName.append(vo.getName()).append(",");
        }
        try {
            if (industryId.length() > 0) {
                industryId.deleteCharAt(industryId.length() - 1);
            }
            industryJson.put("industryId", industryId.toString());
            if (industryName.length() > 0) {
                industryName.deleteCharAt(industryName.length() - 1);
            }
            industryJson.put("industry", industryName.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> param = new HashMap<>();
        param.put("industryInfo", industryJson.toString());
        addSubscription(submitForObservable(new CompanySaveMainInfoTask(param)).subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // On success the update event is posted, the save is traced and the sheet is
                // closed. The task-manager commit runs only when a global visitor exists.
                RxBus.getInstance().postEmptyEvent("company_main_update");
                ZCMTrace.trace(pageInfo(), "zcm_company_page_industry_update");

                    dismiss();
                    if(Docker.getGlobalVisitor() == null){
                        return;
                    }
                    Docker.getGlobalVisitor().commit2TaskManager("1033");

            }

            @Override
            public void onError(Throwable th) {
                // On error the message is shown and the sheet stays open.
                super.onError(th);
                ErrorResultHelper.showErrorMsg(th);
            }
        }));
    }

    /**
     * industryId is split on commas, and each child's id is turned into a string for the
     * comparison, so "5,17" matches the children with ids 5 and 17. The picked list is cleared
     * first. Matching children and their parents are flagged and collected, and all other flags
     * are left as they were.
     */
    public void updateCompanyTrade(List<CompanyTradeVo> firstLevelCompanyTrade,CompanyIndustryVo industryVo) {
        String[] split = industryVo.getIndustryId().split(",");
        List<String> strings = Arrays.asList(split);
        selectSecondTradeList.clear();
        for (CompanyTradeVo vo : firstLevelCompanyTrade) {
            List<CompanyTradeVo.SecondLevelsBean> secondLevels = vo.getSecondLevels();
            for (CompanyTradeVo.SecondLevelsBean bean : secondLevels) {
                if(strings.contains(bean.getId()+"")){
                    vo.setSelect(true);
                    bean.setSelect(true);
                    selectSecondTradeList.add(bean);
                }
            }
        }
    }

    /**
     * Resets the current top-level item to the first one, then loads its children.
     * firstLevelCompanyTrade must hold at least one item, because pos falls back to 0 and get(pos)
     * is called. The picked list shown is selectSecondTradeList, so updateCompanyTrade should run
     * first.
     */
    public void refreshCompanyTrade(List<CompanyTradeVo> firstLevelCompanyTrade) {
        if (firstAdapter != null) {
            firstAdapter.updateViewSelected(0);
            firstAdapter.setData(firstLevelCompanyTrade);
            firstAdapter.notifyDataSetChanged();
        }
        if (secondAdapter != null) {
            int pos = firstAdapter.getSelectedCurrentPos();
            if (pos < 0 || pos >= firstAdapter.getItemCount()){
                pos = 0;
            }
            CompanyTradeVo companyTradeVo = firstLevelCompanyTrade.get(pos);
            secondAdapter.setCompanyTradeVo(companyTradeVo);
            secondAdapter.setData(companyTradeVo.getSecondLevels());
            secondAdapter.notifyDataSetChanged();
        }

        if (tradeAdapter != null) {
            tradeAdapter.setData(selectSecondTradeList);
            tradeAdapter.notifyDataSetChanged();
        }
    }


}
