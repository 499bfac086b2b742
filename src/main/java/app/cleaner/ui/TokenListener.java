package app.cleaner.ui;

import android.util.Log;

/**
 * Shared stateless instance that logs a new token value.
 */
public final class TokenListener implements d.j.a.b.i.e_2 {
    public static final TokenListener INSTANCE = new TokenListener();

    @Override
    public final void d(Object object) {
        // The incoming object must be of this type, otherwise the cast throws.
        d.j.b.r.o result = (d.j.b.r.o) object;
        Log.e("newToken", result.a());
    }
}
