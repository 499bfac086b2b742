// Stand-in for the push service's instance-id result, under the shortened name the app's
// TokenListener reads: a() is the token.
package d.j.b.r;

public interface o {

    String a();
}
