/*
 * Extension functions that attach text watchers to an EditText. Most wrap one callback of
 * AbstractTextWatcher around a lambda, while limitTextLength and limitDecimalPlaces rewrite the
 * text in place and move the caret to its end, with weight deciding how much each character costs.
 */
package app.text

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.widget.EditText
import strings.StringDecoder

fun EditText.limitTextLength(maxWeight: Int, weight: Int = 1) {
    addTextChangedListener(object : AbstractTextWatcher() {
        override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
            // The listener is detached before setText and reattached after, so the rewrite does
            // not call this same watcher again.
            removeTextChangedListener(this)
            val s = text?.toString() ?: ""
            // With weight 2 and maxWeight 4, "ab中文" weighs 6, so the loop keeps "ab中" (4) and
            // stops at "文", which would make it 6.
            if (s.toCharArray().map { it.weight(weight) }.sum() > maxWeight) {
                // keep the longest prefix whose total weight fits
                val chars = ArrayList<Char>()
                for (c in s) {
                    // The running sum is recomputed from the kept characters on every step instead
                    // of being carried forward.
                    val sum = chars.map { it.weight(weight) }.sum()
                    if (c.weight(weight) + sum > maxWeight) {
                        break
                    }
                    chars.add(c)
                }
                setText(String(chars.toCharArray()))
                // This puts the caret after the last kept character.
                setSelection(chars.size)
            }

            addTextChangedListener(this)
        }
    })
}

/**
 * 限制输入金额的小数之后的长度
 */
@SuppressLint("SetTextI18n")
fun EditText.limitDecimalPlaces(decimalPlaces: Int) {
    // This replaces any earlier inputType with decimal number entry.
    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    addOnTextChangedListener { text, _, _, _ ->
        if (!TextUtils.isEmpty(text) && text!!.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            // If the second split segment is three characters and decimalPlaces is 2, delta is 1
            // and one character is cut from the end.
            val delta = text.split(*emptyArray<String>())[1].length - decimalPlaces
            if (delta > 0) {
                val s = text.subSequence(0, text.length - delta)
                // Calling setText runs this listener again, and it stops only once delta is no
                // longer positive.
                setText(s)
                setSelection(s.length)
            }
        }
    }
}

fun EditText.addBeforeTextChangedListener(block: (text: CharSequence?, start: Int, count: Int, after: Int) -> Unit) {
    addTextChangedListener(object : AbstractTextWatcher() {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            block(text, start, count, after)
        }
    })
}

/**
 * This only delegates to weight.
 */
fun Char.width(wide: Int) = weight(wide)

// CJK unified ideographs count as `wide`, everything else as 1
fun Char.weight(wide: Int) = if (this in '\u4e00' until '\u9fa6') wide else 1

fun EditText.addStringTextListener(block: (text: String) -> Unit) {
    addTextChangedListener(object : AbstractTextWatcher() {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            block(text?.toString() ?: "")
        }
    })
}

fun EditText.addAfterTextChangedListener(block: (text: Editable?) -> Unit) {
    addTextChangedListener(object : AbstractTextWatcher() {
        override fun afterTextChanged(text: Editable?) {
            block(text)
        }
    })
}

fun EditText.addOnTextChangedListener(block: (text: CharSequence?, start: Int, before: Int, count: Int) -> Unit) {
    addTextChangedListener(object : AbstractTextWatcher() {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            block(text, start, before, count)
        }
    })
}
