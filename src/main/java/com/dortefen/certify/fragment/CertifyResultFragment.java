/*
 * Shows the final video-appeal result screen from a static layout. On every resume, not just the
 * first, it sets the activity title to 视频申诉 and calls deliverResult(1). A back press finishes the
 * whole activity.
 */
package com.dortefen.certify.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.certify.R;

public class CertifyResultFragment extends BaseCertifyFragment {


    @Override
    public boolean interceptBack() {
        getActivity().finish();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.certify_video_result, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle("视频申诉");
        deliverResult(1);
    }
}
