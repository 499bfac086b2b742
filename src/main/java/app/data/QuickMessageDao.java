/*
 * A Room DAO whose only query, getAll, returns every quickmessage row unfiltered.
 */
package app.data;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * Reads the quickmessage table; QuickMessageDaoImpl implements it.
 */
@Dao
public interface QuickMessageDao {
    @Query("SELECT * FROM quickmessage")
    List<QuickMessage> getAll();
}
