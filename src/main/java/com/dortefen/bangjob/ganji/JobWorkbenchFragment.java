package com.dortefen.bangjob.ganji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangjob.databinding.JobWorkbenchFragmentBinding;
import com.dortefen.client.framework.base.RxFragment;

/**
 * The workbench page that the Ganji resume management view falls back to for a tab it does not
 * know: the workbench layout with its head bar; no back button, as it sits inside a tab.
 */
public class JobWorkbenchFragment extends RxFragment {

    private JobWorkbenchFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the view to the container.
        binding = JobWorkbenchFragmentBinding.inflate(inflater, container, false);
        binding.jobWorkbenchBar.showBackButton(false);
        return binding.getRoot();
    }
}
