/*
 * Waits on a payment whose outcome is not yet known, polling the order status until a query
 * reports success or a 30-second countdown runs out. handleIntent reads the order and options from
 * the launching Intent and sends the first query through RechargeApi. Replies reach queryCallback
 * under the tag "getorder". Each tick of the timer updates the seconds shown and, on every fifth
 * second, raises queryPending. A new query is sent only once a tick has asked for one and the
 * previous reply has arrived, whichever comes second. On success the screen opens SuccessActivity
 * or reports success through ResultManager; on timeout it shows a failure state, and the finish
 * button then reports an in-progress result.
 */
package com.telnetor.sdk.logic.fail;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnetor.sdk.R;
import com.telnetor.sdk.api.ResultManager;
import com.telnetor.sdk.base.common.PayResult;
import com.telnetor.sdk.callback.ResultDispatcher;
import com.telnetor.sdk.core.model.AccountInfoModel;
import com.telnetor.sdk.core.model.OrderModel;
import com.telnetor.sdk.logic.base.BaseActivity;
import com.telnetor.sdk.logic.recharge.RechargeApi;
import com.telnetor.sdk.logic.success.SuccessActivity;
import com.telnetor.sdk.order.Order;
import com.telnetor.sdk.utils.AppContext;

import java.util.HashMap;

public class FailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Used as the tag for the RechargeApi instance created in handleIntent.
	 */
	private String className = FailActivity.class.getSimpleName();

	private RechargeApi orderQuery;

	private static int stateNormal = 0;  //正常状态

	private static int stateFailed = 1;  //支付结果查询失败

	private TextView titleView;

	private ProgressBar progressBar;
	private ImageView resultIcon;
	private TextView resultTitle;
	private TextView resultContent;
	private Button finishButton;

	private PayResult payResult;
	private Order order;
	private String balanceType;

	/**
	 * Starts at stateNormal through the int default and becomes stateFailed only in
	 * dismissTipDialog; onClick branches on it.
	 */
	private int payState;

	private CountDownTimer countDownTimer = null;

	private boolean queryFinished;  //本次查询是否已经完成

	/**
	 * Raised by a timer tick when a query is due and cleared once one is sent. Together with
	 * queryFinished, it gates every follow-up query.
	 */
	private boolean queryPending;

	/**
	 * A query is due on ticks whose floored whole seconds left are divisible by this, e.g. 25, 20,
	 * 15.
	 */
	private int queryInterval = 5;

	/**
	 * Chooses in showResult between opening SuccessActivity and reporting success directly.
	 */
	private boolean resultsViewAvailable;

	private ResultDispatcher queryCallback = new ResultDispatcher() {
		@Override
		public void handleSuccess(String tag, Object data, HashMap msg) {
			// Replies under any other tag are ignored.
			if (TextUtils.equals("getorder", tag)) {
				OrderModel orderModel = (OrderModel) data;
				AccountInfoModel accountInfo = null;
				if (msg != null) {
					accountInfo = (AccountInfoModel) msg.get("accountInfo");
				}

				if (orderModel != null) {
					// Any status other than "success", or a null model, counts as a finished but
					// inconclusive reply.
					if (TextUtils.equals("success", orderModel.status)) {
						payResult = buildSuccessResult();
						showResult(orderModel, accountInfo);
						return;
					}
					queryFinished = true;
					if(!queryPending || !queryFinished) {
						return;
					}
				} else {
					queryFinished = true;
					if(!queryPending || !queryFinished) {
						return;
					}
				}
				// Reached only when a tick already asked for a query while this one was
				// outstanding, so the next query goes out at once.
				queryOrder(order);
				queryPending = false;
				queryFinished = false;
			}
		}

		@Override
		public void handleError(String tag, String errCode, String errMsg, final HashMap msg) {
			// An error counts as a finished reply just like an inconclusive success, so polling
			// continues.
			queryFinished = true;
			if(!queryPending || !queryFinished) {
				return;
			}
			queryOrder(order);
			queryPending = false;
			queryFinished = false;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay58sdk_fail_layout);

		initView();
		handleIntent(getIntent());

		// Runs for 30 seconds, ticking once per second; onFinish switches to the failure state.
		countDownTimer = new CountDownTimer(30 * 1000, 1000) {
			@Override
			public void onFinish() {
				dismissTipDialog();
			}

			@Override
			public void onTick(long millisUntilFinished) {
				// Enables the finish button once five seconds have passed.
				if (millisUntilFinished <= 25 * 1000) {
					finishButton.setBackgroundResource(R.drawable.pay58sdk_pay_button);
					finishButton.setEnabled(true);
				}
				resultContent.setText(millisUntilFinished / 1000 + "s");
				if ((millisUntilFinished / 1000) % queryInterval == 0) {
					queryPending = true;
					if(!queryPending || !queryFinished) {
						return;
					}
					queryOrder(order);
					queryPending = false;
					queryFinished = false;
				}
			}
		};
		countDownTimer.start();
	}

	private void initView() {
		titleView = (TextView) findViewById(R.id.pay58sdk_fail_title);
		progressBar = (ProgressBar)findViewById(R.id.pay58sdk_fail_progress_bar);
		resultIcon = (ImageView)findViewById(R.id.pay58sdk_fail_result_icon);
		resultTitle = (TextView)findViewById(R.id.pay58sdk_fail_result_title);
		resultContent = (TextView)findViewById(R.id.pay58sdk_fail_result_content);
		finishButton = (Button)findViewById(R.id.pay58sdk_fail_finish);
		finishButton.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Swallows the back key, so the screen can only be left through the finish button or a
		// successful result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void handleIntent(Intent intent) {
		String title = intent.getStringExtra("title");
		balanceType = intent.getStringExtra("balanceType");
		order = (Order) intent.getSerializableExtra("order");
		// Defaults to false, so without the extra, success is reported through ResultManager
		// instead of a result screen.
		resultsViewAvailable = intent.getBooleanExtra("payResultsViewAvailable",false);
		titleView.setText(title);
		progressBar.setVisibility(View.VISIBLE);
		resultIcon.setVisibility(View.GONE);
		resultTitle.setText("支付结果查询中…");
		// Must be created before queryOrder runs below, since queryOrder calls it.
		orderQuery = new RechargeApi(className, balanceType, queryCallback);
		queryOrder(order);
	}

	private void showResult(OrderModel orderModel, AccountInfoModel accountInfo) {
		if (resultsViewAvailable) {
			Intent intent = new Intent(FailActivity.this, SuccessActivity.class);
			intent.putExtra("success_info", orderModel);
			intent.putExtra("order",order);
			intent.putExtra("account_info", accountInfo);
			intent.putExtra("type", "recharge");
			// The order and account details are passed on so the result screen can show them.
			startActivity(intent);
		} else {
			//回调通知支付成功
			PayResult result = new PayResult();
			result.result = 0;
			result.message = getString(R.string.dialog_pay_success);
			ResultManager.getIstance().resultCallback(result);
			// Clears the shared app context after the success callback; the SuccessActivity branch
			// does not clear it.
			AppContext.clearContext();
		}
		// The screen closes after either branch.
		finish();
	}

	private void queryOrder(Order order) {
		String payId = order.getParameter("payid");
		// With no pay id, no request goes out, so no reply will arrive to set queryFinished.
		if (TextUtils.isEmpty(payId)) {
			return;
		}
		orderQuery.fetchOrder(order, "");
	}

	/**
	 * Switches to the failure state and clears both polling flags. The timer is only cancelled in
	 * onClick, so this runs either when the timer ends or when the user cuts it short.
	 */
	private void dismissTipDialog() {
		queryPending = false;
		queryFinished = false;
		payState = stateFailed;
		progressBar.setVisibility(View.GONE);
		resultIcon.setVisibility(View.VISIBLE);
		resultTitle.setText("支付结果查询失败");
		resultContent.setText(R.string.pay_result_query_fail_content);
		finishButton.setText("完成");
	}

	private PayResult buildSuccessResult() {
		PayResult payResult = new PayResult();
		payResult.result = 0;
		payResult.message = getString(R.string.dialog_pay_success);
		return payResult;
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == R.id.pay58sdk_fail_finish) {
			// While still polling, a press stops the timer and shows the failure state. A press in
			// the failure state reports result 1 with the "in progress" message and closes.
			if (payState == stateNormal) {
				countDownTimer.cancel();
				dismissTipDialog();
			} else {
				PayResult payResult = new PayResult();
				payResult.result = 1;
				payResult.message =  getString(R.string.dialog_pay_order_in_progress);

				ResultManager.getIstance().resultCallback(payResult);
				finish();
			}
		}

	}
}
