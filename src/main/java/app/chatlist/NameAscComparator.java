/*
 * A raw Comparator over BackupMessage that SortByNameListener uses for its first, ascending name
 * sort. Its single shared instance holds no state.
 */
package app.chatlist;

import app.data.BackupMessage;

import java.util.Comparator;

public final class NameAscComparator implements Comparator {

    public static final NameAscComparator instance = new NameAscComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // Orders ascending by packageName. A null packageName on the left argument throws
        // NullPointerException.
        return ((BackupMessage) obj).packageName.compareTo(((BackupMessage) obj2).packageName);
    }
}
