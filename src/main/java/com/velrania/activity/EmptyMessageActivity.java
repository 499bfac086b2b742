/*
 * All the work runs in onCreate. It builds a plain-text ACTION_SEND intent limited to the WhatsApp
 * package, starts it, and finishes whether or not the start worked.
 */
package com.velrania.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hands WhatsApp a blank message to send, then closes. It has no layout of its own.
 */
public class EmptyMessageActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // setPackage limits resolution to that one app, so no chooser appears, and a device
        // without the app throws ActivityNotFoundException.
        intent.setPackage("com.whatsapp");
        // The text is one invisible left-to-right mark, so the sent message shows as blank.
        intent.putExtra(Intent.EXTRA_TEXT, "\u200E");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "There was a problem loading the application: " + "com.whatsapp", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
