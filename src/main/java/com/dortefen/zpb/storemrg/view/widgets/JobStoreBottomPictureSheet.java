package com.dortefen.zpb.storemrg.view.widgets;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.storemrg.Interface.imageupload.JobStoreImageConfig;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.bean.JobStoreMainInfoVo;
import com.dortefen.zpb.storemrg.databinding.CmJobstoreBootomPicturesSheetBinding;

/**
 * The store album's sheet to add a picture: an example of the kind of picture asked for (its photo
 * and text, when the store picture carries them), then camera or album.
 */
public class JobStoreBottomPictureSheet extends JobStoreRxBottomSheetDialog implements View.OnClickListener {

    public interface PicASItemOnClick {
        void cameraClick();

        void albumClick();

        void cancelClick();
    }

    private final JobStoreMainInfoVo.StoreImage baseImgUrlVo;
    private PicASItemOnClick mListener;

    public JobStoreBottomPictureSheet(Context context, JobStoreMainInfoVo.StoreImage baseImgUrlVo) {
        super(context);
        this.baseImgUrlVo = baseImgUrlVo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CmJobstoreBootomPicturesSheetBinding binding = CmJobstoreBootomPicturesSheetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without a store picture or its photo url, the example photo and text stay as the layout
        // has them.
        if (baseImgUrlVo != null && !TextUtils.isEmpty(baseImgUrlVo.photoUrl)) {
            String url = baseImgUrlVo.photoUrl;
            // A url containing "http" is used as is; any other is taken as a path on the download
            // host, e.g. a/b.jpg becomes that host's url followed by a/b.jpg.
            binding.ivStoreSheetPic.setImageURI(Uri.parse(url.contains("http") ? url : JobStoreImageConfig.getTargetDownloadUrl() + url));
            binding.jobPicturesActionsheetTip.setText(baseImgUrlVo.content);
        }
        binding.picActionsheetCamera.setOnClickListener(this);
        binding.picActionsheetAlbum.setOnClickListener(this);
    }

    public JobStoreBottomPictureSheet setListener(PicASItemOnClick listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (mListener != null) {
            // Any click other than the camera counts as the album. cancelClick is never called
            // from this sheet.
            if (v.getId() == R.id.pic_actionsheet_camera) {
                mListener.cameraClick();
            } else {
                mListener.albumClick();
            }
        }
        // The sheet closes after every click, with or without a listener.
        dismiss();
    }
}
