// Stand-in for the push service's success listener, under the shortened name the app's
// TokenListener implements. Nothing here calls it (there is no push service).
package d.j.a.b.i;

public interface e_2 {

    void d(Object result);
}
