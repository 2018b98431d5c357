/*
 * Builds and fills the chat-list row for tip messages. create inflates the prompt layout and
 * attaches a TipItemViewHolder, and bindView renders the tip text as HTML and sets a click action
 * chosen by the message type. Type 1 fetches an entrance pair through BGTipEntranceInfoTask and
 * hands it to MySimpleSubscriber, which either routes or opens a web page. Type 2 marks the chat
 * page unfit, and types 3 and 4 open video on the chat page. Every tip row reports the same view
 * type, 8.
 */
package com.dortefen.bangjob.common.im.msg.tip;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.job.proxy.BGTipEntranceInfoTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.lang.ref.WeakReference;

public class TipItemViewGen implements ItemViewGeneator<TipMessage, TipItemViewHolder> {
    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater inflater, TipMessage message) {

        // Inflated without a parent, so no layout parameters from a list parent are applied to the
        // root here.
        View convertView = inflater.inflate(R.layout.common_chat_message_list_prompt, null);

        TipItemViewHolder promptViewHolder = new TipItemViewHolder();

        promptViewHolder.promptText = convertView.findViewById(R.id.common_chat_message_list_prompt_text);
        promptViewHolder.background = convertView.findViewById(R.id.message_item_background);

        // The holder is stored on the view as its tag so it can be recovered from the view for
        // later binds.
        convertView.setTag(promptViewHolder);

        return convertView;
    }

    @Override
    public void bindView(final ChatPage chatPage, TipItemViewHolder holder, final TipMessage message) {
        holder.promptText.setText(Html.fromHtml(message.getTip()));
        // Clears any listener left from an earlier bind of a reused row, so tips whose type is not
        // 1 to 4 end up with no click action.
        holder.promptText.setOnClickListener(null);
        if (1 == message.getType()) {
            // The show event is traced on every bind of the row, not once per message.
            ZCMTrace.trace(chatPage.getPageInfo(), "bjob_bs_im_inter_show");
            holder.promptText.setOnClickListener(v -> {
                ZCMTrace.trace(chatPage.getPageInfo(), "bjob_bs_im_inter_click");
                // The subscriber keeps only a weak reference to the context, so a late result does
                // not keep the page from being collected.
                new BGTipEntranceInfoTask().exeForObservable()
                        .subscribe(new MySimpleSubscriber(chatPage.context()));
            });
        } else if (2 == message.getType()) {
            holder.promptText.setOnClickListener(v -> {
                chatPage.setUnfit(true);
                ZCMTrace.trace(chatPage.getPageInfo(), "zcm_im_msg_unfit_tip_click");
            });
        } else if (3 == message.getType()) {
            ZCMTrace.trace(chatPage.getPageInfo(), "bjob_chat_videotip_show");
            holder.promptText.setOnClickListener(v -> {
                ZCMTrace.trace(chatPage.getPageInfo(), "bjob_chat_videotip_click");
                IMChatHelper.openVideoOnChatPage(chatPage, chatPage.getFriendInfo());
            });
        } else if (4 == message.getType()) {
            // Type 4 opens the same video as type 3 but records no trace events.
            holder.promptText.setOnClickListener(v -> IMChatHelper.openVideoOnChatPage(chatPage, chatPage.getFriendInfo()));
        }
    }

    @Override
    public int getViewType(TipMessage message) {
        // The same value is returned for every tip, whatever its type, because all types share one
        // layout.
        return 8;
    }


    /**
     * Handles the entrance result. The pair's first value picks the action and the second value is
     * the target URL.
     */
    private static class MySimpleSubscriber extends SimpleSubscriber<Pair<String, String>> {

        private WeakReference<Context> contextWeakReference;

        public MySimpleSubscriber(Context context) {
            contextWeakReference = new WeakReference<>(context);
        }

        @Override
        public void onNext(Pair<String, String> s) {
            super.onNext(s);
            // Drops the result when the context has been collected, the pair is null or the URL is
            // empty.
            if (contextWeakReference.get() != null && s != null && !TextUtils.isEmpty(s.second)) {
                String key = s.first;
                String url = s.second;
                // Key "1" goes through the router and key "0" opens the URL in the common web view
                // with a fixed title. Any other key does nothing.
                if ("1".equals(key)) {
                    RouterManager.getInstance().handRouter(contextWeakReference.get(), url, RouterType.CHAT);
                } else if ("0".equals(key)) {
                    CommonWebViewActivity.startActivity(contextWeakReference.get(), "查员工背景", url);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Default text for a failed request. It is replaced below when an ErrorResult carries
            // a non-empty message.
            String msg = ResultCode.getError(ResultCode.FAIL_OTHER_SERVER);
            if (e instanceof ErrorResult) {
                ErrorResult errorResult = (ErrorResult) e;
                if (!TextUtils.isEmpty(errorResult.getMsg())) {
                    msg = errorResult.getMsg();
                }
            }
            Context context;
            // If the page context is gone, the toast falls back to the global context. With
            // neither context available, nothing is shown.
            if (contextWeakReference.get() != null) {
                context = contextWeakReference.get();
            } else {
                context = Docker.getGlobalContext();
            }
            if (context != null) {
                IMCustomToast.makeText(context, msg, IMCustomToast.TYPE_FAIL).show();
            }
        }
    }
}
