package com.dortefen.bangjob.common.view.component;

import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * The pictures of a chat message full screen, one page each; a tap closes the viewer.
 */
public class IMLocalImageView extends DialogFragment {

    private static final String TAG = "IMLocalImageView";

    /**
     * Never null: setData turns a null list into an empty one, which gives zero pages.
     */
    private ArrayList<String> mPictures = new ArrayList<>();

    /**
     * The list is kept, not copied; the pager reads it each time it builds a page.
     */
    public void setData(ArrayList<String> pictures) {
        this.mPictures = pictures == null ? new ArrayList<>() : pictures;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A full-screen theme without a title bar, so the pictures fill the whole screen.
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(requireContext());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPictures.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own view, as instantiateItem returns it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Each entry is parsed as a URI and loaded by the Fresco drawee view.
                image.setImageURI(Uri.parse(mPictures.get(position)));
                // Allowing state loss means a tap that comes after the state was saved does not
                // throw.
                image.setOnClickListener(v -> dismissAllowingStateLoss());
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The pager builds a page again when it comes back into range, so the removed view
                // is not kept.
                container.removeView((View) object);
            }
        });
        dialog.setContentView(pager);
        return dialog;
    }
}
