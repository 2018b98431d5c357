/*
 * Binds a limited-time offer card. onBind fills images and HTML text from a LimitedTimeOfferVo,
 * wires two click targets that check the offer through TransientactiTask before routing, logs a
 * show event, then sets up a carousel of résumé entries. For three or more entries, a 60-second
 * CountDownTimer ticks each second, rotates the shown entry every 5 seconds, rebuilds a
 * three-entry window when it finishes, and restarts itself. The timer, carouselRunning and
 * mContext are shared by binding, the timer callbacks and the attach listener. onBind must run
 * before any click or tick, since both read mContext.
 */
package com.dortefen.bangjob.job.viewholder;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringDef;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.task.TransientactiTask;
import com.dortefen.client.core.rx.fun.subscriber.NonNullSubscriber;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.LimitedTimeOfferVo;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * 限时特惠
 */
public class LimitedTimeOfferViewholder{

    public ConstraintLayout constBackground;
    public SimpleDraweeView sdvViewBackground;
    public ImageView ivClose;
    public SimpleDraweeView ivMainTitle;
    public TextView tvSeeDetail;
    public TextView tvSubtitle;
    public SimpleDraweeView ivToTarget;
    public SimpleDraweeView ivResumeBg;


    private TextView tvName;
    private TextView tvLocation;
    private TextView tvCountdown;
    public SimpleDraweeView ivPersonOne;
    public SimpleDraweeView ivPersonTwo;
    public SimpleDraweeView ivPersonThree;
    public SimpleDraweeView ivPersonFour;
    private View viewDivideLine;
    private TextView tvJobType;

    /**
     * Set on each onBind. Toasts, routing and the countdown string all need it, and the timer
     * cancels itself when it is null.
     */
    private Context mContext;

    /**
     * Rebuilt on each bind that has a non-empty résumé list. The previous timer is cancelled
     * first, so only one carousel drives these views at a time.
     */
    private CountDownTimer countDownTimer;
    /**
     * True only after initCycle starts the timer for three or more entries. The attach listener
     * restarts the timer only when this is set.
     */
    private boolean carouselRunning;
    private PageInfo pageInfo;
    /**
     * Limits the source argument of onBind to these three string values. Source is passed
     * unchanged as the last argument of every trace call.
     */
    @StringDef({HolderResource.RECOMMEND_TYPE, HolderResource.INTER_ME_TYPE, HolderResource.NEARBY_TYPE})
    public @interface HolderResource {
        String RECOMMEND_TYPE = "2";
        String INTER_ME_TYPE = "3";
        String NEARBY_TYPE = "1";

    }

    public LimitedTimeOfferViewholder(PageInfo pageInfo,View view) {
        this.pageInfo=pageInfo;
        constBackground = view.findViewById(R.id.const_background);
        sdvViewBackground = view.findViewById(R.id.sdv_view_background);
        ivClose = view.findViewById(R.id.iv_close);
        ivMainTitle = view.findViewById(R.id.iv_main_title);
        tvSeeDetail = view.findViewById(R.id.tv_see_detail);
        tvSubtitle = view.findViewById(R.id.tv_subtitle);
        ivToTarget = view.findViewById(R.id.iv_to_target);
        ivResumeBg = view.findViewById(R.id.iv_resume_bg);
        tvName = view.findViewById(R.id.tv_name);
        tvLocation = view.findViewById(R.id.tv_location);
        tvCountdown = view.findViewById(R.id.tv_countdown);
        ivPersonOne = view.findViewById(R.id.iv_job_seek_one);
        ivPersonTwo = view.findViewById(R.id.iv_job_seek_two);
        ivPersonThree = view.findViewById(R.id.iv_job_seek_three);
        ivPersonFour = view.findViewById(R.id.iv_job_seek_four);
        viewDivideLine = view.findViewById(R.id.view_divide_line);
        tvJobType = view.findViewById(R.id.tv_job_type);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Cancel followed by start restarts the countdown from a full 60 seconds rather
                // than resuming it. The queue and cycle fields inside the timer keep their values.
                if (carouselRunning && countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops ticks while the card is off the window. carouselRunning stays set, so a
                // later attach can restart the timer.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
    }


    /**
     * The listeners capture this call's vo and source, so a rebind replaces them. The show event
     * is traced once per bind.
     */
    public void onBind(LimitedTimeOfferVo limitedTimeOfferVo, Context context, @HolderResource String source){
        this.mContext = context;
        sdvViewBackground.setImageURI(limitedTimeOfferVo.getBgImageUrl());
        tvSeeDetail.setText(Html.fromHtml(limitedTimeOfferVo.getSubTitle()));
        ivMainTitle.setImageURI(limitedTimeOfferVo.getTitleImageUrl());
        ivToTarget.setImageURI(limitedTimeOfferVo.getBuyBtnImageUrl());
        tvSubtitle.setText(Html.fromHtml(limitedTimeOfferVo.getDetail()));
        ivResumeBg.setImageURI(limitedTimeOfferVo.getResumeBgImageUrl());


        // The card tap and the buy button share judgeNavigate but use different jump URLs and
        // trace events. The trace runs as soon as the async check is started, not after it
        // resolves.
        constBackground.setOnClickListener(view -> {
            judgeNavigate(limitedTimeOfferVo.getBgJumpUrl());
            ZCMTrace.trace(pageInfo, "zcm_sf_flash_sale_list_entrance_detail_click",limitedTimeOfferVo.getType(),source);
        });

        ivToTarget.setOnClickListener(view -> {
            judgeNavigate(limitedTimeOfferVo.getBuyBtnJumpUrl());
            ZCMTrace.trace(pageInfo, "zcm_sf_flash_sale_list_entrance_buy_click",limitedTimeOfferVo.getType(),source);
        });

        ZCMTrace.trace(pageInfo, "zcm_sf_flash_sale_list_entrance_show",limitedTimeOfferVo.getType(),source);

        setPositionSwitch(limitedTimeOfferVo);

    }

    /**
     * A null or empty list returns before any timer work or carousel view updates.
     */
    private void setPositionSwitch(LimitedTimeOfferVo limitedTimeOfferVo) {
        if (limitedTimeOfferVo.getResumeList() == null || limitedTimeOfferVo.getResumeList().size()==0) {
            return;
        }
        List<LimitedTimeOfferVo.ResumeList>  resumeList = limitedTimeOfferVo.getResumeList();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        carouselRunning = false;
        // 60000 ms in 1000 ms steps gives about 60 onTick calls per run before onFinish.
        countDownTimer = new CountDownTimer(60000, 1000) {

            // lists shorter than 3 never start the timer, but the initializer still runs
            final List<LimitedTimeOfferVo.ResumeList> currentList = resumeList.subList(0, Math.min(3, resumeList.size()));
            // Starts with the first three entries. Each rotation moves the head to the tail.
            LinkedList<LimitedTimeOfferVo.ResumeList> currentQueue = new LinkedList<>(currentList);
            // Counts completed runs. onFinish increments it before use, so the first rebuild
            // starts reading at index 3.
            int currentCycle = 0;

            @Override
            public void onTick(long millisUntilFinished) {
                if(assertNotNull()){
                    return;
                }
                // These are the whole seconds remaining, never negative, so currentTime % 5 < 1
                // holds only on multiples of 5. For example, 45999 ms gives 45, which shows and
                // rotates; 44999 gives 44, which only updates the countdown. With queue [A,B,C], A
                // is shown and the queue becomes [B,C,A], so B is shown at the next multiple.
                long currentTime = millisUntilFinished / 1000;
                if (currentTime % 5 < 1) {
                    ivPersonOne.setImageURI(currentQueue.getFirst().getImage());
                    Docker.getGlobalVisitor().getFontManager().setCustomFontText(limitedTimeOfferVo.getFontKey(),tvName,currentQueue.getFirst().getName());
                    Docker.getGlobalVisitor().getFontManager().setCustomFontText(limitedTimeOfferVo.getFontKey(),tvLocation,currentQueue.getFirst().getBusiness());
                    Docker.getGlobalVisitor().getFontManager().setCustomFontText(limitedTimeOfferVo.getFontKey(),tvJobType,currentQueue.getFirst().getApplyjob());
                    // Must run after the three text setters. When both business and job are empty,
                    // it overwrites tvLocation with a fixed placeholder.
                    goneDiverLine(currentQueue.getFirst());
                    addFirstToLast();
                }
                // The countdown text refreshes on every tick, whether or not the entry rotated.
                tvCountdown.setText(String.format(mContext.getString(R.string.countdown_s), currentTime));
            }

            @Override
            public void onFinish() {
                if (assertNotNull()){
                    return;
                }
                // Example with entries A,B,C,D: currentCycle becomes 1, the indices are 3,4,5 mod
                // 4 = 3,0,1, and the queue is [D,A,B]. With exactly three entries, the modulo
                // yields 0,1,2 every cycle.
                this.currentQueue = new LinkedList<>();
                currentCycle++;
                for (int i = 0; i < 3; i++) {
                    currentQueue.add(resumeList.get((currentCycle * 3 + i) % resumeList.size()));
                }

                // ivPersonOne and ivPersonTwo both take the first entry. No text view is set here;
                // only the divider and location visibility follow that entry.
                ivPersonOne.setImageURI(currentQueue.get(0).getImage());
                ivPersonTwo.setImageURI(currentQueue.get(0).getImage());
                ivPersonThree.setImageURI(currentQueue.get(1).getImage());
                ivPersonFour.setImageURI(currentQueue.get(2).getImage());
                goneDiverLine(currentQueue.get(0));
                // Rotating here turns [D,A,B] into [A,B,D] before the restart, so the next
                // multiple-of-5 tick shows A.
                addFirstToLast();
                // Restarting from onFinish runs the timer for another 60000 ms. The carousel keeps
                // cycling until cancel() is called through the null-context check, a rebind or
                // the card leaving the window.
                start();
            }

            private void addFirstToLast() {
                // The queue is never empty here: it starts from a non-empty list and onFinish
                // refills it with three entries, so pollFirst never yields null.
                LimitedTimeOfferVo.ResumeList first = currentQueue.pollFirst();
                currentQueue.addLast(first);
            }

            // Returns true when there is no context. It cancels this timer and clears the field,
            // so the attach listener finds no timer to restart.
            private boolean assertNotNull(){
                if(mContext==null){
                    cancel();
                    countDownTimer = null;
                    return true;
                }
                return false;
            }

        };
        initCycle(limitedTimeOfferVo,resumeList);
    }





    /**
     * Runs after the timer is built. For one or two entries the carousel stays static and the
     * timer is never started.
     */
    private void initCycle(LimitedTimeOfferVo limitedTimeOfferVo, List<LimitedTimeOfferVo.ResumeList> resumeList) {


        // Only sizes 1 and 2 reach this branch, because empty lists returned in setPositionSwitch.
        if (resumeList.size() < 3) {
            switch (resumeList.size()) {
                case 1:
                    ivPersonTwo.setImageURI(resumeList.get(0).getImage());
                    break;
                case 2:
                    ivPersonThree.setImageURI(resumeList.get(1).getImage());
                    ivPersonTwo.setImageURI(resumeList.get(0).getImage());
                    break;
                default:
                    break;
            }

            ivPersonOne.setImageURI(resumeList.get(0).getImage());
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(limitedTimeOfferVo.getFontKey(),tvName,resumeList.get(0).getName());
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(limitedTimeOfferVo.getFontKey(),tvLocation,resumeList.get(0).getBusiness());
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(limitedTimeOfferVo.getFontKey(),tvJobType,resumeList.get(0).getApplyjob());
            goneDiverLine(resumeList.get(0));
        }else{
            // With three or more entries, the main picture and texts show the third entry, as does
            // ivPersonFour. The first multiple-of-5 tick then replaces them with the queue head.
            ivPersonOne.setImageURI(resumeList.get(2).getImage());
            ivPersonTwo.setImageURI(resumeList.get(0).getImage());
            ivPersonThree.setImageURI(resumeList.get(1).getImage());
            ivPersonFour.setImageURI(resumeList.get(2).getImage());
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(limitedTimeOfferVo.getFontKey(),tvName,resumeList.get(2).getName());
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(limitedTimeOfferVo.getFontKey(),tvLocation,resumeList.get(2).getBusiness());
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(limitedTimeOfferVo.getFontKey(),tvJobType,resumeList.get(2).getApplyjob());
            goneDiverLine(resumeList.get(2));
            countDownTimer.start();
            // Set only after start, which lets the attach listener restart this running carousel.
            carouselRunning = true;
        }

    }

    /**
     * The divider needs both business and job. Location is hidden when business is empty, except
     * when both are empty, when it is shown with the placeholder. Example: empty business with a
     * job gives no divider and no location.
     */
    private void goneDiverLine(LimitedTimeOfferVo.ResumeList itemJobSeek) {
        if(TextUtils.isEmpty(itemJobSeek.getBusiness()) || TextUtils.isEmpty(itemJobSeek.getApplyjob())) {
            viewDivideLine.setVisibility(View.GONE);
        } else {
            viewDivideLine.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(itemJobSeek.getBusiness())){
            tvLocation.setVisibility(View.GONE);
        }else {
            tvLocation.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(itemJobSeek.getBusiness())&&TextUtils.isEmpty(itemJobSeek.getApplyjob())){
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText("面议");
        }
    }

    private void judgeNavigate(String jumpUrl){
        // Repeated quick taps are dropped before any request is made.
        if (AndroidUtil.isFastClick()) {
            return;
        }
        // A result with getOn() == 0 shows the returned message as a failure toast. Any other
        // value routes the jumpUrl captured from the tap as an operation route.
        new TransientactiTask().exeForObservable().subscribe(
                new NonNullSubscriber<LimitedTimeOfferVo>(){
                    @Override
                    public void nonNullNext(LimitedTimeOfferVo limitedTimeOfferVo) {

                        // Both the toast and the router need a context, so a missing one ends the
                        // callback silently.
                        if(mContext==null){
                                return;
                        }
                        if(limitedTimeOfferVo.getOn()==0){
                            IMCustomToast.showFail(mContext, limitedTimeOfferVo.getMsg());
                        }else {
                            RouterManager.getInstance().handRouter(mContext, jumpUrl, RouterType.OPERATION);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mContext==null){
                            return;
                        }
                        // Any error shows this fixed failure toast after the base handler has run.
                        IMCustomToast.showFail(mContext, "很遗憾，活动已经结束了");
                    }
                }

        );
    }

}
