/*
 * Hosts Flutter pages in a FlutterBoost activity and shows a kick-out dialog over them. On each
 * resume, if the kick-out service lists this class's simple name as active, the activity either
 * shows the dialog at once, when a stored flag is set, or subscribes to the "im_kick_out_show" bus
 * event to show it later; pause cancels that subscription. A nested builder makes the launch
 * Intent with the extras the activity reads.
 */
package com.dortefen.bangjob.flutter;

import android.content.Context;
import android.content.Intent;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.kickout.CFKickoutService;
import com.dortefen.client.framework.user.login.wuba.view.KickOutDialog;
import com.dortefen.client.framework.utils.MMKVHelper;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ZcmFlutterActivity extends BoostFlutterActivity {

    private CompositeSubscription mKickCompositeSubscription;
    private KickOutDialog kickOutDialog;

    @Override
    protected void onResume() {
        super.onResume();
        CFKickoutService cfKickoutService = Docker.getService(CFKickoutService.class);
        // Uses getClass(), so a subclass is checked under its own simple name; a missing service
        // means no dialog and no subscription.
        if (null != cfKickoutService && cfKickoutService.isActiveAct(getClass().getSimpleName())) {
            initShowKickOutDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unKickSubscription();
    }

    private void initShowKickOutDialog() {
        boolean showKickout = MMKVHelper.getKV().decodeBool("key_user_kickout_flag", false);
        Logger.dn("lzq","showKickout" + showKickout);
        if (showKickout) {
            showKickoutDialog();
        } else {
            // Events arrive on the main thread, so showKickoutDialog can touch the UI directly.
            Subscription subscribe = RxBus.getInstance().toObservableOnMain("im_kick_out_show")
                    .subscribe(new SimpleSubscriber<Event>() {
                        @Override
                        public void onNext(Event event) {
                            super.onNext(event);
                            showKickoutDialog();
                        }
                    });
            if (null == mKickCompositeSubscription) {
                mKickCompositeSubscription = new CompositeSubscription();
            }
            mKickCompositeSubscription.add(subscribe);
        }
    }

    private void showKickoutDialog() {
        // One dialog instance is created lazily and reused for every later show.
        if (null == kickOutDialog) {
            kickOutDialog = new KickOutDialog();
        }
        kickOutDialog.show(ZcmFlutterActivity.this);
    }

    private void unKickSubscription() {
        if (null != mKickCompositeSubscription) {
            mKickCompositeSubscription.unsubscribe();
            // Nulling is needed because an unsubscribed CompositeSubscription unsubscribes
            // anything added to it later, so the next resume must build a new one.
            mKickCompositeSubscription = null;
        }
    }

    public static ZcmFlutterActivity.NewEngineIntentBuilder withNewEngine1() {
        return new ZcmFlutterActivity.NewEngineIntentBuilder(ZcmFlutterActivity.class);
    }

    public static class NewEngineIntentBuilder {
        private final Class<? extends ZcmFlutterActivity> activityClass;
        private String backgroundMode;
        private String url;
        private Map params;

        public NewEngineIntentBuilder(Class<? extends ZcmFlutterActivity> activityClass) {
            // Defaults are the library's default background mode, an empty url and an empty params
            // map.
            this.backgroundMode = BoostFlutterActivity.DEFAULT_BACKGROUND_MODE;
            this.url = "";
            this.params = new HashMap();
            this.activityClass = activityClass;
        }

        public ZcmFlutterActivity.NewEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public ZcmFlutterActivity.NewEngineIntentBuilder params(Map params) {
            this.params = params;
            return this;
        }

        public ZcmFlutterActivity.NewEngineIntentBuilder backgroundMode(BoostFlutterActivity.BackgroundMode backgroundMode) {
            // Stored as the enum's name string, the form the Intent extra carries.
            this.backgroundMode = backgroundMode.name();
            return this;
        }

        public Intent build(Context context) {
            BoostFlutterActivity.SerializableMap sMap = new BoostFlutterActivity.SerializableMap();
            sMap.setMap(this.params);
            // Every Intent asks that the engine not be destroyed with the activity; params travel
            // wrapped in a SerializableMap.
            return (new Intent(context, this.activityClass)).putExtra("background_mode", this.backgroundMode).putExtra("destroy_engine_with_activity", false).putExtra("url", this.url).putExtra("params", sMap);
        }
    }

}
