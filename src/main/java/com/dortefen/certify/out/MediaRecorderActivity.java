/*
 * Hosts a video recording screen and then, once recording ends, a playback screen in the same
 * container. onCreate puts CertifyVideoFragment in fr_content under the tag "record", passing the
 * "music" extra, and its RecordFinishListener calls showPlayback with the recorded file.
 * showPlayback swaps in VideoPlayFragment with the file path plus all of the launching intent's
 * extras. It pushes that transaction on the back stack, so Back returns to recording.
 */
package com.dortefen.certify.out;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.certify.R;
import com.dortefen.certify.fragment.CertifyVideoFragment;
import com.dortefen.certify.fragment.VideoPlayFragment;

import java.io.File;

public class MediaRecorderActivity extends AppCompatActivity {
    private void showPlayback(File file){
        // A record callback can arrive after the activity is gone, and then there is nothing to
        // commit into; isDestroyed exists only from API 17, so older releases rely on the
        // isFinishing check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        if (isFinishing()) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        VideoPlayFragment fragment = new VideoPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", file.getAbsolutePath());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Extras are copied after "path", so an extra with that key would replace the file
            // path.
            bundle.putAll(extras);
        }
        fragment.setArguments(bundle);
        ft.replace(R.id.fr_content, fragment);
        ft.addToBackStack("play");
        // Allows a commit after state is saved; the change can then be lost if the activity is
        // recreated.
        ft.commitAllowingStateLoss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any UI, so a caller that receives no other result sees RESULT_FIRST_USER.
        setResult(AppCompatActivity.RESULT_FIRST_USER);
        setContentView(R.layout.activity_media_recorder);
        // After recreation the restored fragment already exists, so a new one is added only on
        // first creation; the restored instance gets its RecordFinishListener set again.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            CertifyVideoFragment fragment = new CertifyVideoFragment();
            Bundle bundle = new Bundle();
            // A missing extra becomes 0.
            bundle.putInt("music", getIntent().getIntExtra("music", 0));
            fragment.setArguments(bundle);
            fragment.setRecordFinishListener(new CertifyVideoFragment.RecordFinishListener() {
                @Override
                public void onRecordFinish(File file) {
                    showPlayback(file);
                }
            });
            ft.replace(R.id.fr_content, fragment, "record");
            ft.commitAllowingStateLoss();
        } else {
            // The listener is not part of saved fragment state, so without this the restored
            // recorder would never reach showPlayback.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("record");
            if (restored instanceof CertifyVideoFragment) {
                ((CertifyVideoFragment) restored).setRecordFinishListener(new CertifyVideoFragment.RecordFinishListener() {
                    @Override
                    public void onRecordFinish(File file) {
                        showPlayback(file);
                    }
                });
            }
        }
    }
}
