/*
 * Opens a map preview for a coordinate and address passed in the launch intent, with a head bar
 * whose back button closes the screen. onCreate reads the extras, then initMap replaces a missing
 * coordinate with the location service's position before calling showMap. addMaker prepares an
 * address label with fixed padding, colour and size.
 */
package com.dortefen.bangjob.job.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.v2.utils.UIDensityUtil;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.location.CFLocationBaseService;

public class CommMapPreviewActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {
	private static final String ARG_MAP_LAT = "map_lat";
	private static final String ARG_MAP_LON = "map_lon";
	private static final String ARG_MAP_ADDRESS = "map_address";
	private FrameLayout mMapContainerFl;
	private double mLatitude = 0d;
	private double mLongitude = 0d;
	private String mAddress = "";

	/**
	 * Packs the coordinate and address under the ARG_ keys that onCreate reads back.
	 */
	public static void startMapPreview(Context context, double latitude, double longitude, String address) {
		Intent intent = new Intent(context, CommMapPreviewActivity.class);
		intent.putExtra(ARG_MAP_LAT, latitude);
		intent.putExtra(ARG_MAP_LON, longitude);
		intent.putExtra(ARG_MAP_ADDRESS, address);
		// A non-Activity context, such as the application context, has no task to join, so
		// FLAG_ACTIVITY_NEW_TASK is added only in that case.
		if (context instanceof Activity) {
			context.startActivity(intent);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comm_map_preview);
		mMapContainerFl = findViewById(R.id.comm_map_container_fl);
		IMHeadBar mapPreHeadBar = findViewById(R.id.map_pre_head_bar);
		mapPreHeadBar.setOnBackClickListener(this);

		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra yields 0, which initMap then treats as no coordinate.
			mLatitude = intent.getDoubleExtra(ARG_MAP_LAT, 0);
			mLongitude = intent.getDoubleExtra(ARG_MAP_LON, 0);
			// mAddress becomes null when the extra is absent. addMaker tests it with
			// TextUtils.isEmpty, which accepts null.
			mAddress = intent.getStringExtra(ARG_MAP_ADDRESS);
		}

		initMap();
	}

	private void initMap() {
		// Zero on either axis counts as missing, so a point exactly on the equator or prime
		// meridian is also replaced. If the service is not registered, the zeros are kept.
		if (mLatitude == 0d || mLongitude == 0d) {
			CFLocationBaseService locationBaseService = Docker.getService(CFLocationBaseService.class);
			if (locationBaseService != null) {
				mLatitude = locationBaseService.getNecessaryLatitude();
				mLongitude = locationBaseService.getNecessaryLongtitude();
			}
		}

		showMap();
	}

	@Override
	public void onBackClick(View v) {
		finish();
	}

	private void showMap() {
	}

	// 构建地址标记视图（当前未添加到地图上）
	private void addMaker() {
		if (!TextUtils.isEmpty(mAddress)) {
			TextView markerView = new TextView(this);
			markerView.setBackgroundResource(R.drawable.img_com_map_pre_maker_bg);
			markerView.setText(mAddress);
			markerView.setGravity(Gravity.CENTER);
			// Padding is given in dp and converted to pixels, with extra bottom space (17.5 versus
			// 12.5 on top) inside the marker background.
			markerView.setPadding(UIDensityUtil.dip2px(this, 14), UIDensityUtil.dip2px(this, 12.5f), UIDensityUtil.dip2px(this, 14), UIDensityUtil.dip2px(this, 17.5f));
			markerView.setTextColor(Color.parseColor("#111111"));
			markerView.setTextSize(12);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
}
