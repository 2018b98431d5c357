/*
 * Shows a bottom-sheet picker for a video interview slot made of three wheels: a date within the
 * next seven days, a half-hour start time and a duration. TimeCache builds the option lists once
 * in init, the adapters render them and restyle the selected row on each change, and scrolling the
 * date wheel swaps the hour list between the earliest day's remaining slots and the full day.
 * getCurrentSelTime parses the selected labels back into start and end dates plus a display
 * string. Confirming sends that range to JobCheckTimeTask, and only a server code of 0 stores it
 * as defaultTime and notifies OnConfirmListener.
 */
package com.dortefen.bangjob.job.videointerview.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.IJobOnWheelChangedListener;
import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.IJobOnWheelScrollListener;
import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.JobWheelView;
import com.dortefen.bangbang.uicomponents.v2.interfaces.ITrace;
import com.dortefen.bangbang.uicomponents.wheelview.adapters.AbstractWheelAdapter;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.videointerview.task.JobCheckTimeTask;
import com.dortefen.bangjob.job.videointerview.vo.JobCheckTime;
import com.dortefen.bangjob.job.videointerview.vo.JobTimeVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 时间选择对话框
 */
public class JobVideoTimePickerDialog extends RXBottomSheetDialog {


    public static final String YYYY_MM_DD_HH_MM = "yyyy年MM月dd日HH:mm";
    private JobWheelView dateWheelView, hourWheelView, miuteWheelView;
    /**
     * Holds the option lists that all three adapters read; filled by check() in init before any
     * adapter is created.
     */
    private TimeCache timeCache = new TimeCache();

    private boolean isTime = true;
    private Date toDate = new Date();//当天时间
    private TextView resultTime;
    private ITrace mTrace;

    /**
     * Starting point for the preselected wheels and the title. It is never null after initDefalut,
     * and it is replaced by the current selection at the end of init and by a server-approved
     * range in doCheck.
     */
    private JobTimeVo defaultTime;//默认时间


    private OnConfirmListener onConfirmListener;
    /**
     * Kept in a field because its data list is swapped between today's slots and the full day,
     * while the other two adapters keep their lists.
     */
    private JobTimePickerWheelAdapter hourAdapter;


    public JobVideoTimePickerDialog(Activity context, JobTimeVo defaultTime, boolean isTime, ITrace trace) {
        this(context, defaultTime, isTime, trace, null);
    }

    /**
     * The base constructor runs before this class's field initializers, and its initView hook is
     * overridden empty here, so the content view is built only by init(). The listener, flag and
     * trace are assigned after init, so nothing in init may rely on them.
     */
    public JobVideoTimePickerDialog(Activity context, JobTimeVo defaultTime, boolean isTime, ITrace trace, OnConfirmListener onConfirmListener) {
        super(context, null);
        initDefalut(defaultTime);
        init();
        this.isTime = isTime;
        this.onConfirmListener = onConfirmListener;
        this.mTrace = trace;
    }

    /**
     * Ensures defaultTime and its startDate exist, because init derives the default year and the
     * preselected minute from startDate. With no value given, the current moment is used.
     */
    private void initDefalut(JobTimeVo defaultTime) {
        this.defaultTime = defaultTime;
        if (this.defaultTime == null) {//设置默认的值
            this.defaultTime = new JobTimeVo();
        }
        if (this.defaultTime.startDate == null) {
            this.defaultTime.startDate = new Date();
        }
    }

    /**
     * Shared by all three wheels: each value change restyles that wheel so only the new index
     * looks selected.
     */
    private IJobOnWheelChangedListener onWheelChangedListener = new IJobOnWheelChangedListener() {
        @Override
        public void onChanged(JobWheelView wheelView, int oldValue, int newValue) {
            refreshSelectItemColor(wheelView, newValue);
        }
    };

    /**
     * Order matters here. The lists are built before the adapters, the view is set on the dialog
     * before cancelDrag looks up the sheet container, and the hour adapter is switched to today's
     * slots before the first selection is read.
     */
    protected void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_job_time_selection, null);//每取一次都新建一个View
        timeCache.check(defYear(), getDefaultData());//重新生成可选数据
        resultTime = (TextView) view.findViewById(R.id.txt_time);
        dateWheelView = (JobWheelView) view.findViewById(R.id.date);
        hourWheelView = (JobWheelView) view.findViewById(R.id.hour);
        miuteWheelView = (JobWheelView) view.findViewById(R.id.minute);
        dateWheelView.setViewAdapter(new DateTimePickerWheelAdapter(activity, timeCache.dateList, dateWheelView));//设置日期adapter
        hourAdapter = new JobTimePickerWheelAdapter(activity, timeCache.hourList, hourWheelView);
        hourWheelView.setViewAdapter(hourAdapter);//设置小时adapter
        miuteWheelView.setViewAdapter(new JobTimePickerWheelAdapter(activity, timeCache.minList, miuteWheelView));//设置分钟adapter
        dateWheelView.addChangingListener(onWheelChangedListener);
        hourWheelView.addChangingListener(onWheelChangedListener);
        miuteWheelView.addChangingListener(onWheelChangedListener);
        dateWheelView.addScrollingListener(new IJobOnWheelScrollListener() {
            @Override
            public void onScrollingStarted(JobWheelView wheel) {

            }

            @Override
            public void onScrollingFinished(JobWheelView wheel) {
                // Once the date settles, the hour list may need swapping before the row style is
                // refreshed.
                updateHourAdapterIfNeeded();
                refreshSelectItemColor(wheel, wheel.getCurrentItem());
            }

            @Override
            public void onScrollingUnChanged(JobWheelView wheel) {

            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTime();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        // Formats the default start so that splitting on % yields the date label, the hour and the
        // minute; e.g. 5 March 14:37 gives "03月05日", "14时" and "37".
        String front = new SimpleDateFormat("MM月dd日%HH时%mm").format(getDefaultData());
        String[] split = front.split("%");
        dateWheelView.setCurrentItem(timeCache.dateList.indexOf(split[0]));

        // Worked numbers: minute 37 gives index 3, 3 % 10 is 3, so item 4, held to the last of the
        // four entries; minute 5 gives index 0, so item 0. The minute wheel has only four entries.
        int minute = Integer.parseInt(split[2]);
        int index = minute / 10;
        if (index % 10 == 0) {
            miuteWheelView.setCurrentItem(index);
        } else {
            miuteWheelView.setCurrentItem(Math.min(index + 1, timeCache.minList.size() - 1));
        }

        dialog.setContentView(view);
        // Today's remaining slots replace the full hour list that the adapter was built with.
        hourAdapter.setDataList(timeCache.toDayHourList);
        try {
            // Makes the container around the content transparent; a failed cast or a missing
            // parent is only logged.
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            Logger.e(Logger.getStackTraceString(e));
        }
        cancelDrag();
        // Reads back what the wheels now show, so the title displays the preselected range rather
        // than the raw default. A null result (hour index beyond the list) keeps the old default.
        JobTimeVo selTime = getCurrentSelTime();
        if (selTime != null) {
            this.defaultTime = selTime;
        }
        updateTitle();
    }

    /**
     * Looks up the bottom-sheet container inside the dialog, which exists only after
     * setContentView, and stops the sheet from being hidden by a downward swipe.
     */
    private void cancelDrag() {
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(dialog.getDelegate().findViewById(R.id.design_bottom_sheet));
        behavior.setHideable(false);
    }

    private void updateTitle() {
        resultTime.setText(defaultTime.timeStr);
    }

    /**
     * Works for the date wheel too, since DateTimePickerWheelAdapter extends this adapter. Every
     * cached row is reset first, then only the row at selIndex is styled as selected; that step
     * does nothing if the row has not been drawn yet.
     */
    private void refreshSelectItemColor(JobWheelView wheelView, int selIndex) {
        JobTimePickerWheelAdapter wheelAdapter = (JobTimePickerWheelAdapter) wheelView.getViewAdapter();
        wheelAdapter.initAllToUnSelect();
        wheelAdapter.selectText(selIndex, true);
    }


    /**
     * Does nothing when the hour wheel points past its list, so the dialog stays open.
     */
    private void checkTime() {

        JobTimeVo timeSel = getCurrentSelTime();
        if (timeSel != null) {
            doCheck(timeSel);
        }
    }

    /**
     * Sends start and end as whole seconds since the epoch (milliseconds divided by 1000). A null
     * result leaves the dialog open. Any non-null result closes it, and only code 0 commits the
     * range; otherwise the server's tip is toasted. Errors show a failure toast only when they are
     * an ErrorResult.
     */
    void doCheck(final JobTimeVo timeVo){
        //校验时间是否合法
        JobCheckTimeTask task = new JobCheckTimeTask(timeVo.startDate.getTime()/1000,timeVo.endDate.getTime()/1000);
        task.exec(compositeSubscription, new SimpleSubscriber<JobCheckTime>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof ErrorResult){
                    IMCustomToast.showFail(activity,((ErrorResult)e).getMsg());
                }
            }

            @Override
            public void onNext(JobCheckTime bean) {
                if (bean==null){
                    return;
                }
                dialog.dismiss();
                if (bean.code==0){
                    //时间合法
                    defaultTime = timeVo;//修改选择的时间范围
                    updateTitle();
                    if (onConfirmListener!=null){
                        onConfirmListener.onClick(JobVideoTimePickerDialog.this, timeVo);
                    }
                }else {
                    IMCustomToast.show(activity,bean.tip);
                }
            }
        });
    }

    /**
     * Replaces any listener given to the constructor; the listener fires only after a successful
     * server check.
     */
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * 获取当前选择的时间区间
     *
     * @return
     */
    public JobTimeVo getCurrentSelTime() {
        // Builds the range from the three wheels: the date label gives month and day, the hour
        // label gives the start time, and the duration label is added to reach the end. Returns
        // null only when the hour index is beyond the hour list, e.g. right after a list swap.
        StringBuilder sb = new StringBuilder();
        String timeStr = "";
        TimeBean dayItem = timeCache.dateList.get(dateWheelView.getCurrentItem());
        sb.append(dayItem.time1);
        TimeBean hourItem = ((JobTimePickerWheelAdapter) hourWheelView.getViewAdapter()).getItemBean(hourWheelView.getCurrentItem());
        if (hourItem == null) {
            return null;
        }
        sb.append(hourItem.time1);
        TimeBean minuteItem = timeCache.minList.get(miuteWheelView.getCurrentItem());
        Calendar calendar = Calendar.getInstance();
        String day = dayItem.time1;
        String dd = "";
        String timeStr2 = "";
        JobTimeVo timeVo = new JobTimeVo();
        // Labels are parsed back into numbers, e.g. "3月5日" and "14:30" become month 2
        // (zero-based), day 5, 14:30:00. A month before the current one falls in the next year.
        try {
            String[] dds = day.split("月");
            day = dds[0];
            dd = dds[1].replace("日", "");
            // The hour label is split on the colon, so "14:30" gives "14" and "30".
            dds = hourItem.time1.split(":");
            calendar.set(Calendar.MONTH, Integer.parseInt(day) - 1);//Calendar的月份从0开始 所以得减1
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dd));
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(dds[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(dds[1]));
            calendar.set(Calendar.SECOND, 0);
            if (Integer.parseInt(day) - 1 < Calendar.getInstance().get(Calendar.MONTH)) {
                calendar.add(Calendar.YEAR, 1);
            }

            // Start minutes are only 0 or 30 here, so only zero needs padding to "00".
            int mi = calendar.get(Calendar.MINUTE);
            String mii = null;
            if (mi == 0) {
                mii = "00";
            } else {
                mii = String.valueOf(mi);
            }
            timeStr2 = calendar.get(Calendar.HOUR_OF_DAY) + ":" + mii;
            timeVo.startDate = calendar.getTime();//起始时间
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Calendar is lenient, so minutes past 59 roll into the hour: start 14:30 with "1小时" sets
        // minute 90, which reads back as 15:30. An unknown label leaves the end equal to the start
        // and durationMin unset.
        if ("30分钟".equals(minuteItem.time1)) {
            calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + 30);
            timeVo.durationMin = 30;
        } else if ("1小时".equals(minuteItem.time1)) {
            calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + 60);
            timeVo.durationMin = 60;
        } else if ("1.5小时".equals(minuteItem.time1)) {
            calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + 90);
            timeVo.durationMin = 90;
        } else if ("2小时".equals(minuteItem.time1)) {
            calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + 120);
            timeVo.durationMin = 120;
        }
        int mi = calendar.get(Calendar.MINUTE);
        String mii = null;
        if (mi == 0) {
            mii = "00";
        } else {
            mii = String.valueOf(mi);
        }
        // Example: date "3月5日" on a Wednesday, start 14:30 and one hour give "3-5  | 周三 |
        // 14:30-15:30"; day now holds the month number.
        timeStr = String.format("%s-%s  | %s |  %s-%s:%s", day, dd, dayItem.time2, timeStr2, calendar.get(Calendar.HOUR_OF_DAY), mii);
        timeVo.endDate = calendar.getTime();
        timeVo.timeStr = timeStr;
        Log.d("TimePicker", String.format("CurrentSelTime:%s", timeVo));
        return timeVo;
    }

    /**
     * Year of the default start, passed to TimeCache.check.
     */
    private int defYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDefaultData());
        return calendar.get(Calendar.YEAR);
    }

    private Date getDefaultData() {
        return defaultTime.startDate;
    }

    /**
     * Not reached from the base class, since initView is overridden and is its only caller there.
     */
    @Override
    protected View initContentView(PageInfo pageInfo) {
        return null;
    }

    /**
     * Runs from the base constructor before this class's fields are initialized, so it must not
     * touch them.
     */
    @Override
    protected void initView() {
        // 内容在init()中设置
    }

    /**
     * Option lists for the three wheels. dateList holds seven days with weekday names, hourList 45
     * half-hour labels from 0:00 to 22:00, toDayHourList the part of hourList still ahead today,
     * and minList four duration labels.
     */
    private static class TimeCache {
        private List<TimeBean> dateList = new ArrayList();


        private List<TimeBean> hourList = new ArrayList();
        private List<TimeBean> toDayHourList = new ArrayList();
        private List<TimeBean> minList = new ArrayList();
        private int targetYear;

        /**
         * Worked example: at 23:15 on 31 January the day moves past 31, so the month is advanced
         * and the list runs from 2月1日 to 2月7日.
         */
        private void initList() {
            Calendar calendar = Calendar.getInstance();
            int currentMoth = calendar.get(Calendar.MONTH);
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

            // The month length lets the day counter roll over to day 1 of the next month.
            int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // 22点以后从次日开始
            if (calendar.get(Calendar.HOUR_OF_DAY) >= 22) {
                currentDay++;
                if (currentDay > maxDays) {
                    // The calendar still sits on the last day, so adding a month lands in the
                    // following month, with the day clamped if that month is shorter, before the
                    // counter is reset to 1.
                    calendar.add(Calendar.MONTH, 1);
                    currentMoth = calendar.get(Calendar.MONTH);
                    maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    currentDay = 1;
                }
            }
            for (int i = 0; i < 7; i++) {
                // Setting the day before reading DAY_OF_WEEK gives that date's weekday for the
                // second label.
                calendar.set(Calendar.DAY_OF_MONTH, currentDay);
                int day = calendar.get(Calendar.DAY_OF_WEEK);
                dateList.add(new TimeBean(String.format("%s月%s日", currentMoth + 1, currentDay), getWeek(day)));
                currentDay++;
                if (currentDay > maxDays) {
                    calendar.add(Calendar.MONTH, 1);
                    currentMoth = calendar.get(Calendar.MONTH);
                    maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    currentDay = 1;
                }
            }

            // Hours 0 to 21 add ":00" and ":30", and 22 adds only ":00". That gives 45 entries,
            // with index h*2 for h:00 and h*2+1 for h:30.
            for (int i = 0; i <= 22; i++) {

                hourList.add(new TimeBean(i + ":00"));
                if (i < 22) {
                    hourList.add(new TimeBean(i + ":30"));
                }
            }
            // The first offered slot is the next half hour: at 14:20 index 29 is "14:30", at 14:45
            // index 30 is "15:00", and at exactly 14:30 it is "14:30" itself. From 22:00 on, the
            // index reaches 45 or more, so the whole list is used.
            int startIndex = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 2 + 1;
            if (Calendar.getInstance().get(Calendar.MINUTE) > 30) {
                startIndex++;
            }
            if (hourList.size() > startIndex) {
                // subList returns a view backed by hourList, not a copy.
                toDayHourList = hourList.subList(startIndex, hourList.size());
            } else {
                toDayHourList = hourList;
            }

            //时长
            minList.add(new TimeBean("30分钟"));
            minList.add(new TimeBean("1小时"));
            minList.add(new TimeBean("1.5小时"));
            minList.add(new TimeBean("2小时"));
        }

        /**
         * Does not clear toDayHourList; initList reassigns it.
         */
        private void release() {
            dateList.clear();
            hourList.clear();
            minList.clear();
            targetYear = 0;
        }

        /**
         * Clears and rebuilds every list from the current clock, and stores the year.
         */
        private void check(int year, Date nowDate) {
            release();
            targetYear = year;
            initList();
        }
    }

    /**
     * 更新某个Item的样式
     *
     * @param itemTv
     * @param isSelected
     */
    private void updateItemStyle(TextView itemTv, boolean isSelected) {
        // Returns early because a row may not have been drawn yet, so the map has no view for it.
        // Selected rows use 16 sp black text, the others 14 sp gray.
        if (itemTv == null) {
            return;
        }
        if (isSelected) {
            itemTv.setSelected(true);
            itemTv.setTextSize(16);
            itemTv.setTextColor(activity.getResources().getColor(R.color.black));
        } else {
            itemTv.setSelected(false);
            itemTv.setTextSize(14);
            itemTv.setTextColor(Color.parseColor("#999999"));
        }
    }


    /**
     * The first date entry is the earliest offered day and gets the limited slot list. Its hour is
     * reset to the first slot, since the old index may point past the shorter list. Other days get
     * the full list and keep their index.
     */
    private void updateHourAdapterIfNeeded() {
        if (dateWheelView.getCurrentItem() == 0) {
            hourAdapter.setDataList(timeCache.toDayHourList);
            hourWheelView.setCurrentItem(0);
        } else {
            hourAdapter.setDataList(timeCache.hourList);
        }
    }

    /**
     * Label pair for one wheel row: time1 is the text shown and parsed back, time2 the weekday for
     * date rows and null otherwise.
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
     * Renders TimeBean labels for a wheel and remembers the last TextView drawn at each index, so
     * selection styling can change without a redraw.
     */
    private class JobTimePickerWheelAdapter extends AbstractWheelAdapter {
        protected Context context = null;
        protected List<TimeBean> dataList = null;
        protected JobWheelView wheelView = null;
        protected Map<Integer, TextView> map = new HashMap<>();

        public JobTimePickerWheelAdapter(Context context, List<TimeBean> dataList, JobWheelView wheelView) {
            this.context = context;
            this.dataList = dataList;
            if (dataList == null) {
                this.dataList = new ArrayList<>();
            }
            this.wheelView = wheelView;
        }

        /**
         * A null list becomes an empty one. The view map is cleared because its indices referred
         * to the old items, and then the wheel is told to redraw.
         */
        public void setDataList(List<TimeBean> dataList) {
            this.dataList = dataList;
            if (dataList == null) {
                this.dataList = new ArrayList<>();
            }
            map.clear();
            super.notifyDataChangedEvent();
        }

        @Override
        public int getItemsCount() {
            return dataList.size();
        }

        /**
         * Returns null instead of throwing when the wheel index is beyond the list;
         * getCurrentSelTime treats that as no selection.
         */
        TimeBean getItemBean(int index) {
            return index < dataList.size() ? dataList.get(index) : null;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {

            // Reuses the recycled row when one is given; each row is styled by whether its index
            // is the wheel's current item.
            if (cachedView == null) {
                cachedView = LayoutInflater.from(context).inflate(R.layout.job_time_picker_list_item, parent, false);
            }
            TextView itemTv = (TextView) cachedView;
            map.put(index, itemTv);
            updateItemStyle(itemTv, index == wheelView.getCurrentItem());
            itemTv.setText(dataList.get(index).time1);
            return cachedView;
        }


        public TextView getTextViewByIndex(int index) {
            return map.get(index);
        }

        public void selectText(int index, boolean isSelected) {
            TextView itemTv = getTextViewByIndex(index);
            updateItemStyle(itemTv, isSelected);
        }

        /**
         * 初始化都设置成未选中
         */
        public void initAllToUnSelect() {
            for (TextView itemTv : map.values()) {

                updateItemStyle(itemTv, false);
            }
        }
    }

    /**
     * Date rows carry two text views, the date and the weekday, kept in two maps so that both are
     * styled together.
     */
    private class DateTimePickerWheelAdapter extends JobTimePickerWheelAdapter {
        protected Map<Integer, TextView> secondMap = new HashMap<>();

        public DateTimePickerWheelAdapter(Context context, List<TimeBean> dataList, JobWheelView wheelView) {
            super(context, dataList, wheelView);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {

            if (cachedView == null) {
                cachedView = LayoutInflater.from(context).inflate(R.layout.job_video_time_picker_list_item, parent, false);
            }
            TextView itemTv = (TextView) cachedView.findViewById(R.id.txt_time1);
            TextView itemTv2 = (TextView) cachedView.findViewById(R.id.txt_time2);
            map.put(index, itemTv);
            secondMap.put(index, itemTv2);
            updateItemStyle(itemTv, index == wheelView.getCurrentItem());
            itemTv.setText(dataList.get(index).time1);
            itemTv2.setText(dataList.get(index).time2);
            return cachedView;
        }

        @Override
        public void initAllToUnSelect() {
            for (TextView itemTv : map.values()) {
                updateItemStyle(itemTv, false);
            }
            for (TextView itemTv : secondMap.values()) {
                updateItemStyle(itemTv, false);
            }
        }

        @Override
        public void selectText(int index, boolean isSelected) {
            TextView itemTv1 = map.get(index);
            updateItemStyle(itemTv1, isSelected);
            TextView itemTv2 = secondMap.get(index);
            updateItemStyle(itemTv2, isSelected);
        }
    }

    /**
     * Maps Calendar.DAY_OF_WEEK values, 1 for Sunday through 7 for Saturday, to Chinese weekday
     * names; any other value yields an empty string.
     */
    public static String getWeek(int pTime) {
        String Week = "";
        switch (pTime) {
            case 1:
                Week = "周日";
                break;
            case 2:
                Week = "周一";
                break;
            case 3:
                Week = "周二";
                break;
            case 4:
                Week = "周三";
                break;
            case 5:
                Week = "周四";
                break;
            case 6:
                Week = "周五";
                break;
            case 7:
                Week = "周六";
                break;
        }
        return Week;
    }


    /**
     * Called only after the server check returns code 0, with the approved range.
     */
    public interface OnConfirmListener {
        void onClick(JobVideoTimePickerDialog dialog, JobTimeVo timeVo);
    }

}
