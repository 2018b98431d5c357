/*
 * Lets the user choose company welfare items and hands the choice back to the screen that opened
 * it. Its "vo" extra carries the currently selected ids joined by "|". The activity fetches the
 * full welfare list with CompanyGetWelfareTask, and welfareObserver fills the parallel name and id
 * lists before setWelfareContainer builds one toggleable card per entry. Cards whose id is in the
 * incoming string start selected. On save, the selected cards' ids and names become two "|"-joined
 * strings in resultVo, which is returned on the launching intent with result code 4.
 */
package com.dortefen.bangjob.job.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.custom.CellViewGroup;
import com.dortefen.bangbang.uicomponents.v2.custom.JobCompanyWelfareCardView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.CompanyGetWelfareTask;
import com.dortefen.bangjob.job.utils.JobFunctionalUtils;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

@Route(path = "/bangjob/welfare_act")
public class JobCompanyWelfareFromDetailActivity extends RxActivity{

	private IMHeadBar headBar;
	private CellViewGroup welfareContainer;
	private IMButton btnSave;
	
	/**
	 * Incoming value from the "vo" extra; its id is the "|"-joined preselection string, so the
	 * caller must supply this extra before initData reads it.
	 */
	private JobCompanyItemDataVo mExtraVo;
	private JobCompanyItemDataVo resultVo;

	/**
	 * Parallel to welfareids: index x here is the display name of the item whose id is at index x
	 * there; onNext clears and refills both together.
	 */
	private List<String> welfares = new ArrayList<String>();
	private List<String> welfareids = new ArrayList<String>();
	/**
	 * An empty value means no card starts selected.
	 */
	private String inputSelWelfareid = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_job_company_welfare);
		
		// initView runs first so welfareContainer and btnSave exist before the fetch result is
		// turned into cards.
		initView();
		initData();
	}
	
	private void initData(){
		Intent intent = getIntent();
		mExtraVo = (JobCompanyItemDataVo) intent.getSerializableExtra("vo");
		
		resultVo = new JobCompanyItemDataVo();
		inputSelWelfareid = mExtraVo.getId();
		
		setOnBusy(true);
		// The task's response is delivered to welfareObserver, which builds the cards or shows an
		// error.
		addSubscription(submitForObservable(new CompanyGetWelfareTask()).subscribe(welfareObserver));
	}

	private void initView(){
		headBar = (IMHeadBar)findViewById(R.id.headBar2);
		headBar.enableDefaultBackEvent(this);
		welfareContainer = (CellViewGroup)findViewById(R.id.job_company_welfare_container);
		btnSave = (IMButton)findViewById(R.id.btn_save);
		// The activity is the click listener; onClick forwards only btn_save to doSaveAction.
		btnSave.setOnClickListener(this);
	}

	private void setWelfareContainer(){
		for(int x=0;x<welfares.size();x++){
			// Each card is inflated with no parent and is attached to the container at the end of
			// the loop body.
			final JobCompanyWelfareCardView cardView = (JobCompanyWelfareCardView)LayoutInflater.from(this).inflate(R.layout.job_company_welfare_add_card_view, null);
			cardView.setWelfare(welfareids.get(x), welfares.get(x));
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping toggles the view's selected state, which is the only state
                    // getSelectedIds and getSelectedNames read at save time.
                    cardView.setSelected(!cardView.isSelected());
                }
            });

			if (!TextUtils.isEmpty(inputSelWelfareid)){
				// Split uses "\\|" because a bare "|" is regex alternation; e.g. "3|7" gives
				// ["3","7"], so the card whose id is "7" starts selected. This local array shadows
				// the field, hence this.welfareids below.
				String[] welfareids = inputSelWelfareid.split("\\|");
				for (int i = 0; i < welfareids.length; i++){
					if (welfareids[i].equals(this.welfareids.get(x))){
						cardView.setSelected(true);
						break;
					}
				}
			}
			else{
				cardView.setSelected(false);
			}
			
			welfareContainer.addView(cardView);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.btn_save){
			doSaveAction();
		}
	}
	
	private void doSaveAction(){
		ZCMTrace.trace(pageInfo(), "bjob_infooptimization_company_savewelfare_click");
		// Ids and names come from two separate passes over the same children in the same order, so
		// the nth id and the nth name belong to the same card.
		resultVo.setId(getSelectedIds());
		resultVo.setData(getSelectedNames());
		getIntent().putExtra("resultVo",resultVo);
        // The result rides on this activity's own launching intent under "resultVo" with code 4,
        // not RESULT_OK, so the caller must match 4.
        setResult(4,getIntent());
        this.finish();
	}
	
	/**
	 * Appends each selected card's id plus "|" and then drops the trailing separator; e.g. cards
	 * 1, 2 and 5 with 1 and 5 selected give "1|5|" and then "1|5". With nothing selected it
	 * returns "".
	 */
	private String getSelectedIds(){
		int count = welfareContainer.getChildCount();
		String selects = "";
		for (int i = 0; i < count; i++){
			View view = welfareContainer.getChildAt(i);
			// Children that are not welfare cards are skipped.
			if (view instanceof JobCompanyWelfareCardView){
				if (view.isSelected())
					selects += ((JobCompanyWelfareCardView)view).getWelfareid() + "|";
			}
		}
		if (!TextUtils.isEmpty(selects)){
			selects = selects.substring(0, selects.length() - 1);
		}
		return selects;
	}
	
	/**
	 * Same walk as getSelectedIds but collects display names, e.g. "A|C".
	 */
	private String getSelectedNames(){
		int count = welfareContainer.getChildCount();
		String selects = "";
		for (int i = 0; i < count; i++){
			View view = welfareContainer.getChildAt(i);
			if (view instanceof JobCompanyWelfareCardView){
				if (view.isSelected())
					selects += ((JobCompanyWelfareCardView)view).getWelfareName() + "|";
			}
		}
		if (!TextUtils.isEmpty(selects)){
			selects = selects.substring(0, selects.length() - 1);
		}
		return selects;
	}

	private Subscriber<Wrapper02> welfareObserver = new SimpleSubscriber<Wrapper02>(){
		@Override
		public void onNext(Wrapper02 t) {
			super.onNext(t);
			try {
				// Result code 0 means success; any other code shows the server's resultmsg as a
				// failure toast and builds no cards.
				if (t.resultcode == 0) {
					// Each array element must hold "welfarestring" and "welfareid"; a missing key
					// or a non-object element throws JSONException and shows the generic error
					// instead.
					JSONArray array = (JSONArray) t.result;
					welfares.clear();
					welfareids.clear();
					for (int i = 0; i < array.length(); i++) {
						JSONObject jo = (JSONObject) array.get(i);
						welfares.add(jo.getString("welfarestring"));
						welfareids.add(jo.getString("welfareid"));
					}
						
					// Cards are built only after both lists are fully filled, so indexes line up.
					setWelfareContainer();
				} else {
					IMCustomToast.makeText(JobCompanyWelfareFromDetailActivity.this, t.resultmsg, IMCustomToast.TYPE_FAIL).show();
				}
			} catch (JSONException e) {
				JobFunctionalUtils.showCommError(JobCompanyWelfareFromDetailActivity.this);
			}
		}

		@Override
		public void onError(Throwable e) {
			super.onError(e);
			// ErrorResult carries its own message to display; any other throwable gets the generic
			// message.
			if (e instanceof ErrorResult){
				showMsg(((ErrorResult)e).getMsg());
            }else {
				showErrormsg();
			}
		}
	};
}
