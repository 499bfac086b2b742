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

    public TouchSwipeButton(Context context, AttributeSet attributeSet, int style) {
        // The attributes passed in are not forwarded, so XML attributes do not reach the button.
        super(context, null, style);
        setupButton();
    }

    public void setupButton() {
        this.setGravity(Gravity.CENTER);
        this.setOnTouchListener(new DefaultSwipeListener());
        this.setTypeface(getTypeface(), Typeface.BOLD);
    }
}
