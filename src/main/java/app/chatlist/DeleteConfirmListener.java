package app.chatlist;

import android.view.View;

import androidx.appcompat.app.AlertController;

public final class DeleteConfirmListener implements View.OnClickListener {

    public final DeletedMediaFragment fragment;

    public DeleteConfirmListener(DeletedMediaFragment deletedMediaFragment) {
        this.fragment = deletedMediaFragment;
    }

    @Override
    public final void onClick(View view) {
        DeletedMediaFragment mediaFragment;
        mediaFragment = this.fragment;
        // With nothing selected the click does nothing and no dialog is shown.
        if (!mediaFragment.selectedItems.isEmpty()) {
            b.b.c.d_2.a_2 builder = new b.b.c.d_2.a_2(mediaFragment.m());
            AlertController.b_2 params = builder.a;
            params.f = "Are you sure you want to delete selected files?";
            params.k = true;
            // YES hands the fragment to DeleteYesListener. NO only dismisses, through the shared
            // DismissDialogListener.
            DeleteYesListener yesListener = new DeleteYesListener(mediaFragment);
            params.g = "YES";
            params.h = yesListener;
            DismissDialogListener dismissDialogListener = DismissDialogListener.instance;
            params.i = "NO";
            params.j = dismissDialogListener;
            builder.a().show();
        }
    }
}
