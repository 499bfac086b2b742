// Stand-in for the in-app billing library's purchase cache, under the shortened names the app uses.
// It is held in memory only and starts empty.
package d.c.a.a.a;

import java.util.HashMap;
import java.util.Map;

public class b_2 {

    public final Map<String, e_2> b = new HashMap<>();

    /** Reloads from storage if needed: nothing is stored, so nothing to reload. */
    public void j() {
    }

    public void i(String productId, String purchaseData, String signature) {
        b.put(productId, new e_2(purchaseData, signature));
    }
}
