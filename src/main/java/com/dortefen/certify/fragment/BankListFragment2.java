/*
 * Shows a searchable, sectioned list of banks fetched from the auth service and hands the chosen
 * bank back to the fragment that opened it. onCreateView builds the views, and onViewCreated then
 * starts loadBankList, whose callback fills the shared BankAdapter. The search box and the index
 * bar both work on that same adapter: the search box filters it, and the index bar maps a section
 * to a list row. A tap reads the entry from the adapter, gives its name and id to the target
 * fragment through onActivityResult, and then leaves through the activity's back handling.
 */
package com.dortefen.certify.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.R;
import com.dortefen.certify.helper.ApiCallback;
import com.dortefen.certify.helper.ApiResponse;
import com.dortefen.certify.helper.HttpRequest;
import com.dortefen.certify.helper.PersonInfo;
import com.google.gson.reflect.TypeToken;
import com.dortefen.certify.thrid.parsefull.impl.JsonResponseParser;
import com.dortefen.certify.widget.BankAdapter;
import com.dortefen.certify.widget.IndexBar;
import com.dortefen.certify.widget.ProgressListener;
import com.dortefen.certify.widget.SearchView;

import java.util.Collection;

import okhttp3.HttpUrl;

public class BankListFragment2 extends BaseCertifyFragment {

    private IndexBar indexBar;
    private ListView listView;
    private SearchView searchView;
    private BankAdapter bankAdapter;

    /**
     * Non-null only while a bank-list request is in flight; loadBankList checks it so it does not
     * start a second request.
     */
    private HttpRequest bankRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rv = inflater.inflate(R.layout.certify_search_bank, container, false);

        listView = rv.findViewById(R.id.certify_list);
        listView.setAdapter(bankAdapter = new BankAdapter(getLayoutInflater(savedInstanceState)));
        bankAdapter.setSectionsEnabled(true);

        searchView = rv.findViewById(R.id.certify_search);
        searchView.setChangeListener(new SearchView.SearchChangeListener() {
            @Override
            public boolean onQueryChanged(String s) {
                bankAdapter.getFilter().filter(s);
                return true;
            }
        });

        indexBar = rv.findViewById(R.id.certify_scroll);
        indexBar.setScrollerListener(new ProgressListener() {
            @Override
            public void onValueChanged(float value, int sectionPosition) {
                // A negative position means the adapter has no row for that section, so the list
                // stays where it is.
                int index = bankAdapter.getPositionForSection(sectionPosition);
                if (index >= 0) {
                    listView.setSelection(index);
                }
                Log.d("bank", "index=" + index);
                Log.d("bank", "sectionPosition=" + sectionPosition);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PersonInfo bankInfo = bankAdapter.getEntry(position);
                // A position for which the adapter gives no entry is ignored, and nothing is
                // returned to the caller.
                if (bankInfo == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("name", bankInfo.getName());
                intent.putExtra("id", bankInfo.rid());
                // The result goes straight to the target fragment with result code 0 and the
                // extras "name" and "id", so whoever opens this list must have set a target
                // fragment.
                getTargetFragment().onActivityResult(getTargetRequestCode(), 0, intent);
                getActivity().onBackPressed();
            }
        });

        return rv;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle("对公账号开户行");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadBankList();
    }

    private void loadBankList() {
        // A call while a request is pending does nothing, so a view recreated mid-request does not
        // fetch twice.
        if (bankRequest == null) {
            HttpRequest.RequestBuilder2 requestBuilder = new HttpRequest.RequestBuilder2(getContext())
                    .url(HttpUrl.parse("https://auth-service.example/authcenter/" + CertifyItem.PUBACCOUNT.getPath() + "/banklist")).get()
                    .addParser(new JsonResponseParser(new TypeToken<ApiResponse<PersonInfo>>() {}));
            requestBuilder.callback(new ApiCallback(getContext()) {
                @Override
                protected void onSuccess(ApiResponse<?> apiResponse) {
                    // The response data is cast to a collection of PersonInfo to match the
                    // parser's type token, then handed to the adapter, which also serves search
                    // and section lookups.
                    bankAdapter.updateItems((Collection<? extends PersonInfo>) apiResponse.getData());
                }

                @Override
                public void onResponse(HttpRequest request, HttpRequest.HttpResponse response) {
                    super.onResponse(request, response);
                    // Cleared only after the superclass has processed the response, success or
                    // error, so a later load can start again.
                    bankRequest = null;
                }
            });

            bankRequest = requestBuilder.build();
            bankRequest.enqueue(CertifyApp.getInstance().getHttpClient());
        }
    }
}
