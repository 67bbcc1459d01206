/*
 * Runs the history, session and license-notification DAOs against the database the application
 * builds. Each test body is handed to offMain, which runs it on a worker thread and blocks until
 * it finishes. An assertion that fails there reaches the test as an ExecutionException from
 * Future.get, so it still fails the test.
 */
package com.selbevio.smss.global.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.selbevio.smss.AppTestBase;
import com.selbevio.smss.data.api.LicenseNotification;
import com.selbevio.smss.data.entities.History;
import com.selbevio.smss.data.entities.Session;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import app.session.LicenseNotificationDao;
import dao.HistoryDao;
import dao.SessionDao;

/**
 * The database as GlobalInfo builds it, used through the DAO methods the screens and workers call.
 * Room refuses the main thread, which is the test's thread here, so the work runs on another
 * thread.
 */
public class AppDatabaseTest extends AppTestBase {
    @Test
    public void historyIsListedAndDeletedByDay() throws Exception {
        offMain(() -> {
            HistoryDao dao = app.database.historyDao();
            // insert returns the generated row id, which the first row read back for that day must
            // carry as its file id.
            long id = dao.insert(new History("/a/b/c.xls", "1, 3", "Xin chào", 5, "02-03-2024 10:00:00"));
            dao.insert(new History("/a/b/d.xls", "2", "Chào", 1, "03-03-2024 08:00:00"));
            // Only the first row's timestamp falls on "02-03-2024", so the day query returns one
            // row.
            List<History> day = dao.getByDay("02-03-2024").blockingGet();
            assertEquals(1, day.size());
            assertEquals(id, day.get(0).getFileId());
            assertEquals("1, 3", day.get(0).getTemplateId());
            // deleteByDay reports how many rows it removed (1), which leaves only the "03-03-2024"
            // row for deleteAll to count.
            assertEquals(1, dao.deleteByDay("02-03-2024"));
            assertEquals(0, dao.getByDay("02-03-2024").blockingGet().size());
            assertEquals(1, dao.deleteAll());
        });
    }

    @Test
    public void unsentSessionsAreReadBack() throws Exception {
        offMain(() -> {
            SessionDao dao = app.database.sessionDao();
            List<Session> list = Arrays.asList(session("An", "0901"), session("Bình", "0902"), session("Chi", "0903"));
            dao.insertAll(list).blockingGet();
            // All three rows are deleted and the ids reset, so the second insertAll numbers the
            // rows from 1 again, which the id check below relies on.
            assertEquals(3, (int) dao.deleteAll().blockingGet());
            dao.resetIds().blockingGet();
            dao.insertAll(list).blockingGet();
            // markSent matches by phone number and returns the rows it updated; only "0902"
            // matches.
            assertEquals(1, (int) dao.markSent("0902").blockingGet());
            // blockingFirst takes the observable's first emission; with the "0902" row marked sent
            // it holds "An" (id 1) and then "0903".
            List<Session> unsent = dao.observeUnsent().blockingFirst();
            assertEquals(2, unsent.size());
            assertEquals(1, unsent.get(0).getId());
            assertEquals("An", unsent.get(0).getCustomerName());
            assertEquals("0903", unsent.get(1).getPhoneNumber());
            assertFalse(unsent.get(1).isSent());
        });
    }

    @Test
    public void notificationsAreReplacedByIdAndObserved() throws Exception {
        offMain(() -> {
            LicenseNotificationDao dao = app.database.licenseNotificationDao();
            dao.insertAll(Arrays.asList(notification(1, "Cũ", true), notification(2, "Hai", false))).blockingGet();
            // Inserting id 1 again replaces the existing row instead of adding a third one.
            dao.insertAll(Arrays.asList(notification(1, "Mới", false))).blockingGet();
            List<LicenseNotification> all = dao.observeAll().blockingFirst();
            assertEquals(2, all.size());
            // The list still has two entries, the replaced row now sits after id 2, and it carries
            // the new title and the new unviewed flag.
            assertEquals(2, all.get(0).id);
            assertEquals("Mới", all.get(1).title);
            assertFalse(all.get(1).isViewed);
        });
    }

    /**
     * A single-thread executor gives Room a thread other than the test's; get rethrows a failure
     * from the work and gives up after 30 seconds, and the finally block shuts the executor down
     * even when the work fails.
     */
    private static void offMain(Runnable work) throws Exception {
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            io.submit(work).get(30, TimeUnit.SECONDS);
        } finally {
            io.shutdown();
        }
    }

    private static Session session(String name, String phone) {
        // Only the name, phone and the last flag vary; the final false is the unsent state that
        // observeUnsent filters on.
        return new Session(name, phone, "", "", "", "", "", "", "", "1", false);
    }

    private static LicenseNotification notification(long id, String title, boolean viewed) {
        // Only the id, title and viewed flag vary, which are the fields the replace test checks.
        return new LicenseNotification(id, title, "", "admin", "2024-03-01", viewed);
    }
}
