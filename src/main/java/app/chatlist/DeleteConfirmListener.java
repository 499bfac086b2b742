/*
 * Shows a yes/no confirmation before the fragment's selected media are deleted. YES hands the
 * fragment to DeleteYesListener, and NO uses the shared DismissDialogListener to close the dialog.
 */
package app.chatlist;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DeleteConfirmListener implements View.OnClickListener {

    public final DeletedMediaFragment fragment;

    public DeleteConfirmListener(DeletedMediaFragment deletedMediaFragment) {
        this.fragment = deletedMediaFragment;
    }

    @Override
    public final void onClick(View view) {
        DeletedMediaFragment mediaFragment = this.fragment;
        // When nothing is selected, the click does nothing and no dialog appears.
        if (!mediaFragment.selectedItems.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mediaFragment.getContext());
            builder.setMessage("Are you sure you want to delete selected files?");
            builder.setCancelable(true);
            builder.setPositiveButton("YES", new DeleteYesListener(mediaFragment));
            builder.setNegativeButton("NO", DismissDialogListener.instance);
            builder.create().show();
        }
    }
}
