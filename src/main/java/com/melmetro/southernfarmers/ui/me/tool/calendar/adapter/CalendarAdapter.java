package com.melmetro.southernfarmers.ui.me.tool.calendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melmetro.southernfarmers.R;

import java.util.Calendar;

/**
 * 日历适配器
 * The day cells of one month, Sunday first, in whole weeks: the tail of the month before, the
 * days of the shown month, and the head of the month after. Every cell is a TextView with id
 * tx_day whose tag is "yes" for a day of the shown month and "no" otherwise; days not after today
 * can be chosen. A day with entries (count) shows a dot under its number.
 */
public class CalendarAdapter extends BaseAdapter {

    /**
     * The cell last clicked, set by the calendar header before it redraws the grid.
     */
    public int tag = -1;

    private Context mContext;
    private int showYear;
    private int showMonth;
    private int[] count;
    /**
     * Day number of every cell.
     */
    private int[] days;
    /**
     * Index of the first and one past the last cell of the shown month.
     */
    private int firstIndex;
    private int endIndex;
    private int todayYear;
    private int todayMonth;
    private int todayDay;
    private int selected = -1;
    private int lastTag = -1;

    /**
     * @param jumpMonth months from the current one to the shown one
     * @param jumpYear  years from the current one to the shown one
     * @param year_c    today's year
     * @param month_c   today's month (1-12)
     * @param day_c     today's day
     * @param saveYear  year of the chosen day
     * @param saveMonth month of the chosen day
     * @param saveDay   the chosen day
     * @param count     entries per day of the shown month, index 0 for day 1
     */
    public CalendarAdapter(Context context, int jumpMonth, int jumpYear, int year_c, int month_c, int day_c,
                           String saveYear, String saveMonth, String saveDay, int[] count) {
        mContext = context;
        this.count = count;
        todayYear = year_c;
        todayMonth = month_c;
        todayDay = day_c;

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year_c + jumpYear, month_c - 1, 1);
        calendar.add(Calendar.MONTH, jumpMonth);
        showYear = calendar.get(Calendar.YEAR);
        showMonth = calendar.get(Calendar.MONTH) + 1;
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        firstIndex = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        calendar.add(Calendar.MONTH, -1);
        int daysBefore = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        endIndex = firstIndex + daysInMonth;
        int cells = (endIndex + 6) / 7 * 7;
        days = new int[cells];
        for (int i = 0; i < cells; i++) {
            if (i < firstIndex) {
                days[i] = daysBefore - firstIndex + 1 + i;
            } else if (i < endIndex) {
                days[i] = i - firstIndex + 1;
            } else {
                days[i] = i - endIndex + 1;
            }
        }
        if (String.valueOf(showYear).equals(saveYear) && String.valueOf(showMonth).equals(saveMonth)) {
            try {
                selected = firstIndex + Integer.parseInt(saveDay) - 1;
            } catch (NumberFormatException e) {
                selected = -1;
            }
        }
    }

    public String getShowYear() {
        return String.valueOf(showYear);
    }

    public String getShowMonth() {
        return String.valueOf(showMonth);
    }

    /**
     * The day number of a cell, as text.
     */
    public String getDateByClickItem(int position) {
        return String.valueOf(days[position]);
    }

    private boolean isInMonth(int position) {
        return position >= firstIndex && position < endIndex;
    }

    private boolean isAfterToday(int position) {
        if (showYear != todayYear) {
            return showYear > todayYear;
        }
        if (showMonth != todayMonth) {
            return showMonth > todayMonth;
        }
        return days[position] > todayDay;
    }

    @Override
    public void notifyDataSetChanged() {
        // A click moves the selection only to a day of this month that is not in the future, as
        // the header accepts it.
        if (tag != lastTag) {
            lastTag = tag;
            if (tag >= 0 && tag < days.length && isInMonth(tag) && !isAfterToday(tag)) {
                selected = tag;
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return days.length;
    }

    @Override
    public Object getItem(int position) {
        return days[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvDay = (TextView) convertView;
        if (tvDay == null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            tvDay = new TextView(mContext);
            tvDay.setId(R.id.tx_day);
            tvDay.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (44 * density)));
            tvDay.setGravity(Gravity.CENTER);
            tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        boolean inMonth = isInMonth(position);
        tvDay.setTag(inMonth ? "yes" : "no");
        int day = days[position];
        boolean hasEntries = inMonth && count != null && day - 1 < count.length && count[day - 1] > 0;
        tvDay.setText(hasEntries ? day + "\n•" : String.valueOf(day));

        boolean isToday = inMonth && showYear == todayYear && showMonth == todayMonth && day == todayDay;
        if (position == selected) {
            tvDay.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green));
            tvDay.setTextColor(Color.WHITE);
        } else {
            tvDay.setBackgroundColor(Color.TRANSPARENT);
            if (!inMonth || isAfterToday(position)) {
                tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text_color));
            } else if (isToday) {
                tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            } else {
                tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
            }
        }
        tvDay.setTypeface(null, isToday ? Typeface.BOLD : Typeface.NORMAL);
        return tvDay;
    }
}
