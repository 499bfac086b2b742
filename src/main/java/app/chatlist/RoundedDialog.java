/*
 * A dialog fragment that shows the dialog_rounded layout in a transparent window with no title,
 * and closes itself when the okay view is tapped.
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

public class RoundedDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
            Bundle bundle) {
        // The view is inflated without attaching, because onCreateView returns the root and the
        // fragment attaches it.
        View inflate = layoutInflater.inflate(R.layout.dialog_rounded, viewGroup, false);
        Dialog dialog = getDialog();
        // When the fragment is not shown as a dialog, getDialog() returns null and the window
        // setup is skipped.
        if (dialog != null && dialog.getWindow() != null) {
            // The transparent ColorDrawable leaves the layout's own background visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The feature request happens before the returned view becomes the dialog's content,
            // and Android rejects feature requests made after content is set.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        inflate.findViewById(R.id.okay).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Tapping okay only dismisses the dialog and passes no result back.
                        RoundedDialog.this.dismiss();
                    }
                });

        return inflate;
    }

}
