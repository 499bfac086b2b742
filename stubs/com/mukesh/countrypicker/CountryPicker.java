// Stand-in for the country picker library's dialog: a DialogFragment titled from its "dialogTitle"
// argument that lists the countries by name with the dial code that libphonenumber gives each, and
// hands a tapped one to its listener.
package com.mukesh.countrypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryPicker extends DialogFragment {

    /** The listener the app sets; it gets the tapped country. */
    private CountryPickerListener listener;

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PhoneNumberUtil phoneNumbers = PhoneNumberUtil.createInstance(requireContext());
        // Each entry is the name, the ISO code and the dial code.
        final List<String[]> countries = new ArrayList<>();
        for (String code : phoneNumbers.getSupportedRegions()) {
            countries.add(new String[]{new Locale("", code).getDisplayCountry(), code, "+" + phoneNumbers.getCountryCodeForRegion(code)});
        }
        final Collator collator = Collator.getInstance();
        Collections.sort(countries, new Comparator<String[]>() {
            @Override
            public int compare(String[] first, String[] second) {
                return collator.compare(first[0], second[0]);
            }
        });
        String[] items = new String[countries.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = countries.get(i)[0] + " (" + countries.get(i)[2] + ")";
        }
        Bundle arguments = getArguments();
        // A plain list without a search field or flags, unlike the library's picker, which filters
        // by typed text and shows each country's flag.
        return new AlertDialog.Builder(requireContext())
                .setTitle(arguments == null ? null : arguments.getString("dialogTitle"))
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[] country = countries.get(which);
                        listener.onSelectCountry(country[0], country[1], country[2]);
                        dismiss();
                    }
                })
                .create();
    }
}
