/*
 * Room access to licence notifications: insertAll writes a batch and emits the new row ids, while
 * observeAll streams the whole table, newest id first, and emits again whenever the table changes.
 */
package app.session;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.selbevio.smss.data.api.LicenseNotification;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * The licence notifications. A notification the
 * server sends again replaces the stored one with the same id.
 */
@Dao
public interface LicenseNotificationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<List<Long>> insertAll(List<LicenseNotification> notifications);

    @Query("SELECT * FROM LicenseNotification ORDER BY id DESC")
    Flowable<List<LicenseNotification>> observeAll();
}
