/*
 * Shows keyword suggestions for resume search in a vertical list. The host calls setSearchKeyword
 * with the typed text, which starts a JobSearchSuggestTask. Only the newest request's subscriber
 * stays subscribed; its result is traced as having data or not, then pushed into the adapter along
 * with the keyword read from the host activity. Dragging the list hides the search cursor and the
 * soft keyboard when the host is JobResumeSearchActivity.
 */
package com.dortefen.bangjob.job.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.JobSearchSuggestTask;
import com.dortefen.bangjob.job.activity.JobResumeSearchActivity;
import com.dortefen.bangjob.job.adapter.JobResumeSearchImageNationAdapter;
import com.dortefen.bangjob.job.interfaces.IJobSearchInfoInterface;
import com.dortefen.bangjob.job.model.vo.JobSearchSuggestVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.mvp.RxActionFragment;

import java.util.ArrayList;

public class JobResumeImagenationFragment extends RxActionFragment implements IJobSearchInfoInterface<String> {

    private RecyclerView mRecyclerView;
    private JobResumeSearchImageNationAdapter mAdapter;
    /**
     * Subscriber of the latest suggestion request; each search replaces it and unsubscribes the
     * old one first.
     */
    private SimpleSubscriber<ArrayList<JobSearchSuggestVo>> simpleSubscriber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.job_fragment_resume_imagenation, container, false);
        initView(contentView);
        return contentView;
    }

    private void initView(View contentView) {
        mRecyclerView = contentView.findViewById(R.id.recycler_view);
        // LinearLayout.VERTICAL has the same value as RecyclerView.VERTICAL, so this is a plain
        // top-to-bottom list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false));
        mAdapter = new JobResumeSearchImageNationAdapter(pageInfo(), getContext());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 开始拖动列表时隐藏输入框光标并收起软键盘
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && getIMActivity() instanceof JobResumeSearchActivity) {
                    ((JobResumeSearchActivity) getIMActivity()).mSearchText.setCursorVisible(false);
                    // The window token of this fragment's view tells the input method service
                    // which window's keyboard to close.
                    InputMethodManager imm = (InputMethodManager) App.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * Example: typing "a" then "ab" sends two requests, but the subscriber for "a" is unsubscribed
     * before the "ab" request starts, so a late answer for "a" never reaches the list.
     */
    private void loadSearchData(String searchKeyWord) {
        if (simpleSubscriber != null) {
            simpleSubscriber.unsubscribe();
        }
        simpleSubscriber = new SimpleSubscriber<ArrayList<JobSearchSuggestVo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An ErrorResult carries a message that is shown as is; any other failure gets the
                // generic error message.
                if (e instanceof ErrorResult) {
                    ErrorResult errorResult = (ErrorResult) e;
                    showMsg(errorResult.getMsg());
                } else {
                    showErrormsg();
                }
            }

            @Override
            public void onNext(ArrayList<JobSearchSuggestVo> resumeSearchVoList) {
                super.onNext(resumeSearchVoList);
                // Null and empty lists both count as no data for the trace.
                if (resumeSearchVoList != null && !resumeSearchVoList.isEmpty()) {
                    ZCMTrace.trace(pageInfo(), "zcm_keyword_association_page_exist_data_show");
                } else {
                    ZCMTrace.trace(pageInfo(), "zcm_keyword_association_page_unexist_data_show");
                }

                // Guards against results that arrive before onCreateView has built the adapter;
                // the trace above still fires.
                if (null != mAdapter) {
                    // The highlight keyword comes from the host, not from the request's keyword,
                    // so it reflects the host's current text.
                    mAdapter.setKeyWord(getKeyWord());
                    mAdapter.setData(resumeSearchVoList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        addSubscription(submitForObservable(new JobSearchSuggestTask(searchKeyWord))
                .subscribe(simpleSubscriber));
    }

    /**
     * Null or empty text starts nothing and leaves the previous request and list in place.
     */
    public void setSearchKeyword(String content) {
        if (!TextUtils.isEmpty(content)) {
            loadSearchData(content);
        }
    }

    @Override
    public String getKeyWord() {
        // Any other host gives an empty keyword.
        if (getIMActivity() instanceof IJobSearchInfoInterface) {
            return ((IJobSearchInfoInterface) getIMActivity()).getKeyWord();
        }
        return "";
    }

    @Override
    public void setKeyWord(String keyWord) {

    }

    @Override
    public String getSelectCityId() {
        return null;
    }

    @Override
    public String getSelectCityName() {
        return null;
    }

    @Override
    public void onCityChange(String cityName, String cityId) {

    }

    @Override
    public void startSearch(String keyWord) {

    }
}
