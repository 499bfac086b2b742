/*
 * Drives the Documents page of the cleaner end to end: setUp writes three files of known size and
 * date, openDocuments walks from the main screen to the page, and each test then taps sort,
 * select, delete or open and reads the list back. Helpers from MainCleanerActivityTest create the
 * files, open the screens and collect row titles. press and answer idle the main looper after a
 * click so that posted re-sorts and dialog callbacks have run before the test asserts.
 */
package app.chatlist;

import static com.velrania.activity.MainCleanerActivityTest.openCleaner;
import static com.velrania.activity.MainCleanerActivityTest.page;
import static com.velrania.activity.MainCleanerActivityTest.put;
import static com.velrania.activity.MainCleanerActivityTest.tap;
import static com.velrania.activity.MainCleanerActivityTest.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.data.BackupMessage;
import app.media.FileUtils;
import chat.recovery.deleted.messages.status.saver.AppTestSupport;
import chat.recovery.deleted.messages.status.saver.R;
import com.velrania.activity.CleanerTabLayoutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Comparator;
import java.util.List;

/**
 * The tall screen lets all three rows be laid out, since row() only finds holders the RecyclerView
 * has actually attached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DeletedMediaFragmentTest {
    /**
     * These are the three document files created afresh in setUp for each test.
     */
    private File a, b, c;
    private DeletedMediaFragment page;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStorage();
        // by name a b c, by size c a b, by date c b a
        b = put(FileUtils.documentsPath, "b.pdf", 3000);
        a = put(FileUtils.documentsPath, "a.doc", 2000);
        c = put(FileUtils.documentsPath, "c.txt", 1000);
        // Giving the files distinct modification times makes date order differ from both name
        // order and size order.
        b.setLastModified(1_600_000_002_000L);
        a.setLastModified(1_600_000_003_000L);
        c.setLastModified(1_600_000_001_000L);
    }

    /** The Received tab of the Documents row, reached from the main screen's menu. */
    private void openDocuments() throws Exception {
        // Tapping index 1 on the cleaner's menu yields the Intent that opens the Documents tabs,
        // and page 0 of that activity is the fragment under test.
        Intent documents = tap(openCleaner(), 1);
        page = page(Robolectric.buildActivity(CleanerTabLayoutActivity.class, documents).setup().get(), 0);
    }

    /**
     * Returns the titles in displayed order once the click's posted work has run.
     */
    private List<String> press(View button) {
        button.performClick();
        ShadowLooper.idleMainLooper();
        return texts(page.recyclerView, R.id.title);
    }

    /**
     * Throws NullPointerException if the row at that position has not been laid out.
     */
    private View row(int position, int id) {
        return page.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Clicks a button of the newest dialog and lets its callback run on the main looper.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.settle();
    }

    @Test
    public void sortsByDateNameAndSizeEachTogglingItsOrder() throws Exception {
        openDocuments();
        // This is the initial order by size: b 3000, a 2000, c 1000.
        assertEquals(asList("b.pdf", "a.doc", "c.txt"), texts(page.recyclerView, R.id.title)); // largest first
        // Oldest first gives c (…001), then b (…002), then a (…003); the second tap reverses this.
        assertEquals(asList("c.txt", "b.pdf", "a.doc"), press(page.dateButton)); // first tap: oldest first
        assertEquals(asList("a.doc", "b.pdf", "c.txt"), press(page.dateButton));
        // Size toggles too: first largest first (3000, 2000, 1000), then smallest first.
        assertEquals(asList("b.pdf", "a.doc", "c.txt"), press(page.sizeButton));
        assertEquals(asList("c.txt", "a.doc", "b.pdf"), press(page.sizeButton));
        assertEquals(asList("a.doc", "b.pdf", "c.txt"), press(page.nameButton));
        assertEquals(asList("c.txt", "b.pdf", "a.doc"), press(page.nameButton));
    }

    @Test
    public void anotherSortButtonRestartsTheOthersAndTakesTheHighlight() throws Exception {
        openDocuments();
        press(page.dateButton);
        press(page.dateButton); // newest first; the next date tap would give oldest first
        press(page.sizeButton);
        assertEquals(asList("a.doc", "b.pdf", "c.txt"), press(page.dateButton)); // newest first again
        // Only the active sort button is highlighted, with white text; the other two revert to
        // black.
        assertEquals(asList(Color.WHITE, Color.BLACK, Color.BLACK), asList(page.dateButton.getCurrentTextColor(),
                page.nameButton.getCurrentTextColor(), page.sizeButton.getCurrentTextColor()));
    }

    @Test
    public void comparatorsOrderByNameSizeAndDate() {
        // x sorts before y by name and size but after it by deleteTime, so each comparator is tied
        // to a single field.
        BackupMessage x = new BackupMessage(), y = new BackupMessage();
        x.packageName = "a"; x.timestamp = 1L; x.deleteTime = 20L;
        y.packageName = "b"; y.timestamp = 2L; y.deleteTime = 10L;
        // The pairing shows that name compares packageName, size compares timestamp and date
        // compares deleteTime, with TimeDesc putting the larger deleteTime (x, 20) first.
        Comparator[] xFirst = {NameAscComparator.instance, SizeAscComparator.instance, TimeDescComparator.instance};
        Comparator[] yFirst = {NameDescComparator.instance, SizeDescComparator.instance, TimeAscComparator.instance};
        for (int i = 0; i < 3; i++) {
            // Each comparator is also checked for antisymmetry and for returning zero against
            // itself.
            assertTrue(xFirst[i].compare(x, y) < 0 && xFirst[i].compare(y, x) > 0 && xFirst[i].compare(x, x) == 0);
            assertTrue(yFirst[i].compare(x, y) > 0 && yFirst[i].compare(y, x) < 0 && yFirst[i].compare(y, y) == 0);
        }
    }

    @Test
    public void selectingOneOrAllShowsTheSelectedSizeOnTheDeleteButton() throws Exception {
        openDocuments();
        row(2, R.id.checkbox).performClick(); // c.txt
        // c.txt's 1000 bytes display as 1.0 kB, a decimal kilobyte.
        assertEquals("Delete Selected Items (1.0 kB)", page.deleteButton.getText().toString());
        press(page.selectAllButton);
        assertTrue(((CheckBox) row(0, R.id.checkbox)).isChecked());
        // Select all checks every row: 3000 + 2000 + 1000 bytes gives 6.0 kB.
        assertEquals("Delete Selected Items (6.0 kB)", page.deleteButton.getText().toString());
        // A second tap clears every selection, and the button falls back to its blank label.
        press(page.selectAllButton);
        assertEquals(page.getString(R.string.delete_items_blank), page.deleteButton.getText().toString());
    }

    @Test
    public void deleteAsksThenDeletesTheSelectedFiles() throws Exception {
        openDocuments();
        row(0, R.id.checkbox).performClick();
        row(1, R.id.checkbox).performClick();
        page.deleteButton.performClick();
        TextView question = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Are you sure you want to delete selected files?", question.getText().toString());
        // Cancelling the confirmation leaves both selected files on disk.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.exists() && b.exists());

        page.deleteButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming deletes the files, drops their rows and resets the button label.
        assertFalse(a.exists() || b.exists());
        assertEquals(asList("c.txt"), texts(page.recyclerView, R.id.title));
        assertEquals(page.getString(R.string.delete_items_blank), page.deleteButton.getText().toString());

        row(0, R.id.checkbox).performClick();
        page.deleteButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(c.exists());
        assertEquals(View.VISIBLE, page.messageText.getVisibility()); // the empty state
    }

    @Test
    public void aFileOpensInAnotherApp() throws Exception {
        openDocuments();
        // Inside each row, R.id.recycler_view is the clickable card.
        row(2, R.id.recycler_view).performClick(); // c.txt's card

        Intent view = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is shared through the app's content provider, with the space in the folder name
        // encoded as %20.
        assertEquals("content://chat.recovery.deleted.messages.status.saver.provider/external_files/WhatsApp/Media/"
                + "WhatsApp%20Documents/c.txt", view.getData().toString());
        // The MIME type is derived from the .txt extension, and the read grant lets the other app
        // open the URI.
        assertEquals("text/plain", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Ten failures yield only four distinct banners, the first one plus three replacements.
        assertEquals(4, AppTestSupport.failBanner(page, () -> page.adView));
    }
}
