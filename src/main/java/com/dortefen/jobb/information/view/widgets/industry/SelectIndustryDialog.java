/*
 * Bottom sheet, three quarters of the screen tall, that fetches the industry list and marks
 * entries whose ids match the preselected items. It then hosts a JobBIndustrySelectView over that
 * list. The save button asks the view to validate. The view's onSave is relayed to the outer
 * listener and then triggers a POST of the chosen ids, after which a company update event is
 * broadcast and the dialog closes. Both network subscriptions are registered through addDisposable
 * and handled on the main thread. Without an outer listener, taps are not relayed and saving never
 * posts.
 */
package com.dortefen.jobb.information.view.widgets.industry;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.hrg.utils.CollectionUtil;
import com.dortefen.hrg.utils.ui.ScreenUtils;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.task.CompanySaveMainInfoTask;
import com.dortefen.jobb.information.task.GetIndustryTask;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.jobb.information.utils.ShowUtil;
import com.dortefen.jobb.information.utils.rxbus.RxBus;
import com.dortefen.jobb.information.view.widgets.base.BaseDialog;
import com.dortefen.jobb.information.vo.IndustryBean;
import com.dortefen.jobb.information.vo.IndustryItem;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.platform.api.toast.ZPToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
* 行业选择弹窗
*/
public class SelectIndustryDialog extends BaseDialog implements View.OnClickListener {
    public static final String TAG = "SelectIndustryDialog";
    private View close;
    private View tvSave;
    private RelativeLayout content;
    private FragmentActivity context;
    /**
     * Outer callback; when it is null, save never reaches saveCompanyTrade because the relay
     * checks it first.
     */
    private IIndustrySelect industrySelectionListener;
    private List<IndustryItem> mIndustryList;
    /**
     * Only read, through getId, to decide which fetched entries start selected.
     */
    private List<IndustryItem> selectedItemsParam = new ArrayList<>();
    private JobBIndustrySelectView industrySelectView;

    /**
     * Replaces the preselection and fetches the list again so the marks reflect it.
     */
    public void setSelectedItemsParam(List<IndustryItem> selectedItemsParam) {
        this.selectedItemsParam = selectedItemsParam;
        requestPage();
    }

    public SelectIndustryDialog(FragmentActivity context, IIndustrySelect industrySelectListener) {
        super(context, R.style.zpb_information_job_dialog_common);
        this.context = context;
        this.industrySelectionListener = industrySelectListener;
    }

    public SelectIndustryDialog(FragmentActivity context, List<IndustryItem> selectedItems, IIndustrySelect industrySelectListener) {
        super(context, R.style.zpb_information_job_dialog_common);
        this.context = context;
        this.industrySelectionListener = industrySelectListener;
        this.selectedItemsParam = selectedItems;
    }

    public void setIndustrySelectionListener(IIndustrySelect listener) {
        this.industrySelectionListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zpb_information_common_select_industry_dialog);

        Window window = getWindow();
        if (null != window) {
            // Full width, height from getDialogHeight, anchored to the bottom with zero x and y
            // offsets.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight());
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.x = 0;
            attributes.y = 0;
            window.setAttributes(attributes);
        }
        initView();
        ZpTrace.build(this, "zpei_indestry_view_show", "zp_b_corporate_information").trace();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 获取自身Dialog弹出高度
     *
     * @return int高度
     */
    private int getDialogHeight() {
        // For example, a 2400px screen gives 1800px; the cast truncates any fractional part.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.75f);
    }

    private void initView() {
        close = findViewById(R.id.close);
        tvSave = findViewById(R.id.tv_save);
        close.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        content = (RelativeLayout) findViewById(R.id.content);
        // The grid appears only after the fetch response arrives.
        requestPage();
    }

    private void setContentData() {
        // Clears any earlier grid so a repeated fetch replaces the view instead of stacking
        // another one.
        content.removeAllViews();
        // The view shares mIndustryList, so its toggles change the same item objects.
        industrySelectView = new JobBIndustrySelectView(context, mIndustryList);
        content.addView(industrySelectView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        industrySelectView.setIndustrySelectListener(new IIndustrySelect() {
            @Override
            public void onSelectItem(IndustryItem industryItem) {
                if (null != industrySelectionListener) {
                    industrySelectionListener.onSelectItem(industryItem);
                }
            }

            @Override
            public void onSave(List<IndustryItem> mSelectedItems) {
                if (null != industrySelectionListener) {
                    industrySelectionListener.onSave(mSelectedItems);
                    // The outer listener is told first, and only then are the ids saved to the
                    // server.
                    saveCompanyTrade(mSelectedItems);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        WmdaAgent.onViewClick(view);
        int id = view.getId();
        if (id == R.id.close) {
            ZpTrace.build(this,  "b_corporate_information_industry_cancel_click", "zp_b_corporate_information").trace();
            dismiss();
        } else if (id == R.id.tv_save) {
            // Null until a fetch has succeeded, so save taps before then are ignored.
            if (null != industrySelectView) {
                industrySelectView.setOnSaveClk();
            }
        }
    }

    private void requestPage() {
        addDisposable(new GetIndustryTask().method("POST").exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<IndustryBean>>() {
                    @Override
                    public void accept(IBaseResponse<IndustryBean> industryBeanEntity) throws Exception {
                        IndustryBean resultData = industryBeanEntity.getData();
                        // Null data or an empty list shows a toast and leaves the current content
                        // unchanged.
                        if (resultData != null && resultData.getIndustryList().size() > 0) {
                            // 标记已选中过的行业
                            List<IndustryItem> industryList = resultData.getIndustryList();

                            // Nested scan that flags an item when any preselected item has the
                            // same id. For example, fetched ids 1, 2 and 3 with preselected 2
                            // leave only 2 flagged. No flag is ever cleared here.
                            for (IndustryItem item : industryList) {
                                for (IndustryItem itemi : selectedItemsParam) {
                                    if (itemi.getId().equals(item.getId())) {
                                        item.setSelected(true);
                                    }
                                }
                            }
                            mIndustryList = industryList;
                            setContentData();
                        } else {
                            ZPToast.showToast("暂无行业数据");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(mContext, throwable.getMessage());
                    }
                }));
    }

    /**
     * 保存选中的行业
     *
     * @param selectedItems 选中的行业列表
     */
    public void saveCompanyTrade(List<IndustryItem> selectedItems) {
        // Null or empty selections return before any trace or request.
        if (CollectionUtil.isEmpty(selectedItems)) {
            return;
        }
        ZpTrace.build(this, "b_corporate_information_industry_save_click", "zp_b_corporate_information").trace();

        Map<String, Object> params = new HashMap<>();
        List<Object> idsList = new ArrayList<>();
        for (IndustryItem industryItem: selectedItems){
            // String ids are parsed to Integer; for example, "12" becomes 12, and a non-numeric id
            // throws NumberFormatException.
            idsList.add(Integer.valueOf(industryItem.getId()));
        }
        Object[] idsArray = idsList.toArray();

        // Sent as an Object array under the userIndustryList key.
        params.put("userIndustryList", idsArray);
        addDisposable(new CompanySaveMainInfoTask(params).method("POST").exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> iBaseResponse) throws Exception {
                        String data = iBaseResponse.getData();
                        // The data string is parsed as JSON. A non-empty errorMessage counts as
                        // failure, shows that message and keeps the dialog open.
                        JSONObject jsonObject = new JSONObject(data);
                        String message = jsonObject.optString("errorMessage", "");

                        if (!TextUtils.isEmpty(message)) {
                            ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(context, message);
                            return;
                        }
                        // On success, notifies company_main_update subscribers, passes "1033" to
                        // commit2TaskManager, then closes the dialog.
                        RxBus.getInstance().postEmptyEvent("company_main_update");
                        ServiceProvider.getService(ZpBInfoProxy.class).commit2TaskManager("1033");

                        ShowUtil.dismissDialogContext(SelectIndustryDialog.this, getContext());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request errors show their message and close the dialog anyway, unlike a
                        // server errorMessage.
                        ErrorResultHelper.showErrorMsg(throwable);
                        ShowUtil.dismissDialogContext(SelectIndustryDialog.this, getContext());
                    }
                }));
    }
}
