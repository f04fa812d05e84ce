/*
 * Shows a centered info dialog for pressure, sized to the screen width minus a 60-pixel margin,
 * with a transparent window background. It cannot be closed by tapping outside or by the back key.
 * Its single "got it" button is the only way to dismiss it. The layout is inflated from its
 * generated binding in onCreateView before onStart sizes the window and onViewCreated wires the
 * button.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import com.zennerel.force.databinding.DialogMoreInfoPressureBinding;

public class MoreInfoPressureDialog extends DialogFragment {

    public DialogMoreInfoPressureBinding binding;
    public Window window;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the activity's inflater and ignores the container; getDialog() must already exist,
        // as it does for a fragment shown as a dialog.
        binding = DialogMoreInfoPressureBinding.inflate(getActivity().getLayoutInflater());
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
            // For a 1080-pixel-wide screen this gives a 1020-pixel dialog.
            wlp.width = getResources().getDisplayMetrics().widthPixels - 60;
            window.setAttributes(wlp);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes both its down and up events, so back never
        // closes the dialog.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> isBackKey(dialog, keyCode, event));

        binding.tvGoIt.setOnClickListener(v -> {
            onGotItClick(v);
        });
    }

    /**
     * Dismisses without reporting anything to a caller.
     */
    private void onGotItClick(View v) {
        dismiss();
    }

    public static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

}
