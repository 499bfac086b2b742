// Stand-in for the country picker library's dialog, under the shortened name the app uses: a
// DialogFragment titled from its "dialogTitle" argument that lists the countries by name.
package d.n.a;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.text.Collator;
import java.util.Arrays;
import java.util.Locale;

public class c_2 extends DialogFragment {

    /** The listener the app sets; it has no method to call. */
    public d_2 l0;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] codes = Locale.getISOCountries();
        String[] names = new String[codes.length];
        for (int i = 0; i < codes.length; i++) {
            names[i] = new Locale("", codes[i]).getDisplayCountry();
        }
        Arrays.sort(names, Collator.getInstance());
        Bundle arguments = getArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(arguments == null ? null : arguments.getString("dialogTitle"))
                .setItems(names, null)
                .create();
    }
}
