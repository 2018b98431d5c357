package com.dortefen.bangjob.ganji.session.view;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangjob.databinding.ActivityJobSysmsgDetailBinding;
import com.dortefen.bangjob.ganji.session.vo.GanjiMsgFlowVo;
import com.dortefen.client.framework.base.BaseActivity;

/**
 * A system notice of the assistant's message flow: its title, its text or picture, and the page
 * its address points at.
 */
public class GanjiSysMsgDetailActivity extends BaseActivity {

    private ActivityJobSysmsgDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityJobSysmsgDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.sysmsgHeadbar.enableDefaultBackEvent(this);
        // The web view is set up before any address can be loaded into it.
        binding.webView.init(this);

        GanjiMsgFlowVo vo = (GanjiMsgFlowVo) getIntent().getSerializableExtra("param_model");
        // Without a notice in the intent the page stays empty apart from the head bar.
        if (vo == null) {
            return;
        }
        binding.sysmsgHeadbar.setTitle(vo.getMsgTitle());
        binding.textview.setText(vo.getMsgTextContent());
        // The second picture view is always hidden on this page.
        binding.imageView02.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(vo.getMsgImageUrl())) {
            binding.imageView01.setVisibility(View.VISIBLE);
            binding.imageView01.setImageURI(Uri.parse(vo.getMsgImageUrl()));
        } else {
            binding.imageView01.setVisibility(View.GONE);
        }
        // With an empty address the web view stays blank, while the text and picture still show.
        if (!TextUtils.isEmpty(vo.getMsgUrl())) {
            binding.webView.loadUrl(vo.getMsgUrl());
        }
    }
}
