// Stand-in for the in-app billing library's purchase info, under the shortened names the app uses:
// the signed purchase JSON, read for the product id and the auto-renewing flag.
package d.c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class e_2 {

    /** The purchase data read from the JSON. */
    public static class PurchaseData {
        public String productId;
        /** autoRenewing */
        public boolean i;
    }

    public final PurchaseData d_5 = new PurchaseData();

    /**
     * Reads just two fields and drops the signature, unlike the library's purchase info.
     */
    public e_2(String responseData, String signature) {
        try {
            JSONObject json = new JSONObject(responseData);
            d_5.productId = json.optString("productId");
            d_5.i = json.optBoolean("autoRenewing");
        } catch (JSONException e) {
            // Unreadable data leaves no product id and not auto-renewing.
        }
    }
}
