package app.ui.support;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field to a money value: at most two decimals, and a leading "." becomes "0.".
 * The correction happens as the text changes, so subclasses may replace afterTextChanged.
 */
public class DecimalInputWatcher implements TextWatcher {

    public final EditText editText;

    public DecimalInputWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        String fixed = text;
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        int dot = fixed.indexOf('.');
        // Cuts to two decimals without rounding, so "12.345" becomes "12.34".
        if (dot >= 0 && fixed.length() - dot - 1 > 2) {
            fixed = fixed.substring(0, dot + 3);
        }
        // setText runs this method again; the fixed text has nothing left to change, so that
        // second pass stops here.
        if (!fixed.equals(text)) {
            editText.setText(fixed);
            // Moves the cursor to the end, since setText resets it.
            editText.setSelection(fixed.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
