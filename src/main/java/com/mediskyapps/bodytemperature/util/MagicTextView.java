package com.mediskyapps.bodytemperature.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The scan screen's large value text: a TextView that scan_fragment_layout inflates. */
public class MagicTextView extends TextView {

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
