/*
 * Full-screen preview of one picture under a title bar. The static startActivity helpers put the
 * picture url and title into intent extras, initData reads them back into fields, and initView
 * shows them. initData must run before initView, which onCreate ensures.
 */
package com.dortefen.jobb.information.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.base.BaseActivity;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.jobb.information.view.widgets.IMHeadBar;
import com.dortefen.jobb.information.view.widgets.IMPhotoView;

public class JobCompPicPreviewActivity extends BaseActivity {
    /**
     * Extra keys are private, so intents for this screen are built only by the startActivity
     * helpers below.
     */
    private static final String PIC_URL = "picUrl";
    private static final String TITLE = "title";


    IMHeadBar ihbTitle;
    IMPhotoView ipvContent;
    String picUrl;
    String mTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zpb_information_comp_pic_preview_act);
        initData();
        initView();
    }

    public void initData(){
        // A missing extra leaves the field null, and initView then skips the title or the image.
        if(getIntent().hasExtra(PIC_URL)){
            picUrl = getIntent().getStringExtra(PIC_URL);
        }
        if(getIntent().hasExtra(TITLE)){
            mTitle = getIntent().getStringExtra(TITLE);
        }
    }

    public void initView()
    {
        ihbTitle = (IMHeadBar)findViewById(R.id.ihb_title);
        ihbTitle.setOnBackClickListener(new IMHeadBar.IOnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }
        });
        // Only back navigation is offered: the right button is hidden, and back closes the screen.
        ihbTitle.setRightButtonVisibility(View.GONE);
        if(!TextUtils.isEmpty(mTitle)){
            ihbTitle.setTitle(mTitle);
        }

        ipvContent = (IMPhotoView) findViewById(R.id.ipv_content);
        // Any exception from loading the image is swallowed, which leaves the photo view empty.
        try{
            if(!TextUtils.isEmpty(picUrl)){
                FrescoUtils.displayImage(picUrl, ipvContent);
            }
        }catch (Exception e){
        }
    }
    public static void startActivity(Context context, String picUrl){
        // The title defaults to "", which initView treats as no title, so the head bar keeps its
        // default.
        startActivity(context, picUrl,"");
    }
    public static void startActivity(Context context, String picUrl, String title){
        Intent intent = new Intent(context,JobCompPicPreviewActivity.class);
        intent.putExtra(PIC_URL, picUrl);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

}
