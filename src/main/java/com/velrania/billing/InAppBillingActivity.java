/*
 * Premium purchase screen built around the billing processor c_2, which onCreate constructs with
 * this activity, a c_2.c_3, as its third argument. The premium button gets its click handler only
 * in b, so no purchase can start before that callback. A click requests a "subs" buy intent and
 * launches it with request code 32459. onActivityResult checks that code, verifies the returned
 * data and signature, files it with processor.f or processor.e, and passes it to processor.g. h
 * then marks the product_key product as paid and starts MainActivity, and onDestroy unbinds the
 * processor's service connection.
 */
package com.velrania.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import chat.recovery.deleted.messages.status.saver.R;

import com.velrania.activity.MainActivity;

import d.c.a.a.a.c_2;
import d.c.a.a.a.g_2;

import app.media.PrefsStore;
import app.util.PathUtils;

import org.json.JSONObject;

public class InAppBillingActivity extends AppCompatActivity implements c_2.c_3 {

    /**
     * Has no click listener until b runs.
     */
    public TextView premiumButton;
    public TextView noThanksButton;
    /**
     * Created in onCreate; onActivityResult, onDestroy and the premium click read and write its
     * fields directly.
     */
    public c_2 billingProcessor;
    /**
     * Created in onCreate; h writes the paid flag through its editor.
     */
    public PrefsStore purchaseStore;



    /**
     * Acts only when purchase.b equals the product_key resource; any other product gets no toast
     * or navigation. The productId argument is never compared, so a call with productId "x" whose
     * purchase.b equals product_key still marks the purchase paid.
     */
    @Override
    public void h(String productId, g_2 purchase) {

        String permiumProductId = getResources().getString(R.string.product_key);
        if (purchase.b.equals(permiumProductId)) {
            Log.d("InappBilling", PathUtils.newBuilder("onProductPurchased").append(purchase.b).toString());

            // Mark the premium purchase as paid.
            purchaseStore.editor.putString(null, "paid");
            purchaseStore.editor.commit();

            Toast.makeText(InAppBillingActivity.this, "Successfull purchase", Toast.LENGTH_SHORT).show();
            Intent intent_main = new Intent(InAppBillingActivity.this, MainActivity.class);
            intent_main.setFlags(32768 | 268435456);
            startActivity(intent_main);
        }


    }

    /**
     * Handles only request code 32459 with non-null data. Any other code, or null data, leaves
     * handled false, so super receives the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        c_2 processor = billingProcessor;
        boolean handled = false;
        // Result of the purchase flow started with request code 32459.
        if (requestCode == 32459) {
            if (data == null) {
                Log.e("iabv3", "handleActivityResult: data is null!");
            } else {
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                Log.d("iabv3", String.format("resultCode = %d, responseCode = %d", Integer.valueOf(resultCode),
                        Integer.valueOf(responseCode)));
                // RESPONSE_CODE falls back to 0 when the extra is absent, so a resultCode of -1
                // with no extra still goes to verification. Any other pair passes responseCode to
                // processor.l.
                if (resultCode == -1 && responseCode == 0) {
                    String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                    String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                    try {
                        JSONObject purchase = new JSONObject(purchaseData);
                        String productId = purchase.getString("productId");
                        // An empty processor.d_5 skips the check, so the purchase stays unverified
                        // without calling b.h.b.b_2.T.
                        boolean verified = false;
                        try {
                            if (!TextUtils.isEmpty(processor.d_5)
                                    && b.h.b.b_2.T(productId, processor.d_5, purchaseData, dataSignature)) {
                                verified = true;
                            }
                        } catch (Exception e) {
                            // A failed check leaves the purchase unverified.
                        }
                        if (verified) {
                            String lastPayload = processor.c(processor.b() + ".purchase.last.v2_6", null);
                            // && binds tighter than ||, so the test is (non-empty last payload
                            // starting with "subs") or an autoRenewing key. Example: payload
                            // "subs:premium" selects processor.f; no payload and no autoRenewing
                            // key selects processor.e.
                            boolean subscription = !TextUtils.isEmpty(lastPayload) && lastPayload.startsWith("subs")
                                    || purchase.has("autoRenewing");
                            (subscription ? processor.f : processor.e).i(productId, purchaseData, dataSignature);
                            // If processor.g is null, nobody is called back, but the data has
                            // still gone to i above.
                            c_2.c_3 handler = processor.g;
                            if (handler != null) {
                                handler.h(productId, new g_2(new d.c.a.a.a.e_2(purchaseData, dataSignature)));
                            }
                        } else {
                            Log.e("iabv3", "Public key signature doesn't match!");
                            // 102 marks a signature mismatch. 110 below covers any exception while
                            // parsing or filing, including the JSONException from getString when
                            // productId is missing.
                            processor.l(102, null);
                        }
                    } catch (Exception e) {
                        Log.e("iabv3", "Error in handleActivityResult", e);
                        processor.l(110, e);
                    }
                    // Runs after both the verified and the rejected path, but not when the result
                    // codes were not OK.
                    processor.m(null);
                } else {
                    processor.l(responseCode, null);
                }
                // Set for every non-null result with this code, so super never sees one.
                handled = true;
            }
        }
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_in_app_billing);


        noThanksButton = findViewById(R.id.no_thanks);
        premiumButton = findViewById(R.id.btn_premium);
        purchaseStore = new PrefsStore(this);



        billingProcessor = new c_2(this, getResources().getString(R.string.license_key), this);
        // The premium button stays inert after this call until b runs.
        billingProcessor.e();
        // No thanks only finishes the activity; no purchase state is touched.
        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });




    }
    /**
     * Unbinds only when processor.i() is true and a connection exists. An unbind failure is logged
     * and ignored. super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        c_2 processor = billingProcessor;
        // Unbind from the billing service.
        if (processor != null && processor.i()) {
            ServiceConnection connection = processor.i;
            if (connection != null) {
                try {
                    processor.a.unbindService(connection);
                } catch (Exception e) {
                    Log.e("iabv3", "Error in release", e);
                }
                // Cleared after the unbind attempt, even if it threw.
                processor.b = null;
            }
        }


        super.onDestroy();
    }

    /**
     * Calls billingProcessor.h for product_key and discards the result, then wires the premium
     * button.
     */
    @Override
    public void b() {
        Log.d("InappBilling", "onBillingInitialized");

        String premiumProductId = getResources().getString(R.string.product_key);



        billingProcessor.h(premiumProductId);

        premiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2 processor = billingProcessor;
                // Ask the billing service once whether subscriptions are supported and remember the answer.
                boolean subscriptionsSupported = processor.h;
                if (!subscriptionsSupported) {
                    try {
                        // Queried only while the cached flag is false. A true answer is kept for
                        // later clicks, but a false answer or a RemoteException triggers a new
                        // query on the next click.
                        processor.h = processor.b.q(5, processor.c, "subs") == 0;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    subscriptionsSupported = processor.h;
                }
                if (subscriptionsSupported) {
                    // When processor.i() is false or the product id is empty, the click does
                    // nothing and nothing is passed to l.
                    if (processor.i() && !TextUtils.isEmpty(premiumProductId)) {
                        try {
                            // Example: product id "premium" gives "subs:premium". Its "subs"
                            // prefix is what the startsWith test in onActivityResult looks for.
                            String payload = "subs:" + premiumProductId;
                            // m gets the payload before the request; onActivityResult later calls
                            // m(null).
                            processor.m(payload);
                            Bundle bundle = processor.b.m(3, processor.c, premiumProductId, "subs", payload);
                            // A null bundle ends the click silently.
                            if (bundle != null) {
                                int response = bundle.getInt("RESPONSE_CODE");
                                if (response == 0) {
                                    PendingIntent buyIntent = (PendingIntent) bundle.getParcelable("BUY_INTENT");
                                    if (buyIntent != null) {
                                        // 32459 must match the code onActivityResult checks, or
                                        // the result goes to super instead.
                                        startIntentSenderForResult(buyIntent.getIntentSender(), 32459,
                                                new Intent(), 0, 0, 0);
                                    } else {
                                        processor.l(103, null);
                                    }
                                } else if (response == 7) {
                                    // Already owned: reload the caches if the product is not in them yet.
                                    d.c.a.a.a.b_2 purchases = processor.e;
                                    // j runs on processor.e, then on processor.f, before each b
                                    // map is checked; processor.j() runs only when neither map
                                    // holds the product.
                                    purchases.j();
                                    if (!purchases.b.containsKey(premiumProductId)) {
                                        d.c.a.a.a.b_2 subscriptions = processor.f;
                                        subscriptions.j();
                                        if (!subscriptions.b.containsKey(premiumProductId)) {
                                            processor.j();
                                        }
                                    }
                                    g_2 details = processor.g(premiumProductId, processor.e);
                                    // If f(details) is false, 104 goes to l. Otherwise the
                                    // handler, if set, gets details, or the processor.f lookup
                                    // when the processor.e lookup returned null.
                                    if (!processor.f(details)) {
                                        Log.i("iabv3", "Invalid or tampered merchant id!");
                                        processor.l(104, null);
                                    } else if (processor.g != null) {
                                        g_2 ownedDetails = details == null
                                                ? processor.g(premiumProductId, processor.f) : details;
                                        processor.g.h(premiumProductId, ownedDetails);
                                    }
                                } else {
                                    // Any response other than 0 or 7 is reported as 101, not as
                                    // the service's own code.
                                    processor.l(101, null);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("iabv3", "Error in purchase", e);
                            processor.l(110, e);
                        }
                    }
                } else {
                    // Unsupported subscriptions only log; the user sees no message.
                    Log.d("InappBilling","Subscription Not supported");
                }
            }
        });

    }

    /**
     * Only logs the restored purchase's b field when h returns details; unlike h(String, g_2), it
     * writes no paid flag.
     */
    @Override
    public void e() {
        Log.d("InappBilling", "onPurchaseHistoryRestored");
        String premiumProductId = getResources().getString(R.string.product_key);
        g_2 transactionDetails = billingProcessor.h(premiumProductId);
        if (transactionDetails !=null){
            Log.d("Restored Purchase", transactionDetails.b+"");
        }


    }

    /**
     * Both the error code and the throwable are ignored; only a fixed log line is written.
     */
    @Override
    public void k(int errorCode, Throwable error) {
        Log.d("InappBilling", "onBillingError");
    }
}
