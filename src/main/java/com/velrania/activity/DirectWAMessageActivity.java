/*
 * Opens a WhatsApp chat with a typed number. The send button joins the CountryCodePicker's
 * selected code with the number and form-encodes the message into a click-to-chat URL. That URL is
 * started only inside the WhatsApp package, and only when it resolves there. Views are found with
 * findViewById in onCreate. A banner ad is added when PrefsStore.getSavedValue() is null and
 * destroyed in onDestroy, and the back image finishes the screen.
 */
package com.velrania.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import chat.recovery.deleted.messages.status.saver.R;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import app.cleaner.ui.DirectWAMessageAdListener;
import app.media.PrefsStore;

import java.net.URLEncoder;

public class DirectWAMessageActivity extends AppCompatActivity {

    public TextInputEditText mobileNumberInput;
    public TextInputEditText messageInput;
    public String countryCode;

    public LinearLayout bannerContainer;
    public AdView bannerAdView;

    public PrefsStore adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.direct_wa_message_activity);

        CountryCodePicker ccp = findViewById(R.id.ccp);
        mobileNumberInput = findViewById(R.id.mobile_number);
        messageInput = findViewById(R.id.etemail);
        AppCompatButton buttonSendMsg = findViewById(R.id.send);
        ImageView back = findViewById(R.id.back);
        bannerContainer = findViewById(R.id.banner_container);

        adHelper = new PrefsStore(this);
        // A null saved value means the banner is shown; otherwise bannerAdView stays null, which
        // onDestroy checks for.
        if (adHelper.getSavedValue() == null) {
            if (bannerAdView != null) {
                bannerAdView.destroy();
                bannerAdView = null;
            }
            bannerAdView = new AdView(this, getResources().getString(R.string.quick_message_reply_banner_ads), AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(bannerAdView);
            bannerAdView.loadAd();
            bannerAdView.setAdListener(new DirectWAMessageAdListener(this));
        }

        // The value read here is replaced on each send, so it only matters until the first click.
        countryCode = ccp.getSelectedCountryCode();

        buttonSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked; the number goes into the link as typed. For example,
                // code "91" and "98765" give phone=9198765.
                if (!mobileNumberInput.getText().toString().isEmpty()) {

                    // the user may have picked another country since the screen was opened
                    countryCode = ccp.getSelectedCountryCode();
                    String phone = countryCode + mobileNumberInput.getText().toString();
                    String message = messageInput.getText().toString();

                    final Activity c = DirectWAMessageActivity.this;
                    PackageManager packageManager = c.getPackageManager();
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    try {
                        // The message is form-encoded, so a space becomes '+'.
                        String url = "https://api.whatsapp.com/send?phone=" + phone + "&text=" + URLEncoder.encode(message, "UTF-8");
                        intent.setPackage("com.whatsapp");
                        intent.setData(Uri.parse(url));
                        // resolveActivity is null when WhatsApp cannot handle the link, for
                        // example when it is not installed; then the click does nothing.
                        if (intent.resolveActivity(packageManager) != null) {
                            c.startActivity(intent);
                        }
                    } catch (Exception e) {
                        // A failed encoding or start is only logged.
                        e.printStackTrace();
                    }
                } else {
                    // With no number, the error is shown on the field and nothing is sent.
                    mobileNumberInput.setError("Enter mobile number");
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (bannerAdView != null) {
            // Destroyed before super.onDestroy, and the field is nulled so the banner is not used
            // again.
            bannerAdView.destroy();
            bannerAdView = null;
        }
        super.onDestroy();
    }
}
