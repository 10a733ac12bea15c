/*
 * A text view that adds nothing of its own to AppCompatTextView: each of its three constructors
 * passes its arguments unchanged to the matching superclass constructor.
 */
package com.prisazo.phonenumber.locator.compass.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class RobotoTextView extends AppCompatTextView {
    public RobotoTextView(Context context) {
        super(context);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
