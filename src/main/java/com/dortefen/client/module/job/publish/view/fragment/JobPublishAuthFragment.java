package com.dortefen.client.module.job.publish.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.module.job.publish.databinding.CmJobpublishSuccessAuthFragmentBinding;

/**
 * The publish-success card for a user who is not certified yet: its button opens the
 * certification, as the part-time success page's does.
 */
public class JobPublishAuthFragment extends RxFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CmJobpublishSuccessAuthFragmentBinding binding = CmJobpublishSuccessAuthFragmentBinding.inflate(inflater, container, false);
        // Passing this works because RxFragment is a View.OnClickListener. onClick below never
        // checks which view was clicked, so every view registered here opens the certification.
        binding.authButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        // The base class's click handling runs before the routing and the trace.
        super.onClick(view);
        ARouter.getInstance().build("/jobauth/do_auth").navigation();
        ZCMTrace.trace(pageInfo(), "publish_success_authentication_guide_click");
    }
}
