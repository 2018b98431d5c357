/*
 * Shows a bottom-anchored dialog with three cyclic wheels for year, month and day, and hands the
 * chosen date to a listener when the selected-date text is tapped. The wheel labels are built in a
 * background task and then copied in on the UI thread. That UI step applies any date given to
 * setDate and sets the ready flag; until then setDate only stores the string. Each wheel's change
 * listener updates the selected label and index, trims the day wheel to the month's length (the
 * year wheel only while 2月 is selected), and pulls a future selection back to today. Dates travel
 * as 年/月/日 strings parsed with one SimpleDateFormat.
 */
package com.dortefen.loginsdk.views.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.task.DelayedTask;
import com.dortefen.loginsdk.task.TaskExecutor;
import com.dortefen.loginsdk.views.wheel.WheelChangeListener;
import com.dortefen.loginsdk.views.wheel.WheelListAdapter;
import com.dortefen.loginsdk.views.wheel.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BirthDatePickerDialog extends Dialog {

    private TextView selectedText;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    /**
     * Year of wheel index 0; a year index is always the year minus this value.
     */
    public static final int MIN_YEAR = 1910;
    /**
     * Overwritten with the current year in loadWheelData, so the year wheel ends at this year.
     */
    public static int MAX_YEAR = 2099;
    private List<String> years;
    private List<String> months;
    private List<String> days;
    /**
     * Prefix of days sized to the selected month by updateDays; the day adapter shows this list.
     */
    private List<String> currentDays;
    private WheelListAdapter yearAdapter;
    private WheelListAdapter monthAdapter;
    private WheelListAdapter dayAdapter;
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;
    /**
     * Wheel positions, kept in step with the selected labels above.
     */
    private int yearIndex;
    private int monthIndex;
    private int dayIndex;
    /**
     * Last string passed to setDate, applied once the wheel data has loaded.
     */
    private String pendingDate;
    /**
     * When parsing, SimpleDateFormat ignores the count of numeric pattern letters, so single-digit
     * labels such as 5月 or 3日 parse as well.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy年MM月dd日");

    /**
     * Set true on the UI thread after the lists are filled; before that, applyDate would index
     * empty lists.
     */
    private boolean ready = false;

    public BirthDatePickerDialog(Context context) {
        super(context);
        init(context);
    }

    public BirthDatePickerDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    protected BirthDatePickerDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Binds the wheels to adapters over lists that are still empty; loadWheelData fills them
     * later. The window is anchored to the bottom at full width. Tapping the selected-date text
     * passes getSelectedDate to the listener, which may be null if parsing fails, and then
     * dismisses the dialog.
     */
    private void init(Context context) {
        setContentView(R.layout.loginsdk_dialog_userinfo_birth);
        selectedText = (TextView) findViewById(R.id.user_info_birth_selected);
        yearWheel = (WheelView) findViewById(R.id.user_info_birth_year);
        monthWheel = (WheelView) findViewById(R.id.user_info_birth_month);
        dayWheel = (WheelView) findViewById(R.id.user_info_birth_day);
        years = new ArrayList<String>();
        months = new ArrayList<String>();
        days = new ArrayList<String>();
        currentDays = new ArrayList<String>();
        yearAdapter = new WheelListAdapter(context, years, yearWheel);
        monthAdapter = new WheelListAdapter(context, months, monthWheel);
        dayAdapter = new WheelListAdapter(context, days, dayWheel);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.addChangingListener(yearChangedListener);
        yearWheel.setCyclic(true);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.addChangingListener(monthChangedListener);
        monthWheel.setCyclic(true);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.addChangingListener(dayChangedListener);
        dayWheel.setCyclic(true);
        loadWheelData();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        selectedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDateSelected(getSelectedDate());
                }
                dismiss();
            }
        });
    }

    /**
     * Always stores the string for the loading step. If the wheels are already filled, it is
     * applied now and the wheels move to the resulting indices. An empty or unparseable string
     * selects today.
     */
    public void setDate(String date) {
        pendingDate = date;
        if (ready) {
            applyDate(date);
            yearWheel.setCurrentItem(yearIndex);
            monthWheel.setCurrentItem(monthIndex);
            dayWheel.setCurrentItem(dayIndex);
        }
    }

    /**
     * Strips the one-character suffix from the year and month labels to get numbers. If a label is
     * missing or not numeric, the month stays 0 and nothing changes. Otherwise the day list is cut
     * to the month's length, e.g. February 2023 gives 28 entries.
     */
    private void updateDays() {
        int year = 0;
        int month = 0;
        try {
            year = Integer.valueOf(selectedYear.substring(0,
                    selectedYear.length() - 1));
            month = Integer.valueOf(selectedMonth.substring(0,
                    selectedMonth.length() - 1));
        } catch (Exception e) {
        }
        if (year > 0 && month > 0) {
            int size = daysInMonth(year, month);
            // subList returns a view backed by days, not a copy.
            currentDays = days.subList(0, size);

            // The wheel may still point past the shorter list, e.g. at day 31 after a switch to
            // April, so it is moved to the last valid day before the adapter items are swapped.
            if (dayWheel.getCurrentItem() >= currentDays.size()) {
                dayWheel.setCurrentItem(currentDays.size() - 1);
                dayIndex = dayWheel.getCurrentItem();
                selectedDay = currentDays.get(dayIndex);
            }
            dayAdapter.setItems(currentDays);
            dayAdapter.notifyDataInvalidated();
        }
    }

    private boolean isLeapYear(int year) {
        // Gregorian rule: 2000 and 2024 are leap years, 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * Month is 1-based here. Any value outside 1 to 12 falls to the default of 31.
     */
    private int daysInMonth(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return isLeapYear(year) ? 29 : 28;
            default:
                return 31;
        }
    }

    /**
     * Turns the string into wheel indices: the year minus MIN_YEAR (floored at 0), the zero-based
     * Calendar month unchanged, and the day minus one. For example, 1990年05月03日 gives 80, 4 and 2.
     * Empty or unparseable input falls back to today.
     */
    private void applyDate(String pendingDate) {
        if (!TextUtils.isEmpty(pendingDate)) {
            try {
                Date date = dateFormat.parse(pendingDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                yearIndex = year - MIN_YEAR;
                if (yearIndex < 0) {
                    yearIndex = 0;
                }
                monthIndex = month - 0;
                dayIndex = day - 1;
            } catch (Exception e) {
                resetToToday();
            }
        } else {
            resetToToday();
        }
        // These reads need the filled lists; on empty lists get throws IndexOutOfBoundsException.
        selectedYear = years.get(yearIndex);
        selectedMonth = months.get(monthIndex);
        selectedDay = days.get(dayIndex);
    }

    /**
     * Uses the same index arithmetic as applyDate, taken from the current time; if that fails,
     * every index falls back to 0.
     */
    private void resetToToday() {
        try {
            Date date = new Date(System.currentTimeMillis());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            yearIndex = year - MIN_YEAR;
            if (yearIndex < 0) {
                yearIndex = 0;
            }
            monthIndex = month - 0;
            dayIndex = day - 1;
        } catch (Exception e) {
            yearIndex = 0;
            monthIndex = 0;
            dayIndex = 0;
        }
    }

    /**
     * If the wheels show a date later than now, resets them to today by building a date string and
     * sending it through setDate, which also replaces pendingDate. A null selection counts as time
     * 0 and is left alone.
     */
    private void clampToToday() {
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH);
        int currentDay = c.get(Calendar.DAY_OF_MONTH);
        Date selectedDate = getSelectedDate();
        long selectedTime = selectedDate != null ? selectedDate.getTime() : 0;
        if (selectedTime - c.getTime().getTime() > 0) {
            // Calendar.MONTH is zero-based, the date format expects 1-12
            String tempPendingData = currentYear + "年" + (currentMonth + 1) + "月"
                    + currentDay + "日";
            setDate(tempPendingData);
        }
    }

    /**
     * Only February's length depends on the year, so a year change rebuilds the day list only
     * while 2月 is selected.
     */
    private WheelChangeListener yearChangedListener = new WheelChangeListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            selectedYear = years.get(newValue);
            yearIndex = newValue;
            if (TextUtils.equals(selectedMonth, "2月")) {
                updateDays();
            }
            clampToToday();
        }
    };

    /**
     * A month change always rebuilds the day list, since month lengths differ.
     */
    private WheelChangeListener monthChangedListener = new WheelChangeListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            selectedMonth = months.get(newValue);
            monthIndex = newValue;
            updateDays();
            clampToToday();
        }
    };

    private WheelChangeListener dayChangedListener = new WheelChangeListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // currentDays is a prefix of days, so a wheel index gives the same label in both
            // lists.
            selectedDay = days.get(newValue);
            dayIndex = newValue;
            clampToToday();
        }
    };

    /**
     * Joins the three labels, e.g. 1990年5月3日, and parses the result. If any label is empty, the
     * string stays empty, parsing fails and null is returned.
     */
    public Date getSelectedDate() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(selectedYear) && !TextUtils.isEmpty(selectedMonth)
                && !TextUtils.isEmpty(selectedDay)) {
            builder.append(selectedYear);
            builder.append(selectedMonth);
            builder.append(selectedDay);
        }
        Date date = null;
        try {
            date = dateFormat.parse(builder.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Builds the labels 1月 to 12月, 1日 to 31日 and MIN_YEAR to the current year off the UI thread.
     * It then fills the adapter lists on the UI thread, applies the pending date and positions the
     * wheels. The order matters: the lists are filled before applyDate reads them, and updateDays
     * trims the day list before the day wheel is set.
     */
    private void loadWheelData() {
        TaskExecutor.execute(new DelayedTask() {
            @Override
            public void run() {
                final List<String> monthList = new ArrayList<String>();
                final List<String> dayList = new ArrayList<String>();
                final List<String> yearList = new ArrayList<String>();
                for (int month = 0; month < 12; month++) {
                    monthList.add((month + 1) + "月");
                }
                for (int day = 0; day < 31; day++) {
                    dayList.add((day + 1) + "日");
                }
                // Filled into local lists on the background thread. The adapter lists are only
                // changed inside runOnUiThread.
                MAX_YEAR = Calendar.getInstance().get(Calendar.YEAR);
                for (int year = MIN_YEAR; year <= MAX_YEAR; year++) {
                    yearList.add(year + "年");
                }
                TaskExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        months.addAll(monthList);
                        days.addAll(dayList);
                        years.addAll(yearList);
                        applyDate(pendingDate);
                        yearAdapter.notifyDataChanged();
                        monthAdapter.notifyDataChanged();
                        yearWheel.setCurrentItem(yearIndex);
                        monthWheel.setCurrentItem(monthIndex);
                        updateDays();
                        dayWheel.setCurrentItem(dayIndex);
                        // From here on, setDate applies a date directly instead of only storing
                        // it.
                        ready = true;
                        // Requests a redraw of each wheel so it shows the newly loaded labels.
                        yearWheel.postInvalidate();
                        monthWheel.postInvalidate();
                        dayWheel.postInvalidate();
                    }
                });
            }
        });
    }

    /**
     * Receives the parsed date, which may be null.
     */
    OnDateSelectedListener listener;

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }
}
