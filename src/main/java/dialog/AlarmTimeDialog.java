/*
 * A dialog of four wheels and two switches, pinned to the bottom of the screen at full width in
 * onStart. onViewCreated fills the hour, minute, second and AM/PM wheels and sets each to the
 * current time. Save passes the shown strings, the AM/PM index and both switch states to the
 * listener, then dismisses. setItems must be called before the view is created, because the AM/PM
 * wheel is built from items.
 */
package dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapter2.StringArrayAdapter;
import app.common.DateTimeFormatter;

import com.zennerel.force.databinding.DialogSetAlarmBinding;

import java.util.Calendar;

/**
 * 设置提醒：时、分、秒、上午/下午四个滚轮，声音与震动两个开关。
 */
public class AlarmTimeDialog extends DialogFragment {

    public interface TimeSelectListener {
        /**
         * hourS 01-12, minS and secS 00-59, amPmText the AM/PM item shown, amPm its index (0 = AM).
         */
        void onTimeSelected(String hourS, String minS, String secS, String amPmText, int amPm, boolean sound, boolean vibrate);
    }

    public DialogSetAlarmBinding binding;
    public TimeSelectListener listener;
    public String[] items;
    /**
     * hours holds 1 to 12 at indices 0 to 11, so index i shows i + 1; sixty holds 0 to 59 at
     * matching indices.
     */
    public final String[] hours = numbers(1, 12);
    public final String[] sixty = numbers(0, 59);

    /**
     * Builds to - from + 1 strings, one per number in the closed range; e.g. numbers(0, 59) gives
     * 60 entries.
     */
    private static String[] numbers(int from, int to) {
        String[] list = new String[to - from + 1];
        for (int i = from; i <= to; i++) {
            list[i - from] = DateTimeFormatter.formatMinute(i);
        }
        return list;
    }

    public void setTimeSelectListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    /** The AM/PM wheel's items. */
    public void setItems(String[] items) {
        this.items = items;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity's inflater and no parent; the transparent window background
        // leaves only the layout's own drawing visible.
        binding = DialogSetAlarmBinding.inflate(getActivity().getLayoutInflater());
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The wheels start at the current time.
        Calendar now = Calendar.getInstance();
        binding.wheelHour.setAdapter(new StringArrayAdapter(hours));
        // Calendar.HOUR runs 0 to 11 with 0 for twelve o'clock; (h + 11) % 12 turns it into an
        // index into hours, e.g. 0 → 11 ("12") and 3 → 2 ("3").
        binding.wheelHour.setCurrentItem((now.get(Calendar.HOUR) + 11) % 12);
        binding.wheelMin.setAdapter(new StringArrayAdapter(sixty));
        binding.wheelMin.setCurrentItem(now.get(Calendar.MINUTE));
        binding.wheelSec.setAdapter(new StringArrayAdapter(sixty));
        binding.wheelSec.setCurrentItem(now.get(Calendar.SECOND));
        binding.wheelDec.setAdapter(new StringArrayAdapter(items));
        // AM_PM is 0 for AM and 1 for PM, so items must list AM first and hold at least two
        // entries.
        binding.wheelDec.setCurrentItem(now.get(Calendar.AM_PM));
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvSave.setOnClickListener(v -> {
            // onSave runs before dismiss, while binding and its wheels can still be read.
            onSave();
            dismiss();
        });
    }

    protected void onSave() {
        if (listener != null) {
            // Each wheel index is looked up in the same array that fed its adapter, so the strings
            // passed match what was shown.
            int amPm = binding.wheelDec.getCurrentItem();
            listener.onTimeSelected(hours[binding.wheelHour.getCurrentItem()], sixty[binding.wheelMin.getCurrentItem()],
                    sixty[binding.wheelSec.getCurrentItem()], items[amPm], amPm,
                    binding.switchSound.isChecked(), binding.switchVibrate.isChecked());
        }
    }
}
