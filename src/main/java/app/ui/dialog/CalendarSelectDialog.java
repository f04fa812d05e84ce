/*
 * Shows a centered, non-cancelable date picker dialog whose header text follows the date chosen in
 * the embedded calendar view. When the view is created it records the calendar's current year,
 * month, day and weekday as a fallback, then updates the selected fields each time the calendar
 * reports a tap. OK reports either the selected date or, if nothing was tapped, the fallback date
 * to the registered listener and closes the dialog. Cancel only closes it. The back key cannot
 * close it.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.common.DateTimeFormatter;

import com.zennerel.force.databinding.DialogCalendarSelectBinding;

/**
 * 选择日期
 */
public class CalendarSelectDialog extends DialogFragment {

    /**
     * Created in onCreateView and read by every later callback, so none of them may run before the
     * view exists.
     */
    public DialogCalendarSelectBinding binding;
    /**
     * Kept from the last onStart; if getDialog() returns null there, the value from an earlier
     * start stays in place.
     */
    public Window window;

    public OnDateSelectListener listener;

    /**
     * Receives the date the calendar view reported, passed through unchanged, or the snapshot
     * taken when the view was created.
     */
    public static interface OnDateSelectListener {
        void onDateSelected(int year, int month, int day, int weekOfDay);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the activity's inflater and without the container argument; getDialog() is
        // assumed non-null here, as it is for a fragment shown as a dialog.
        binding = DialogCalendarSelectBinding.inflate(getActivity().getLayoutInflater());
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
        }
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            // Width is the screen width minus a fixed 120 pixels, so a 1080-pixel-wide screen
            // gives a 960-pixel-wide dialog.
            wlp.width = getResources().getDisplayMetrics().widthPixels - 120;
            window.setAttributes(wlp);
        }
    }

    @SuppressLint("")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK, on both its down and up events, marks the key as
        // handled, so the dialog stays open; Cancel and OK are the only ways out.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> isBackKey(dialog, keyCode, event));

        binding.tvCancel.setOnClickListener(v -> {
            onCancelClick(v);
        });

        // Snapshot of the calendar's state at creation; onOkClick falls back to it when no date
        // was tapped.
        initYear = binding.myCalendar.year;
        initMonth = binding.myCalendar.month;
        initDay = binding.myCalendar.todayDay;
        initWeek = binding.myCalendar.todayWeekDay;

        // Header reads year, weekday name, a comma, month name, then day; onDateChanged rebuilds
        // it in the same format.
        binding.tv1.setText(initYear + " " +
                DateTimeFormatter.getWeekName(getContext(), initWeek) + "," +
                DateTimeFormatter.getMonthName(getContext(), initMonth) + " "+
                initDay);

        binding.myCalendar.setOnDateSelectListener((year, month, day, weekOfDay) -> {
            onDateChanged(year, month, day, weekOfDay);
        });

        binding.tvOk.setOnClickListener(v -> {
            onOkClick(v);
        });
    }

    public int initYear;
    public int initMonth;
    public int initDay;
    public int initWeek;

    /**
     * These stay 0 until the first onDateChanged call; onOkClick reads them only when the
     * calendar's selectedPosition is not -1.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;
    public int selectedWeek;

    private void onDateChanged(int year, int month, int day, int weekOfDay) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        selectedWeek = weekOfDay;
        binding.tv1.setText(year + " " +
                DateTimeFormatter.getWeekName(getContext(), weekOfDay) + "," +
                DateTimeFormatter.getMonthName(getContext(), month) + " "+
                day);
    }

    private void onOkClick(View v) {
        // A selectedPosition of -1 means the user made no pick, so the snapshot values are
        // reported instead of the zeros in the selected fields.
        if (binding.myCalendar.selectedPosition == -1) {
            if (listener != null) {
                listener.onDateSelected(initYear, initMonth, initDay, initWeek);
            }
        } else {
            if (listener != null) {
                listener.onDateSelected(selectedYear, selectedMonth, selectedDay, selectedWeek);
            }
        }
        // Dismissal happens whether or not a listener was set.
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    public static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Must be called before OK is tapped; with no listener, OK just closes the dialog.
     */
    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }
}
