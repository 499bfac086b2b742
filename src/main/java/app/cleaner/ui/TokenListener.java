/*
 * Stateless success callback that logs the Firebase instance ID token at error level under the tag
 * "newToken", so one shared INSTANCE can serve every request.
 */
package app.cleaner.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

public final class TokenListener implements OnSuccessListener<InstanceIdResult> {
    public static final TokenListener INSTANCE = new TokenListener();

    @Override
    public final void onSuccess(InstanceIdResult result) {
        Log.e("newToken", result.getToken());
    }
}
