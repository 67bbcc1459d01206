/*
 * Room queries on the History table. A day matches by prefix: with day "07-12-2025", a row whose
 * timeSent is "07-12-2025 10:31" matches. Rows from one day come back ordered by fileId.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.selbevio.smss.data.entities.History;

import java.util.List;

import io.reactivex.Single;

/**
 * The sending history. A day is the date text that timeSent starts with, in the format the rows
 * were written with.
 */
@Dao
public interface HistoryDao {

    /**
     * Returns the row id of the inserted row.
     */
    @Insert
    long insert(History history);

    @Query("SELECT * FROM History WHERE substr(timeSent, 1, length(:day)) = :day ORDER BY fileId")
    Single<List<History>> getByDay(String day);

    @Query("DELETE FROM History WHERE substr(timeSent, 1, length(:day)) = :day")
    int deleteByDay(String day);

    @Query("DELETE FROM History")
    int deleteAll();

    /**
     * Compares the texts character by character, so "before" follows the string order of the
     * stored format rather than calendar order.
     */
    @Query("DELETE FROM History WHERE timeSent < :day")
    int deleteBefore(String day);
}
