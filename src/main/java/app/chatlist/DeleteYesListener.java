/*
 * Handles the YES button of the deleted-media delete dialog. It deletes each selected file from
 * storage, drops those entries from the fragment's shared items list, resets the selection and the
 * delete button, and shows the empty state once nothing remains.
 */
package app.chatlist;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import app.data.BackupMessage;

import chat.recovery.deleted.messages.status.saver.R;

import java.io.File;

public final class DeleteYesListener implements DialogInterface.OnClickListener {

    public final DeletedMediaFragment fragment;

    public DeleteYesListener(DeletedMediaFragment deletedMediaFragment) {
        this.fragment = deletedMediaFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DeletedMediaFragment mediaFragment = this.fragment;
        // message.text holds the file path set in LoadFilesTask.
        for (BackupMessage message : mediaFragment.selectedItems) {
            new File(message.text).delete();
        }
        // The items are removed before the selection is cleared. Clearing first would leave
        // removeAll nothing to match, and the deleted files would stay listed.
        mediaFragment.items.removeAll(mediaFragment.selectedItems);
        mediaFragment.selectedItems.clear();
        // With no adapter set, the list still changes but nothing is redrawn.
        if (mediaFragment.adapter != null) {
            mediaFragment.adapter.notifyDataSetChanged();
        }
        mediaFragment.deleteButton.setText(mediaFragment.getResources().getString(R.string.delete_items_blank));
        mediaFragment.deleteButton.setTextColor(Color.parseColor("#A9A9A9"));
        mediaFragment.allSelected = false;
        // With no files left, the same empty state as LoadFilesTask shows.
        if (mediaFragment.items.isEmpty()) {
            mediaFragment.emptyAnimation.setVisibility(View.VISIBLE);
            mediaFragment.messageText.setVisibility(View.VISIBLE);
        }
        dialogInterface.dismiss();
    }
}
