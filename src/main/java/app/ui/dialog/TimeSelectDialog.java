/*
 * Changes only two steps of AlarmTimeDialog. Once the view exists it hides the seconds wheel and
 * clWitch. On save it hands the wheel choices to timeListener without calling the superclass's
 * onSave.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dialog.AlarmTimeDialog;

/**
 * 选择时间：时、分与上午/下午滚轮（提醒弹窗去掉秒与开关）。
 */
public class TimeSelectDialog extends AlarmTimeDialog {

    public interface TimeSelectListener {
        /** hourS 01-12, minS 00-59, secS null, amPm the AM/PM index (0 = AM). */
        void onTimeSelected(String hourS, String minS, String secS, int amPm);
    }

    public TimeSelectListener timeListener;

    public void setTimeSelectListener(TimeSelectListener listener) {
        this.timeListener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.wheelSec.setVisibility(View.GONE);
        binding.clWitch.setVisibility(View.GONE);
    }

    @Override
    protected void onSave() {
        // With no listener set, saving does nothing. The wheel positions index the superclass's
        // hours and sixty arrays; for example, minute position 5 gives sixty[5].
        if (timeListener != null) {
            timeListener.onTimeSelected(hours[binding.wheelHour.getCurrentItem()], sixty[binding.wheelMin.getCurrentItem()],
                    null, binding.wheelDec.getCurrentItem());
        }
    }
}
