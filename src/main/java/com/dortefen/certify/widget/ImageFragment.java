/*
 * Shows a preview of one image, either a bundled resource or a file path, over the certify
 * activity, and lets the caller delete it. show2 passes the path in the arguments, links the
 * calling fragment as its target, and pushes this fragment onto the back stack. Tapping the image
 * or pressing back pops it. The delete button pops it and then sends RESULT_OK to the target's
 * onActivityResult with the request code set in show2.
 */
package com.dortefen.certify.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.certify.R;
import com.dortefen.certify.fragment.BaseCertifyFragment;
import com.dortefen.certify.helper.PhotoPicker2;

public class ImageFragment extends BaseCertifyFragment {
    private ImageView thumbnail;
    private Button deleteButton;

    public void show2(Fragment fragment, String path, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        setArguments(bundle);

        // This request code is what the target receives in onActivityResult when delete is
        // pressed.
        setTargetFragment(fragment, 789);
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        transaction.add(R.id.activity_certify, this, "image");
        transaction.show(this);
        // The back-stack entry is what close later pops to remove this fragment.
        transaction.addToBackStack("image");
        transaction.commit();
    }

    @Override
    public boolean interceptBack() {
        // Back closes the preview by popping its back-stack entry, then returns true.
        close();
        return true;
    }

    public void close() {
        getFragmentManager().popBackStackImmediate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.certify_fragment_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        thumbnail = (ImageView) view.findViewById(R.id.img_thumb);
        deleteButton = (Button) view.findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Target and request code are read before close pops this fragment.
                Fragment target = getTargetFragment();
                int requestCode = getTargetRequestCode();
                close();
                target.onActivityResult(requestCode, Activity.RESULT_OK, null);
            }
        });
        String path = getArguments().getString("path");
        // 内置资源图片
        if (path.startsWith("drawable:///")) {
            thumbnail.setImageResource(Integer.parseInt(path.replace("drawable:///", "")));
            thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
            deleteButton.setVisibility(View.GONE);
        } else {
            // Any other path is decoded by PhotoPicker2.decodeWithExif, using the thumbnail's
            // width and height at this moment.
            thumbnail.setImageBitmap(PhotoPicker2.decodeWithExif(path, thumbnail.getWidth(), thumbnail.getHeight()));
        }

        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }
}
