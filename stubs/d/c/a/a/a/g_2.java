// Stand-in for the in-app billing library's transaction details, under the shortened names the app
// uses: b is the product id, f the purchase info.
package d.c.a.a.a;

public class g_2 {

    public final String b;
    public final e_2 f;

    public g_2(e_2 purchaseInfo) {
        f = purchaseInfo;
        b = purchaseInfo.d_5.productId;
    }
}
