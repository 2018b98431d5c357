/*
 * Shows the bank list as two tabs with fixed labels, each backed by a list view already present in
 * the certify_bank_list layout. BankAuthFragment opens it from its options menu.
 */
package com.dortefen.certify.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.dortefen.certify.R;

public class BankListFragment extends BaseCertifyFragment {
    private View createTabIndicator(String label) {
        View layout = View.inflate(getContext(), R.layout.certify_bank_tab, null);
        TextView textView = (TextView) layout.findViewById(R.id.txt_1);
        textView.setText(label);
        return layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View layout = inflater.inflate(R.layout.certify_bank_list, container, false);
        TabHost tabHost = (TabHost) layout.findViewById(android.R.id.tabhost);
        // setup() is required before addTab when the TabHost is found by id rather than hosted by
        // a TabActivity.
        tabHost.setup();
        tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator(createTabIndicator("储蓄卡")).setContent(
                R.id.cer_list1));
        tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator(createTabIndicator("信用卡")).setContent(
                R.id.cer_list2));
        return layout;
    }
}
