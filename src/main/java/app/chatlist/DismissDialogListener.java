/*
 * A dialog button listener whose only action is to dismiss the dialog it belongs to.
 */
package app.chatlist;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * One stateless instance serves every dialog.
     */
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int none) {
        dialogInterface.dismiss();
    }
}
