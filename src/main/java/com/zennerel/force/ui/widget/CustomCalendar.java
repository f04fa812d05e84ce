/*
 * Shows one month as a grid of day numbers with previous and next buttons, and reports taps on
 * real days to an optional listener. updateDays reads year and month from the shared Calendar,
 * rebuilds dayList with leading padding plus the month's days, and records the index range of real
 * days. It then clears that Calendar, so onClick writes year and month back into it before
 * stepping a month. The adapter and the item-click handler both use firstDayIndex and lastDayIndex
 * to tell real days from padding. selectedPosition drives the highlight and is reset to -1 on
 * navigation.
 */
package com.zennerel.force.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zennerel.force.R;

import adapter.SetterViewHolder;
import adapter.SimpleListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomCalendar extends LinearLayout implements View.OnClickListener {

    public Calendar calendar;
    public View contentView;
    public TextView titleView;
    /**
     * Real days sit at dayList positions greater than firstDayIndex and up to lastDayIndex
     * inclusive; firstDayIndex is -1 when the month starts on a Sunday.
     */
    public int firstDayIndex, lastDayIndex;
    /**
     * updateDays clears and refills this same list instance and then notifies the adapter.
     */
    public List<Integer> dayList = new ArrayList<>();

    public int year;//这个日历的实际年份
    public int month;//这个日历的实际月份。
    public int todayYear;//今日所在年份
    public int todayMonth;//今日所在月份。
    public int todayDay;//今日在本月的天
    public int todayWeekDay;//今日在本周的天(周几)

    /**
     * Any value other than -1 is a dayList position, so it means something only for the month it
     * was set in.
     */
    public int selectedPosition = -1;//选中的position

    public SimpleListAdapter<Integer> dayAdapter;
    public OnDateSelectListener listener;

    public interface OnDateSelectListener {
        /**
         * month is 1-based and week follows Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday
         * is 7.
         */
        void onDateSelected(int year, int month, int day, int week);
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public CustomCalendar(Context context) {
        this(context, null);
    }

    public CustomCalendar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCalendar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout to this LinearLayout and returns this view,
        // so contentView lookups search its children.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_calendar, this);
        initView();
    }

    public final void initView() {
        titleView = contentView.findViewById(R.id.tv_date);
        ImageView preBtn = contentView.findViewById(R.id.iv_left);
        ImageView nextBtn = contentView.findViewById(R.id.iv_right);
        preBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        GridView dateGrid = contentView.findViewById(R.id.grid_view);
        // Each cell uses the same layout and child IDs that ItemCalendarLayoutBinding binds.
        dayAdapter = new SimpleListAdapter<Integer>(getContext(), dayList, new int[]{R.layout.i丨}) {
            @Override
            public void convertItem(SetterViewHolder viewHolderHelper, int position, Integer item) {
                // Padding cells keep a number in dayList so positions line up with weekdays, but
                // they render blank here.
                if (position > firstDayIndex && position <= lastDayIndex) {
                    viewHolderHelper.setText(R.id.iII, item + "");
                } else {
                    viewHolderHelper.setText(R.id.iII, "");
                }
                //设置选中效果
                if (selectedPosition == position) {
                    viewHolderHelper.setTextColorRes(R.id.iII, R.color.l丨Ii丨);
                    viewHolderHelper.setVisibility(R.id.丨LiLii丨丨, true);
                } else {
                    viewHolderHelper.setVisibility(R.id.丨LiLii丨丨, false);
                    // Today's color applies only while the shown year and month are today's, since
                    // the day number alone repeats every month.
                    if (item == todayDay && todayMonth == month && todayYear == year) {
                        viewHolderHelper.setTextColorRes(R.id.iII, R.color.iLlI丨1丨丨);
                    } else {
                        viewHolderHelper.setTextColorRes(R.id.iII, R.color.丨i);
                    }
                }
            }
        };
        dateGrid.setAdapter(dayAdapter);

        dateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same range test as the adapter, so taps on padding cells change nothing and
                // notify no one.
                if (position > firstDayIndex && position <= lastDayIndex) {
                    selectedPosition = position;
                    dayAdapter.notifyDataSetChanged();
                    //设置选中天
                    Calendar calendar = Calendar.getInstance();
                    // Calendar months are 0-based, hence month - 1; the day comes from dayList
                    // because positions include padding.
                    calendar.set(year, month - 1, dayList.get(position));
                    int week = calendar.get(Calendar.DAY_OF_WEEK);
                    if (listener != null) {
                        listener.onDateSelected(year, month, dayList.get(position), week);
                    }
                }
            }
        });
        //初始化日期
        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        todayYear = calendar.get(Calendar.YEAR);
        // Stored 1-based to match month, which updateDays also derives by adding 1.
        todayMonth = calendar.get(Calendar.MONTH) + 1;
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        todayWeekDay = calendar.get(Calendar.DAY_OF_WEEK);
        //初始化日历
        updateDays();
    }

    @Override
    public void onClick(View v) {
        // updateDays cleared this Calendar, so year and month are written back first; the day
        // stays at its cleared default of 1, so stepping a month cannot clamp from a day such as
        // the 31st.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        if (v.getId() == R.id.iv_left) {
            // add rolls the year over, so going left from January gives December of the previous
            // year.
            calendar.add(Calendar.MONTH, -1);
        } else if (v.getId() == R.id.iv_right) {
            calendar.add(Calendar.MONTH, +1);
        }
        selectedPosition = -1;
        if (listener != null) {
            // On every month change the listener receives today's date, not a day of the newly
            // shown month.
            listener.onDateSelected(todayYear, todayMonth, todayDay, todayWeekDay);
        }
        updateDays();
    }

    @SuppressLint("SetTextI18n")
    public final void updateDays() {
        dayList.clear();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        // Days in the shown month, read before the Calendar moves back one month to get the
        // previous month's length for the padding numbers.
        int thisLastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.MONTH, -1);
        int lastMonthLastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.clear();
        Calendar firstOfMonth = Calendar.getInstance();
        firstOfMonth.set(Calendar.YEAR, year);
        firstOfMonth.set(Calendar.MONTH, month - 1);
        firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        // The 1st's DAY_OF_WEEK sets the number of leading cells to firstDayWeek - 1, so a Sunday
        // start needs none.
        int firstDayWeek = firstOfMonth.get(Calendar.DAY_OF_WEEK);
        firstOfMonth.clear();
        titleView.setText(year+getResources().getString(R.string.L1i)+month+getResources().getString(R.string.I1LI丨l));
        //日历的前补白
        for (int i = 0; i < firstDayWeek - 1; i++) {
            // Counts up to the previous month's last day: a month starting on Wednesday (4) after
            // a 30-day month yields 28, 29 and 30, and firstDayIndex becomes 2.
            dayList.add((i + 1) + lastMonthLastDay - firstDayWeek + 1);
        }
        firstDayIndex = dayList.size() - 1;
        //本月日期
        for (int j = 0; j < thisLastDay; j++) {
            dayList.add(j + 1);
        }
        // Continuing that example with a 31-day month, lastDayIndex is 2 + 31 = 33.
        lastDayIndex = dayList.size() - 1;
        dayAdapter.notifyDataSetChanged();
    }
}
