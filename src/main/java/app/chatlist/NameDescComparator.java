/*
 * A raw Comparator over BackupMessage that SortByNameListener applies on its second click,
 * reversing String order of packageName. It is one stateless shared instance.
 */
package app.chatlist;

import app.data.BackupMessage;

import java.util.Comparator;

public final class NameDescComparator implements Comparator {

    public static final NameDescComparator instance = new NameDescComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // Negates the ascending packageName comparison, the reverse of NameAscComparator.
        return -((BackupMessage) obj).packageName.compareTo(((BackupMessage) obj2).packageName);
    }
}
