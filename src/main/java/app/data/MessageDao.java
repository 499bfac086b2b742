/*
 * Room DAO interface that declares no methods; MessageDaoImpl implements it.
 */
package app.data;

import androidx.room.Dao;

@Dao
public interface MessageDao {

}
