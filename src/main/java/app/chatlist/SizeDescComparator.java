/*
 * A raw Comparator over BackupMessage that SortBySizeListener applies on its first click. As with
 * SizeAscComparator, a null timestamp on the left argument throws NullPointerException.
 */
package app.chatlist;

import app.data.BackupMessage;

import java.util.Comparator;

public final class SizeDescComparator implements Comparator {

    public static final SizeDescComparator instance = new SizeDescComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // Sorts by the timestamp field, not by message text, in descending order.
        return -((BackupMessage) obj).timestamp.compareTo(((BackupMessage) obj2).timestamp);
    }
}
