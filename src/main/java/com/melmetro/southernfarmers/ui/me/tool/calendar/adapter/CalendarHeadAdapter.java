/*
 * Shows a month calendar as the single header of a recycler list and reports the dates the user
 * picks. The adapter builds a CalendarHolder whose grid page sits in a ViewFlipper. The before and
 * after buttons shift the month offset, swap in a newly built grid page and report the new month
 * through TimeChange, and a tap on an allowed day reports that day's timestamp. setCount stores
 * per-day counts and marks the header, so the next header bind rebuilds the grid with them. The
 * type passed in decides whether the log head or the tally head with gain, income and spending
 * totals is shown.
 */
package com.melmetro.southernfarmers.ui.me.tool.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseViewHolder;
import com.melmetro.southernfarmers.ui.me.tool.ToolConstants;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarHeadAdapter<T> extends BaseRecyclerAdapter<T> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    /**
     * Registers this adapter as its own header callback, so the header methods below create and
     * bind the calendar holder.
     */
    public CalendarHeadAdapter(Context context, TimeChange timeChange, int _type) {
        super(context, 1);
        this.timeChange = timeChange;
        type = _type;
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new CalendarHolder(mInflater.inflate(R.layout.tool_activity_calendar_header, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * 通知改变时间
     */
    private TimeChange timeChange;

    /**
     * addGridView hands this array to each new grid adapter, and nextMonth and previousMonth zero
     * its first 31 entries in place.
     */
    public void setCount(int[] c){
        this.count = c;
        mark = true;
        notifyItemChanged(0);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
        CalendarHolder calendarHolder = (CalendarHolder) holder;
        // mark is true only after setCount. setCalendar resets the saved selection to today and
        // rebuilds the grid, and addGridView clears mark again, so plain rebinds keep the current
        // grid.
        if(mark){
            calendarHolder.setCalendar();
        }
        // Only one head is made visible here and neither is hidden, so for any other type both
        // keep the visibility set in the layout.
        if(type== ToolConstants.Type.LOG.value()){
            calendarHolder.llLogHead.setVisibility(View.VISIBLE);
        }else if(type==ToolConstants.Type.TALLY.value()){
            calendarHolder.rlTallyHead.setVisibility(View.VISIBLE);
            calendarHolder.changeHead();
        }
    }

    /**
     * Set by setCount and cleared by addGridView; it marks that count holds data the grid has not
     * yet shown.
     */
    boolean mark = false;
    private int count[] = new int[31];
    /**
     * Totals read by changeHead each time the tally head is bound.
     */
    protected float gain = 0;
    protected float earn = 0;
    protected float pay = 0;
    int type;
    public class CalendarHolder extends BaseViewHolder {
        ImageButton ibtnBefore;
        TextView txTime;
        ImageButton ibtnAfter;
        ViewFlipper flipper;
        ScrollView scrollView;
        LinearLayout llLogHead;
        RelativeLayout rlTallyHead;
        TextView tvGain;
        TextView tvEarn;
        TextView tvPay;
        /**
         * 用来保存点击的日历的时间戳
         */
        long time = System.currentTimeMillis();
        /**
         * 日历gridview的适配器
         */
        private CalendarAdapter cAdapter = null;

        private View gView = null;

        /**
         * 解析出来当前的年份
         */
        private int year_c = 0;
        /**
         * 相对当前月份的偏移
         */
        private int jumpMonth = 0;
        /**
         * 相对当前年份的偏移
         */
        private int jumpYear = 0;
        /**
         * 解析出来当前的月份
         */
        private int month_c = 0;
        /**
         * 解析出来当前的日子
         */
        private int day_c = 0;
        /**
         * Always 1 when a page is inserted: the month switches reset it to 0 and then increment it
         * before adding the new grid page after the current one.
         */
        int gvFlag = 0;
        private String currentDate = "";
        private String saveYear;
        private String saveMonth;
        private String saveDay;

        /**
         * setCalendar uses flipper and txTime, so those fields must already be assigned when it
         * runs here.
         */
        public CalendarHolder(View itemView) {
            super(itemView);
            setCalendar();
        }

        public void changeHead() {
            // Example: a gain of -3.5 shows as "-3.50" in red, while zero counts as non-negative
            // and shows green.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            tvGain.setText(decimalFormat.format(gain));
            if (gain >= 0) {
                tvGain.setTextColor(mContext.getResources().getColor(R.color.green));
            } else {
                tvGain.setTextColor(mContext.getResources().getColor(R.color.red_color));
            }
            tvEarn.setText("收入：" + decimalFormat.format(earn));
            tvPay.setText("支出：" + decimalFormat.format(pay));
        }

        private void setCalendar() {
            Date date = new Date();
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(
                    "yyyy-MM-dd");
            currentDate = format.format(date);
            // currentDate has the form yyyy-MM-dd, so split parts 0, 1 and 2 parse to the year,
            // the month from 1 to 12 and the day of month.
            year_c = Integer.parseInt(currentDate.split("-")[0]);
            month_c = Integer.parseInt(currentDate.split("-")[1]);
            day_c = Integer.parseInt(currentDate.split("-")[2]);
            saveYear = "" + year_c;
            saveMonth = "" + month_c;
            saveDay = "" + day_c;
            // Clears any earlier page so the flipper holds only the rebuilt grid.
            flipper.removeAllViews();
            addGridView();
            flipper.addView(gView);
            txTime.setText(cAdapter.getShowYear() + "-" + cAdapter.getShowMonth());
        }

        private void addGridView() {
            mark = false;
            // Each call inflates a new page and replaces cAdapter with a new adapter built from
            // the current month offset, the saved selection and count.
            gView = LayoutInflater.from(mContext).inflate(R.layout.tool_calendar_date_flipper_item, null);
            GridView gridView = (GridView) gView.findViewById(R.id.gv_calendar);
            cAdapter = new CalendarAdapter(mContext, jumpMonth, jumpYear,
                    year_c, month_c, day_c, saveYear, saveMonth, saveDay, count);
            gridView.setAdapter(cAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view,
                                        final int position, long id) {
                    cAdapter.tag = position;
                    String scheduleDay = cAdapter.getDateByClickItem(position);
                    // Everything from the first dot on is dropped, e.g. "12.x" becomes "12"; a dot
                    // at index 0 is left in place.
                    if (scheduleDay.indexOf(".") > 0) {
                        scheduleDay = scheduleDay.substring(0, scheduleDay.indexOf("."));
                    }
                    String scheduleYear = cAdapter.getShowYear();
                    String scheduleMonth = cAdapter.getShowMonth();
                    {// 将点击时间转为时间戳
                        Calendar c = Calendar.getInstance();
                        // Calendar months are zero-based, hence the minus one. The instance keeps
                        // the current time of day, so today's cell does not compare as after d2,
                        // which is created just afterwards.
                        c.set(Integer.parseInt(scheduleYear), Integer.parseInt(scheduleMonth) - 1, Integer.parseInt(scheduleDay));
                        long data = c.getTimeInMillis();
                        Date d1 = new Date(data);
                        Date d2 = new Date();
                        View view2 = view.findViewById(R.id.tx_day);
                        String tag = view2.getTag().toString();
                        // Only days not in the future whose tx_day tag is "yes" change the
                        // selection and time; other taps still notify TimeChange, but with the
                        // previous time.
                        if (!d1.after(d2) && tag.equals("yes")) {
                            saveYear = scheduleYear;
                            saveMonth = scheduleMonth;
                            saveDay = scheduleDay;
                            c.set(Integer.parseInt(scheduleYear), Integer.parseInt(scheduleMonth) - 1, Integer.parseInt(scheduleDay));
                            time = c.getTimeInMillis();
                        }
                    }
                    timeChange.noticeTimeChange(time);
                    cAdapter.notifyDataSetChanged();
                }
            });
        }

        public void previousMonth() {
            gvFlag = 0;
            jumpMonth--;
            addGridView();
            gvFlag++;
            // With two children, showPrevious wraps from index 0 to the new page at index 1, and
            // removing index 0 leaves only the new page.
            flipper.addView(gView, gvFlag);
            flipper.showPrevious();
            flipper.removeViewAt(0);
            txTime.setText(cAdapter.getShowYear() + "-" + cAdapter.getShowMonth());
            //将切换后的月份转为时间戳
            Calendar c = Calendar.getInstance();
            String showYear = cAdapter.getShowYear();
            String showMonth = cAdapter.getShowMonth();
            // Uses today's day of month, capped at the last day of the shown month.
            int day = c.get(Calendar.DATE);
            c.set(Integer.parseInt(showYear), Integer.parseInt(showMonth) - 1, 1);
            c.set(Calendar.DATE, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            time = c.getTimeInMillis();
            timeChange.noticeMonthChange(time);
            // Clears the previous month's counts so their per-day values are not shown when the
            // grid is next rebuilt.
            for (int i = 0; i < 31; i++) {
                count[i] = 0;
            }
        }

        public void nextMonth() {
            gvFlag = 0;
            jumpMonth++;
            addGridView();
            gvFlag++;
            flipper.addView(gView, gvFlag);
            // showNext from index 0 also lands on the new page at index 1, so both switches end
            // with only the new page in the flipper.
            flipper.showNext();
            flipper.removeViewAt(0);
            txTime.setText(cAdapter.getShowYear() + "-" + cAdapter.getShowMonth());
            Calendar c = Calendar.getInstance();
            String showYear = cAdapter.getShowYear();
            String showMonth = cAdapter.getShowMonth();
            int day = c.get(Calendar.DATE);
            c.set(Integer.parseInt(showYear), Integer.parseInt(showMonth) - 1, 1);
            // Example: if today is the 31st and the shown month has 30 days, day 30 is used; the
            // other fields keep the current time of day.
            c.set(Calendar.DATE, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            time = c.getTimeInMillis();
            timeChange.noticeMonthChange(time);
            for (int i = 0; i < 31; i++) {
                count[i] = 0;
            }
        }

        /**
         * Handles clicks from both bound buttons; any other view id does nothing.
         */
        public void OnClick(View view) {
            switch (view.getId()) {
                case R.id.ibtn_before:
                    previousMonth();
                    break;
                case R.id.ibtn_after:
                    nextMonth();
                    break;
            }
        }
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T data, int position) {

    }

    /**
     * noticeTimeChange follows every grid tap, with either the newly selected time or the
     * unchanged one; noticeMonthChange follows every month switch, with a day in the newly shown
     * month.
     */
    public interface TimeChange {
        void noticeTimeChange(long time);

        void noticeMonthChange(long time);
    }
}
