package com.telnetor.sdk.logic.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.fragment.app.Fragment;

import com.telnetor.sdk.core.model.SupportBankListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of SupportBankListActivity: the banks of one card type ("debit" or "credit"), each with
 * its limit text.
 */
public class BankListFragment extends Fragment {

    public static BankListFragment newInstance(ArrayList<SupportBankListModel> bankList, String cardType) {
        BankListFragment fragment = new BankListFragment();
        Bundle args = new Bundle();
        // The list goes in the arguments, so it comes back when the system recreates the fragment.
        args.putSerializable("bankList", bankList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<Map<String, String>> rows = new ArrayList<>();
        ArrayList<SupportBankListModel> bankList =
                (ArrayList<SupportBankListModel>) requireArguments().getSerializable("bankList");
        // With no list the page is simply empty.
        if (bankList != null) {
            for (SupportBankListModel bank : bankList) {
                Map<String, String> row = new HashMap<>();
                // A null name or limit is shown as an empty line in its row.
                row.put("name", bank.bankName);
                row.put("limit", bank.limitInfo);
                rows.add(row);
            }
        }
        ListView listView = new ListView(inflater.getContext());
        // The keys "name" and "limit" must match the row maps above; in that order they fill the
        // two lines of the built-in two-line item.
        listView.setAdapter(new SimpleAdapter(inflater.getContext(), rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "limit"}, new int[]{android.R.id.text1, android.R.id.text2}));
        return listView;
    }
}
