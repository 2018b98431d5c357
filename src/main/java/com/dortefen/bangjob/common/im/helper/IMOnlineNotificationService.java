/*
 * Listens on the app-wide RxBus for received IM messages and, when one comes from someone else,
 * shows a snackbar-style banner over the top activity. init subscribes once and destory
 * unsubscribes. Each event is filtered in onNext, then showNotify fills the banner from the
 * message, the local position store and the user-info pool. A tap on the banner clears the
 * sender's unread count and opens the chat. When no position is stored for the sender,
 * reqUserQuickReply resolves the sender's other id through getEb, then fetches and saves the
 * position so later banners can show it.
 */
package com.dortefen.bangjob.common.im.helper;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.easysnackbar.EasySnackBar;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.bangjob.common.im.msg.AbstractMessage;
import com.dortefen.bangjob.common.im.refer.IMReferHelper;
import com.dortefen.bangjob.common.im.userinfo.GetUserQuickReplyTask;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoBean;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoPool;
import com.dortefen.bangjob.common.im.userinfo.IMUserPositionRepository;
import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.im.vo.QuickReplyResponseVo;
import com.dortefen.bangjob.job.utils.JobHeadUtils;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.BaseService;
import com.dortefen.client.framework.docker.ServiceConfig;
import com.dortefen.client.framework.protoconfig.common.interfaces.OnlineNotificationHandler;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 收到IM消息时在当前页面弹出在线通知
 */
public class IMOnlineNotificationService extends BaseService<ServiceConfig> {
   /**
    * Uids with a position request in flight. A uid is added once getEb has produced an id and
    * removed on success or error, so repeated banners for one sender don't start duplicate
    * requests.
    */
   private final Set<String> requesting = new ConcurrentSkipListSet<>();
   /**
    * Held so destory can stop the bus subscription; null until init has run.
    */
   private Subscription subscribe;

   @Override
   protected void init(ServiceConfig config) {
      subscribe = RxBus.getInstance().toObservableOnMain("im_receive_message").subscribe(new SimpleSubscriber<Event>() {
         @Override
         public void onNext(Event event) {
            // Each event on this channel is expected to be a SimpleEvent carrying a UIMessage;
            // these casts throw for anything else.
            SimpleEvent simpleEvent = (SimpleEvent) event;
            UIMessage message = (UIMessage) simpleEvent.getAttachObj();
            // Only AbstractMessage instances get a banner, since showNotify reads their
            // description and original message.
            if (message != null && message instanceof AbstractMessage) {
               //忽略自己发送的消息
               String meId = String.valueOf(User.getInstance().getUid());
               String fromUid = message.getFromuid();
               if (TextUtils.equals(meId, fromUid)) {
                  return;
               }
               Activity topActivity = AppLike.topActivity;
               // No banner when there is no live top activity to attach it to.
               if (!AndroidUtil.isActive(topActivity)) {
                  return;
               }
               boolean showOnlineNotification = true;
               // An activity can opt out by implementing OnlineNotificationHandler and returning
               // false; any other activity shows banners.
               if (topActivity instanceof OnlineNotificationHandler) {
                  showOnlineNotification = ((OnlineNotificationHandler) topActivity).isShowOnlineNotification();
               }
               if (!showOnlineNotification) {
                  return;
               }
               // Messages whose original sender info has source 9999 are dropped. A missing
               // original message or sender info does not block the banner.
               if (message.getOriMsg() != null && message.getOriMsg().mSenderInfo != null) {
                  if (message.getOriMsg().mSenderInfo.mUserSource == 9999) {
                     return;
                  }
               }

               AbstractMessage msg = (AbstractMessage) message;
               showNotify(topActivity, msg);
            }
         }
      });
   }

   private void showNotify(Activity activity, final AbstractMessage message) {
      if (message == null) {
         return;
      }
      // The banner is attached to the activity's decor view, so it overlays whatever page is
      // showing.
      View container = activity.getWindow().getDecorView();
      View contentView = EasySnackBar.convertToContentView(container, R.layout.im_online_notification);
      SimpleDraweeView icon = (SimpleDraweeView) contentView.findViewById(R.id.job_workbench_icon);
      TextView nameTv = (TextView) contentView.findViewById(R.id.job_workbench_name);
      TextView positionTv = (TextView) contentView.findViewById(R.id.job_workbench_position);
      TextView contentTv = (TextView) contentView.findViewById(R.id.job_workbench_content);
      contentTv.setText(message.getDescription());

      String fromUid = message.getFromuid();
      // A stored position is shown at once. When none is stored, the field is blanked and a
      // background request fills the store, so only later banners from this sender show the
      // position.
      String position = IMUserPositionRepository.getPosition(fromUid);
      if (TextUtils.isEmpty(position)) {
         positionTv.setText("");
         reqUserQuickReply(fromUid);
      } else {
         positionTv.setText(position);
      }

      // The receiver side's source from the original message picks which user-info entry to look
      // up. -1 marks it as missing and falls back to the SDK's current source.
      int source = -1;
      if (message.getOriMsg() != null && message.getOriMsg().mReceiverInfo != null) {
         source = message.getOriMsg().mReceiverInfo.mUserSource;
      }
      if (source == -1) {
         source = IMSDKMgr.getCurrentSource();
      }
      // Without cached user info, only the sender name from the message is shown and the icon view
      // is left as the layout has it.
      IMUserInfoBean userInfo = IMUserInfoPool.INSTANCE.getUserInfo(new IMUserToken(fromUid, source));
      if (userInfo != null) {
         nameTv.setText(userInfo.getName());
         String userIcon = userInfo.getIcon();
         if (StringUtils.isNotEmpty(userIcon)) {
            icon.setImageURI(Uri.parse(JobHeadUtils.getNewIconUrl(userIcon, 3)));
         } else {
            // With no icon url, a fixed app resource uri is shown instead.
            icon.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
         }
      } else {
         nameTv.setText(message.getFromname());
      }

      // userInfo is captured as it was when the banner was built. A tap uses that snapshot or, if
      // it was null, the message's own uid and name.
      contentView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            startChat(activity, userInfo, message);
            ZCMTrace.trace(PageInfo.get(IMOnlineNotificationService.class), "zcm_im_online_push_click");
         }
      });


      EasySnackBar easySnackBar = EasySnackBar.make(container, contentView, EasySnackBar.LENGTH_LONG, true);
      easySnackBar.show();
      ZCMTrace.trace(PageInfo.get(IMOnlineNotificationService.class), "zcm_im_online_push_show");
   }

   private void startChat(Activity activity, IMUserInfoBean userInfo, AbstractMessage message) {
      if (message == null) {
         return;
      }
      int source = IMSDKMgr.getCurrentSource();
      if (message.getOriMsg() != null && message.getOriMsg().getTalkOtherUserInfo() != null) {
         source = message.getOriMsg().getTalkOtherUserInfo().mUserSource;
      }
      if (userInfo != null) {
         // Both branches use the other party's source from the original message, falling back to
         // the SDK's current source when the message does not carry one.
         startChat(activity, userInfo.getUid(), source, userInfo.getName(), userInfo.getIcon());
      } else {
         startChat(activity, message.getFromuid(), source, message.getFromname(), "");
      }
   }

   private void startChat(Activity activity, String uid, int source, String name, String icon) {
      // Unread state for the uid is cleared before the chat page opens.
      OldMethods.clearUnread(uid, 4);
      IMChatHelper.openChat(activity, uid, source, "", name, icon, "");
   }

   @Override
   protected void destory() {
      // The null check covers a destory call without a preceding init.
      if (subscribe != null) {
         subscribe.unsubscribe();
      }
   }

   /**
    * Maps the given uid to its counterpart through EbMbHelper's single-mapping request with type
    * 1. An empty or missing mapped id becomes an ErrorResult, which Rx routes to the subscriber's
    * onError rather than onNext. Results are observed on the main thread.
    */
   public Observable<String> getEb(final String mbUid) {
      return EbMbHelper
            .requestSingleMapping(mbUid, 1)
            .flatMap(new Func1<Map<String, String>, Observable<String>>() {
               @Override
               public Observable<String> call(Map<String, String> mapinfo) {
                  String eb = mapinfo.get(mbUid);
                  if (CommTools.isUidEmpty(eb)) {
                     throw new ErrorResult(-1, "Error for get eb");
                  } else {
                     return Observable.just(eb);
                  }
               }
            })
            .observeOn(AndroidSchedulers.mainThread());
   }

   private void reqUserQuickReply(final String mbUid) {
      // Skips the request when one for this uid is already pending or the uid is a boss-community
      // id.
      if (requesting.contains(mbUid)) {
         return;
      }
      if (IMReferHelper.isBossCommunity(mbUid)){
         return;
      }
      getEb(mbUid)
            .flatMap(new Func1<String, Observable<QuickReplyResponseVo>>() {
               @Override
               public Observable<QuickReplyResponseVo> call(String ebUid) {
                  // The uid is marked as requesting only after the id mapping has succeeded.
                  requesting.add(mbUid);
                  return new GetUserQuickReplyTask(ebUid, mbUid).exeForObservable();
               }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleSubscriber<QuickReplyResponseVo>() {
               @Override
               public void onNext(QuickReplyResponseVo responseVo) {
                  // The uid leaves the set on both success and failure, so a later banner can
                  // retry; a null response saves nothing.
                  requesting.remove(mbUid);
                  if (responseVo != null) {
                     IMUserPositionRepository.savePosition(mbUid, responseVo.userPosition);
                  }
               }

               @Override
               public void onError(Throwable e) {
                  requesting.remove(mbUid);
               }
            });
   }

}
