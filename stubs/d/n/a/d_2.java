// Stand-in for the country picker library's listener, under the shortened name the app uses. The
// picker calls it once with the country the user taps.
package d.n.a;

public interface d_2 {

    /** The chosen country's name, its ISO code such as "DE" and its dial code such as "+49". */
    void a(String name, String code, String dialCode);
}
