/*
 * Gives DeletedMediaFragment.LoadFilesTask a FilesLoadedCallback tied to the one fragment instance
 * passed to the constructor.
 */
package app.chatlist;

/**
 * Only keeps the fragment reference for the files-loaded callback.
 */
public final class FilesLoadedFragmentCallback implements DeletedMediaFragment.LoadFilesTask.FilesLoadedCallback {

    public final DeletedMediaFragment fragment;

    public FilesLoadedFragmentCallback(DeletedMediaFragment deletedMediaFragment) {
        this.fragment = deletedMediaFragment;
    }
}
