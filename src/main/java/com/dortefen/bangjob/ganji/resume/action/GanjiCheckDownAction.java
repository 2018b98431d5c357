/*
 * Asks the server whether the current resume may be downloaded, then picks one outcome from the
 * reply. The outcomes are a dialog to finish company details, a dialog to certify the business
 * license, the purchase screen when nothing is left, or a confirmation alert showing the cost and
 * the remaining balance. Confirming the alert hands the download to GanjiGetPhoneAction as a first
 * attempt. The confirmation alert is kept in mAlert so that a purchase-success bus event can
 * dismiss it, and onActionDestory drops that reference.
 */
package com.dortefen.bangjob.ganji.resume.action;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.bangbang.uicomponents.v2.custom.ListItemView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.authentication.GanjiAuthenticationHelper;
import com.dortefen.bangjob.ganji.company.view.GanjiEditCompanyinfoActivity;
import com.dortefen.bangjob.ganji.resume.task.GanjiDownloadCheckTask;
import com.dortefen.bangjob.ganji.resume.vo.GanjiDownloadCheckVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.bangjob.ganji.resume.vo.ResumeLeftVo;
import com.dortefen.certify.CertifyItem;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.view.dialog.GanjiCommDialog;
import com.dortefen.job.dynamicupdate.DynamicUpdateApi;

import java.util.List;

/**
 * 下载简历先请求接口查看是否还有剩余次数
 *
 */

public class GanjiCheckDownAction extends GanjiRxAction {

    /**
     * The bus subscription is made at construction, before exec, so a purchase finished from the
     * buy screen closes any confirmation alert that is still open.
     */
    public GanjiCheckDownAction(RxActivity activity, GanjiResumeListItemVo vo) {
        super(activity);
        this.mResumeListItemVo = vo;

        // 监听购买成功的广播，关闭确认弹框
        addSubscription(RxBus.getInstance().toObservableOnMain("buy_resume_coin_success").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                // The event can arrive before any alert was built or after onActionDestory cleared
                // the field, so a null mAlert is skipped.
                if (mAlert != null) {
                    mAlert.dismiss();
                }

            }
        }));

    }

    /**
     * Written only by showComfirmDilaog, dismissed by the purchase event and set to null on
     * destroy.
     */
    IMAlert mAlert;
    /**
     * The resume being checked; it is also passed unchanged to GanjiGetPhoneAction when the user
     * confirms.
     */
    GanjiResumeListItemVo mResumeListItemVo;
    @Override
    public void exec() {
        getResumeDownTask();
    }

    public void getResumeDownTask() {
        // With no resume item, nothing is requested and nothing is shown.
        if (mResumeListItemVo != null) {
            // The check request runs with the busy indicator, and its single reply is dispatched
            // in onNext below.
            addSubscription(this.<GanjiDownloadCheckVo>submitForObservableWithBusy(new GanjiDownloadCheckTask(mResumeListItemVo.getResumeId()))
                    .subscribe(new SimpleSubscriber<GanjiDownloadCheckVo>() {
                        @Override
                        public void onNext(final GanjiDownloadCheckVo ganjiDownloadCheckVo) {
                            super.onNext(ganjiDownloadCheckVo);
                            // The checks run in a fixed order: company details first, then
                            // license, then the remaining count. A reply with complete_status 0
                            // and auth_status 0 shows only the company-details dialog.
                            if (ganjiDownloadCheckVo.complete_status == 0) {
                                // 企业资料未完善
                                GanjiCommDialog.ViewDataVo mDialogVo = new GanjiCommDialog.Builder().setTitle("提示")
                                            .setContent("企业资料未完善,请到“我-资料编\n辑”中完成相关资料后继续查看").setConfirmButton("去完善").build();
                                GanjiCommDialog.show(activity, mDialogVo, new GanjiCommDialog.OnButtonClickListener() {
                                        @Override
                                        public void onClickPositive() {
                                            // The positive button opens company editing; cancel
                                            // only closes the dialog.
                                            GanjiEditCompanyinfoActivity.startActivity(activity);
                                        }

                                        @Override
                                        public void onClickCancel() {

                                        }
                                    });


                            } else if (ganjiDownloadCheckVo.auth_status == 0) {
                                // 营业执照没有通过审核
                                GanjiCommDialog.ViewDataVo mDialogVo = new GanjiCommDialog.Builder().setTitle("提示")
                                        .setContent("营业执照未认证，请到“我的-认证”\n完成相关认证后继续查看").setConfirmButton("去认证").build();
                                GanjiCommDialog.show(activity, mDialogVo, new GanjiCommDialog.OnButtonClickListener() {
                                    @Override
                                    public void onClickPositive() {
                                        // The positive button starts license certification; cancel
                                        // does nothing.
                                        GanjiAuthenticationHelper.getInstance().startCertify(activity, CertifyItem.LICENSE, null);
                                    }

                                    @Override
                                    public void onClickCancel() {
                                    }
                                });
                            } else {
                                // A count of 0 or below opens the purchase screen instead of the
                                // confirmation. When vo is null, neither branch runs and no UI is
                                // shown.
                                if (ganjiDownloadCheckVo.vo != null && ganjiDownloadCheckVo.vo.count <= 0) {
                                    // 没有下载次数的去购买
                                    DynamicUpdateApi.startActivity(activity, "activity_buy_resume_layout.xml", "", "GanjiBuyResumeActivity");
                                } else {
                                    // 走二次确认弹框
                                    if (ganjiDownloadCheckVo.vo != null) {
                                        showComfirmDilaog(ganjiDownloadCheckVo.vo);
                                    }
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Request failures are reported through the inherited showErrormsg.
                            showErrormsg(e);
                        }
                    }));
        }
    }

    // 显示二次确认弹框
    private void showComfirmDilaog(final ResumeLeftVo vo) {
        // Inflated with no parent because the view is handed to the alert as its content.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.download_confirm_item_layout, null);
        final TextView leftNum = (TextView) contentView.findViewById(R.id.confirm_left_num);
        final TextView toBuyPremuim = (TextView) contentView.findViewById(R.id.confirm_to_buy_premium);
        final ListItemView itemlist = (ListItemView) contentView.findViewById(R.id.confirm_left_city_list);
        TextView toBuy = (TextView) contentView.findViewById(R.id.confirm_to_buy_resume);
        toBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 去购买
                DynamicUpdateApi.startActivity(activity, "activity_buy_resume_layout.xml", "", "GanjiBuyResumeActivity");
            }
        });

        // For type 0 or any unlisted type, the title stays empty and the labels keep their layout
        // defaults.
        CharSequence title = "";
        switch (vo.type) {
            case 2:
                // 免费用户
                ZCMTrace.trace(pageInfo(), "gj_resume_down_no_vip_show");
                // Type 2 words the cost in coins and hides the city list. For example, consume 5
                // and count 20 give a title with 5 coins and a remaining line of 20.
                title = Html.fromHtml("<html>下载此简历需要消耗<font color='#ff704f'>" + vo.consume + "个招聘币</font>，确定下载吗？</html>");
                leftNum.setText("招聘币总剩余：" + vo.count + "个");
                itemlist.setVisibility(View.GONE);
                // 购买招聘币
                toBuy.setText(R.string.to_buy_more_coin);
                break;
            case 1:
                // 付费用户
                ZCMTrace.trace(pageInfo(), "gj_resume_down_vip_show");
                // Type 1 words the cost in resume points and lists the per-city remainders from
                // leftRes through SimpleItemAdapter.
                title = Html.fromHtml("<html>下载此简历需要消耗<font color='#ff704f'>" + vo.consume + "个简历点</font>，确定下载吗？</html>");
                leftNum.setText("账户总剩余：" + vo.count + "份简历");
                itemlist.setVisibility(View.VISIBLE);
                itemlist.setAdapter(new SimpleItemAdapter(vo.leftRes));
                toBuy.setText(R.string.to_buy_more_resume);
                break;
            case 0:

            default:
                break;
        }
        // The premium link is shown only when the server sent non-empty text.
        if (StringUtils.isEmpty(vo.premium)) {
            toBuyPremuim.setVisibility(View.GONE);
        }else {
            toBuyPremuim.setVisibility(View.VISIBLE);
            toBuyPremuim.setText(vo.premium);
        }

        IMAlert.Builder builder = new IMAlert.Builder(activity);
        builder.setEditable(false);
        builder.setTitle(title);
        builder.setMessage(null);
        builder.setPositiveButton(
                "立即下载", new IMAlertClickListener(true, null) {
                    @Override
                    protected void alertClick(View clickedView, int which, Object extra) {
                        super.alertClick(clickedView, which, extra);
                        // Only type 1 is traced as a paid-user click; every other type, including
                        // 0, is traced as a free-user click.
                        if (1 == vo.type) {
                            ZCMTrace.trace(pageInfo(), "gj_resume_down_vip_click");
                        }else {
                            ZCMTrace.trace(pageInfo(), "gj_resume_down_no_vip_click");
                        }
                        // 跳转到获取手机号接口
                        execNewAction(new GanjiGetPhoneAction(activity, mResumeListItemVo, "0", vo.consume));

                    }
                });
        // The negative button has no listener, so it only closes the alert.
        builder.setNegativeButton(
                "我知道了", null);
        builder.setContentView(contentView);
        // The reference is kept so the purchase-success subscription can dismiss this alert.
        mAlert = builder.create();
        mAlert.show();
    }

    /**
     * Renders one TextView per city entry, in the form "<city>简历：<count>份简历".
     */
    class SimpleItemAdapter extends ListItemView.ViewAdapter {

        List<ResumeLeftVo.CityInfo> mList = null;
        public SimpleItemAdapter(List<ResumeLeftVo.CityInfo> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public void updateView(int position) {

        }

        @Override
        public View getView(int position, ViewGroup parent) {
            // attachToRoot is false because the ListItemView adds the returned view itself.
            TextView leftItem = (TextView) LayoutInflater.from(activity).inflate(R.layout.download_confirm_single_item, parent, false);
            ResumeLeftVo.CityInfo mCityInfo = mList.get(position);
            leftItem.setText(mCityInfo.city + "简历：" + mCityInfo.city_count + "份简历");
            return leftItem;
        }
    }

    @Override
    public void onActionDestory() {
        super.onActionDestory();
        // Clearing the field stops a later purchase event from touching an alert belonging to a
        // destroyed action.
        mAlert = null;
    }

}
