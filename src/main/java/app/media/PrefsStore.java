/*
 * Wraps one preferences file, opening it and an editor once per instance; the editor is kept so
 * saveValue can commit through it synchronously.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public Context context;
    @SuppressLint("CommitPrefEdits")
    public PrefsStore(Context context){
        this.context = context;
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        prefs = this.context.getSharedPreferences("SAFE_Whatsapp", 0);
        editor = prefs.edit();
    }

    public String getSavedValue() {
        return prefs.getString(null, null);
    }

    public void saveValue(String file) {
        editor.putString(null, null);
        editor.commit();
    }
}
