/*
 * Image view that remembers the URI string last passed to setImageURI(String). When tapped, it
 * opens a JobCircleLocalImageView showing the large version of that one image. The context must be
 * a FragmentActivity, because the click handler casts it to reach the fragment manager.
 */
package com.dortefen.bangjob.job.component;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.common.view.component.JobCircleLocalImageView;
import com.dortefen.bangjob.job.utils.JobFunctionalUtils;

import java.util.ArrayList;

public class JobCanBigImageView extends SimpleDraweeView {


    public JobCanBigImageView(Context context) {
        super(context);
        init(context);
    }


    public JobCanBigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private String url;
    private void init(final Context context) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JobCircleLocalImageView ref = new JobCircleLocalImageView();
                ArrayList<String> bigUrl = new ArrayList<>();
                // Only the String overload records url, so an image set through another overload
                // opens whatever URL was recorded last.
                bigUrl.add(JobFunctionalUtils.getBigUrl(url));
                ref.setImages(bigUrl);
                ref.setInitPosition(0);
                ref.show(((FragmentActivity) context).getSupportFragmentManager());
            }
        });
    }

    @Override
    public void setImageURI(String uri) {
        this.url = uri;
        super.setImageURI(Uri.parse(uri));
    }


}
