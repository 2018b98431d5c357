/*
 * Loads the company welfare options from CompanyGetWelfareTask, shows each one as a toggleable
 * card, and saves the selection. Cards start selected when their id is in a pipe-separated id
 * string from the intent. At save time the card views in welfareContainer are the only record of
 * what is selected. Saving first asks, through a dialog, whether to apply the choice. That answer
 * goes to ZpbbApi.setWelfare as a 0/1 flag along with the pipe-joined selected ids. The activity
 * broadcasts a refresh and finishes only when the server reports success == 1.
 */
package com.dortefen.bangjob.job.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.custom.CellViewGroup;
import com.dortefen.bangbang.uicomponents.v2.custom.JobCompanyWelfareCardView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.CompanyGetWelfareTask;
import com.dortefen.bangjob.job.utils.JobFunctionalUtils;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.user.User;
import com.dortefen.job.dynamicupdate.DynamicUpdateApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class JobCompanyWelfareActivity extends RxActivity {

    private IMHeadBar headBar;
    private CellViewGroup welfareContainer;
    private IMButton btnSave;

    public final static String PARAM_SELECTED_WELFARE = "JobCompanyWelfareActivity.param_selected_welfare";
    /**
     * Key for the incoming preselection, a string of welfare ids separated by "|".
     */
    public final static String PARAM_SELECTED_WELFAREID = "JobCompanyWelfareActivity.param_selected_welfareid";

    /**
     * Parallel lists: welfares.get(i) is the display name for welfareids.get(i);
     * setWelfareObserver fills both together.
     */
    private List<String> welfares = new ArrayList<String>();
    private List<String> welfareids = new ArrayList<String>();

    /**
     * Read from the intent; cards whose ids appear here start selected.
     */
    private String inputSelWelfareid = "";

    /**
     * True when a "fromjs" extra is present, whatever its value.
     */
    private boolean isfromjs = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_company_welfare);

        initView();

        initData();
    }

    private void initData() {
        isfromjs = getIntent().hasExtra("fromjs");
        inputSelWelfareid = getIntent().getStringExtra(PARAM_SELECTED_WELFAREID);
        // The task result goes to setWelfareObserver, which fills the lists and builds the cards.
        addSubscription(submitForObservableWithBusy(new CompanyGetWelfareTask())
                .subscribe(setWelfareObserver));
    }

    private void initView() {
        headBar = (IMHeadBar) findViewById(R.id.headBar2);
        headBar.enableDefaultBackEvent(this);

        welfareContainer = (CellViewGroup) findViewById(R.id.job_company_welfare_container);

        btnSave = (IMButton) findViewById(R.id.btn_save);
        // The activity handles this click itself in onClick.
        btnSave.setOnClickListener(this);
    }

    private Subscriber<Wrapper02> setWelfareObserver = new SimpleSubscriber<Wrapper02>() {
        @Override
        public void onNext(Wrapper02 wrapper) {
            super.onNext(wrapper);
            try {
                if (wrapper.resultcode == 0) {
                    JSONArray jsonArray = (JSONArray) wrapper.result;
                    // Both lists are cleared first, so a repeated delivery replaces their contents
                    // rather than appending.
                    welfares.clear();
                    welfareids.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each item needs string fields "welfarestring" and "welfareid"; a missing
                        // one throws JSONException, which shows the common error and leaves the
                        // lists partly filled with no cards built.
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        welfares.add(jsonObject.getString("welfarestring"));
                        welfareids.add(jsonObject.getString("welfareid"));
                    }

                    setWelfareContainer();
                } else {
                    IMCustomToast.makeText(JobCompanyWelfareActivity.this, wrapper.resultmsg, IMCustomToast.TYPE_FAIL).show();
                }
            } catch (JSONException e) {
                JobFunctionalUtils.showCommError(JobCompanyWelfareActivity.this);
            }
        }
    };

    /**
     * Builds one card per loaded option, in list order, and appends it to welfareContainer;
     * getSelectedIds and getSelectedNames later read selection back from these views.
     */
    private void setWelfareContainer() {

        for (int i = 0; i < welfares.size(); i++) {

            final JobCompanyWelfareCardView cardView = (JobCompanyWelfareCardView) LayoutInflater.from(this).inflate(R.layout.job_company_welfare_add_card_view, null);
            cardView.setWelfare(welfareids.get(i), welfares.get(i));

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap flips the card's selected state.
                    cardView.setSelected(!cardView.isSelected());
                }
            });
            if (!TextUtils.isEmpty(inputSelWelfareid)) {
                // split takes a regex, so the pipe is escaped; with input "2|5" only the cards for
                // ids "2" and "5" start selected.
                String selids[] = inputSelWelfareid.split("\\|");
                for (int j = 0; j < selids.length; j++) {
                    if (selids[j].equals(welfareids.get(i))) {
                        cardView.setSelected(true);
                        break;
                    }
                }
            } else {
                cardView.setSelected(false);
            }


            welfareContainer.addView(cardView);
        }

    }

    /**
     * Returns a PublishSubject that emits the user's choice once and then completes; it does not
     * replay, so the caller must subscribe before a button can be tapped, as doSaveAction does at
     * once.
     */
    private Observable<Boolean> showMessageBox() {
        final PublishSubject<Boolean> rx = PublishSubject.create();

        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setTitle(getString(R.string.welfare_check_message));
        builder.setEditable(false);
        builder.setPositiveButton("应用", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                rx.onNext(true);
                rx.onCompleted();
            }
        });

        builder.setNegativeButton("不应用", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                rx.onNext(false);
                rx.onCompleted();
            }
        });
        builder.create().show();

        return rx;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the save button starts a save here.
        super.onClick(v);
        if (v.getId() == R.id.btn_save) {
            doSaveAction();
        }
    }

    private void doSaveAction() {

        ZCMTrace.trace(pageInfo(), "bjob_infooptimization_company_savewelfare_click");

        // doOnCompleted fires when a dialog button is tapped, after the choice has been emitted,
        // so the busy state comes on just before the request.
        addSubscription(showMessageBox().doOnCompleted(new Action0() {
            @Override
            public void call() {
                setOnBusy(true);
            }
        }).observeOn(Schedulers.io()).flatMap(new Func1<Boolean, Observable<Wrapper02>>() {
            @Override
            public Observable<Wrapper02> call(Boolean b) {
                // "应用" maps to 1 and "不应用" to 0; the flag is sent with the user's uid and the
                // pipe-joined selected ids.
                return RetrofitApiFactory.createApi(ZpbbApi.class)
                        .setWelfare(User.getInstance().getUid(), getSelectedIds(), b ? 1 : 0);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Wrapper02>() {
                    @Override
                    public void onNext(Wrapper02 wrapper02) {
                        super.onNext(wrapper02);
                        setOnBusy(false);
                        if (wrapper02.resultcode == 0) {

                            JSONObject jsonObject = (JSONObject) wrapper02.result;
                            // optInt gives -1 when "success" is missing, which counts as failure;
                            // only a value of 1 broadcasts the refresh and closes the screen.
                            int success = jsonObject.optInt("success", -1);
                            if (success == 1) {
                                DynamicUpdateApi.sendNotify("job_user_info_refresh", "");
                                finish();
                            } else {
                                showErrormsg();
                            }
                        } else {
                            showErrormsg();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The busy state is cleared on the error path as well as in onNext.
                        setOnBusy(false);
                        showErrormsg(e);
                    }
                })
        );
    }

    /**
     * Joins the ids of selected cards in container order, adding "|" after each and then dropping
     * the last character: with 2 and 5 selected, "2|5|" becomes "2|5". It returns "" when nothing
     * is selected.
     */
    private String getSelectedIds() {
        int count = welfareContainer.getChildCount();

        String result = "";

        for (int i = 0; i < count; i++) {
            View subView = welfareContainer.getChildAt(i);

            if (subView instanceof JobCompanyWelfareCardView) {
                if (subView.isSelected()) {
                    result += ((JobCompanyWelfareCardView) subView).getWelfareid() + "|";
                }
            }
        }

        if (!TextUtils.isEmpty(result)) {
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

    /**
     * Same joining as getSelectedIds, but with each selected card's welfare name instead of its
     * id.
     */
    private String getSelectedNames() {
        int count = welfareContainer.getChildCount();

        String result = "";

        for (int i = 0; i < count; i++) {
            View subView = welfareContainer.getChildAt(i);

            if (subView instanceof JobCompanyWelfareCardView) {
                if (subView.isSelected()) {
                    result += ((JobCompanyWelfareCardView) subView).getWelfareName() + "|";
                }
            }
        }

        if (!TextUtils.isEmpty(result)) {
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }
}
