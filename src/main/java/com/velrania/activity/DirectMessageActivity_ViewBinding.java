/*
 * Binds DirectMessageActivity's views and wires three click handlers. The country code button
 * opens the activity's country picker. Send shows a loaded interstitial, then builds a WhatsApp
 * click-to-chat link from countryCodeDigits, the typed number and the message. The arrow finishes
 * the screen. The handlers read countryPicker, countryCodeDigits and interstitialAd, which the
 * activity's onCreate sets after binding, so they are ready by the time a click arrives. unbind
 * clears the view fields and listeners, and may run only once.
 */
package com.velrania.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.recovery.deleted.messages.status.saver.R;

import java.net.URLEncoder;

public class DirectMessageActivity_ViewBinding implements Unbinder {
  public DirectMessageActivity target;

  public View viewCountryCode;

  public View viewSend;

  public View viewArrow;

  public DirectMessageActivity_ViewBinding(final DirectMessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.country_code, "field 'countryCode' and method 'onViewClickedCountry'");
    target.countryCode = Utils.castView(view, R.id.country_code, "field 'countryCode'", Button.class);
    viewCountryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        DirectMessageActivity activity = target;
        // Shows the picker as a dialog through the support fragment manager. Its listener in the
        // activity updates countryCodeDigits and the button text.
        activity.countryPicker.show(activity.getSupportFragmentManager(), "COUNTRY_PICKER");
      }
    });
    target.numberEdit = Utils.castView(Utils.findRequiredView(source, R.id.number_edit, "field 'numberEdit'"), R.id.number_edit, "field 'numberEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    Utils.castView(view, R.id.send, "field 'send'", AppCompatButton.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        DirectMessageActivity activity = target;
        // The ad is shown first, and the send goes on whether or not it loaded.
        if (activity.interstitialAd != null && activity.interstitialAd.isAdLoaded()) {
          activity.interstitialAd.show();
        }

        // Stored on the activity's field before use, even when the number is empty.
        activity.message = activity.messageBox.getText().toString();

        // Only emptiness is checked; the text goes into the link as typed. For example, dial
        // digits "44" and "20123456" give phone=4420123456.
        if (!activity.numberEdit.getText().toString().isEmpty()) {
          final String number = activity.countryCodeDigits + activity.numberEdit.getText().toString();
          PackageManager packageManager = activity.getPackageManager();
          Intent i = new Intent(Intent.ACTION_VIEW);

          try {
            // The message is form-encoded, so "hi there" becomes "hi+there". The number is not
            // encoded.
            String url = "https://api.whatsapp.com/send?phone=" + number + "&text=" + URLEncoder.encode(activity.message, "UTF-8");
            // Limits the link to the WhatsApp package. resolveActivity returns null when no
            // activity there handles it, and then the click does nothing, with no message.
            i.setPackage("com.whatsapp");
            i.setData(Uri.parse(url));
            if (i.resolveActivity(packageManager) != null) {
              activity.startActivity(i);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          Toast.makeText(activity, "Please enter mobile", Toast.LENGTH_LONG).show();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow, "field 'arrow' and method 'onViewClickedBack'");
    Utils.castView(view, R.id.arrow, "field 'arrow'", ImageView.class);
    viewArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    target.messageBox = Utils.castView(Utils.findRequiredView(source, R.id.message_box, "field 'messageBox'"), R.id.message_box, "field 'messageBox'", EditText.class);
    target.bannerContainer = Utils.castView(Utils.findRequiredView(source, R.id.banner_container, "field 'bannerContainer'"), R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DirectMessageActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryCode = null;
    target.numberEdit = null;
    target.messageBox = null;
    target.bannerContainer = null;

    // Detaching the listeners drops their reference to the activity.
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewArrow.setOnClickListener(null);
    viewArrow = null;
  }
}
