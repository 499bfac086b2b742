// Stand-in for the NoboButton widget: a plain button (setText, setTextColor, clicks are the
// inherited ones).
package com.ornach.nobobutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class NoboButton extends AppCompatButton {

    public NoboButton(Context context) {
        super(context);
    }

    /**
     * The widget's own XML attributes, such as radius and border, are ignored here, unlike the
     * library's button.
     */
    public NoboButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoboButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
