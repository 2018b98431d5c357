package com.dortefen.bangjob.job.mainmsg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortefen.bangjob.databinding.FragmentMainMsgHomeBinding;
import com.dortefen.bangjob.job.mainmsg.intentpage.MsgIntentContainerFragment;
import com.dortefen.bangjob.job.mainmsg.interviewpage.MsgInterviewContainerFragment;
import com.dortefen.bangjob.job.mainmsg.talklistpage.MsgTalkListContainerFragment;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.protoconfig.module.bangjob.MsgPageCodeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The message tab of the main screen. Its top bar switches three pages: chats (page codes 1xx),
 * intents (2xx) and interviews (3xx). A page uri "bjob:main_msg_NNN" opens the page of its code;
 * the page then opens its own sub page.
 */
public class MainMsgHomeFragment extends RxFragment {

    private FragmentMainMsgHomeBinding mBinding;

    private final List<Fragment> mPages = new ArrayList<>();

    /**
     * A code asked for before the view exists, opened once the pages are there.
     */
    private Integer mPendingPageCode = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentMainMsgHomeBinding.inflate(inflater, container, false);
        initPages();
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Integer pageCode = mPendingPageCode != null ? mPendingPageCode
                : MsgPageCodeHelper.parserPageCodeFormUri(MsgPageCodeHelper.getLastMainmsgPageUri());
        mPendingPageCode = null;
        // Posted so that the pager has created its pages, which open their own sub page.
        view.post(() -> openPage(pageCode));
    }

    private void initPages() {
        mPages.clear();
        mPages.add(new MsgTalkListContainerFragment());
        mPages.add(new MsgIntentContainerFragment());
        mPages.add(new MsgInterviewContainerFragment());

        mBinding.msgHomeContainerVp.setScanScroll(false);
        mBinding.msgHomeContainerVp.setOffscreenPageLimit(mPages.size());
        mBinding.msgHomeContainerVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mPages.get(position);
            }

            @Override
            public int getCount() {
                return mPages.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The pager may hand back a page restored by the child fragment manager.
                Fragment page = (Fragment) super.instantiateItem(container, position);
                mPages.set(position, page);
                return page;
            }
        });
        // A tap on the top bar reopens the group's last sub page (codes 100, 200, 300).
        mBinding.tbvMsgBar.setSelectListener((view, index, o) -> openPage((index + 1) * 100));
    }

    /**
     * Called by the main screen when the message tab is shown, with the page uri it was asked for
     * (e.g. "bjob:main_msg_230"), or null to reopen the last page.
     */
    public void onMainMsgTabClick(String pageUri) {
        if (pageUri == null) {
            pageUri = MsgPageCodeHelper.getLastMainmsgPageUri();
        }
        Integer pageCode = MsgPageCodeHelper.parserPageCodeFormUri(pageUri);
        if (pageCode == null) {
            return;
        }
        if (mBinding == null) {
            mPendingPageCode = pageCode;
            return;
        }
        openPage(pageCode);
    }

    private void openPage(Integer pageCode) {
        if (pageCode == null || mBinding == null) {
            return;
        }
        int index = pageCode / 100 - 1;
        if (index < 0 || index >= mPages.size()) {
            return;
        }
        MsgPageCodeHelper.setLastMainMsgPageUri(pageCode);
        mBinding.msgHomeContainerVp.setCurrentItem(index);
        mBinding.tbvMsgBar.changeSelect(index);
        Fragment page = mPages.get(index);
        if (page instanceof IMsgPageOpen) {
            ((IMsgPageOpen) page).onPageOpen(pageCode, null);
        }
    }
}
