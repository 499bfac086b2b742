/*
 * Runs off the main thread to add one package name to the given service's allowedPackages
 * collection; the service is fixed at construction.
 */
package app.task;

import android.os.AsyncTask;

import com.velrania.service.NotificationListenService;

public class WhatsAppAllowTask extends AsyncTask<Void, Void, Void> {
    public final NotificationListenService service;

    public WhatsAppAllowTask(NotificationListenService service) {
        this.service = service;
    }

    @Override
    public Void doInBackground(Void... voids) {
        service.allowedPackages.add("com.whatsapp");
        return null;
    }
}
