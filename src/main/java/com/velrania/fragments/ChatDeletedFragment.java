/*
 * Empty Fragment subclass with no fields, layout or lifecycle overrides.
 */
package com.velrania.fragments;

import androidx.fragment.app.Fragment;

public class ChatDeletedFragment extends Fragment {
}
