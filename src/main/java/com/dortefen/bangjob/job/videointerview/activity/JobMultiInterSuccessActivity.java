/*
 * Shows the result screen after a multi-person interview room is created: it reads a room id and a
 * JobTimeVo from the launching Intent, fills the date, weekday, start time, duration and end time,
 * and offers copy, share, complete and continue actions. startMultiInterSuccessActivity writes the
 * Intent under TIME_VO and ROOM_ID, and initData reads it back with the same keys. onCreate runs
 * initView first because initListener and initData both dereference the views it looks up. The
 * roomId field that initData sets is what the share container later passes to WMRTCShareHelper.
 */
package com.dortefen.bangjob.job.videointerview.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dortefen.android.wmrtckit.common.WMRTCShareHelper;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.StatusBarHelper;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.videointerview.vo.JobTimeVo;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;

public class JobMultiInterSuccessActivity extends RxActivity {

    private IMTextView multiMonthTv;
    private IMTextView multiWeekTv;
    private IMTextView multiStartTimeTv;
    private IMTextView multiTimes;
    private IMTextView multiEndTimeTv;
    private IMTextView multiRoomId;
    private IMTextView multiCopyTv;
    private IMTextView multiCompleteTv;
    private IMTextView multiContinueTv;
    /**
     * Set in initData from the ROOM_ID extra and read only when the share container is tapped, so
     * the listener registered earlier in initListener still sees the launched value.
     */
    String roomId;
    /**
     * Extra keys shared by startMultiInterSuccessActivity and initData; changing a key on only one
     * side makes initData read null.
     */
    public static final String TIME_VO = "timeVo";
    public static final String ROOM_ID = "roomId";

    private WMRTCShareHelper shareHelper;
    private View multiSuccessWeixinContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZCMTrace.trace(pageInfo(),"bjob_multiinter_create_success_show");
        StatusBarHelper.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        setContentView(R.layout.job_multi_inter_success);

        initView();
        initListener();
        initData();
    }

    private void initView() {
        multiMonthTv = findViewById(R.id.job_multi_month_tv);
        multiWeekTv = findViewById(R.id.job_multi_week_tv);
        multiStartTimeTv = findViewById(R.id.job_multi_start_time_tv);
        multiTimes = findViewById(R.id.job_multi_times_tv);
        multiEndTimeTv = findViewById(R.id.job_multi_end_time_tv);
        multiRoomId = findViewById(R.id.job_multi_success_room_id_tv);
        multiCopyTv = findViewById(R.id.job_multi_success_copy_tv);
        multiCompleteTv = findViewById(R.id.job_multi_success_complete_tv);
        multiContinueTv = findViewById(R.id.job_multi_success_continue_tv);
        multiSuccessWeixinContainer = findViewById(R.id.job_multi_success_weixin_container);
    }

    private void initListener() {
        // The complete and continue buttons post the same empty RxBus event before finishing, so
        // the event alone does not tell a subscriber which button was pressed.
        multiCompleteTv.setOnClickListener(view -> {
            RxBus.getInstance().postEmptyEvent("job_multi_inter_success");
            finish();
        });
        multiContinueTv.setOnClickListener(v -> {
            RxBus.getInstance().postEmptyEvent("job_multi_inter_success");
            finish();
            // finish() only marks the activity to close and does not stop this lambda, so
            // createRoom still opens the create screen from this context.
            createRoom();
        });
        multiCopyTv.setOnClickListener(v -> copyRoomId());
        // The helper is built before initData sets roomId; the listener below reads roomId only
        // when tapped.
        shareHelper = new WMRTCShareHelper(this);
        multiSuccessWeixinContainer.setOnClickListener(view -> {
            shareHelper.share(roomId,getCompositeSubscription());
        });
    }

    private void createRoom() {
        JobCreateMultiInterActivity.startCreateMultiInterActivity(this);
    }

    private void copyRoomId() {
        // Copies whatever text the room id view holds, which initData sets to roomId when one was
        // passed; empty text returns without touching the clipboard or showing a toast.
        String roomId = multiRoomId.getText().toString();
        if (StringUtils.isEmpty(roomId)) {
            return;
        }
        // Puts the id on the system clipboard as plain text, then confirms with a long toast.
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(roomId);
        IMCustomToast.makeText(mContext, "复制成功", Toast.LENGTH_LONG).show();
    }

    private void initData() {
        roomId = getIntent().getStringExtra(ROOM_ID);
        JobTimeVo jobTimeVo = (JobTimeVo) getIntent().getSerializableExtra(TIME_VO);
        // A missing or empty id hides the room id row instead of showing blank text.
        if (roomId == null || StringUtils.isEmpty(roomId)) {
            multiRoomId.setVisibility(View.GONE);
        } else {
            multiRoomId.setText(roomId);
            multiRoomId.setVisibility(View.VISIBLE);
        }

        // Without a time object, or when either date's string form is empty, the date and time
        // views keep their layout values.
        if (jobTimeVo == null) return;
        if (StringUtils.isEmpty(jobTimeVo.startDate.toString()) || StringUtils.isEmpty(jobTimeVo.endDate.toString())) {
            return;
        }
        // Date, weekday and start time all come from startDate, only the end time uses endDate,
        // and the duration text is built by the JobTimeVo from durationMin rather than computed
        // from the two dates.
        multiMonthTv.setText(DateUtil.formatYYMMDD(jobTimeVo.startDate.getTime()));
        multiWeekTv.setText(JobCreateMultiInterActivity.getWeek(jobTimeVo.startDate));
        multiStartTimeTv.setText(DateUtil.getFormatTime(jobTimeVo.startDate.getTime(), "HH:mm"));
        multiTimes.setText(jobTimeVo.getCurrentTimeStr(jobTimeVo.durationMin));
        multiEndTimeTv.setText(DateUtil.getFormatTime(jobTimeVo.endDate.getTime(), "HH:mm"));
    }

    /**
     * Returns without launching unless both a time object and a non-empty room id are given, so
     * the caller gets no signal when nothing opens.
     */
    public static void startMultiInterSuccessActivity(Context mContext, JobTimeVo jobTimeVo, String roomId) {
        if (jobTimeVo == null || StringUtils.isEmpty(roomId)) {
            return;
        }
        Intent liveIntent = new Intent(mContext, JobMultiInterSuccessActivity.class);
        // initData reads this back with getSerializableExtra and casts it to JobTimeVo.
        liveIntent.putExtra(TIME_VO, jobTimeVo);
        liveIntent.putExtra(ROOM_ID, roomId);
        mContext.startActivity(liveIntent);

    }
}
