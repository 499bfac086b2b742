/*
 * A Room entity for the AppMessages table that NotificationListenService fills. Every column
 * except the generated id is stored as text.
 */
package app.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One chat message read from a notification. time is epoch ms as text; isDeleted and isFavorite
 * are "1" or "0".
 */
@Entity(tableName = "AppMessages", indices = {@Index(value = {"time"}, unique = true)})
public class AppMessage {
    // Room assigns the id on insert while the field is left at 0.
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "mPackage")
    public String packageName;

    @ColumnInfo(name = "idMessage")
    public String messageId;

    public String ticker;

    public String title;

    public String text;

    // A unique index means no two rows share a time value. NotificationListenService finds a
    // message again by time together with packageName.
    public String time;

    @ColumnInfo(name = "profile_icon")
    public String profileIcon;

    public String isDeleted;

    @ColumnInfo(name = "isgroup")
    public String isGroup;

    @ColumnInfo(name = "inner_title")
    public String innerTitle;

    @ColumnInfo(name = "is_favrate")
    public String isFavorite;
}
