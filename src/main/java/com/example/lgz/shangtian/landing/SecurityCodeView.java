/*
 * Builds a row whose only real input is a hidden EditText; a TextWatcher copies its text into six
 * display boxes and then reports to the listener, and a tap on the row hands focus and the
 * keyboard to that field. getEditContent and clearEditText read and reset the same field, so all
 * state lives in the EditText's text.
 */
package com.example.lgz.shangtian.landing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-box code input. A 1 px wide, transparent EditText (the first child) collects up to six
 * digits; the six TextViews after it show them one per box. Typing the sixth digit calls
 * inputComplete; removing one calls deleteContent(true).
 */
public class SecurityCodeView extends LinearLayout {
    /**
     * Sets both the input's length limit and the number of boxes.
     */
    private static final int COUNT = 6;
    private EditText editText;
    private TextView[] textViews = new TextView[COUNT];
    private InputCompleteListener inputCompleteListener;

    public SecurityCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float dp = getResources().getDisplayMetrics().density;
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input longer than six characters is cut to six, so the watcher never sees a seventh.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        // 1 px wide with clear text, the field stays invisible yet focusable; its 45 dp height
        // matches the boxes.
        addView(editText, new LayoutParams(1, (int) (45 * dp)));
        for (int i = 0; i < COUNT; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setTextColor(Color.parseColor("#383838"));
            GradientDrawable box = new GradientDrawable();
            box.setStroke((int) dp, Color.parseColor("#BAC5CB"));
            textView.setBackground(box);
            // Zero width with weight 1 splits the free width equally; at density 2 each box is 90
            // px tall with a 2 px stroke and 8 px margins.
            LayoutParams params = new LayoutParams(0, (int) (45 * dp), 1);
            params.setMargins((int) (4 * dp), 0, (int) (4 * dp), 0);
            addView(textView, params);
            textViews[i] = textView;
        }
        editText.addTextChangedListener(new TextWatcher() {
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The old length is kept here because afterTextChanged only gets the new text.
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                // Boxes are filled first: the listener may clear the input again.
                for (int i = 0; i < COUNT; i++) {
                    textViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                if (inputCompleteListener == null) {
                    return;
                }
                // Example: "123" to "12" compares 2 with 3, so deleteContent(true) fires.
                if (code.length() < before) {
                    inputCompleteListener.deleteContent(true);
                } else if (code.length() == COUNT) {
                    // Also fires again when a digit inside a full row is replaced, since the
                    // length stays six.
                    inputCompleteListener.inputComplete();
                }
            }
        });
        // A tap anywhere on the boxes gives the hidden field the focus and the keyboard.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boxes are not clickable, so taps on them reach this row's listener.
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * The digits typed so far.
     */
    public String getEditContent() {
        return editText.getText().toString();
    }

    /**
     * Empties the input and every box.
     */
    public void clearEditText() {
        // This runs the watcher, so the boxes empty and deleteContent(true) fires if any digit was
        // present.
        editText.setText("");
    }

    public interface InputCompleteListener {
        void inputComplete();

        /**
         * Within this view it is always called with true.
         */
        void deleteContent(boolean isDelete);
    }
}
