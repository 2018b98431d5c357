/*
 * Renders the exchange card in a chat and handles its buttons. create inflates a left or right
 * layout depending on who sent the message and stores an IMExchangeWXViewHolder as the tag.
 * bindView fills the title, description and up to two buttons, greys the buttons once the
 * message's state is true, and wires clicks to bottomButtonClick. A copy button puts the wechatID
 * on the clipboard. Agree and refuse buttons send the choice to the server through setAgreeChatId,
 * and a successful reply marks both the UI message and the stored message as exchanged.
 */
package com.dortefen.bangjob.common.im.msg.exchangewx;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.common.im.refer.IMReferHelper;
import com.dortefen.bangjob.job.dialog.JobAddWXDialog;
import com.dortefen.bangjob.job.model.vo.JobExchangeWXVo;
import com.dortefen.bangjob.job.task.JobCExchangeWXTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.zlog.page.PageInfo;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class IMExchangeWXGen implements ItemViewGeneator<IMExchangeWXMessage, IMExchangeWXViewHolder> {
    public static final String TAG = "IMExchangeWXGen";
    /**
     * Fetched lazily from the global context on the first copy, then reused.
     */
    private ClipboardManager clipboardManager;

    @Override
    public View create(PageInfo pg, Context context, LayoutInflater inflater, IMExchangeWXMessage msg) {
        View v;
        // Cards the user sent use the right-side layout and received ones the left-side layout;
        // getViewType makes the same split, 38 versus 37.
        if (msg.isSelfSendMsg()) {
            v = inflater.inflate(R.layout.common_chat_right_send_exchange_wx_message, null);
        } else {
            v = inflater.inflate(R.layout.common_chat_left_send_exchange_wx_message, null);
        }

        IMExchangeWXViewHolder holder = new IMExchangeWXViewHolder();
        holder.headPortrait = (SimpleDraweeView) v.findViewById(R.id.head_portrait);
        holder.titleTv = (IMTextView) v.findViewById(R.id.common_chat_exchange_wx_title_tv);
        holder.descTv = (IMTextView) v.findViewById(R.id.common_chat_exchange_wx_desc_tv);
        holder.firstTv = (IMTextView) v.findViewById(R.id.common_chat_exchange_wx_first_tv);
        holder.secondTv = (IMTextView) v.findViewById(R.id.common_chat_exchange_wx_second_tv);
        holder.mInflater = LayoutInflater.from(v.getContext());
        v.setTag(holder);
        return v;
    }

    @Override
    public void bindView(final ChatPage pg, final IMExchangeWXViewHolder holder, final IMExchangeWXMessage msg) {
        // If any of these views is missing, the row is left untouched and no click listeners are
        // set.
        if (msg == null || holder == null
                || holder.headPortrait == null || holder.titleTv == null || holder.descTv == null
                || holder.firstTv == null || holder.secondTv == null) {
            return;
        }

        // Exactly one show event is traced per bind: if either button resolves to COPY_CHAT_ID the
        // card counts as a copy card, otherwise as an exchange card. Example: first id
        // "changeWeChatID" gives 1, second id "copyWeChatID" gives 3, so the copy event is traced.
        if (msg.firstButton != null && IMExchangeWXMessage.COPY_CHAT_ID == msg.getBottomStatus(msg.firstButton.id)) {
            ZCMTrace.trace(pg.getPageInfo(), "zcm_im_copy_wx_card_show");

        } else if (msg.secondButton != null && IMExchangeWXMessage.COPY_CHAT_ID == msg.getBottomStatus(msg.secondButton.id)) {
            ZCMTrace.trace(pg.getPageInfo(), "zcm_im_copy_wx_card_show");
        } else {
            ZCMTrace.trace(pg.getPageInfo(), "zcm_im_exchange_wx_card_show");
        }

        // 标题
        if (!TextUtils.isEmpty(msg.title)) {
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleTv.setText(msg.title);
        } else {
            holder.titleTv.setVisibility(View.GONE);
        }

        // 简介
        if (!TextUtils.isEmpty(msg.desc)) {
            holder.descTv.setVisibility(View.VISIBLE);
            holder.descTv.setText(msg.desc);
        } else {
            holder.descTv.setVisibility(View.GONE);
        }

        // 按钮
        if (msg.firstButton != null && !TextUtils.isEmpty(msg.firstButton.id) && !TextUtils.isEmpty(msg.firstButton.text)) {
            holder.firstTv.setVisibility(View.VISIBLE);
            holder.firstTv.setText(msg.firstButton.text);
        } else {
            holder.firstTv.setVisibility(View.GONE);
        }

        if (msg.secondButton != null && !TextUtils.isEmpty(msg.secondButton.id) && !TextUtils.isEmpty(msg.secondButton.text)) {
            holder.secondTv.setVisibility(View.VISIBLE);
            holder.secondTv.setText(msg.secondButton.text);
        } else {
            holder.secondTv.setVisibility(View.GONE);
        }

        // 如果已交换微信，设置互斥按钮不可点击
        if (msg.state) {
            setExchangeHolderEnable(pg, holder);
        } else {
            holder.firstTv.setEnabled(true);
            holder.secondTv.setEnabled(true);
            holder.firstTv.setTextColor(pg.context().getResources().getColor(R.color.color_ff704f));
            holder.secondTv.setTextColor(pg.context().getResources().getColor(R.color.color_ff704f));
        }

        // The button's type is resolved from its id at click time, so one listener serves agree,
        // refuse and copy; an id that maps to CHAT_ID_DEFAULT makes the click do nothing.
        holder.firstTv.setOnClickListener(v -> {
            if (msg.firstButton == null) {
                return;
            }

            bottomButtonClick(pg, holder, msg.getBottomStatus(msg.firstButton.id), msg.wechatID, msg);
        });

        holder.secondTv.setOnClickListener(v -> {
            if (msg.secondButton == null) {
                return;
            }

            bottomButtonClick(pg, holder, msg.getBottomStatus(msg.secondButton.id), msg.wechatID, msg);
        });
    }

    @Override
    public int getViewType(IMExchangeWXMessage UnknownUIMessage) {
        // 38 for cards the user sent and 37 for received ones, matching the two layouts chosen in
        // create.
        if (UnknownUIMessage.isSelfSendMsg()) {
            return 38;
        } else {
            return 37;
        }
    }


    //按钮点击事件
    public void bottomButtonClick(ChatPage pg, IMExchangeWXViewHolder holder, int bottomStatus, String wechatID, IMExchangeWXMessage msg) {
        // A null page or an unrecognised button id (status 0) stops here. Agree passes isAgree 1
        // and refuse passes 0 to setAgreeChatId.
        if (pg == null || bottomStatus == IMExchangeWXMessage.CHAT_ID_DEFAULT) {
            return;
        }

        if (IMExchangeWXMessage.COPY_CHAT_ID == bottomStatus) {
            ZCMTrace.trace(pg.getPageInfo(), "zcm_im_copy_wx_card_click");
            // The clipboard is written with whatever wechatID holds; the toast picks success or
            // failure only from whether wechatID is empty.
            copyChatId(wechatID);
            if (!TextUtils.isEmpty(wechatID)) {
                IMCustomToast.showSuccess(pg.context(), "微信号复制成功");
            } else {
                IMCustomToast.showFail(pg.context(), "微信号复制失败");
            }
        } else if (IMExchangeWXMessage.AGREE_CHAT_ID == bottomStatus) {
            ZCMTrace.trace(pg.getPageInfo(), "zcm_im_exchange_wx_card_define_click");
            setAgreeChatId(pg, holder, 1, msg);
        } else if (IMExchangeWXMessage.REFUSE_CHAT_ID == bottomStatus) {
            ZCMTrace.trace(pg.getPageInfo(), "zcm_im_exchange_wx_card_cancel_click");
            setAgreeChatId(pg, holder, 0, msg);
        }
    }

    //设置求职者是否同意换微信并刷新UI
    public void setAgreeChatId(final ChatPage pg, final IMExchangeWXViewHolder holder, final int isAgree, final IMExchangeWXMessage msg) {

        if (pg == null || holder == null) {
            return;
        }

        // The busy indicator and subscription registration apply only when the page is an
        // RxActivity; other ChatPage types just run the request.
        final boolean isActivity = pg instanceof RxActivity;

        if (isActivity) {
            ((RxActivity) pg).setOnBusy(true);
        }

        // getEb emits the friend id, which flatMap turns into the exchange request with isAgree
        // and the infoId read from the friend's refer data. Results come back on the main thread
        // because onNext touches views, and doAfterTerminate clears the busy state after either
        // success or error.
        Subscription subscription = pg.getEb().flatMap(new Func1<String, Observable<JobExchangeWXVo>>() {
            @Override
            public Observable<JobExchangeWXVo> call(String friendId) {
                String infoId = IMReferHelper.getReferInfoId(pg.getFriendInfo().getFriendMB());
                return new JobCExchangeWXTask(friendId, isAgree, infoId).exeForObservable();
            }
        }).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                if (pg instanceof RxActivity) {
                    ((RxActivity) pg).setOnBusy(false);
                }
            }
        }).subscribe(new SimpleSubscriber<JobExchangeWXVo>() {
            @Override
            public void onNext(JobExchangeWXVo result) {
                super.onNext(result);
                // A null result shows the activity's generic error and leaves the card unchanged.
                if (result == null) {
                    if (pg instanceof RxActivity) {
                        ((RxActivity) pg).showErrormsg();
                    }
                    return;
                }

                // Code 1 opens JobAddWXDialog with result.alert, and when the dialog reports
                // success the same request is sent again with the same isAgree. Code 0 marks the
                // card exchanged and disables its buttons. Code -1 only shows toastMsg, and any
                // other code does nothing.
                if (1 == result.code) {
                    JobAddWXDialog.show(pg.context(), result.alert, new JobAddWXDialog.SetWxSuccessListener() {
                        @Override
                        public void onSuccess() {
                            setAgreeChatId(pg, holder, isAgree, msg);
                        }
                    });
                    return;
                } else if (0 == result.code) {
                    setExchangeMsgState(msg);
                    setExchangeHolderEnable(pg, holder);
                } else if (2 == result.code) {
                    // Code 2 also marks the card exchanged and disables the buttons, then shows
                    // toastMsg only when it is non-empty.
                    setExchangeMsgState(msg);
                    setExchangeHolderEnable(pg, holder);
                    if (TextUtils.isEmpty(result.toastMsg)) {
                        return;
                    }
                    IMCustomToast.showFail(pg.context(), result.toastMsg);
                } else if (-1 == result.code) {
                    if (!TextUtils.isEmpty(result.toastMsg)) {
                        IMCustomToast.showFail(pg.context(), result.toastMsg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only ErrorResult failures show their message, through pg.showMsg; other
                // throwables get no message from this method.
                if (e instanceof ErrorResult) {
                    String errormsg = ((ErrorResult) e).getMsg();
                    pg.showMsg(errormsg, 3);
                }
            }
        });

        // The subscription is handed to the activity; for other page types no reference to it is
        // kept.
        if (isActivity) {
            ((RxActivity) pg).addSubscription(subscription);
        }
    }


    //设置按钮不可点击
    public void setExchangeHolderEnable(ChatPage pg, IMExchangeWXViewHolder holder) {
        // Disables both buttons and greys their text. This is used both when binding an already
        // exchanged card and after a successful server reply.
        if (pg == null || holder == null || holder.firstTv == null || holder.secondTv == null) {
            return;
        }

        holder.firstTv.setEnabled(false);
        holder.secondTv.setEnabled(false);

        holder.firstTv.setTextColor(pg.context().getResources().getColor(R.color.color_bbb));
        holder.secondTv.setTextColor(pg.context().getResources().getColor(R.color.color_bbb));
    }


    //设置消息state状态
    public void setExchangeMsgState(IMExchangeWXMessage msg) {
        if (msg == null) {
            return;
        }

        // The flag is set first on the UI message, so later binds of this object show disabled
        // buttons. It is then set on the underlying IMExchangeWXMsg, whose parseToJson writes the
        // state key, before that message is saved locally.
        msg.state = true;

        if (msg.getOriMsg() != null && msg.getOriMsg().getMsgContent() instanceof IMExchangeWXMsg) {
            ((IMExchangeWXMsg) msg.getOriMsg().getMsgContent()).setState(true);
            //更新消息至本地
            IMMessageMgr.updateLocalMessage(msg.getOriMsg());
        }
    }


    //复制微信号到粘贴板
    public void copyChatId(String copyWeChatID) {

        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) Docker.getGlobalContext().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // The clip label is a fixed string, and the clip text is copyWeChatID exactly as passed.
        ClipData clipData = ClipData.newPlainText("Label", copyWeChatID);
        clipboardManager.setPrimaryClip(clipData);

    }

}
