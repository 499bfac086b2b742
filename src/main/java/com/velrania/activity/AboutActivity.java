/*
 * Shows the about screen: once the layout is inflated and its views are bound, the version
 * TextView gets a fixed text string.
 */
package com.velrania.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.recovery.deleted.messages.status.saver.R;

public class AboutActivity extends AppCompatActivity {

    @BindView(R.id.current_version)
    public TextView currentVersion;
    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        // Binding has to follow setContentView, because currentVersion stays null until the
        // layout's views exist.
        ButterKnife.bind(this);

          currentVersion.setText("Vesrsion 1.044");
    }
}
