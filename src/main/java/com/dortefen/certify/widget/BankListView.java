/*
 * Shows a paged list of bank names for the card type stored in the view's tag. The adapter renders
 * each name in an inflated row, and the paging listener calls loadNextPage. That method works out
 * the next page number from the items already loaded and fetches that page over HTTP. It appends
 * the result and marks the list as finished once a page comes back short.
 */
package com.dortefen.certify.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.R;
import com.dortefen.certify.helper.ApiCallback;
import com.dortefen.certify.helper.ApiResponse;
import com.dortefen.certify.helper.HttpRequest;
import com.google.gson.reflect.TypeToken;
import com.dortefen.certify.thrid.parsefull.impl.ContextResponseParser;
import com.dortefen.certify.thrid.parsefull.impl.JsonResponseParser;

import java.util.ArrayList;

import okhttp3.HttpUrl;

public class BankListView extends PageListView {
    private PageListView.PagingAdapter<String> adapter;

    public BankListView(Context context) {
        super(context);
        initViews();
    }

    public BankListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BankListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        adapter = new PageListView.PagingAdapter<String>() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // Rows are reused when offered; the inflated row's root must be a TextView for
                    // the cast below.
                    convertView = View.inflate(getContext(), R.layout.certify_bank, null);
                }
                TextView view = (TextView) convertView;
                view.setText(getItem(position));
                return view;
            }
        };
        setAdapter(adapter);

        setPagingableListener(new PageListView.PagingListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
    }

    public void loadNextPage() {
        // Returns early while a load is already in progress, so repeated load-more calls do not
        // start overlapping requests.
        if (isLoading()) {
            return;
        }

        //获取分页索引
        int total = adapter.getCount();
        int pageSize = 20;
        // Pages are numbered from 1: the ceiling of total over pageSize, plus one. With 0 items
        // this gives 1, with 20 it gives 2, and with 25 it gives 3.
        int pageStart = (total + pageSize - 1) / pageSize;
        pageStart += 1;

        new HttpRequest.RequestBuilder2(getContext())
                .url(HttpUrl.parse("https://authcenter.example/authcenter/" + CertifyItem.BANK.getPath() + "/list"))
                .addParam("cardType", String.valueOf(getTag()))
                .addParam("pageSize", String.valueOf(pageSize))
                .addParam("start", String.valueOf(pageStart))
                .prepare().addParser((new JsonResponseParser(new TypeToken<ApiResponse<String>>() {
                    })))
                .addHandler(new ContextResponseParser(getContext()))
                .callback(new ApiCallback(getContext()) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        setIsLoading(false);
                        // Clears the loading flag so a later retry can start, and shows a retry
                        // prompt.
                        setText("加载失败，点击重试");
                    }

                    @Override
                    protected void onSuccess(ApiResponse<?> response) {
                        ArrayList<String> list = (ArrayList<String>) response.getData();
                        setIsLoading(false);
                        adapter.addItems(list);
                        // A page shorter than pageSize is taken as the last one and marks the list
                        // as having no more items; a full page leaves paging open.
                        if (list.size() < pageSize) {
                            setHasMoreItems(false);
                        }
                    }
                })
                .build()
                .execute(CertifyApp.getInstance().getHttpClient());
    }
}
