/*
 * Room access to the Session table, which holds the saved send list. Rows start unsent,
 * observeUnsent streams the remaining ones in id order, and markSent removes a number from that
 * stream.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.selbevio.smss.data.entities.Session;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * The saved send list. Before a new list is saved the old rows go (deleteAll) and the ids start
 * again from 1 (resetIds).
 */
@Dao
public interface SessionDao {

    @Insert
    Single<List<Long>> insertAll(List<Session> sessions);

    /**
     * Marks every row with this phone number, so a number that appears twice is marked sent for
     * both rows at once. The Single gives the number of rows changed.
     */
    @Query("UPDATE Session SET sent = 1 WHERE phoneNumber = :phoneNumber")
    Single<Integer> markSent(String phoneNumber);

    /**
     * Room emits a new list each time the Session table changes, so the list shrinks as numbers
     * are marked sent.
     */
    @Query("SELECT * FROM Session WHERE sent = 0 ORDER BY id")
    Flowable<List<Session>> observeUnsent();

    @Query("DELETE FROM Session")
    Single<Integer> deleteAll();

    /**
     * Removes the table's AUTOINCREMENT counter from sqlite_sequence. Run after deleteAll, the
     * next insert starts again at id 1.
     */
    @Query("DELETE FROM sqlite_sequence WHERE name = 'Session'")
    Single<Integer> resetIds();
}
