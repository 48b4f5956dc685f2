/*
 * An EditText that regroups its text into blocks of four characters separated by spaces after
 * every edit. The cursor stays after the same number of non-space characters. A TextWatcher strips
 * the spaces and reformats, and it writes back only when the result differs. The formatting flag
 * stops that write-back from re-entering the watcher. toString gives the value with the spaces
 * removed.
 */
package com.solrodor.easyclient.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stands in for the missing card-number field: while typing, a space is shown after every four
 * characters ("6222 0212 3456"). Callers read the value through toString(), which returns the
 * text without those spaces.
 */
public class IntervalAddTagEditText extends EditText {

    private static final int GROUP = 4;

    /**
     * True while the watcher replaces the text itself, so the nested afterTextChanged call returns
     * at once.
     */
    private boolean formatting;

    public IntervalAddTagEditText(Context context) {
        super(context);
        init();
    }

    public IntervalAddTagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IntervalAddTagEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String raw = s.toString();
                String formatted = format(raw);
                // Ends the recursion: text that is already formatted is not replaced again.
                if (formatted.equals(raw)) {
                    return;
                }
                // The cursor keeps its place among the non-space characters.
                int cursor = getSelectionEnd();
                // Counts the non-space characters before the cursor. For example, raw "62220" with
                // the cursor at 5 gives kept = 5.
                int kept = 0;
                for (int i = 0; i < cursor && i < raw.length(); i++) {
                    if (raw.charAt(i) != ' ') {
                        kept++;
                    }
                }
                // Walks the formatted text until kept non-space characters have passed. For kept 5
                // in "6222 0", pos ends at 6, after the 0 and past the inserted space.
                int pos = 0;
                int seen = 0;
                while (pos < formatted.length() && seen < kept) {
                    if (formatted.charAt(pos) != ' ') {
                        seen++;
                    }
                    pos++;
                }
                formatting = true;
                s.replace(0, s.length(), formatted);
                formatting = false;
                setSelection(Math.min(pos, s.length()));
            }
        });
    }

    private static String format(String text) {
        // Spaces the user typed are dropped, so the only spaces in the result are the ones
        // inserted below.
        String digits = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before index 4, 8, 12 and so on. It never goes at the start or the end:
            // eight characters give "6222 0212".
            if (i > 0 && i % GROUP == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * The entered text without the spacing, e.g. "6222021234" for "6222 0212 34".
     */
    @Override
    public String toString() {
        return getText().toString().replace(" ", "");
    }
}
