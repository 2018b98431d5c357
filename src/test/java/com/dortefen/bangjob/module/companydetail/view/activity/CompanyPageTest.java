package com.dortefen.bangjob.module.companydetail.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dortefen.bangjob.ganji.company.view.GanjiCreateCompanyInfoActivity;
import com.dortefen.bangjob.ganji.company.view.GanjiEditCompanyinfoActivity;
import com.dortefen.bangjob.ganji.company.view.dialog.GanjiImageUploadingDialog;
import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyInfoVo;
import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyNameIndexVo;
import com.dortefen.bangjob.job.proxy.JobCompanyDetailProxy;
import com.dortefen.bangjob.job.model.vo.JobAuthTypeVO;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.vo.CompanyAlbumPicVo;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Job 27: the company page takes back the introduction edited on its child screen, on the company
 * it last saved, and leaves it alone when the edit is cancelled. The second brand's company edit
 * page asks before the back key drops edits that are not saved, and its create page takes the
 * industry of an existing company picked by name. A company with no album yet takes in its first
 * pictures; a picture upload that fails again after a retry asks once more. A company info load
 * that fails is reported as failed. The company editor reads the user's auths from an answer
 * without a company section.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyPageTest {

    @Test
    public void editedIntroductionShowsOnThePage() {
        SpManager.getSP().setString("client_module_compdtl_last_company_info",
                "{\"companySummary\":{\"content\":\"老介绍\"}}");
        JobCompDtlMainActivity page = Robolectric.buildActivity(JobCompDtlMainActivity.class).create().start().get();

        page.onActivityResult(1004, Activity.RESULT_CANCELED, new Intent().putExtra("key_msg_data", "不要"));
        View intro = page.findViewById(R.id.comp_profile_expand_des_view);
        TextView introText = (TextView) ((ViewGroup) intro).getChildAt(0);
        assertEquals("", introText.getText().toString());

        page.onActivityResult(1004, Activity.RESULT_OK, new Intent().putExtra("key_msg_data", "连锁餐饮，全城二十家门店"));
        assertEquals(View.VISIBLE, intro.getVisibility());
        assertEquals("连锁餐饮，全城二十家门店", introText.getText().toString());
    }

    @Test
    public void firstAlbumPicturesOfACompanyWithoutAlbumAreTakenIn() {
        SpManager.getSP().setString("client_module_compdtl_last_company_info",
                "{\"companySummary\":{\"content\":\"老介绍\"}}");
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        JobCompDrawMainActivity page = Robolectric.buildActivity(JobCompDrawMainActivity.class).create().start().get();
        CompanyAlbumPicVo picture = new CompanyAlbumPicVo();
        picture.setUrl("/p/shop.jpg");
        ArrayList<CompanyAlbumPicVo> pictures = new ArrayList<>();
        pictures.add(picture);

        page.onActivityResult(1001, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("picLabels", pictures));
        assertEquals(1, page.getCurrentPicCount());
    }

    @Test
    public void backKeyOnTheSecondBrandsEditPageAsksBeforeDroppingEdits() {
        FrameworkDocker.ensureInit();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        GanjiCompanyInfoVo company = new GanjiCompanyInfoVo();
        company.name = "蓝天餐厅";
        company.contact = "王经理";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GanjiEditCompanyinfoActivity.class)
                .putExtra("fromType", GanjiEditCompanyinfoActivity.FROM_PAGE_NAME_FOR_RESULT)
                .putExtra("companyInfo", company);
        GanjiEditCompanyinfoActivity page =
                Robolectric.buildActivity(GanjiEditCompanyinfoActivity.class, intent).setup().get();

        ((EditText) page.findViewById(com.dortefen.bangjob.R.id.company_name_item)).setText("李经理");
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(page.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anExistingCompanyPickedByNameBringsItsIndustryId() {
        FrameworkDocker.ensureInit();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        GanjiCreateCompanyInfoActivity page = Robolectric.buildActivity(GanjiCreateCompanyInfoActivity.class).setup().get();
        page.findViewById(com.dortefen.bangjob.R.id.ll_user_hy).performClick();
        ShadowActivity.IntentForResult industry = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(industry.intent, Activity.RESULT_OK, new Intent().putExtra("value", "零售").putExtra("id", "5"));

        GanjiCompanyNameIndexVo company = new GanjiCompanyNameIndexVo("123", "蓝天餐厅");
        company.setBizId("9");
        company.setBizName("餐饮");
        page.findViewById(com.dortefen.bangjob.R.id.ll_company_name).performClick();
        ShadowActivity.IntentForResult name = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(name.intent, Activity.RESULT_OK, new Intent().putExtra("vo", company));

        TextView industryView = page.findViewById(com.dortefen.bangjob.R.id.tv_user_hy);
        assertEquals("餐饮", industryView.getText().toString());
        assertEquals("9", industryView.getTag());
    }

    @Test
    public void aPictureUploadThatFailsAgainAfterARetryAsksOnceMore() throws Exception {
        FrameworkDocker.ensureInit();
        Docker.registerService(CFUploadService.class, new CFUploadConfig());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(page.getCacheDir(), "shop.jpg");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        List<Throwable> errors = new ArrayList<>();
        new GanjiImageUploadingDialog(page, Collections.singletonList(file.getPath())).showForData()
                .subscribe(path -> { }, errors::add);

        // the picture server is out of reach here: the upload fails, the user retries, it fails
        // again and the user is asked once more, and gives up there
        retryAlert(errors).findViewById(com.dortefen.bangbang.uicomponents.R.id.im_alert_positive).performClick();
        retryAlert(errors).findViewById(com.dortefen.bangbang.uicomponents.R.id.im_alert_negative).performClick();
    }

    // JobCompanyDetailProxy: the company info request that failed (no server is in reach here)
    // was handed on with the success code.
    @Test
    public void aCompanyInfoLoadThatFailsIsReportedAsFailed() throws Exception {
        FrameworkDocker.ensureInit();
        List<ProxyEntity> answers = new ArrayList<>();
        new JobCompanyDetailProxy(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add((ProxyEntity) msg.obj);
            }
        }).getCompanyInfo();
        for (int i = 0; i < 250 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(0, answers.get(0).getErrorCode());
    }

    @Test
    public void authInfoWithoutACompanySectionListsThePersonalAuths() throws Exception {
        JobAuthTypeVO auths = JobAuthTypeVO.parse(new JSONObject(
                "{\"persionAuthJson\":{\"realNameAuth\":{\"authList\":[{\"authType\":\"realName\"}]}}}"));
        assertEquals(1, auths.jobAuthTypeList.size());
        assertEquals("realName", auths.jobAuthTypeList.get(0).authType);
    }

    private static android.app.Dialog retryAlert(List<Throwable> errors) throws InterruptedException {
        for (int i = 0; i < 250 && errors.isEmpty(); i++) {
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()
                    && dialog.findViewById(com.dortefen.bangbang.uicomponents.R.id.im_alert_positive) != null) {
                return dialog;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Collections.emptyList(), errors);
        throw new AssertionError("no retry prompt");
    }
}
