/*
 * A raw Comparator over BackupMessage that SortBySizeListener applies on its second click, putting
 * earlier timestamps first. It is one stateless shared instance.
 */
package app.chatlist;

import app.data.BackupMessage;

import java.util.Comparator;

public final class SizeAscComparator implements Comparator {

    public static final SizeAscComparator instance = new SizeAscComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // Sorts ascending by timestamp. A null timestamp on the left argument throws
        // NullPointerException.
        return ((BackupMessage) obj).timestamp.compareTo(((BackupMessage) obj2).timestamp);
    }
}
