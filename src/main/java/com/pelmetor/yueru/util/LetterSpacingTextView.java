package com.pelmetor.yueru.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that puts a gap between every two characters. The gap is a no-break space scaled to
 * spacing / 10 of its width, so setSpacing(5) gives half a space. setSpacing may come before or
 * after setText.
 */
public class LetterSpacingTextView extends TextView {
    private float spacing;
    private CharSequence originalText;

    public LetterSpacingTextView(Context context) {
        super(context);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        setText(originalText);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's constructor calls this before the fields are set, when spacing is still 0.
        originalText = text;
        if (text == null || text.length() < 2 || spacing <= 0) {
            super.setText(text, type);
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(text.charAt(i));
            if (i < text.length() - 1) {
                builder.append('\u00A0');
            }
        }
        SpannableString spaced = new SpannableString(builder);
        // Every gap sits at an odd index.
        for (int i = 1; i < builder.length(); i += 2) {
            spaced.setSpan(new ScaleXSpan(spacing / 10f), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(spaced, BufferType.SPANNABLE);
    }
}
