/*
 * Sorts BackupMessage objects by ascending deleteTime using deleteTime's own compareTo, through
 * one shared stateless instance.
 */
package app.chatlist;

import app.data.BackupMessage;

import java.util.Comparator;

public final class TimeAscComparator implements Comparator {

    public static final TimeAscComparator instance = new TimeAscComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((BackupMessage) obj).deleteTime.compareTo(((BackupMessage) obj2).deleteTime);
    }
}
