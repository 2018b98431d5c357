/*
 * Shows the supported-bank lists as pages of a ViewPager, with a debit tab and a credit tab.
 * onCreate reads a "bundle" extra that holds the serialized "debitBankList" and "creditBankList",
 * plus a "limitPay" string. initTabsAndPager then builds one BankListFragment page per list. When
 * limitPay is "2", only the debit page is built, and the second tab is hidden and given no share
 * of the row's width. Tab clicks and page swipes both recolor the tabs, so the shown page's tab is
 * black and the others are gray.
 */
package com.telnetor.sdk.logic.support;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.telnetor.sdk.R;
import com.telnetor.sdk.core.model.SupportBankListModel;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.List;

public class SupportBankListActivity extends FragmentActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private FragmentManager fragmentManager = null;
    private FragmentTransaction fragmentTransaction = null;
    private List<Fragment> fragments;
    private TextView closeText;
    private TextView debitTab;
    private TextView creditTab;
    private LinearLayout tabsLayout;
    private BankListFragment bankListFragment;
    private String limitPay;

    @Override
    public void finish() {
        super.finish();
        //关闭窗体动画显示
        this.overridePendingTransition(0, 0);
    }

    private Bundle bundle;

    private ArrayList<SupportBankListModel> debitBankList;
    private ArrayList<SupportBankListModel> creditBankList;

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        int id = v.getId();
        // The debit id selects page 0 and the credit id selects page 1; the close text ends the
        // activity through the overridden finish.
        if (id == R.id.pay58sdk_support_banklist_debit) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.pay58sdk_support_banklist_credit) {
            viewPager.setCurrentItem(1);
        } else if (id == R.id.pay58sdk_support_banklist_close_text) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(this).inflate(R.layout.pay58sdk_support_banklist_view, null);
        setContentView(rootView);
        // The intent is expected to carry the "bundle" extra, which holds both lists as
        // Serializable ArrayLists. limitPay may be absent, and the resulting null simply fails the
        // "2" comparison.
        bundle = getIntent().getBundleExtra("bundle");
        limitPay = getIntent().getStringExtra("limitPay");
        debitBankList = (ArrayList<SupportBankListModel>) bundle.getSerializable("debitBankList");
        creditBankList = (ArrayList<SupportBankListModel>) bundle.getSerializable("creditBankList");
        closeText  = (TextView) findViewById(R.id.pay58sdk_support_banklist_close_text);
        debitTab = (TextView) findViewById(R.id.pay58sdk_support_banklist_debit);
        creditTab = (TextView) findViewById(R.id.pay58sdk_support_banklist_credit);
        debitTab.setOnClickListener(SupportBankListActivity.this);
        closeText.setOnClickListener(SupportBankListActivity.this);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        initTabsAndPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds the tab text views in the child order of the tabs layout, so a tab's index equals its
     * pager page index.
     */
    private TextView[] tabViews;

    private void initTabsAndPager() {
        tabsLayout = (LinearLayout) findViewById(R.id.pay58sdk_support_banklist_tabs);
        // Expects at least two children, because tab 0 is highlighted and tab 1's layout params
        // are changed below.
        final int tabCount = tabsLayout.getChildCount();
        tabViews = new TextView[tabCount];
        for (int i = 0; i < tabCount; i++) {
            tabViews[i] = (TextView) tabsLayout.getChildAt(i);
            // The index stored as the tag is read back by the shared click handler to choose the
            // page.
            tabViews[i].setTag(i);
            tabViews[i].setTextColor(Color.GRAY);
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmdaAgent.onViewClick(v);
                    int idx = (Integer) v.getTag();
                    viewPager.setCurrentItem(idx);
                    // Resets every tab to gray and then marks the clicked one black, so exactly
                    // one tab is highlighted.
                    for (int j = 0; j < tabCount; j++) {
                        tabViews[j].setTextColor(Color.GRAY);
                    }
                    tabViews[idx].setTextColor(Color.BLACK);
                }
            });
            tabViews[i].setEnabled(true);
        }
        // Starts with tab 0 highlighted, to match setCurrentItem(0) below.
        tabViews[0].setTextColor(Color.BLACK);

        fragmentManager = getSupportFragmentManager();
        fragments = new ArrayList<Fragment>();
        //limitPay为"2"时只显示储蓄卡列表
        if (TextUtils.equals("2", limitPay)) {
            fragments.add(bankListFragment.newInstance(debitBankList, "debit"));
            creditTab.setVisibility(View.INVISIBLE);
            // Weight 0 gives the hidden tab no share of the row's spare width, so that width goes
            // to tabs that still have weight. INVISIBLE alone would keep its weighted share and
            // leave an empty gap.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabViews[1].getLayoutParams();
            layoutParams.weight = 0;
            tabViews[1].setLayoutParams(layoutParams);
        } else {
            fragments.add(bankListFragment.newInstance(debitBankList, "debit"));
            fragments.add(bankListFragment.newInstance(creditBankList, "credit"));
            creditTab.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabViews[1].getLayoutParams();
            // Restores weight 1 so the credit tab shares the row width again.
            layoutParams.weight = 1;
            tabViews[1].setLayoutParams(layoutParams);
        }
        // The limit equals the page count (1 or 2), so every page stays created while the user
        // swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new BankPagerAdapter(fragmentManager, fragments));
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab colors in step when the page changes by swipe; only indexes 0 and
                // 1 exist.
                if (position == 0) {
                    debitTab.setTextColor(Color.BLACK);
                    creditTab.setTextColor(Color.GRAY);
                } else if (position == 1) {
                    debitTab.setTextColor(Color.GRAY);
                    creditTab.setTextColor(Color.BLACK);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
