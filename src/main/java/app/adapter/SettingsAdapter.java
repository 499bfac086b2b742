/*
 * Binds a list of Config entries to setting rows, showing each entry's key as the label and its
 * value as an image resource. Each row holder installs one click listener, which reads the
 * holder's current adapter position when tapped and picks an action from it. The actions are
 * launching an activity, showing a restart dialog, or firing share or feedback chooser intents.
 * The constructor casts the context to an Activity, so it needs an Activity context. The callback
 * is treated as the settings screen when building the dialog.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import chat.recovery.deleted.messages.status.saver.R;

import com.velrania.activity.AboutActivity;
import com.velrania.activity.HowItWorksActivity;
import com.velrania.activity.SettingActivity;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.cleaner.ui.DismissDialogListener;
import app.cleaner.ui.OpenNotificationSettingsListener;
import app.data.Config;

import java.util.ArrayList;

/**
 * Each row's action depends on getAdapterPosition(): 0 how it works, 1 restart dialog, 2 share, 3
 * feedback mail, 4 about. Other values do nothing.
 */
public class SettingsAdapter extends RecyclerView.Adapter {

    /**
     * Rows in display order; position i binds items.get(i), while the click actions are fixed to
     * positions, so reordering this list changes which label triggers which action.
     */
    public final ArrayList<Config> items;
    public final Context context;
    /**
     * Same object as context, cast in the constructor; passing a non-Activity context throws
     * ClassCastException there.
     */
    public final Activity activity;
    /**
     * Must be the SettingActivity. The position 1 branch casts it to reach its inflater and
     * prefs.
     */
    public SettingsCallback callback;

    public SettingsAdapter(Context context, ArrayList<Config> items, SettingsCallback callback) {
        this.items = items;
        this.context = context;
        this.activity = (Activity) context;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vp, int i) {
        // Inflated against the parent for layout params but with attachToRoot false, because
        // RecyclerView attaches the returned row itself.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.setting_list_item, vp, false);
        return new SettingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
        SettingViewHolder holder = (SettingViewHolder) h;
        Config item = items.get(i);
        // The entry's value is passed to setImageResource, so it must be a valid drawable resource
        // ID.
        holder.nameText.setText(item.key);
        holder.iconView.setImageResource(item.value);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Declares no methods; the adapter only uses it by casting it to SettingActivity.
     */
    public interface SettingsCallback {
    }

    public class SettingViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView iconView;

        public SettingViewHolder(View v) {
            super(v);
            nameText = (TextView) v.findViewById(R.id.nameTxt);
            iconView = (ImageView) v.findViewById(R.id.image);
            // The listener is created once per holder and reused across rebinds, so the position
            // is read at click time instead of being captured here.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Assigned only by the position 0 and 4 branches, which fall through to the
                    // startActivity call at the end; every other branch returns first.
                    Intent intent;
                    if (getAdapterPosition() == 0) {
                        intent = new Intent(context, HowItWorksActivity.class);
                    }
                    else if(getAdapterPosition()==1)
                    { SettingActivity settingActivity= (SettingActivity) callback;
                        AlertDialog.Builder builder = new AlertDialog.Builder(settingActivity);
                        View dialogView = settingActivity.getLayoutInflater().inflate(R.layout.restart_service_dialog, null);
                        Button exitButton = (Button) dialogView.findViewById(R.id.exit);
                        Button cancelButton = (Button) dialogView.findViewById(R.id.cencel);
                        LinearLayout bannerContainer = (LinearLayout) dialogView.findViewById(R.id.banner_container);
                        // The banner is only shown while there is no purchase
                        if (settingActivity.prefs.getSavedValue() == null) {
                            // Uses the ad unit from a string resource at 50dp height and is added
                            // to the container before loadAd; when a purchase value is saved the
                            // container stays empty.
                            AdView adView = new AdView(settingActivity,
                                    settingActivity.getResources().getString(R.string.restart_banner_ads),
                                    AdSize.BANNER_HEIGHT_50);
                            bannerContainer.addView(adView);
                            adView.loadAd();
                        }
                        builder.setView(dialogView);
                        AlertDialog dialog = builder.create();
                        // Set on the window attributes before show() so the animation applies when
                        // the dialog appears.
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        // The ColorDrawable is transparent, so only the dialog layout's own
                        // background shows.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Both listeners receive the activity and the dialog; the button with id
                        // exit gets the dismiss listener and the one with id cencel gets the
                        // notification-settings listener.
                        exitButton.setOnClickListener(new DismissDialogListener(settingActivity, dialog));
                        cancelButton.setOnClickListener(new OpenNotificationSettingsListener(settingActivity, dialog));
                        dialog.show();
                        // Returning skips the shared startActivity at the end, where intent would
                        // still be unassigned.
                        return;
                    }
                    else if (getAdapterPosition() == 2) {
                        // Any exception while building or launching the share chooser is
                        // swallowed, so the tap then has no visible effect.
                        try {
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Restore App");

                            String sAux = "\nLet me recommend you this useful application\n\n";
                            // The message ends with a store link built from the app's package
                            // name.
                            sAux += "https://play.google.com/store/apps/details?id=" + "chat.recovery.deleted.messages.status.saver" + "\n\n";
                            sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);

                            // Launched through activity while other branches use context; both
                            // refer to the same object.
                            activity.startActivity(Intent.createChooser(sendIntent, "choose one"));
                        } catch (Exception e) {
                        }
                        return;
                    }
                    else if (getAdapterPosition() == 3) {
                        PackageInfo pInfo = null;
                        try {
                            // Looks up this app's own package to read the version name and code
                            // for the mail body.
                            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle
                        // mailto.
                        Intent intent2 = new Intent(Intent.ACTION_SENDTO,
                                Uri.fromParts("mailto", "feedback@mail.example",
                                        null));
                        intent2.putExtra(Intent.EXTRA_SUBJECT,
                                "My Suggestion: Restore App");
                        // Leading blank lines leave room for the user's text above a dashed block
                        // listing SDK, device, manufacturer, model, app version name and code, and
                        // product.
                        intent2.putExtra(Intent.EXTRA_TEXT,
                                "\n\n\n\n\n---------------------------------------\n"
                                        + Build.VERSION.SDK + "\n" + Build.DEVICE
                                        + "\n" + Build.MANUFACTURER + "\n"
                                        + Build.MODEL + "\nVERSION NAME "
                                        + pInfo.versionName + "\nVERSION CODE "
                                        + pInfo.versionCode + "\n"
                                        + Build.PRODUCT + "\n---------------------------------------");

                        // A null chooser title leaves the title to the platform default.
                        context.startActivity(Intent.createChooser(intent2, null));
                        return;
                    }
                    else if (getAdapterPosition()==4)
                        intent = new Intent(context, AboutActivity.class);
                    else{ return;}
                    context.startActivity(intent);
                }
            });
        }
    }
}
