/*
 * NotificationListenService passes getType() of a new instance to Gson.fromJson to read its
 * watched keys list.
 */
package app.task;

import com.velrania.service.NotificationListenService;
import com.google.gson.reflect.TypeToken;

import app.data.WatchedKey;

import java.util.ArrayList;

/**
 * The subclass keeps the generic ArrayList<WatchedKey> type visible to Gson at runtime.
 */
public class WatchedKeyListType extends TypeToken<ArrayList<WatchedKey>> {
    public WatchedKeyListType(NotificationListenService service) {
    }
}
