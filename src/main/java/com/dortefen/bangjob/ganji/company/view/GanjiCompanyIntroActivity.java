/*
 * Lets the user write a company introduction, with a live character count and a set of sample
 * introductions the user can cycle through. The launch intent supplies the starting text and a
 * page mode; the mode defaults to FROM_COMPANY_EDIT when absent. When the user completes, the text
 * is first validated. In edit mode it is handed straight back to the caller. In any other mode it
 * is saved to the server through GanjiCompanySetInfoTask, and the page returns only after a
 * success response. Back, from the header or the key, always returns the text the page was opened
 * with, so edits are discarded.
 */
package com.dortefen.bangjob.ganji.company.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.company.task.GanjiCompanySetInfoTask;
import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyCheckResultVO;
import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyInfoVo;
import com.dortefen.bangjob.ganji.company.vo.GanjiSetCompanySuccessVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.utils.GanjiJobPublishParamsCheckUtils;

import java.util.Map;

/**
 * 公司介绍填写页面
 */
public class GanjiCompanyIntroActivity extends RxActivity implements IMHeadBar.IOnBackClickListener,View.OnClickListener {

	/**
	 * Values for the KEY_FROM_PAGE extra; handleCompleteClick only tests for FROM_COMPANY_EDIT, so
	 * any other value takes the server-save path.
	 */
	public static final int FROM_COMPANY_HOME = 1;
	public static final int FROM_COMPANY_EDIT = 2;
	
	private IMHeadBar mHeadBar;
	private IMEditText mEditText;
	private IMButton mCompleteBtn;
	private IMTextView switchButton;
	private IMTextView switchText;
	private IMTextView wordsNumber;
	/**
	 * Kept in a field so onDestroy can remove the same watcher instance it added.
	 */
	private editViewWordsNumberStatistics textWatcher;
	/**
	 * Starting text from the intent, returned unchanged by the back path.
	 */
	private String mExtraIntro;
	private int mFromPage;
	/**
	 * Position in descriptList of the sample currently shown; starts at 0 to match the first
	 * sample set in initViewData.
	 */
	private int index=0;
	private final static String KEY_SUMMARY_TEXT = "KEY_SUMMARY_TEXT";
	private static final String KEY_FROM_PAGE = "KEY_FROM_PAGE";
	/**
	 * Sample introductions shown one at a time in switchText and cycled by the switch button.
	 */
	private String[] descriptList={
			"东北一家人家常菜馆位于北京市昌平区半截塔村464公交车站向西600米，目前有员工20人，是一家正宗东北家常菜馆，以东北特色杀猪菜为招牌，深受附近顾客喜爱。",
			"坚果多超市于2012年开业，主营干果、坚果、小零食业务，目前有5家店面，员工100人。坚果多本着坚持品质、薄利经营、做大流量、比较优势等经营理念，深受京城广大顾客的喜爱。",
			"天生丽美是一家大型SPA国际直营专业美容连锁机构，2004年成立，现已发展了200多家直营连锁护理中心。现天生丽美面向全国招聘，工资待遇可观，现大量储备经理，美容师，前台！如果你有梦想，天生丽美会给你展示自己的平台！",
			"丰城无缝钢管厂，常年经营成钢、冶钢、鞍钢等长生产的优质无缝钢管，规格齐全，保质保量，钢管厂常年招聘普工、搬运工，有意向者欢迎加入。",
			"秒美时尚沙龙提供发型设计、美睫美甲等服务，位于海淀区五道口华联购物中心三楼F3-365，目前有员工20人，致力于为爱美人士提供最专业的美的服务。",
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ganji_company_descript);
		
		mHeadBar = (IMHeadBar) findViewById(R.id.job_company_descript_header);
		mEditText = (IMEditText) findViewById(R.id.job_company_descript_text);
		wordsNumber = (IMTextView) findViewById(R.id.words_number);
		mCompleteBtn = (IMButton) findViewById(R.id.job_company_descript_button);
		switchButton = (IMTextView) findViewById(R.id.job_company_switch_button);
		switchText = (IMTextView) findViewById(R.id.job_company_switch_text);
		// Runs before initViewListener, so the watcher is not attached yet when the prefilled text
		// is set; the count is therefore set once by hand at the end of initViewData.
		initViewData();
		initViewListener();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	protected void onDestroy() {
		if(mEditText != null){
			mEditText.removeTextChangedListener(textWatcher);
		}
		super.onDestroy();
	}


	private void initViewListener(){

		switchButton.setOnClickListener(this);
		textWatcher = new editViewWordsNumberStatistics();
		mEditText.addTextChangedListener(textWatcher);
		mCompleteBtn.setOnClickListener(this);
		mHeadBar.setOnBackClickListener(this);
		mHeadBar.setOnRightBtnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
			@Override
			public void onRightBtnClick(View view) {
				handleCompleteClick();
			}
		});
	}
	
	private void initViewData(){
		if(descriptList!=null && descriptList.length>0){
		    switchText.setText(descriptList[0]);
		}
		
		Intent intent=getIntent();
		if(intent!=null){
			mExtraIntro=intent.getStringExtra(KEY_SUMMARY_TEXT);
			mEditText.setText(mExtraIntro);
			// The caret is placed after the prefilled text, if any.
			mEditText.setSelection(mEditText.getText().length());
			// A missing extra falls back to edit mode, so the result is returned without a server
			// call.
			mFromPage = intent.getIntExtra(KEY_FROM_PAGE,FROM_COMPANY_EDIT);
		}
		
		mHeadBar.setTitle("公司介绍");
		mHeadBar.setRightButtonText("完成");
		
		setWordsNumberText(mEditText.getText().toString());
	}
	
	/**
	 * The count is the string's length in UTF-16 chars; only a non-zero count is wrapped in a
	 * coloured font tag, e.g. "abc" gives 已输入 then a highlighted 3 then 个字, rendered through
	 * Html.fromHtml.
	 */
	private void setWordsNumberText(String str){
		if(str.length()==0){
			str = "已输入" + str.length() + "个字";
		}else{
			str = "已输入<font color='#ff704f'>" + str.length() + "</font>个字";
		}
		wordsNumber.setText(Html.fromHtml(str));
	}

	@Override
	public void onBackClick(View v) {
		// Returns mExtraIntro, not the edited text, with result code 6.
		setBackResult(mExtraIntro,6);
	}
	
	/**
	 * Puts the value under the "value" extra on the launching intent itself and returns that
	 * intent as the result, then closes the page.
	 */
	void setBackResult(String value,int result){
		getIntent().putExtra("value", value);
		setResult(result, getIntent());
		
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key goes through the same path as the header back button, and super is not
			// called for it.
			onBackClick(null);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.job_company_descript_button:
			handleCompleteClick();
			break;
		case R.id.job_company_switch_button:
			// Falls through into default, which only breaks.
			switchDescript();
		default:
			break;
		}
	}
	private void handleCompleteClick() {
		String simpleIntro = mEditText.getText().toString();
		// A non-empty return is a warning message; it is shown and nothing is returned or
		// submitted.
		String warningStr = GanjiJobPublishParamsCheckUtils.checkCompanyInfo(simpleIntro);
		if (StringUtils.isNotEmpty(warningStr)) {
			showMsg(warningStr);
			return;
		}
		// Edit mode returns the text with result code 6; otherwise the intro is sent to the
		// server.
		if (FROM_COMPANY_EDIT == mFromPage) {
			setBackResult(mEditText.getText().toString(),6);
		} else {
			setCompanyIntroInfo();
		}
	}

	private void setCompanyIntroInfo() {

		setOnBusy(true);
		// Captured as final so the success callback returns exactly the text that was submitted.
		final String simpleIntro = mEditText.getText().toString();

		Map<String, String> param = new GanjiCompanyInfoVo.Builder()
				.addSummary(simpleIntro)
				.build()
				.params();

		addSubscription(submitForObservableWithBusy(new GanjiCompanySetInfoTask(param))
				.subscribe(new SimpleSubscriber<Object>() {
					@Override
					public void onError(Throwable t) {
						super.onError(t);
						// Server-side ErrorResult messages are shown as they are; any other
						// failure gets the generic error message.
						if (t instanceof ErrorResult) {
							showMsg(((ErrorResult) t).getMsg());
						} else {
							showErrormsg();
						}
					}

					@Override
					public void onNext(Object obj) {
						super.onNext(obj);

						// On a success VO, its message is toasted if present and the page returns
						// the text with RESULT_OK. On a check-result VO, its message (or a generic
						// error if empty) is shown and the page stays open. Other result types are
						// ignored.
						if (obj instanceof GanjiSetCompanySuccessVo) {
							GanjiSetCompanySuccessVo vo = (GanjiSetCompanySuccessVo) obj;
							String msg = vo.getMsg();

							if (!TextUtils.isEmpty(msg)) {
								IMCustomToast.makeText(GanjiCompanyIntroActivity.this, msg, IMCustomToast.TYPE_SUCCESS).show();
							}
							setBackResult(simpleIntro,Activity.RESULT_OK);
						} else if(obj instanceof GanjiCompanyCheckResultVO){
							GanjiCompanyCheckResultVO vo = (GanjiCompanyCheckResultVO) obj;
							if(StringUtils.isEmpty(vo.resultmsg)){
								showErrormsg();
							}else{
								showMsg(vo.resultmsg, 3);
							}
						}
					}
				}));

	}
	
	/**
	 * Advances with wraparound; with 5 samples, index 4 becomes 5, which is greater than 4, so it
	 * resets to 0.
	 */
	private void switchDescript(){
		if(descriptList!=null && descriptList.length>0){
			index=index+1;
			if(index > descriptList.length-1){
				index = 0;
			}
			switchText.setText(descriptList[index]);
		}
	}

	/**
	 * Builds an edit-mode intent for the caller to start itself, typically for a result.
	 */
	public static Intent getStartActivityWithIntent(Activity activity, String companyIntro) {
		Intent it = new Intent(activity, GanjiCompanyIntroActivity.class);
		it.putExtra(KEY_SUMMARY_TEXT, companyIntro);
		it.putExtra(KEY_FROM_PAGE,FROM_COMPANY_EDIT);
		return it;
	}

	/**
	 * Starts the page with a plain startActivity, so no result is requested from it.
	 */
	public static void startActivity(Context context,int fromPage,String companyIntro) {
		Intent it = new Intent(context, GanjiCompanyIntroActivity.class);
		it.putExtra(KEY_SUMMARY_TEXT, companyIntro);
		it.putExtra(KEY_FROM_PAGE,fromPage);
		context.startActivity(it);
	}

	/**
	 * Refreshes the count after every text change; the other two callbacks do nothing.
	 */
	private class editViewWordsNumberStatistics implements TextWatcher{
		@Override
		public void afterTextChanged(Editable s) {
			setWordsNumberText(s.toString());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}
}
