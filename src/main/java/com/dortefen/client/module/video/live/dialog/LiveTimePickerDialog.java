/*
 * Shows a bottom-sheet picker with a date wheel and a half-hour time wheel for choosing a live
 * start time, and passes the chosen time to an OnConfirmListener. A TimeCache builds the date
 * labels and time slots from the current clock and LiveConstants, and both wheel adapters read
 * from its lists. When the date wheel stops on its first entry, the time wheel shows only slots
 * after the current half hour; otherwise it shows every slot. On confirm, the selected label texts
 * are parsed back into a Date, and times at or before now are rejected.
 */
package com.dortefen.client.module.video.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.IJobOnWheelChangedListener;
import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.IJobOnWheelScrollListener;
import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.JobWheelView;
import com.dortefen.bangbang.uicomponents.wheelview.adapters.AbstractWheelAdapter;
import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.constant.LiveConstants;
import com.dortefen.client.module.video.live.vo.LiveTimeVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 竖向日期，时间选择器
 */

public class LiveTimePickerDialog extends RxBottomSheetDialog implements View.OnClickListener {

    private IMTextView mTvCancel;
    private IMTextView mTvNext;
    private JobWheelView dateWheelView;
    private JobWheelView hourWheelView;
    /**
     * Kept so the time list can be swapped between today's remaining slots and the full list when
     * the date wheel moves.
     */
    private JobTimePickerWheelAdapter hourAdapter;
    /**
     * Holds the start date used to seed the picker; initDefault makes it and its startDate
     * non-null before anything reads it.
     */
    private LiveTimeVo defaultTime;
    /**
     * Built once at construction and rebuilt by check, so the date and time lists are based on the
     * clock at that moment.
     */
    private TimeCache timeCache = new TimeCache();
    private OnConfirmListener mOnConfirmListener;

    /**
     * The listener may be null; onClick then neither dismisses nor reports a selection.
     */
    public LiveTimePickerDialog(Context context,OnConfirmListener onConfirmListener) {
        super(context);
        this.mOnConfirmListener=onConfirmListener;
    }

    /**
     * The window is sized and the sheet locked before the views are built, and initDefault must
     * run before initView because initView dereferences defaultTime.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_time_picker_list);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight());
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        cancelDrag();
        initDefault();
        initView();
    }

    /**
     * Falls back to the current moment when no start date was supplied, so getDefaultData and
     * defYear never see null.
     */
    private void initDefault() {
        if (defaultTime == null) {
            defaultTime = new LiveTimeVo();
        }
        if (defaultTime.startDate == null) {
            defaultTime.startDate = new Date();
        }
    }

    /**
     * Rebuilds the cached lists first, because both adapters are created over those lists and the
     * wheels are positioned against them.
     */
    private void initView() {
        timeCache.check(defYear(), getDefaultData());
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvNext = findViewById(R.id.tv_next);
        dateWheelView = (JobWheelView) findViewById(R.id.wv_date);
        hourWheelView = (JobWheelView) findViewById(R.id.wv_hour);
        dateWheelView.setViewAdapter(new DateTimePickerWheelAdapter(context, timeCache.dateList, dateWheelView));
        hourAdapter = new JobTimePickerWheelAdapter(context, timeCache.hourList, hourWheelView);
        hourWheelView.setViewAdapter(hourAdapter);
        dateWheelView.addChangingListener(onWheelChangedListener);
        hourWheelView.addChangingListener(onWheelChangedListener);
        dateWheelView.addScrollingListener(onWheelScrollListener);
        // The '%' separators let one format call produce the month-day text and the time text;
        // only the month-day part is used, to look up the starting date item.
        String s = new SimpleDateFormat("MM月dd日%HH时%mm").format(getDefaultData());
        String[] split = s.split("%");
        dateWheelView.setCurrentItem(timeCache.indexOfDate(split[0]));
        // The date wheel's first entry is initially treated as selected, so the time wheel opens
        // with only today's remaining slots.
        hourAdapter.setDataList(timeCache.toDayHourList);
        mTvCancel.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }

    /**
     * Runs after a scroll settles on the date wheel. Index 0 gets the trimmed list and resets the
     * time wheel to its first slot; any other date gets the full list and keeps its current
     * position.
     */
    private void updateHourAdapterIfNeeded(JobWheelView jobWheelView) {
        if (jobWheelView.getCurrentItem() == 0) {
            hourAdapter.setDataList(timeCache.toDayHourList);
            hourWheelView.setCurrentItem(0);
        } else {
            hourAdapter.setDataList(timeCache.hourList);
        }
    }

    /**
     * Returns the calendar year of the default start date; TimeCache only stores it.
     */
    private int defYear() {
        //获取当前年份
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDefaultData());
        return calendar.get(Calendar.YEAR);
    }

    private Date getDefaultData() {
        return defaultTime.startDate;
    }


    /**
     * Restyles items while a wheel is moving, so the highlight follows the item currently under
     * the selector.
     */
    private IJobOnWheelChangedListener onWheelChangedListener = new IJobOnWheelChangedListener() {
        @Override
        public void onChanged(JobWheelView wheel, int oldValue, int newValue) {
            refreshSelectItemColor(wheel, newValue);
        }
    };

    /**
     * The cast holds for both wheels because the date adapter extends JobTimePickerWheelAdapter.
     * Every cached item is dimmed first, then the one at newValue is highlighted.
     */
    private void refreshSelectItemColor(JobWheelView wheel, int newValue) {
        JobTimePickerWheelAdapter adapter = (JobTimePickerWheelAdapter) (wheel.getViewAdapter());
        adapter.initAllToUnSelect();
        adapter.selectText(newValue, true);
    }

    private IJobOnWheelScrollListener onWheelScrollListener = new IJobOnWheelScrollListener() {
        @Override
        public void onScrollingStarted(JobWheelView wheel) {

        }

        // The hour list is swapped before the highlight is refreshed, so the restyle applies to
        // views built for the new list.
        @Override
        public void onScrollingFinished(JobWheelView wheel) {
            updateHourAdapterIfNeeded(wheel);
            refreshSelectItemColor(wheel, wheel.getCurrentItem());
        }

        @Override
        public void onScrollingUnChanged(JobWheelView wheel) {

        }
    };

    /**
     * Selected items are drawn at 18 in black, others at 14 in grey. A null view is ignored, which
     * covers positions the adapter has not rendered yet.
     */
    private void updateItemStyle(TextView textView, boolean chosen) {
        if (textView == null) {
            return;
        }
        if (chosen) {
            textView.setSelected(true);
            textView.setTextSize(18);
            textView.setTextColor(Color.parseColor("#000000"));
        } else {
            textView.setSelected(false);
            textView.setTextSize(14);
            textView.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Wheel adapter over TimeBean items that remembers each rendered TextView by position, so
     * highlights can be changed without asking the wheel to re-render.
     */
    private class JobTimePickerWheelAdapter extends AbstractWheelAdapter {
        protected Context context;
        protected List<TimeBean> dataList;
        protected JobWheelView wheelView;
        /**
         * Position to rendered view; it is filled only by getItem, so it holds only items that
         * have been drawn.
         */
        protected Map<Integer, TextView> map = new HashMap<>();

        public JobTimePickerWheelAdapter(Context context, List<TimeBean> strings, JobWheelView wheelView) {
            this.context = null;
            this.dataList = null;
            this.wheelView = null;
            this.context = context;
            this.dataList = strings;
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            this.wheelView = wheelView;
        }

        /**
         * A null list becomes empty, so getItemsCount stays safe. The view map is cleared because
         * its positions refer to the old data.
         */
        public void setDataList(List<TimeBean> dataList) {
            this.dataList = dataList;
            if (dataList == null) {
                this.dataList = new ArrayList<>();
            }
            map.clear();
            notifyDataChangedEvent();
        }

        @Override
        public int getItemsCount() {
            return dataList.size();
        }

        /**
         * Returns null for an index past the end rather than throwing.
         */
        TimeBean getItemBean(int index) {
            return index < dataList.size() ? dataList.get(index) : null;
        }


        @Override
        public View getItem(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_live_time_picker_list, parent, false);
            }
            // The cast assumes the item layout's root view is a TextView.
            TextView textView = (TextView) convertView;
            map.put(position, textView);
            updateItemStyle(textView, position == wheelView.getCurrentItem());
            textView.setText(dataList.get(position).time1);
            return convertView;
        }


        public TextView getTextViewByIndex(int index) {
            return map.get(index);
        }

        /**
         * The view is looked up by position in the map.
         */
        public void selectText(int index, boolean choose) {
            updateItemStyle(map.get(index), choose);
        }

        /**
         * Only views that have been rendered are reset, since the map holds nothing else.
         */
        public void initAllToUnSelect() {
            Collection<TextView> values = map.values();
            for (TextView tv : values) {
                updateItemStyle(tv, false);
            }
        }
    }

    /**
     * Date wheel adapter whose rows hold two texts: the month-day label and the day description
     * from TimeBean.time2. Both texts are highlighted or dimmed together.
     */
    private class DateTimePickerWheelAdapter extends JobTimePickerWheelAdapter {
        /**
         * Parallel to map, holding the description text view for each rendered position.
         */
        protected Map<Integer, TextView> secondMap = new HashMap<>();

        public DateTimePickerWheelAdapter(Context context, List<TimeBean> strings, JobWheelView wheelView) {
            super(context, strings, wheelView);
        }

        /**
         * Only the month-day text gets the initial selected style here; the description text is
         * styled later through selectText and initAllToUnSelect.
         */
        @Override
        public View getItem(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_live_data_picker_list, parent, false);
            }

            TextView textView = convertView.findViewById(R.id.txt_time1);
            TextView txt_time2 = convertView.findViewById(R.id.txt_time2);

            map.put(position, textView);
            secondMap.put(position, txt_time2);

            updateItemStyle(textView, position == wheelView.getCurrentItem());
            textView.setText(dataList.get(position).time1);
            txt_time2.setText(dataList.get(position).time2);
            return convertView;
        }


        @Override
        public void initAllToUnSelect() {
            Collection<TextView> values = map.values();
            for (TextView tv : values) {
                updateItemStyle(tv, false);
            }
            Collection<TextView> values2 = secondMap.values();
            for (TextView tv : values2) {
                updateItemStyle(tv, false);
            }
        }


        @Override
        public void selectText(int index, boolean choose) {
            updateItemStyle(map.get(index), choose);
            updateItemStyle(secondMap.get(index), choose);
        }
    }

    /**
     * This builds the start time from the two wheels. The year comes from the current calendar,
     * not from the wheels; a month before the current one falls in the next year. For example,
     * "5月7日" and "14:30" give May 7, 14:30:00. The milliseconds are left as they are.
     */
    public LiveTimeVo getCurrentSelTime() {
        int selectDate = dateWheelView.getCurrentItem();
        StringBuilder builder = new StringBuilder();
        // The date comes from the cache by wheel index, but the time comes through the hour
        // adapter, because its list may be the trimmed today list.
        TimeBean timeBean = timeCache.dateList.get(selectDate);
        builder.append(timeBean.time1);
        JobTimePickerWheelAdapter adapter = (JobTimePickerWheelAdapter) (hourWheelView.getViewAdapter());
        TimeBean time = adapter.getItemBean(hourWheelView.getCurrentItem());
        builder.append(time.time1);
        Calendar startCalendar = Calendar.getInstance();
        String selDate = timeBean.time1;
        String day = "";
        LiveTimeVo liveTimeVo = new LiveTimeVo();
        String liveTimeStr = "";
        try {
            // A label like "5月7日" splits into "5" and "7日", giving month 5 and day 7. The time
            // "14:30" splits into hour 14 and minute 30.
            String[] datePart = selDate.split("月");
            selDate = datePart[0];
            day = datePart[1].replace("日", "");
            String[] timeArr = time.time1.split(":");
            startCalendar.set(Calendar.MONTH, Integer.parseInt(selDate) - 1);
            startCalendar.set(Calendar.DATE, Integer.parseInt(day));
            startCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeArr[0]));
            startCalendar.set(Calendar.MINUTE, Integer.parseInt(timeArr[1]));
            startCalendar.set(Calendar.SECOND, 0);
            // The month comparison uses a fresh Calendar, so the rollover is judged against
            // today's month.
            if (Integer.parseInt(selDate) - 1 < Calendar.getInstance().get(Calendar.MONTH)) {
                startCalendar.add(Calendar.YEAR, 1);
            }

            // Slots are only on the hour or half hour, so padding is needed only for zero: 9:00
            // gives "9:00", not "9:0".
            int startMinute = startCalendar.get(Calendar.MINUTE);
            String startMinuteStr = String.valueOf(startMinute);
            if (startMinute == 0) {
                startMinuteStr = "00";
            }
            liveTimeStr = startCalendar.get(Calendar.HOUR_OF_DAY) + ":" + startMinuteStr;

            liveTimeVo.startDate = startCalendar.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int endMinute = startCalendar.get(Calendar.MINUTE);
        String endMinuteStr = String.valueOf(endMinute);
        if (endMinute == 0) {
            endMinuteStr = "00";
        }
        // With 5月7日 (明天) at 14:30 this yields "5-7  | 明天 |  14:30-14:30". The part after the dash
        // reuses the start hour and minute.
        liveTimeVo.timeStr = String.format("%s-%s  | %s |  %s-%s:%s", selDate, day, timeBean.time2, liveTimeStr, startCalendar.get(Calendar.HOUR_OF_DAY), endMinuteStr);
        Log.d("TimePicker", String.format("CurrentSelTime:%s", liveTimeVo));
        return liveTimeVo;
    }

    /**
     * Cancel closes the dialog and records a trace event. Next validates the selection before
     * handing it on.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_cancel) {
            dismiss();
            ZCMTrace.trace(pageInfo(),"zcm_live_appoint_cancel_click");
        } else if (vId == R.id.tv_next) {
            LiveTimeVo currentSelTime = getCurrentSelTime();
            if (currentSelTime != null && currentSelTime.startDate != null) {
                // Any selection at or before the current millisecond is refused, for example a
                // slot that has passed while the dialog stayed open.
                if (currentSelTime.startDate.getTime() <= System.currentTimeMillis()) {
                    IMCustomToast.showAlert(context, "当前选中时间已经过期，请重新选择");
                    // Rebuilds the slots from the current clock so the stale slot disappears, and
                    // leaves the dialog open for another choice.
                    updateTime();
                    return;
                }

                if (mOnConfirmListener != null) {
                    dismiss();
                    // A second, freshly built LiveTimeVo is passed on, not the one validated
                    // above.
                    mOnConfirmListener.onClick(getCurrentSelTime());
                    ZCMTrace.trace(pageInfo(),"zcm_live_appoint_next_click");
                }
            } else {
                IMCustomToast.showAlert(context, "当前选中时间已经过期，请重新选择");
            }
        }
    }

    /**
     * TimeCache.check clears dateList and hourList and refills them in place, so the date adapter,
     * which holds dateList, sees the new dates. The trimmed hour list is a new object, so it is
     * handed to the hour adapter explicitly.
     */
    private void updateTime() {
        if (timeCache != null && hourAdapter != null) {
            timeCache.check(defYear(), getDefaultData());
            hourAdapter.setDataList(timeCache.toDayHourList);
            hourWheelView.setCurrentItem(0);
        }

    }

    /**
     * Builds the picker's data from the current clock. It holds the date labels, every half-hour
     * slot within the booking window, and the slots still ahead today.
     */
    private static class TimeCache {
        private List<TimeBean> dateList = new ArrayList<>();
        private List<TimeBean> hourList = new ArrayList<>();
        private List<TimeBean> toDayHourList = new ArrayList<>();
        private int targetYear;

        /**
         * One more than LiveConstants.dayInterval entries are listed, counting the first day.
         */
        private int dayInterval = LiveConstants.dayInterval + 1;

        /**
         * Booking window defaults, 0:00 to 24:00, used when the configured times lack a ':'.
         */
        private int startHourTime = 0;
        private int startMinTime = 0;
        private int endHourTime = 24;
        private int endMinTime = 0;

        int indexOfDate(String time) {
            return dateList.indexOf(time);
        }

        /**
         * Reads the booking window, then fills the date list, the full slot list and today's slot
         * list, in that order.
         */
        private void initList() {
            String[] startDates = LiveConstants.bookStartTime.split(":");
            if (startDates.length > 1) {
                startHourTime = NumberUtils.parseInt(startDates[0]);
                startMinTime = NumberUtils.parseInt(startDates[1]);
            }
            String[] endDates = LiveConstants.bookEndTime.split(":");
            if (endDates.length > 1) {
                endHourTime = NumberUtils.parseInt(endDates[0]);
                endMinTime = NumberUtils.parseInt(endDates[1]);
            }
            Calendar instance = Calendar.getInstance();
            int month = instance.get(Calendar.MONTH);
            int day = instance.get(Calendar.DAY_OF_MONTH);
            int maxDay = instance.getActualMaximum(Calendar.DAY_OF_MONTH);

            Calendar calendar = Calendar.getInstance();
            // Once the current time reaches the window's end, the list starts at tomorrow. If that
            // passes the month's last day, it moves to the 1st of the next month.
            if (calendar.get(Calendar.HOUR_OF_DAY) > endHourTime || (calendar.get(Calendar.HOUR_OF_DAY) == endHourTime && calendar.get(Calendar.MINUTE) >= endMinTime)) {
                day += 1;
                if (day > maxDay) {
                    calendar.add(Calendar.MONTH, 1);
                    month = calendar.get(Calendar.MONTH);
                    day = 1;
                    maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                }

            }


            // Setting the day on the calendar gives its weekday for the label. Crossing the month
            // end moves the calendar one month on, and Calendar carries December into January of
            // the next year.
            for (int i = 0; i < dayInterval; i++) {

                calendar.set(Calendar.DAY_OF_MONTH, day);
                int val = calendar.get(Calendar.DAY_OF_WEEK);
                dateList.add(new TimeBean(String.format("%s月%s日", month + 1, day), getDetailWeek(i, val)));

                day = day + 1;
                if (day > maxDay) {
                    calendar.add(Calendar.MONTH, 1);
                    month = calendar.get(Calendar.MONTH);
                    day = 1;
                    maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                }
            }

            //添加半点小时
            for (int i = startHourTime; i <= endHourTime; i++) {
                if (i < 24 && (i != startHourTime || startMinTime == 0)) {
                    hourList.add(new TimeBean(i + ":00"));
                }
                if (i <= endHourTime && (i != endHourTime || endMinTime == 30)) {
                    hourList.add(new TimeBean(i + ":" + "30"));
                }
            }

            // Slot 2h is h:00 when the window starts at 0:00, so 2h+1 is h:30. At 14:10 this gives
            // 29 (14:30); at 14:40 it gives 30 (15:00).
            int start = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int currentSlot = start * 2 + 1;
            if (Calendar.getInstance().get(Calendar.MINUTE) >= 30) {
                currentSlot = currentSlot + 1;
            }
            // Shifts the slot index by the window start. At 14:10 with a 9:00 start: 29 - 18 = 11,
            // which is 14:30 in that list.
            currentSlot = currentSlot - startHourTime * 2;
            // Before the window, the index is negative; past its last slot, it is out of range. In
            // both cases the full list is used. Otherwise the result is a subList view over
            // hourList.
            if (currentSlot >= 0 && hourList.size() > currentSlot) {
                toDayHourList = hourList.subList(currentSlot, hourList.size());
            } else {
                toDayHourList = hourList;
            }

        }

        /**
         * toDayHourList is not cleared here; initList always assigns it a new value.
         */
        private void release() {
            dateList.clear();
            hourList.clear();
            targetYear = 0;
        }

        /**
         * Only the year is stored; the lists are always rebuilt from the current clock, not from
         * data.
         */
        private void check(int year, Date data) {
            release();
            targetYear = year;
            initList();
        }

        /**
         * 日期的描述：今天、明天或星期几
         */
        private String getDetailWeek(int posdex, int week) {
            // The label depends on the current hour. From endHourTime onward, the first entry is
            // tomorrow; earlier in the day, the first two entries are today and tomorrow. Later
            // entries get a weekday name.
            Calendar instance = Calendar.getInstance();
            int hourOfDay = instance.get(Calendar.HOUR_OF_DAY);
            if (hourOfDay >= endHourTime) {

                if (posdex == 0) {
                    return "明天";
                }
            } else {
                if (posdex == 0) {
                    return "今天";
                }
                if (posdex == 1) {
                    return "明天";
                }
            }
            return getWeek(week);
        }
    }


    /**
     * One wheel item: time1 is the displayed text (date or time), and time2 is the date's
     * description.
     */
    private static class TimeBean {
        public TimeBean(String time1) {
            this.time1 = time1;
        }

        public TimeBean(String time1, String time2) {
            this.time1 = time1;
            this.time2 = time2;

        }

        public String time1;
        public String time2;

    }

    /**
     * The height is 90% of the screen height, for example 1800 px on a 2000 px screen.
     */
    private int getDialogHeight() {
        return (int) (ScreenUtils.getScreenHeight(context) * 0.9);
    }

    /**
     * Makes the bottom sheet transparent and not hideable, and sets its peek height to the full
     * dialog height. The sheet therefore opens fully and cannot be dragged shut.
     */
    private void cancelDrag() {

        View bottomSheet = getDelegate().
                findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior behavior =
                    BottomSheetBehavior.from(bottomSheet);
            behavior.setHideable(false);
            behavior.setPeekHeight(getDialogHeight());
        }
    }

    /**
     * Maps Calendar.DAY_OF_WEEK values (1 is Sunday, 7 is Saturday) to short weekday labels; any
     * other value gives an empty string.
     */
    public static String getWeek(int pTime) {
        String Week = "";

        switch (pTime) {
            case 1:
                Week += "周日";
                break;
            case 2:
                Week += "周一";
                break;
            case 3:
                Week += "周二";
                break;
            case 4:
                Week += "周三";
                break;
            case 5:
                Week += "周四";
                break;
            case 6:
                Week += "周五";
                break;
            case 7:
                Week += "周六";
                break;
            default:
                break;
        }
        return Week;
    }

    /**
     * Called with the confirmed time after the dialog has been dismissed.
     */
    public interface OnConfirmListener {
        void onClick(LiveTimeVo date);
    }

}
