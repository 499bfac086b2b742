package app.chatlist;

/**
 * Only keeps the fragment reference for the files-loaded callback.
 */
public final class FragmentSelectionCallback implements DeletedMediaFragment.LoadFilesTask.FilesLoadedCallback {

    public final DeletedMediaFragment fragment;

    public FragmentSelectionCallback(DeletedMediaFragment deletedMediaFragment) {
        this.fragment = deletedMediaFragment;
    }
}
