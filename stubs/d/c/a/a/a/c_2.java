// Stand-in for the in-app billing library's processor, under the shortened name and member names
// the app's SplashActivity and InAppBillingActivity use. It reaches no store and answers unpaid:
// e() reports the handler's b() (initialized) with a store service whose q (isBillingSupported)
// answers 0 and whose m (getBuyIntent) answers RESPONSE_CODE 3 (billing unavailable); nothing is
// ever owned. A test may put another StoreService in b.
package d.c.a.a.a;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;

public class c_2 {

    /** The billing handler the app implements. */
    public interface c_3 {
        /** Billing is initialized. */
        void b();

        /** Purchase history was restored. */
        void e();

        /** A product was purchased. */
        void h(String productId, g_2 details);

        /** A billing error, error may be null. */
        void k(int errorCode, Throwable error);
    }

    /** The store service: no store here, so billing is unavailable. */
    public static class StoreService {
        /** isBillingSupported: 0 is "supported". */
        public int q(int apiVersion, String packageName, String type) throws RemoteException {
            return 0;
        }

        /** getBuyIntent: RESPONSE_CODE 3 is "billing unavailable", with no intent. */
        public Bundle m(int apiVersion, String packageName, String productId, String type, String developerPayload)
                throws RemoteException {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 3);
            return bundle;
        }
    }

    public Context a;
    public StoreService b;
    public String c;
    public String d_5;
    public b_2 e = new b_2();
    public b_2 f = new b_2();
    public c_3 g;
    public boolean h;
    public ServiceConnection i;

    public c_2(Context context, String licenseKey, c_3 handler) {
        a = context.getApplicationContext();
        c = context.getPackageName();
        d_5 = licenseKey;
        g = handler;
    }

    /** Initializes: the store service is there at once, then the handler hears b(). */
    public void e() {
        b = new StoreService();
        if (g != null) {
            g.b();
        }
    }

    /** Loads owned purchases from the store: there is none, so nothing is loaded. */
    public boolean j() {
        return false;
    }

    public boolean i() {
        return b != null;
    }

    /** Transaction details of a purchased product, or null. */
    public g_2 h(String productId) {
        return g(productId, e);
    }

    public g_2 g(String productId, b_2 cache) {
        e_2 purchase = cache.b.get(productId);
        return purchase == null ? null : new g_2(purchase);
    }

    /** Merchant check: no merchant id is set, so every transaction passes. */
    public boolean f(g_2 details) {
        return true;
    }

    /** Base of the preference keys. */
    public String b() {
        return c + ".billing";
    }

    public String c(String key, String defValue) {
        return a.getSharedPreferences(b(), Context.MODE_PRIVATE).getString(key, defValue);
    }

    /** Saves the payload of the purchase in progress, read back by c(b() + ".purchase.last.v2_6", ..). */
    public void m(String payload) {
        a.getSharedPreferences(b(), Context.MODE_PRIVATE).edit().putString(b() + ".purchase.last.v2_6", payload).apply();
    }

    /** Reports a billing error to the handler. */
    public void l(int errorCode, Throwable error) {
        if (g != null) {
            g.k(errorCode, error);
        }
    }
}
