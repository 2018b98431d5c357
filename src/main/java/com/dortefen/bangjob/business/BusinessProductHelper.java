/*
 * Turns a promotion value object into a landing-page address and opens it in
 * BusinessProductWebActivity. openPage is the entry point. It checks its input, then either fills
 * the %s placeholders of the server-supplied template (bsUrl) for the promotion type, or hands off
 * to innerStartWebPage. innerStartWebPage falls back to getTargetUrl's built-in addresses when no
 * target URL is set, appends an appTime timestamp, fills a default title from getTargetTitle and
 * launches the activity with the changed vo. popBSSelectWindow and jsOpenPage build value objects
 * from a service list or from script arguments and send them through openPage; popBSSelectWindow
 * shows an action sheet when more than one service is offered.
 */
package com.dortefen.bangjob.business;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dortefen.bangbang.uicomponents.other.IActionSheetListener;
import com.dortefen.bangbang.uicomponents.v2.actionsheet.RecommendAcitonSheetVo;
import com.dortefen.bangbang.uicomponents.v2.actionsheet.RecommendActionSheet;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.business.activity.BusinessProductWebActivity;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.BusinessInfoVO;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;
import com.dortefen.client.framework.utils.AndroidUtil;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;

/**
 * 推广相关的打开落地页的工具帮助类
 *
 */
public final class BusinessProductHelper {

    /**
     * <p>
     *     【请使用此方法打开对应的推广落地页】
     * </p>
     * 拼接打开的点击的URL
     */
    public static void openPage(Context context, JobPromotionVo promotionVo) {
        // All the work sits in one try block, so any exception from formatting, reading the IMEI
        // or the launch is printed and swallowed. The caller gets no result either way.
        try {
            if (context == null) {
                logE("openPage context is null!!!");
                return;
            }
            if (promotionVo == null) {
                logE("openPage vo is null!!!");
                return;
            }
            // The log message treats -100 as the unset type, so such a vo is rejected before any
            // URL is built.
            if (promotionVo.getType() == -100) {
                logE("openPage Promotion type must be set!!!");
                return;
            }

            String bsUrl = promotionVo.getBsUrl();
            // With no template, innerStartWebPage builds a built-in address from the type and job
            // id, unless a target URL is already set.
            if (TextUtils.isEmpty(bsUrl)) {
                //先使用默认方式打开该页面
                innerStartWebPage(context, promotionVo);
                return;
            }

            // A template without a %s placeholder is a complete address. It becomes the target
            // only when none was given, so an existing targetUrl wins over bsUrl.
            if (!bsUrl.contains("%s")) { //说明当前的链接是需要直接打开的链接
                //该地址需要直接打开
                if (TextUtils.isEmpty(promotionVo.getTargetUrl())) {
                    promotionVo.setTargetUrl(bsUrl);
                }
                innerStartWebPage(context, promotionVo);
                return;
            }

            // From here the template has placeholders, so the job id is required to fill them.
            if (TextUtils.isEmpty(promotionVo.getBsJobId())) {
                logE("openPage Promotion bsJobId must be set!!!");
                return;
            }

            String targetUrl = "";
            //经过上面的判断 则表示当前的URL链接正常链接肯定包含jobId
            if (promotionVo.getType() == 8 || promotionVo.getType() == 2) {
                //未指定推广来源时使用默认来源
                if (TextUtils.isEmpty(promotionVo.getBsSource())) {
                    // The default source is written back onto the vo itself, so it is still there
                    // when the page is launched.
                    if (promotionVo.getType() == 8) {
                        promotionVo.setBsSource("121117118");
                    } else if (promotionVo.getType() == 2) {
                        promotionVo.setBsSource("4041");
                    }
                }
                // Types 8 and 2 fill the placeholders in order, job id then source. For example,
                // template "a?id=%s&src=%s" with job id 123 and source 9 gives "a?id=123&src=9".
                String tempRUrl = String.format(bsUrl, promotionVo.getBsJobId(), promotionVo.getBsSource());
                targetUrl = tempRUrl;
            } else if (promotionVo.getType() == 21 || promotionVo.getType() == 20||promotionVo.getType()==1) {
                // Types 21, 20 and 1 fill only the job id. systemName and the device IMEI are then
                // appended with '&' if the formatted URL already has a query, or with '?' if it
                // does not.
                String tempRUrl = String.format(bsUrl, promotionVo.getBsJobId());
                if (tempRUrl.contains("?")) {
                    tempRUrl = tempRUrl + "&systemName=android&imei=" + AndroidUtil.getImei(App.getApp());
                } else {
                    tempRUrl = tempRUrl + "?systemName=android&imei=" + AndroidUtil.getImei(App.getApp());
                }
                targetUrl = tempRUrl;
            } else if (promotionVo.getType() == 3 || promotionVo.getType() == 4) {
                // Types 3 and 4 fill just the job id and add no extra parameters.
                String tempRUrl = String.format(bsUrl, promotionVo.getBsJobId());

                targetUrl = tempRUrl;
            } else {
                // An unknown type is logged but still opened, with the job id as the only format
                // argument.
                logE("the type unSupport!!! Please Check -->" + promotionVo.getType());
                String tempRUrl = String.format(bsUrl, promotionVo.getBsJobId());
                targetUrl = tempRUrl;
            }

            if (TextUtils.isEmpty(targetUrl)) {
                return;
            }
            // The formatted URL overwrites any targetUrl on the vo, so innerStartWebPage skips the
            // built-in fallback and only adds the timestamp.
            promotionVo.setTargetUrl(targetUrl);
            innerStartWebPage(context, promotionVo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * JS直接点开落地页
     */
    public static void jsOpenPage(Activity activity, String jobID, int type,String title,String gsr,String url){
        //简单的封装下参数位置 避免出错
        JobPromotionVo promotionVo = new JobPromotionVo(type,gsr,url,jobID,title);
        // Only puts the script's arguments into the constructor's order (type, source, url, job
        // id, title); every check happens in openPage.
        openPage(activity,promotionVo);
    }

    /**
     * popWindow来处理和选择服务
     * <p>
     * <p><b>
     * 当服务个数为{@link BusinessInfoVO#itemList#size()}==1时 则直接打开当前的页面落地页
     * </b></p>
     *
     * @param context         需要实现类FragmentActivity或者FragmentActivity的子类
     * @param bizItem         需要使用的参数
     * @param jobId           jobId
     */
    public static void popBSSelectWindow(final FragmentActivity context, final BusinessInfoVO bizItem, final String jobId) {
        // A null or empty service list does nothing: no sheet is shown and no trace event is sent.
        if (bizItem == null || bizItem.itemList == null || bizItem.itemList.isEmpty()) return;
        // A single service skips the sheet but still sends the show and click trace events back to
        // back, the same pair the sheet path records for a chosen item.
        if (bizItem.itemList.size() == 1) {
            //只有一个类型 直接打开
            BusinessInfoVO.BizItem bItem = bizItem.itemList.get(0);
            ZCMTrace.trace(PageInfo.get(context),"zcm_business_select_pop_window_item_show",bItem.bsType+"",bItem.bsGraySrouce,bItem.logPoint);
            ZCMTrace.trace(PageInfo.get(context),"zcm_business_select_pop_window_item_click",bItem.bsType+"",bItem.bsGraySrouce,bItem.logPoint);
            openPage(context, new JobPromotionVo(bItem.bsType, bItem.bsSource, bItem.bsUrl, jobId,bItem.bsPageTitle));
            return;
        }

        // Rows are built in list order, so a row's click index maps straight back to itemList.
        // Each row logs its own show event.
        ArrayList<RecommendAcitonSheetVo> vos = new ArrayList<>(bizItem.itemList.size());
        for (BusinessInfoVO.BizItem bItem : bizItem.itemList) {
            vos.add(getSheetVo(bItem, jobId, bizItem.isShowHui()));
            ZCMTrace.trace(PageInfo.get(context),"zcm_business_select_pop_window_item_show",bItem.bsType+"",bItem.bsGraySrouce,bItem.logPoint);
        }

        RecommendActionSheet.createBuilder(context, context.getSupportFragmentManager(), R.layout.recommend_actionsheet_layout)
                .setCancelButtonTitle(context.getString(R.string.cancel))
                .setRecommendDataList(vos)
                .setCancelableOnTouchOutside(true)
                .setListener(new IActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(Fragment fragment, int index) {
                        // index is used directly on itemList, which relies on the sheet keeping
                        // the same order and count as vos.
                        BusinessInfoVO.BizItem bItem = bizItem.itemList.get(index);
                        ZCMTrace.trace(PageInfo.get(context),"zcm_business_select_pop_window_item_click",bItem.bsType+"",bItem.bsGraySrouce,bItem.logPoint);
                        // The page opens with the fragment's context, not the activity passed in.
                        openPage(fragment.getContext(),new JobPromotionVo(bItem.bsType, bItem.bsSource, bItem.bsUrl, jobId,bItem.bsPageTitle));
                    }

                    @Override
                    public void onDismiss(Fragment fragment, boolean isCancel) {

                    }
                }).show();
    }

    /**
     * 获取自定义的对应的Sheet类型
     */
    private static RecommendAcitonSheetVo getSheetVo(BusinessInfoVO.BizItem item, String jobId, boolean isHuiClient) {
        // Maps one service item to a sheet row with its title, subtitle, left icon and a right
        // arrow.
        RecommendAcitonSheetVo vo = new RecommendAcitonSheetVo();
        vo.setTitleName(item.title);
        vo.setTitleDesc(item.subTitle);

        int leftImageId = R.drawable.essence_cap;
        // Type 8 keeps the essence_cap drawable and also sets leftIcon as an image string when it
        // is present. Type 4 keeps essence_cap too, and unlisted types get -1 as the image id.
        switch (item.bsType) {
            case 8: {
                if (!TextUtils.isEmpty(item.leftIcon)) {
                    vo.setLeftImageString(item.leftIcon);
                }
            }
            break;
            case 3:
                leftImageId = R.drawable.accurate_recommend;
                break;
            case 4:
                break;
            case 1:
                leftImageId = R.drawable.essence_job;
                break;
            case 2:
                leftImageId = R.drawable.set_top;
                break;

            default:
                leftImageId = -1;
                break;
        }
        vo.setLeftImageId(leftImageId);
        vo.setRightImageId(R.drawable.invite_right_arrow);
        vo.setTitleTipImgId(-1);

        return vo;
    }


    private static void innerStartWebPage(Context context, JobPromotionVo promotionVo) {
        // Runs three steps, each updating the vo in place: resolve the target URL, append the
        // timestamp, fill the title.
        if (promotionVo == null) return;

        //第一步 获取连接地址
        if (TextUtils.isEmpty(promotionVo.getTargetUrl())) {
            //说明当前的链接并非是我们拼接的URL地址需要处理
            String tUrl = getTargetUrl(promotionVo);
            // An empty result means getTargetUrl found no job id, no source for type 8, or a type
            // it has no case for; the page is then not opened.
            if (TextUtils.isEmpty(tUrl)) {
                //说明当前没有获取到对应的Url地址 暂时不支持
                logE("innerStartWebPage the type not Support!!! Please Check -->"
                        + promotionVo.getType());
                return;
            } else {
                //说明正常的链接生成对应的值
                promotionVo.setTargetUrl(tUrl);
            }
        }

        //第二步 给链接追加时间参数
        String targetUrl = promotionVo.getTargetUrl();
        // For example, "x?a=1" becomes "x?a=1&appTime=<millis>" and "x" becomes
        // "x?appTime=<millis>". The vo is changed in place, so passing the same vo again appends a
        // second appTime.
        if (targetUrl.contains("?")) {
            targetUrl = targetUrl + "&appTime=" + System.currentTimeMillis();
        } else {
            targetUrl = targetUrl + "?appTime=" + System.currentTimeMillis();
        }
        //设置最新的链接
        promotionVo.setTargetUrl(targetUrl);

        //第三步设置连接的Title
        if (TextUtils.isEmpty(promotionVo.getTitle())) {
            //这里只设置默认的参数
            promotionVo.setTitle(getTargetTitle(promotionVo));
        }

        // A missing title is only logged; the page still opens.
        if (TextUtils.isEmpty(promotionVo.getTitle())) {
            logE("not set Bs Web Page Title!!! Please Check-->" + promotionVo.toString());
        }


        BusinessProductWebActivity.start(context, promotionVo);
    }

    /**
     * 获取最后url
     */
    private static String getTargetUrl(JobPromotionVo promotionVo) {
        // Returns null when the job id is empty, when type 8 has no source, or when the type has
        // no case below.
        String tUrl = null;

        if (TextUtils.isEmpty(promotionVo.getBsJobId())) {
            logE("openPage Promotion bsJobId must be set!!!");
            return null;
        }
        // Each case fills the job id into a fixed address for that type.
        switch (promotionVo.getType()) {
            case 8:
                if (TextUtils.isEmpty(promotionVo.getBsSource())) {
                    logE("openPage using JobSEO type, the BsSource must be set!!! -->"
                            + promotionVo.toString());
                    return null;
                }
                // Type 8 uses the source taken from the vo, which has no default on this path,
                // hence the check just above.
                tUrl = String.format("https://webapp.example/zpad/promotion/index?infoId=%s&platform=zcm&source=%s", promotionVo.getBsJobId(), promotionVo.getBsSource());
                break;
            case 20:
            case 21:
                //刷新地址
                tUrl = String.format("https://refresh.example/m/common/refresh/?infoId=%s&from=7&systemName=android&imei="+ AndroidUtil.getImei(App.getApp()), promotionVo.getBsJobId());
                break;
            case 4:
                tUrl = String.format("https://webapp.example/cpa/zcmindex?infoid=%s&source=zcm", promotionVo.getBsJobId());
                break;
            case 1:
                tUrl = String.format("https://promotion.example/m/promotionPage?infoId=%s&source=7&systemName=android&imei="+AndroidUtil.getImei(App.getApp()), promotionVo.getBsJobId());
                break;
            case 2:
            case 3: {
                //通用推广样式处理
                String platform = null;
                // Type 3 maps to path segment "1" and type 2 to "3".
                switch (promotionVo.getType()) {
                    case 3: {
                        platform = "1";
                    }
                    break;
                    case 2: {
                        platform = "3";
                    }
                    break;
                    default:
                        platform = null;
                        break;
                }
                // Segments are added only when non-empty. For example, type 2 with source 9 and
                // job id 123 gives the base path followed by /3/9/123?s=<millis>; an empty source
                // drops its segment.
                StringBuilder builder = new StringBuilder();
                builder.append("https://promo-cube.example/");
                builder.append("cube/m/pm");
                if (!TextUtils.isEmpty(platform)) {
                    //首先的将对应的移动端的平台标识下传下去
                    builder.append("/");
                    builder.append(platform);
                }

                if (!TextUtils.isEmpty(promotionVo.getBsSource())) {
                    //传递推广来源
                    builder.append("/");
                    builder.append(promotionVo.getBsSource());
                }
                //把职位id传递过去
                if (!TextUtils.isEmpty(promotionVo.getBsJobId())) {
                    // The job id was checked non-empty on entry, so this segment is always added.
                    builder.append("/");
                    builder.append(promotionVo.getBsJobId());
                }

                //传递最后参数
                builder.append("?s=").append(System.currentTimeMillis());
                // The query already starts with '?', so innerStartWebPage adds appTime with '&'.
                tUrl = builder.toString();
            }
            break;
        }

        return tUrl;
    }

    /**
     * Default titles per type. Type 14 has a title but no case in getTargetUrl, and types without
     * a case here yield null, which innerStartWebPage logs.
     */
    private static String getTargetTitle(JobPromotionVo promotionVo) {
        String title = null;

        switch (promotionVo.getType()) {
            case 1: {
                title = "精品职位";

            }
            break;
            case 2: {
                title = "置顶";
            }
            break;
            case 3:
                title = "精准推广";
                break;
            case 4:
                title = "优选推广";
                break;
            case 8:
                title = "职位推广";
                break;
            case 14: {
                title = "火爆职位";
            }
            break;
            case 20:
            case 21: {
                title = "购买刷新";
            }
            break;

            default:
                break;

        }

        return title;
    }

    private static void log(String msg) {
        Logger.d("BusinessProductHelper", msg);
    }

    private static void logE(String msg) {
        Logger.e("BusinessProductHelper", msg);
    }




    /////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////The Simple Code -----> 最下面放简单的代码///////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////
    @Deprecated
    public static void simpleGoQualityRefresh(Context context, String bsJobId) {
        // No template is set, so openPage falls through to innerStartWebPage and the type 21
        // refresh address from getTargetUrl.
        JobPromotionVo vo = new JobPromotionVo(21);
        vo.setBsJobId(bsJobId);
        openPage(context, vo);
    }

    @Deprecated
    public static void simpleGoQuality(Context context, String bsJobId, int reqCode) {
        JobPromotionVo vo = new JobPromotionVo(1);
        vo.setBsJobId(bsJobId);
        // The request code lets start launch for a result when the context is an Activity.
        vo.setReqActCode(reqCode);
        openPage(context, vo);
    }
}
