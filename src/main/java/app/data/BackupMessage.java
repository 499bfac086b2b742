/*
 * Serializable holder for one backed-up message: its type, title, text, key, package name,
 * timestamp, count, deletion time and deleted flag. The fields are public, and each setter only
 * assigns its field.
 */
package app.data;

import java.io.Serializable;

public class BackupMessage implements Serializable {
    public int type;
    public String title;
    public String text;
    public String key;
    /**
     * This field and deleteTime are boxed Long, so unlike type and count they can be null until
     * set.
     */
    public Long timestamp;
    public String packageName;
    public int count = 0;
    public Long deleteTime;
    public boolean deleted = false;

    public BackupMessage() {
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDeleteTime(Long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
