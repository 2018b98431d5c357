/*
 * Full-screen image viewer reached through the "/image_pager/viewer" route. It takes image
 * addresses in the "images" extra and a start index in "position" (default 0), shows them in an
 * IMImagePager, and closes on a tap on the pager.
 */
package com.dortefen.bangjob.common.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.custom.IMImagePager;
import com.dortefen.bangjob.R;

import java.util.ArrayList;

@Route(path = "/image_pager/viewer")
public class ImagePagerActivity extends Activity implements View.OnClickListener{

	public static final String EXTRA_DATA_KEY = "images";
	private IMImagePager mIMImagePager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_image_pager_activity);
		mIMImagePager = (IMImagePager) findViewById(R.id.common_image_pager_activity_imagepager);

		ArrayList<String> mArrayList = getIntent().getStringArrayListExtra(EXTRA_DATA_KEY);
		int position = getIntent().getIntExtra("position",0);

		// When the list is missing or empty there is nothing to show, so a toast appears and the
		// activity closes straight away.
		if(mArrayList == null || mArrayList.size() == 0) {
			IMCustomToast.makeText(getApplicationContext(),
					getString(R.string.image_pager_noimage), IMCustomToast.TYPE_SUCCESS).show();
			finish();
		} else {
			mIMImagePager.setImages(mArrayList);
			mIMImagePager.setImagePosition(position);

			mIMImagePager.setOnClickListener(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Clearing the listener removes the pager's reference to this activity, which was set as
		// its click listener.
		if(mIMImagePager != null) {
			mIMImagePager.setOnClickListener(null);
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
	
}
