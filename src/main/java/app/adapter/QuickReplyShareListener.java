/*
 * Handles a click on a quick reply's send icon: it looks up the reply text at the stored position
 * and starts a plain-text share, limited to one target package, through the host activity.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velrania.activity.AddQuickResponseActivity;

import java.util.Objects;

public class QuickReplyShareListener implements View.OnClickListener {

    public final QuickReplyAdapter adapter;
    public final int position;

    public QuickReplyShareListener(QuickReplyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        String text = adapter.items.get(position).messageText;
        // A host that is not an AddQuickResponseActivity throws ClassCastException here; a null
        // host passes the cast and then fails requireNonNull.
        Activity activity = (AddQuickResponseActivity) adapter.host;
        Objects.requireNonNull(activity);
        // share the reply text directly through WhatsApp
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");
        intent.putExtra("android.intent.extra.TEXT", text);
        // The reply text doubles as the chooser's title as well as the shared content.
        activity.startActivity(Intent.createChooser(intent, text));
    }
}
