/*
 * Shows the user's remaining resume or recruiting-coin balance, a grid of hot or suggested
 * job-name labels, and a grid of recent search keywords; tapping a label or the "more" view hands
 * a keyword to the hosting activity's search. onCreateView binds the views, shows a zero balance,
 * fills recent labels from shared preferences, and subscribes to the hot-name task and to an RxBus
 * event that rebuilds the recent labels. onResume fetches the balance again each time the fragment
 * returns to the foreground. The vip string and the hotjobShow flag are shared state read later by
 * click tracing.
 */
package com.dortefen.bangjob.ganji.resume.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.dortefen.bangbang.uicomponents.v2.custom.CellViewGroup;
import com.dortefen.bangbang.uicomponents.v2.custom.JobPositionCardView;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.authentication.GanjiAuthGuide;
import com.dortefen.bangjob.ganji.common.utils.GanjiResumeSharedPreferencesUtil;
import com.dortefen.bangjob.ganji.resume.GanjiResumeHelper;
import com.dortefen.bangjob.ganji.resume.task.GanjiGetHotJobNameListTask;
import com.dortefen.bangjob.ganji.resume.task.GanjiResumeResourceTask;
import com.dortefen.bangjob.ganji.resume.vo.GanjiHotResumeVo;
import com.dortefen.bangjob.ganji.resume.vo.ResumeLeftVo;
import com.dortefen.bangjob.job.interfaces.IJobSearchInfoInterface;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.mvp.RxActionFragment;
import com.dortefen.client.framework.protoconfig.module.gjauth.callback.GanjiAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.module.ganji.job.utils.GanjiCache;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class GanjiResumeSearchFragment extends RxActionFragment{
    
    /**
     * Used only as the divisor that splits the usable screen width into four card slots; the
     * recent keyword list itself is not trimmed to this count here.
     */
    public static final int RECENT_SEARCH_POSITION_MAX = 4;
    TextView resCountTV;
    TextView hotLabelTV;
    TextView recentDefault;
    private CellViewGroup recentLabel;
    private CellViewGroup hotLabel;
    ScrollView mScrollView;
    View moreResumeTV;//查看更多简历
    TextView skipBuy;
    /**
     * Reused across rebuilds of the recent grid and cleared before each refill.
     */
    List<GanjiHotResumeVo> recentResumeList = new ArrayList<>();
    /**
     * These prefixes are 7 and 6 characters long, which is why setVipResumePointText starts its
     * colour span at index 7 or 6.
     */
    public static final String RESUME_POINT_VIP_TITLE = "简历份数剩余：";
    public static final String RESUME_POINT_NO_VIP_TITLE = "招聘币剩余：";

    GanjiUserInfo ganjiUserInfo;
    /**
     * "1" for a VIP user type, otherwise "0"; passed as a trace parameter and set once in
     * initView.
     */
    String vip = "0";
    /**
     * Set by the hot-name response and read at click time to pick which trace event a hot label
     * sends.
     */
    boolean hotjobShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        
        View view = inflater.inflate(R.layout.ganji_fragment_resume_search_layout, container, false);
        
        // initView must run first because initData writes resCountTV and setRecentSearchView
        // toggles recentDefault and recentLabel.
        initView(view);
        initData();
        setRecentSearchView();
        initEvent();

        return view;
    }

    private void initData() {
        // A null value shows the title followed by 0 until the network balance arrives in
        // onResume.
        setVipResumePoint(null);
    }


    private void initView(View view) {
        resCountTV = (TextView) view.findViewById(R.id.job_resume_resource_count);
        skipBuy = (TextView) view.findViewById(R.id.skip_buy_resume);

        ganjiUserInfo = GanjiUserInfo.getInstance();
        if(ganjiUserInfo != null && "1".equals(ganjiUserInfo.getUserType())){
            vip = "1";
        }

        //赠送套餐tab曝光
        ZCMTrace.trace(pageInfo(), "gj_resume_super_package_view","2",vip);

        hotLabelTV = (TextView) view.findViewById(R.id.job_hot_label_text);
        recentDefault = (TextView) view.findViewById(R.id.job_recent_search_default);
        hotLabel = (CellViewGroup) view.findViewById(R.id.job_hot_label);
        recentLabel = (CellViewGroup) view.findViewById(R.id.job_recent_search_label);
        mScrollView = (ScrollView) view.findViewById(R.id.job_resume_resource_srcollview);
        moreResumeTV = view.findViewById(R.id.job_label_normal_skip);
        // The fragment itself is the listener, so clicks on both views are routed by view id in
        // onClick.
        skipBuy.setOnClickListener(this);
        moreResumeTV.setOnClickListener(this);
    }
    
    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, so the balance is refreshed, for example after coming back from
        // the purchase screen.
        initResumeResourceEvent();
    }

    private void initEvent(){
        initHotPositionListEvent();

        initRecentSearchActionEvent();
    }

    private void initResumeResourceEvent() {
        Observable<ResumeLeftVo> obs = submitForObservable(new GanjiResumeResourceTask());
        addSubscription(obs.subscribe(new SimpleSubscriber<ResumeLeftVo>(){
            @Override
            public void onNext(ResumeLeftVo o) {
                // Replaces the zero placeholder set during initData with the server's count and
                // type.
                setVipResumePoint(o);
                super.onNext(o);
            }
            @Override
            public void onError(Throwable e) {
                showErrormsg(e);
                super.onError(e);
            }
        }));
    }

    private void initHotPositionListEvent(){
        Observable<List<String>> obs = submitForObservable(new GanjiGetHotJobNameListTask());
        addSubscription(obs.subscribe(new SimpleSubscriber<List<String>>(){
            @Override
            public void onNext(List<String> positions){
                if(positions != null){
                    // The first element is a flag, not a job name: "0" selects the suggestion
                    // title, anything else the hot title; for example ["1","cook","driver"] gives
                    // the hot title and two cards.
                    if(Integer.parseInt(positions.get(0)) == 0){
                        hotLabelTV.setText(R.string.zp_tv_you_find);
                        hotjobShow = false;
                    }else{
                        hotLabelTV.setText(R.string.zp_tv_hot_resum);
                        hotjobShow = true;
                    }
                    // The flag is removed before rendering so only real names become cards.
                    positions.remove(0);
                    setHotPosition(positions);
                }
            }
        }));
        
    }

    @Override
    public void onClick(View view){
        super.onClick(view);
        switch(view.getId()){
            case R.id.skip_buy_resume:
                //套餐tab--立即购买--点击
                ZCMTrace.trace(pageInfo(), "gj_resume_super_package_view_click","2",vip);
                // The purchase screen opens only when the auth guide reports that no dialog needs
                // to be shown.
                getResumeIsGuideAuth();
                break;

            case R.id.job_label_normal_skip:
                // An empty keyword starts a search with no keyword.
                searchResume("");
                ZCMTrace.trace(pageInfo(), "gj_search_resume_more_resume_btn_click");
                break;
        }
    }

    private void getResumeIsGuideAuth() {
        GanjiAuthGuide.getInstance().getIsAuthGuideDialog((RxActivity) getIMActivity(), 16,
                new GanjiAuthGuideShowListener() {
                    @Override
                    public void showGanjiAuthGuide(GanjiGuideAuthVo ganjiGuideAuthVo, boolean isNeedShowDialog) {
                        if (!isNeedShowDialog){
                            GanjiResumeHelper.startBuyResumeActivity(getIMActivity());
                        }
                    }
                });
    }

    private void initRecentSearchActionEvent() {
        // rxBus监听发布选择职位点击时历史搜索项的更新
        Observable<Event> obs = RxBus.getInstance().toObservableOnMain("update_reseach_keys");
        addSubscription(obs.subscribe(new SimpleSubscriber<Event>(){
            @Override
            public void onNext(Event o){
                super.onNext(o);
                setRecentSearchView();
            }
        }));
    }

    private void setRecentSearchView() {
        // Stored as one comma-separated string, so "cook,driver" yields two cards in saved order.
        String recentSearchKeywords = GanjiResumeSharedPreferencesUtil.getInstance().getTalentSearchRecentList();
        if(TextUtils.isEmpty(recentSearchKeywords)){
            recentDefault.setVisibility(View.VISIBLE);
            recentLabel.setVisibility(View.GONE);
        }else{
            String[] keywordsArray = recentSearchKeywords.split(",");
            // A non-empty string made only of commas, such as ",,", splits to a zero-length array
            // because trailing empty strings are dropped, so this branch is reachable.
            if(keywordsArray.length == 0){
                recentDefault.setVisibility(View.VISIBLE);
                recentLabel.setVisibility(View.GONE);
            }else{
                recentDefault.setVisibility(View.GONE);
                recentLabel.setVisibility(View.VISIBLE);
                
                // Without clearing, each rebuild would append the previous keywords again.
                recentResumeList.clear();
                for(int i = 0; i < keywordsArray.length; i++){
                    GanjiHotResumeVo hotResumeVo = new GanjiHotResumeVo();
                    hotResumeVo.setCatename(keywordsArray[i]);
                    recentResumeList.add(hotResumeVo);
                }
                setPositionContainer(recentLabel, recentResumeList);
            }
        }
    }

    private void setPositionContainer(CellViewGroup container, List<GanjiHotResumeVo> list){
        // Old cards are removed so the rebuild replaces rather than appends.
        container.removeAllViews();
        int margin = DensityUtil.dip2px(getIMActivity(), 65);
        // Example: a 1080 px display at density 3 loses 65 dp = 195 px, giving (1080 - 195) / 4 =
        // 221 px per card.
        int width = (DensityUtil.gettDisplayWidth(getIMActivity()) - margin) / RECENT_SEARCH_POSITION_MAX;

        for(int i = 0; i < list.size(); i++){
            final JobPositionCardView positionCardView = (JobPositionCardView)LayoutInflater.from(getIMActivity())
                    .inflate(R.layout.job_publish_position_select_view, null);
            positionCardView.setTextColor(Color.parseColor("#555555"));
            positionCardView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            positionCardView.setWidth(width);
            positionCardView.setHeight(DensityUtil.dip2px(getIMActivity(), 30));
            final String keywords = list.get(i).getCatename();
            // Names longer than four characters show their first three plus "..", so "developer"
            // becomes "dev.."; a four-character name is shown whole, and the click still uses the
            // full keyword.
            if(keywords.length() > 4){
                positionCardView.setPosition(keywords.substring(0, 3) + "..");
            }else{
                positionCardView.setPosition(keywords);
            }
            
            addSubscription(RxView.clicks(positionCardView).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Void>(){
                @Override
                public void onNext(Void aVoid){
                    ZCMTrace.trace(pageInfo(), "gj_search_recently_browse_label_click");
                    // The full keyword is cached before the search starts.
                    GanjiCache.getInstance().setResumeSearchKey(keywords);
                    searchResume(keywords);
                }
            }));
            container.addView(positionCardView);
        }
    }

    private void setHotPosition(List<String> list){
        hotLabel.removeAllViews();
        // Same card sizing as the recent grid, but with a 63 dp margin, a literal 4, and width
        // read from the window manager's display.
        int width = (getIMActivity().getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dip2px(App.getApp(), 63)) / 4;
        for(int i = 0; i < list.size(); i++){
            final JobPositionCardView positionCardView = (JobPositionCardView)LayoutInflater.from(getIMActivity())
                    .inflate(R.layout.job_publish_position_select_view, null);
            positionCardView.setTextColor(Color.parseColor("#555555"));
            positionCardView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            positionCardView.setWidth(width);
            positionCardView.setHeight(DensityUtil.dip2px(getIMActivity(), 30));
            final String position = list.get(i);
            if(position.length() > 4){
                positionCardView.setPosition(position.substring(0, 3) + "..");
            }else{
                positionCardView.setPosition(position);
            }

            addSubscription(RxView.clicks(positionCardView).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Void>(){
                @Override
                public void onNext(Void aVoid){
                    // hotjobShow is read when the tap happens, so it reflects the latest hot-name
                    // response.
                    ZCMTrace.trace(pageInfo(), hotjobShow ? "gj_search_hot_job_label_click" : "gj_search_you_find_label_click");
                    GanjiCache.getInstance().setResumeSearchKey(position);
                    searchResume(position);
                }
            }));
            hotLabel.addView(positionCardView);
        }
    }

    @Override
    protected void onActionCallBack(String action, Intent intent){
        super.onActionCallBack(action, intent);

    }

    private void searchResume(String position){
        // If the host activity does not implement the search interface, the tap does nothing.
        if (getIMActivity() instanceof IJobSearchInfoInterface) {
            IJobSearchInfoInterface iJobSearchInfoInterface = (IJobSearchInfoInterface) getIMActivity();
            iJobSearchInfoInterface.setKeyWord(position);
            iJobSearchInfoInterface.startSearch(null);
        }
    }

    /**
     * The user type picks the wording only when no server value is given; with a value, type 1
     * selects the resume-count wording whatever the user type, so a non-VIP user with type 1 and
     * count 3 sees "简历份数剩余：3份".
     */
    public void setVipResumePoint(ResumeLeftVo resumeLeftVo) {
        GanjiUserInfo ganjiUserInfo = GanjiUserInfo.getInstance();
        // Without a logged-in user the balance text is left unchanged.
        if (ganjiUserInfo == null) {
            return;
        }
        boolean isVip = "1".equals(ganjiUserInfo.getUserType());
        boolean isShowVipResumePrice;
        String title;

        isShowVipResumePrice = isVip;
        if (isVip) {
            title = RESUME_POINT_VIP_TITLE;
        } else {
            title = RESUME_POINT_NO_VIP_TITLE;
        }

        if(resumeLeftVo == null){
            setVipResumePointText(isShowVipResumePrice, title + 0);
        }else{
            String text;
            // Any type other than 1 falls back to the coin wording.
            boolean resume_count = (1 == resumeLeftVo.type);
            isShowVipResumePrice = resume_count;
            if(isShowVipResumePrice){
                text = RESUME_POINT_VIP_TITLE + resumeLeftVo.count;
            }else{
                text = RESUME_POINT_NO_VIP_TITLE + resumeLeftVo.count;
            }
            setVipResumePointText(isShowVipResumePrice, text);
        }
    }

    /**
     * Appends 份 for resume counts or 个 for coins, then colours from the end of the prefix to the
     * end of the text; the flag must match the prefix already in text. Example: "招聘币剩余：12个" has
     * length 9, so "12个" at indices 6 to 9 is coloured.
     */
    public void setVipResumePointText(boolean isShowResume, String text) {
        if (isShowResume) {
            text = text + "份";
        } else {
            text = text + "个";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff704f"));
        if (isShowResume) {
            builder.setSpan(span, 7, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder.setSpan(span, 6, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        resCountTV.setText(builder);
    }
}
