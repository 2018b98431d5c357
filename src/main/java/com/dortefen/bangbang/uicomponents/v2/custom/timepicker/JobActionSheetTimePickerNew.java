/*
 * Bottom action sheet with three wheels that pick a day from a window starting today, an hour and
 * a ten-minute slot, returning the choice as a year年MM月dd日HH时mm分 string. The constructor parses an
 * optional default time and builds the label lists in the inner cache. It then inflates the
 * layout, wires adapters and listeners, and posts the default selection to each wheel. Change and
 * scroll-end events re-highlight the current item. On confirm the selection is rebuilt as a
 * string, optionally checked against the clock, and handed to the listener as the sheet closes.
 */
package com.dortefen.bangbang.uicomponents.v2.custom.timepicker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.actionsheets.BaseActionSheet;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.interfaces.ITrace;
import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class JobActionSheetTimePickerNew extends BaseActionSheet {

    private OnConfirmListener onConfirmListener; // 确定按钮点击事件监听
    private JobWheelView wvDate;
    private JobWheelView wvHour;
    private JobWheelView wvMiute;
    private TimeCache timeCache = new TimeCache();
    private ITrace mTrace;
    /**
     * Number of days the date wheel offers, starting with today; a constructor argument of 0 keeps
     * this default of 30.
     */
    private int mDate = 30;//默认展示从今天起30天的日期
    /**
     * Stays null until a default time string is parsed; getDefaultData fills it with the current
     * moment on first read.
     */
    private Date defaultDate = null;
    /**
     * Only read on confirm, so setting it after builder() in the boolean constructor still takes
     * effect.
     */
    private boolean isTime = false;//是否需要规定选择的时间，必须晚于当前手机时间

    public JobActionSheetTimePickerNew(Context context, ITrace trace) {
        this(context, null, 0, trace);
    }

    public JobActionSheetTimePickerNew(Context context, String dftTime, int date, ITrace trace) {
        this(context, dftTime, null, date, trace);
    }

    public JobActionSheetTimePickerNew(Context context, String dftTime,
                                       OnConfirmListener onConfirmListener, int date, ITrace trace) {
        super(context);
        // Must run before builder(), which reads the default date to choose the cache year and the
        // initial wheel positions.
        initDefalut(dftTime);
        this.onConfirmListener = onConfirmListener;
        this.mTrace = trace;
        if (date != 0) {
            mDate = date;
        }
        builder();
    }

    public JobActionSheetTimePickerNew(Context context, String dftTime, boolean isTime, int date, ITrace trace) {
        this(context, dftTime, null, date, trace);
        // This constructor passes a null listener, so callers must register one through
        // setOnConfirmListener to receive the picked time.
        this.isTime = isTime;
    }

    private int defYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDefaultData());
        return calendar.get(Calendar.YEAR);
    }

    private Date getDefaultData() {
        if (defaultDate == null) {
            defaultDate = new Date();
        }
        return defaultDate;
    }

    /**
     * Reads fields delimited by 年, 月, 日, 时 and 分; the year is optional and falls back to the
     * current year. For '03月05日14时30分' there is no 年, so the month is read from index 0 up to 月 at
     * index 2, giving 3, then day 5, hour 14 and minute 30. A null or empty string leaves
     * defaultDate unset. If any of the other four markers is absent, substring or Integer.valueOf
     * throws.
     */
    private void initDefalut(String dftTime) {
        if (TextUtils.isEmpty(dftTime)) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        //初始化当前表示日期
        int yearEndIndex = dftTime.indexOf("年");
        int monthEndIndex = dftTime.indexOf("月");
        int dataEndIndex = dftTime.indexOf("日");
        int hourEndIndex = dftTime.indexOf("时");
        int minuteEndIndex = dftTime.indexOf("分");

        int year = yearEndIndex == -1 ? calendar.get(Calendar.YEAR) : Integer.valueOf(dftTime.substring(0, yearEndIndex));
        int month = Integer.valueOf(dftTime.substring(yearEndIndex + 1, monthEndIndex));
        int date = Integer.valueOf(dftTime.substring(monthEndIndex + 1, dataEndIndex));
        int hour = Integer.valueOf(dftTime.substring(dataEndIndex + 1, hourEndIndex));
        int min = Integer.valueOf(dftTime.substring(hourEndIndex + 1, minuteEndIndex));
        defaultDate = new Date(year, month - 1, date, hour, min);
    }


    /**
     * When isTime is set and the selection lies before now, this traces, shows an alert toast and
     * returns with the sheet still open. Otherwise it closes the sheet, logs the selection and
     * passes it to the listener.
     */
    private void isDisMiss() {
        if (isTime) {
            if (!isTimeFromPickData(getCurrentSelTime())) {
                if (mTrace != null) {
                    mTrace.trace("");
                }
                IMCustomToast.makeText(mContext, mContext.getString(R.string.common_chat_msg_time_alert), IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_ALERT).show();
                return;
            }
        }
        dismiss();
        LogProxy.d("TimePicker", "CurrentSelTime = " + getCurrentSelTime());
        if (onConfirmListener != null)
            onConfirmListener.onClick(this, getCurrentSelTime());
    }

    // 选中的项,都取决于current
    private IJobOnWheelChangedListener onWheelChangedListener = new IJobOnWheelChangedListener() {
        // Each change of the current item re-highlights the new one while the wheel is still
        // moving.
        @Override
        public void onChanged(JobWheelView wheel, int oldValue, int newValue) {
            refreshSelectItemColor(wheel, newValue);
        }
    };

    private IJobOnWheelScrollListener onWheelScrollListener = new IJobOnWheelScrollListener() {
        @Override
        public void onScrollingStarted(JobWheelView wheel) {
        }

        @Override
        public void onScrollingFinished(JobWheelView wheel) {
            // Once scrolling stops, the item that ended up current is highlighted again.
            refreshSelectItemColor(wheel, wheel.getCurrentItem());
        }

        @Override
        public void onScrollingUnChanged(JobWheelView wheel) {
        }
    };

    /**
     * getTimeMillis returns null for text it cannot parse, so parseLong throws, the value stays 0
     * and the check returns false. An unreadable time therefore counts as being in the past.
     */
    private boolean isTimeFromPickData(String timerStr) {
        long mCurrentTime = 0;
        try {
            mCurrentTime = Long.parseLong(getTimeMillis(timerStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mCurrentTime >= System.currentTimeMillis();
    }

    /**
     * Asks the adapter to unselect its items, then marks only the item at index; if the adapter
     * returns no view for that index, none is selected.
     */
    private void refreshSelectItemColor(JobWheelView wheel, int index) {
        JobTimePickerWheelAdapter adapter = (JobTimePickerWheelAdapter) wheel
                .getViewAdapter();
        adapter.initAllToUnSelect();
        TextView itemView = adapter.getTextViewByIndex(index);
        if (itemView != null) {
            itemView.setSelected(true);
        }
    }

    /**
     * Inflates the layout at full display width and gives each wheel an adapter over the matching
     * TimeCache list. It then attaches the shared change and scroll listeners and the confirm
     * handler, and queues the default selection.
     */
    @Override
    public BaseActionSheet builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.job_action_sheet_time_picker, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(mDisplay.getWidth());
        // The lists must exist before the adapters below are created, because the adapters receive
        // them directly.
        timeCache.check(defYear(), getDefaultData());
        wvDate = (JobWheelView) view.findViewById(R.id.date);
        wvHour = (JobWheelView) view.findViewById(R.id.hour);
        wvMiute = (JobWheelView) view.findViewById(R.id.minute);
        wvDate.setViewAdapter(new JobTimePickerWheelAdapter(mContext, timeCache.dateList, wvDate));
        wvHour.setViewAdapter(new JobTimePickerWheelAdapter(mContext, timeCache.hourList, wvHour));
        wvMiute.setViewAdapter(new JobTimePickerWheelAdapter(mContext, timeCache.minList, wvMiute));

        wvDate.addChangingListener(onWheelChangedListener);
        wvHour.addChangingListener(onWheelChangedListener);
        wvMiute.addChangingListener(onWheelChangedListener);
        wvDate.addScrollingListener(onWheelScrollListener);
        wvHour.addScrollingListener(onWheelScrollListener);
        wvMiute.addScrollingListener(onWheelScrollListener);
        // 设置确定按钮
        view.findViewById(R.id.confirm).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WmdaAgent.onViewClick(v);
                        isDisMiss();
                    }
                });

        //设置默认时间
        final String ssTime[] = new SimpleDateFormat("MM月dd日%HH时%mm").format(getDefaultData()).split("%");
        // Posting runs the selection on a later pass of the view's message queue, after this setup
        // has finished.
        wvDate.post(new Runnable() {
            @Override
            public void run() {
                // indexOf returns -1 when the default day falls outside the trimmed date window.
                wvDate.setCurrentItem(timeCache.dateList.indexOf(ssTime[0]));
                wvDate.setCurrentItem(timeCache.dateList.indexOf(ssTime[0]));
            }
        });

        wvHour.post(new Runnable() {
            @Override
            public void run() {
                wvHour.setCurrentItem(timeCache.hourList.indexOf(ssTime[1]));
            }
        });

        wvMiute.post(new Runnable() {
            @Override
            public void run() {
                // Integer division maps minutes to ten-minute slots, so 37 selects index 3, the
                // '30分' entry; minutes are rounded down, never up.
                int index = Integer.parseInt(ssTime[2]) / 10;
                wvMiute.setCurrentItem(index);
            }
        });
        mDialog.setContentView(view);
        return this;
    }

    /**
     * Joins the three selected labels under a year taken from today's calendar. A month earlier
     * than the current one is read as next year, so choosing '01月03日' while today is in 12月 yields
     * next year's date.
     */
    public String getCurrentSelTime() {
        StringBuffer buffer = new StringBuffer();
        String currentDate = timeCache.dateList.get(wvDate.getCurrentItem());
        int selMonth = Integer.parseInt(currentDate.substring(0, currentDate.indexOf("月")));
        Calendar cal = Calendar.getInstance();
        int curMonth = cal.get(Calendar.MONTH) + 1;
        // 选中月份早于当前月份时视为下一年
        int year = curMonth > selMonth ? cal.get((Calendar.YEAR)) + 1 : cal.get(Calendar.YEAR);
        buffer.append(year).append("年").append(timeCache.dateList.get(wvDate.getCurrentItem())).append(timeCache.hourList.get(wvHour.getCurrentItem())).append(timeCache.minList.get(wvMiute.getCurrentItem()));
        return buffer.toString();
    }

    /**
     * Parses the picker string with the matching pattern and returns its epoch milliseconds as a
     * string, or null if the text does not parse.
     */
    public String getTimeMillis(String timerStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分", Locale.CHINA);
        Date date = null;
        String timeStamp = null;
        try {
            date = sdf.parse(timerStr);
            timeStamp = String.valueOf(date.getTime()); // 解析出的时间戳
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    public void setOnConfirmListener(
            OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        public void onClick(JobActionSheetTimePickerNew actionSheet, String currentTime);
    }

    /**
     * Builds and caches the wheel labels: dates covering the target year and the next, trimmed to
     * the mDate-day window starting today, 24 two-digit hours and six ten-minute marks.
     */
    private class TimeCache {

        private List<String> dateList = null;
        private List<String> hourList = null;
        private List<String> minList = null;
        private int targetYear;
        private Date filterData;

        private void initList() {
            if (dateList == null) {
                dateList = new ArrayList<>();
                StringBuffer buffer = new StringBuffer();
                initDataSource(buffer, targetYear);
                initDataSource(buffer, targetYear + 1);
            }
            SimpleDateFormat sf = new SimpleDateFormat("MM月dd日");
            String str_time = sf.format(new Date());
            int index = dateList.indexOf(str_time);
            // In a non-leap year, with mDate 30 and today '03月05日' at index 63, entries 63 to 92
            // are kept. If the window would reach or pass the end of the list, the full two-year
            // list is left in place.
            if (mDate + index < dateList.size())
                dateList = dateList.subList(index, mDate + index);
            if (hourList == null) {
                hourList = new ArrayList<>();
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < 24; i++) {
                    if (i < 10) {
                        buffer.append(0);
                    }
                    buffer.append(i);
                    buffer.append("时");
                    hourList.add(buffer.toString());
                    buffer.delete(0, buffer.length());
                }

            }
            if (minList == null) {
                minList = new ArrayList<>();
                // Six slots match the divide-by-ten index used when the default minute is
                // restored.
                minList.add("00分");
                minList.add("10分");
                minList.add("20分");
                minList.add("30分");
                minList.add("40分");
                minList.add("50分");
            }
        }

        /**
         * Appends every day label of one year to dateList. The buffer keeps the 'MM月' prefix, is
         * cut back to it after each day and is cleared after each month.
         */
        private void initDataSource(StringBuffer buffer, int year) {
            for (int j = 1; j < 13; j++) {
                if (j < 10) {
                    buffer.append(0);
                }
                buffer.append(j);
                buffer.append("月");

                if (1 == j || 3 == j || 5 == j || 7 == j || 8 == j || 10 == j || 12 == j) {
                    for (int k = 1; k < 32; k++) {
                        if (k < 10) {
                            buffer.append(0);
                        }
                        buffer.append(k);
                        buffer.append("日");
                        dateList.add(buffer.toString());
                        buffer.delete(buffer.indexOf("月") + 1, buffer.length());
                    }
                }
                if (4 == j || 6 == j || 9 == j || 11 == j) {
                    for (int k = 1; k < 31; k++) {
                        if (k < 10) {
                            buffer.append(0);
                        }
                        buffer.append(k);
                        buffer.append("日");
                        dateList.add(buffer.toString());
                        buffer.delete(buffer.indexOf("月") + 1, buffer.length());
                    }
                }
                if (2 == j) {
                    int dayNum;
                    // The loop stops one short of dayNum, so February gets 29 days in leap years
                    // and 28 otherwise.
                    if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                        dayNum = 30;
                    } else {
                        dayNum = 29;
                    }
                    for (int k = 1; k < dayNum; k++) {
                        if (k < 10) {
                            buffer.append(0);
                        }
                        buffer.append(k);
                        buffer.append("日");
                        dateList.add(buffer.toString());
                        buffer.delete(buffer.indexOf("月") + 1, buffer.length());
                    }
                }
                buffer.delete(0, buffer.length());
            }
        }


        /**
         * Clears and drops all three lists and resets the year, so the next initList regenerates
         * everything.
         */
        private void release() {
            if (dateList != null) dateList.clear();
            dateList = null;
            if (hourList != null) hourList.clear();
            hourList = null;
            if (minList != null) minList.clear();
            minList = null;
            targetYear = 0;
            filterData = null;
        }

        /**
         * Rebuilds only when the requested year differs from the cached one; a call with the same
         * year reuses the existing lists, including a date window trimmed on an earlier day.
         */
        private void check(int targetYear, Date filterData) {
            if (targetYear != this.targetYear) {
                release();
                this.targetYear = targetYear;
                this.filterData = filterData;
                initList();
            }
        }
    }
}
