/*
 * Plays back the recorded video file named by the "path" argument, showing a frame from it as a
 * thumbnail until play is tapped. The user can then go back to record again or upload the file.
 * Upload posts the file with the oid, url and cancelReason arguments; on success it starts the
 * result screen, sets result code CERTIFING on the host activity and finishes it. Playback errors
 * of the unknown kind show a dialog whose button stops playback and navigates back. onCreateView
 * binds the views first, and onViewCreated then loads the file into them.
 */
package com.dortefen.certify.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.didiglobal.booster.instrument.ShadowToast;
import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.ErrorCode;
import com.dortefen.certify.R;
import com.dortefen.certify.WubaAgent;
import com.dortefen.certify.helper.ApiCallback;
import com.dortefen.certify.helper.ApiResponse;
import com.dortefen.certify.helper.AuthStatus;
import com.dortefen.certify.helper.HttpRequest;
import com.google.gson.reflect.TypeToken;
import com.dortefen.certify.helper.WebUtils;
import com.dortefen.certify.thrid.parsefull.impl.ContextResponseParser;
import com.dortefen.certify.thrid.parsefull.impl.JsonResponseParser;
import com.dortefen.certify.widget.CircleProgressDrawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import okhttp3.HttpUrl;

public class VideoPlayFragment extends BaseCertifyFragment implements View.OnClickListener {
    private View recordButton;
    private CircleProgressDrawable progressDrawable;
    private View uploadButton;
    private ImageView startStopButton;
    private TextView messageText;
    private HttpRequest request;
    private ImageView thumbnail;
    private VideoView videoPlayer;
    /**
     * Set in onViewCreated from the "path" argument; both the thumbnail and the upload read this
     * file.
     */
    private File videoFile;

    private void uploadVideo() throws FileNotFoundException {
        // Opening the stream here is what throws FileNotFoundException, which onClick turns into a
        // toast; the stream itself becomes the request's file body.
        FileInputStream stream = new FileInputStream(videoFile);
        request = new HttpRequest.RequestBuilder2(getActivity())
                    .url(HttpUrl.parse("https://authcenter.example/authcenter/feedback/upload"))   
                    .addParam("oid", getArguments().getString("oid"))
                    .addParam("url", getArguments().getString("url"))
                    .addParam("cancelReason", getArguments().getString("cancelReason"))
                    .addFile("video", "video/mp4", "filename", stream)
                    .post()
                    .parser(new JsonResponseParser(new TypeToken<ApiResponse<AuthStatus>>(){}))
                    .parser(new ContextResponseParser(getActivity()))
                    .callback(new ApiCallback(getActivity()) {
                        @Override
                        protected void onSuccess(ApiResponse<?> rsp) {
                            Activity activity = VideoPlayFragment.this.getActivity();
                            // The response can arrive after the fragment has left its activity, so
                            // returning early avoids calling methods on a null activity below.
                            if (activity == null) {
                                return;
                            }
                            CertifyApp.startActivity(VideoPlayFragment.this.getActivity(), null, CertifyResultFragment.class.getSimpleName(), null, null);
                            // Setting the result before finish() lets the caller receive
                            // CERTIFING.
                            VideoPlayFragment.this.getActivity().setResult(ErrorCode.CERTIFING.getCode());
                            VideoPlayFragment.this.getActivity().finish();
                        }
                    })
                    .build();
        request.execute(CertifyApp.getInstance().getHttpClient());
        
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnStartStop) {
            // The thumbnail is hidden before playback starts.
            thumbnail.setVisibility(View.GONE);
            videoPlayer.start();
        } else if (id == R.id.btn_recode) {
            // Playback is stopped first, then the back action returns to the previous screen so
            // the user can record again.
            videoPlayer.stopPlayback();
            getActivity().onBackPressed();
        }else if (id == R.id.btn_upload) {
			WubaAgent.getInstance().onAction("movie", "button", "upload");
			try{
				uploadVideo();
			}catch(FileNotFoundException exception){
				// Only the failure to open the file is caught here; request errors go through
				// ApiCallback.
				ShadowToast.show(Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_SHORT));
			}
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.certify_video_play, viewGroup, false);
        // The accent colour and the 3dp and 14dp sizes are converted to pixels for the current
        // screen density; the drawable spins indefinitely as the start button image.
        progressDrawable = new CircleProgressDrawable(
            Color.parseColor("#FF552E"),
            WebUtils.dpToPx(3.0f, getContext()),
            WebUtils.dpToPx(14.0f, getContext())
        );
        progressDrawable.setIndeterminate(true);
        thumbnail = (ImageView) inflate.findViewById(R.id.img_thumb);
        startStopButton = (ImageView) inflate.findViewById(R.id.btnStartStop);
        videoPlayer = (VideoView) inflate.findViewById(R.id.video_player);
        messageText = (TextView) inflate.findViewById(R.id.txt_msg);
        recordButton = inflate.findViewById(R.id.btn_recode);
        uploadButton = inflate.findViewById(R.id.btn_upload);
        startStopButton.setOnClickListener(this);
        startStopButton.setImageDrawable(progressDrawable);
        recordButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        // Unlike the other inputs, this text comes from the host activity's intent extra "q", not
        // from the fragment arguments.
        messageText.setText(getActivity().getIntent().getStringExtra("q"));
        return inflate;
    }

    public void onDestroyView() {
        super.onDestroyView();
        request = null;
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The "path" argument must be present: new File(null) throws NullPointerException.
        videoFile = new File(getArguments().getString("path"));
        try {           
            // Any failure reading the frame, such as a missing or unreadable file, is swallowed,
            // which leaves the thumbnail empty; playback setup below still runs.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            FileInputStream inputStream = new FileInputStream(videoFile.getAbsolutePath());
            retriever.setDataSource(inputStream.getFD());
            thumbnail.setImageBitmap(retriever.getFrameAtTime());
            inputStream.close();
        } catch (Exception ignore) {}
        videoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Only MEDIA_ERROR_UNKNOWN shows the retry dialog. Returning true in every case
                // tells VideoView the error was handled, so its own error dialog is not shown.
                if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                    // Posting through the thumbnail's message queue shows the dialog on the UI
                    // thread after this callback returns.
                    thumbnail.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    videoPlayer.stopPlayback();
                                    getActivity().onBackPressed();
                                }
                            };
                            showDialog("视频录制失败，请重试", listener);
                        }
                    });
                }
                return true;
            }
        });
        // The error listener is attached before the URI so that failures during preparation reach
        // it.
        videoPlayer.setVideoURI(Uri.fromFile(videoFile));
    }
}
