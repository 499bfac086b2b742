/*
 * A dialog fragment that shows the dialog_rounded_watcher layout in a borderless window with no
 * title. Tapping the okay view dismisses it.
 */
package app.chatlist;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import chat.recovery.deleted.messages.status.saver.R;

public class RoundedWatcherDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
            Bundle bundle) {
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        View inflate = layoutInflater.inflate(R.layout.dialog_rounded_watcher, viewGroup,
                false);
        Dialog dialog = getDialog();
        // Both checks are needed, since the dialog may be absent and a dialog may lack a window.
        if (dialog != null && dialog.getWindow() != null) {
            // The ColorDrawable is fully transparent, so only the layout's own background is drawn.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The title feature is dropped before the view is installed as content, which Android
            // requires for any feature request.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        inflate.findViewById(R.id.okay).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissal is the only effect of tapping okay.
                        RoundedWatcherDialog.this.dismiss();
                    }
                });

        return inflate;
    }

}
