/*
 * Negates deleteTime's compareTo so that BackupMessage objects with the largest deleteTime sort
 * first. One shared instance serves every sort.
 */
package app.chatlist;

import app.data.BackupMessage;

import java.util.Comparator;

public final class TimeDescComparator implements Comparator {

    public static final TimeDescComparator instance = new TimeDescComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return -((BackupMessage) obj).deleteTime.compareTo(((BackupMessage) obj2).deleteTime);
    }
}
