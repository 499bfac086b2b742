/*
 * Both methods turn a File into a content URI through the app's FileProvider authority. The
 * receiving app then reads the file through a temporary read grant instead of a file path.
 */
package app.files.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import chat.recovery.deleted.messages.status.saver.R;

import java.io.File;

/**
 * Hands a media file to another app through the app's FileProvider: 'v' as video/*, 'i' as
 * image/*.
 */
public class MediaFileOpener {

    public static void openFile(File file, Context context, char type) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths the
        // provider is configured to share.
        Uri uri = FileProvider.getUriForFile(context, "chat.recovery.deleted.messages.status.saver.provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == 'v' ? "video/*" : "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only a missing handler is caught here; the user sees a short toast instead.
            Toast.makeText(context, "Couldn't find app that open this file ", Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareFile(File file, Context context, char type) {
        Uri uri = FileProvider.getUriForFile(context, "chat.recovery.deleted.messages.status.saver.provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type == 'v' ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser asks the user for a target every time. Unlike openFile, this method catches
        // no ActivityNotFoundException.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_using)));
    }
}
