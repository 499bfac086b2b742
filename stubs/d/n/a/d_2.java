// Stand-in for the country picker library's listener, under the shortened name the app uses. The
// app implements none of its methods, so it declares none.
package d.n.a;

public interface d_2 {
}
