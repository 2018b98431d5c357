/*
 * Lets the user pick a company name: text typed in the search bar is looked up through
 * GetSearchComList and the matches fill a list. Tapping a match returns it, and the head bar's
 * right button returns the typed text once JobPublishParamsCheckUtils accepts it; either way the
 * name goes back as the "value" extra with RESULT_OK. viewList is shared between the search
 * subscriber, which replaces its contents, and the adapter and item click handler, which read it
 * by position.
 */
package com.dortefen.bangjob.job.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.rx.view.RxSearchBar;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;
import com.dortefen.client.module.job.publish.task.GetSearchComList;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 公司名称选择界面
 */
@Route(path = "/compdtlselect/company_name_select_activity")
public class JobCompanyNameSelectActivity extends RxActivity implements IMHeadBar.IOnRightBtnClickListener, AdapterView.OnItemClickListener {

    private RxSearchBar searchBar;

    private IMListView listView;

    private IMHeadBar headBar;

    /**
     * Holds the current matches; it is final so the adapter keeps reading the same list while the
     * subscriber swaps its contents.
     */
    private final List<String> viewList = new ArrayList<String>();

    private MyAdapter myAdapter = null;

    /**
     * Replaces the whole list with each result and redraws; an empty query yields an empty list,
     * which clears the rows.
     */
    private SimpleSubscriber<List<String>> simpleSubscriber = new SimpleSubscriber<List<String>>() {
        @Override
        public void onNext(List<String> entity) {
            super.onNext(entity);
            viewList.clear();
            viewList.addAll(entity);
            myAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initRxEvent();
    }

    private void initRxEvent() {
        initSearchViewEvent();
    }

    private void initSearchViewEvent() {
        // switchMap drops the request for older text when new input arrives, so only results for
        // the latest query are shown, and empty text skips the request. retry() resubscribes after
        // an error so that a failed search does not end the stream.
        addSubscription(searchBar.input().switchMap(new Func1<String, Observable<? extends List<String>>>() {
            @Override
            public Observable<? extends List<String>> call(String s) {
                if (TextUtils.isEmpty(s)) {
                    return Observable.just(new ArrayList<String>());
                }
                return submitForObservable(new GetSearchComList(s));
            }
        }).retry().subscribe(simpleSubscriber));
    }

    private void initView() {
        setContentView(R.layout.activity_job_company_name_sel);
        searchBar = (RxSearchBar) findViewById(R.id.searchBar);
        // The edit text's log callback records a trace event for this page.
        searchBar.getEditText().setLogInterface(new RegularEditText.LogInterface() {
            @Override
            public void onLog() {
                ZCMTrace.trace(pageInfo(), "bjob_grzl_company_name_max", "0");
            }
        });
        listView = (IMListView) findViewById(R.id.listView);
        headBar = (IMHeadBar) findViewById(R.id.headBar);
        headBar.enableDefaultBackEvent(this);
        headBar.setOnRightBtnClickListener(this);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        listView.setOnItemClickListener(this);

        // A name passed in as the "name" extra prefills the search text.
        String value = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(value)) {
            searchBar.getEditText().setText(value);
        }
    }

    /**
     * Renders each string of viewList as one row; the row's TextView is stored as the view tag so
     * recycled rows skip findViewById.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public Object getItem(int position) {
            return viewList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids because the strings carry none.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            if (convertView == null) {
                convertView = LayoutInflater.from(JobCompanyNameSelectActivity.this).inflate(R.layout.job_company_name_sel_item, null);
                textView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(textView);
            } else {
                textView = (TextView) convertView.getTag();
            }
            textView.setText(viewList.get(position));
            return convertView;
        }
    }

    @Override
    public void onRightBtnClick(View view) {
        // checkNewCompanyName returns an error message, or an empty one when the name is valid. A
        // rejected name is logged and shown as a failure toast, and the page stays open.
        String errorMsg = JobPublishParamsCheckUtils.checkNewCompanyName(searchBar.getCurrentText());
        if (!TextUtils.isEmpty(errorMsg)) {
            JobPublishParamsCheckUtils.companyNameLogger(pageInfo(), errorMsg, "0");
            IMCustomToast.makeText(JobCompanyNameSelectActivity.this, errorMsg, IMCustomToast.TYPE_FAIL).show();
        } else {
            finish(searchBar.getCurrentText());
        }
    }

    /**
     * Puts the chosen name under "value" with RESULT_OK and closes the page.
     */
    private void finish(String value) {
        Intent intent = new Intent();
        intent.putExtra("value", value);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        finish(viewList.get(position));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
