// Stand-in for the country picker library's listener. The picker calls it once with the country
// the user taps.
package com.mukesh.countrypicker;

public interface CountryPickerListener {

    /** The chosen country's name, its ISO code such as "DE" and its dial code such as "+49". */
    void onSelectCountry(String name, String code, String dialCode);
}
