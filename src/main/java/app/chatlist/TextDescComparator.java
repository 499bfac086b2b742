package app.chatlist;

import app.data.BackupMessage;

import java.util.Comparator;

public final class TextDescComparator implements Comparator {

    public static final TextDescComparator instance = new TextDescComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        final int none = DeletedMediaFragment.TYPE_NONE;
        // Sorts by the timestamp field, not by message text, in descending order.
        return -((BackupMessage) obj).timestamp.compareTo(((BackupMessage) obj2).timestamp);
    }
}
