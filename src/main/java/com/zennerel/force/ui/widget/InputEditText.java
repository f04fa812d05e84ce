/*
 * An EditText that moves a collapsed caret to the end of the text and leaves range selections
 * alone.
 */
package com.zennerel.force.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class InputEditText extends AppCompatEditText {
    public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputEditText(Context context) {
        super(context);
    }


    //没有选中文字时，光标始终保持在末尾
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Equal start and end means a bare caret; a selection that spans a range is kept exactly
        // as made.
        if(selStart==selEnd){
            // Selecting at the text length puts the caret after the last character, or at 0 when
            // the text is empty.
            setSelection(getText().length());
        }
    }
}
