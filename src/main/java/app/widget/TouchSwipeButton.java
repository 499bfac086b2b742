package app.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import app.swipe.DefaultSwipeListener;

/**
 * Button with centred bold text that reacts to swipes through DefaultSwipeListener.
 */
public class TouchSwipeButton extends AppCompatButton {

    /** The constructor that inflating a layout calls; the button style is the theme's. */
    public TouchSwipeButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, androidx.appcompat.R.attr.buttonStyle);
    }

    public TouchSwipeButton(Context context, AttributeSet attributeSet, int style) {
        // The layout's attributes reach the button, which then centres and bolds its text.
        super(context, attributeSet, style);
        setupButton();
    }

    public void setupButton() {
        this.setGravity(Gravity.CENTER);
        this.setOnTouchListener(new DefaultSwipeListener());
        this.setTypeface(getTypeface(), Typeface.BOLD);
    }
}
