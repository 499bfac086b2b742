package app.data;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "quickmessage")
public class QuickMessage {
    /**
     * An id left at 0 counts as unset on insert, matching the nullif in QuickMessageDaoImpl.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "message_text")
    public String messageText;


}
