// Stand-in for AndroidPicker (cn.qqtheme.framework): DatePicker, year/month/day wheels within a range; month and day as two digits.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends WheelPicker {

    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear, endMonth = 12, endDay = 31;
    private int year, month, day;
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private NumberPicker yearWheel, monthWheel, dayWheel;

    /**
     * Only the year-month-day layout exists here, while AndroidPicker's DatePicker also takes a
     * mode for year-month or month-day wheels.
     */
    public DatePicker(Activity activity) {
        super(activity);
        Calendar c = Calendar.getInstance();
        endYear = c.get(Calendar.YEAR);
        year = endYear;
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return twoDigits(month);
    }

    public String getSelectedDay() {
        return twoDigits(day);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    @Override
    protected View makeCenterView() {
        // The wheels are platform NumberPicker views, while AndroidPicker draws its own WheelView,
        // so their look and scrolling differ from the library's picker.
        LinearLayout layout = new LinearLayout(activity);
        yearWheel = newWheel();
        monthWheel = newWheel();
        dayWheel = newWheel();
        for (NumberPicker wheel : new NumberPicker[]{yearWheel, monthWheel, dayWheel}) {
            layout.addView(wheel, useWeight ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        year = Math.max(startYear, Math.min(year, endYear));
        fill(yearWheel, startYear, endYear, year, false);
        fillMonthAndDay();
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            year = newVal;
            if (resetWhileWheel) {
                month = 1;
                day = 1;
            }
            fillMonthAndDay();
            if (onWheelListener != null) {
                onWheelListener.onYearWheeled(newVal - startYear, getSelectedYear());
            }
        });
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            month = newVal;
            if (resetWhileWheel) {
                day = 1;
            }
            fillMonthAndDay();
            if (onWheelListener != null) {
                onWheelListener.onMonthWheeled(newVal - monthWheel.getMinValue(), getSelectedMonth());
            }
        });
        dayWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            day = newVal;
            if (onWheelListener != null) {
                onWheelListener.onDayWheeled(newVal - dayWheel.getMinValue(), getSelectedDay());
            }
        });
        return layout;
    }

    /** 按所选年、月和范围重设月、日滚轮，所选值夹在范围内 */
    private void fillMonthAndDay() {
        int minMonth = year == startYear ? startMonth : 1;
        int maxMonth = year == endYear ? endMonth : 12;
        month = Math.max(minMonth, Math.min(month, maxMonth));
        fill(monthWheel, minMonth, maxMonth, month, true);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int minDay = year == startYear && month == startMonth ? startDay : 1;
        int maxDay = year == endYear && month == endMonth ? endDay : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.max(minDay, Math.min(day, maxDay));
        fill(dayWheel, minDay, maxDay, day, true);
    }

    private void fill(NumberPicker wheel, int from, int to, int selected, boolean pad) {
        String[] values = new String[to - from + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = pad ? twoDigits(from + i) : String.valueOf(from + i);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(from);
        wheel.setMaxValue(to);
        wheel.setDisplayedValues(values);
        wheel.setValue(selected);
        wheel.setWrapSelectorWheel(!cycleDisable);
    }

    @Override
    protected void onSubmit() {
        year = yearWheel.getValue();
        month = monthWheel.getValue();
        day = dayWheel.getValue();
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
