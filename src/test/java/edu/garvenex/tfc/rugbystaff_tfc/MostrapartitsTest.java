/*
 * Plays two matches on the match screen through PartitTest.endMatch, then opens the mostrapartits
 * list on the database those matches were written to. The tests check the rows the list shows, the
 * detail dialog a tap opens, and deletion by a long press. The two matches are played a second
 * apart so they get different ids. The list view is looked up again from the controller each time
 * it is needed, because deleting a match rebuilds the screen.
 */
package edu.garvenex.tfc.rugbystaff_tfc;

import static edu.garvenex.tfc.rugbystaff_tfc.PartitTest.endMatch;
import static edu.garvenex.tfc.rugbystaff_tfc.PartitTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import edu.garvenex.tfc.rugbystaff_tfc.application.mostrapartits;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.helper.partitsDBHelper;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Partit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 10 to 12: the stored matches, recorded through partit, as the manifest starts the list. */
@RunWith(RobolectricTestRunner.class)
public class MostrapartitsTest {
    private ActivityController<mostrapartits> controller;

    @Before
    public void playTwoMatchesThenOpenTheList() throws InterruptedException {
        // First match: a local try (5) and a visitor drop (3), the local substitution endMatch
        // types (5 out, 16 in) and one local cops click, so the row reads Girona 5 - Sant Cugat 3.
        endMatch("Girona", "Sant Cugat", R.id.assaigLoc, R.id.dVis, R.id.fercanviloc, R.id.copsmesloc_btn);
        Thread.sleep(1000); // a match's id is the second it started in
        // Second match: a yellow card to visitor 9 and two visitor touches, with no score, so its
        // row reads 0 - 0.
        endMatch("Terrassa", "Sitges", R.id.tgrogavis, R.id.touchmesvis_btn, R.id.touchmesvis_btn);
        controller = Robolectric.buildActivity(mostrapartits.class).setup();
    }

    /**
     * Looked up on each call so a test after a deletion reads the rebuilt list, not the view it
     * held before.
     */
    private ListView list() {
        return (ListView) controller.get().findViewById(android.R.id.list);
    }

    @Test
    public void listsEachStoredMatchWithItsDateAndResult() {
        ListView list = list();
        assertEquals(2, list.getCount());
        // Row prefix: "Data: " and a yyyy-MM-dd HH:mm stamp, then a newline; the result line
        // follows. The pattern is used because the stamp depends on when the test runs.
        String date = "Data: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d\n";
        assertTrue((String) list.getItemAtPosition(0), ((String) list.getItemAtPosition(0)).matches(date + "Girona 5 - Sant Cugat 3"));
        assertTrue((String) list.getItemAtPosition(1), ((String) list.getItemAtPosition(1)).matches(date + "Terrassa 0 - Sitges 0"));
    }

    @Test
    public void tappingAMatchShowsOnlyThatMatchsDetails() {
        // A null view is enough to trigger the list's item handler; position 0 is the Girona
        // match. The expected text has the substitution, the two scores, no cards and one local
        // cops.
        list().performItemClick(null, 0, 0);
        assertEquals("Marques: \n Tipus: assaig equip: Local jugador: Pau\n Tipus: drop equip: Visitant jugador: Joan\n"
                + " ----------\n Canvis: \n Equip:Local entra 16 per 5\n ----------\n Targetes: \n ----------\n"
                + " Estadistica local: \n Cops: 1 Melés: 0 Touches: 0\n ----------\n"
                + " Estadistica visitant: \n Cops: 0 Melés: 0 Touches: 0",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Position 1 must show only the second match: no scores or substitutions, the visitor's
        // yellow card and two visitor touches.
        list().performItemClick(null, 1, 1);
        assertEquals("Marques: \n ----------\n Canvis: \n ----------\n Targetes: \n"
                + " Targeta groga equip: Visitant jugador: 9\n ----------\n"
                + " Estadistica local: \n Cops: 0 Melés: 0 Touches: 0\n ----------\n"
                + " Estadistica visitant: \n Cops: 0 Melés: 0 Touches: 2",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void longPressingTheLastMatchDeletesItAndRebuildsTheListWithoutOpeningIt() {
        ListView list = list();
        // Child 1 is the on-screen view of the second row; the touch point is its centre in the
        // list's coordinates.
        View last = list.getChildAt(1);
        float x = last.getWidth() / 2f, y = last.getTop() + last.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Cleared after the down event so the loop below stops only on a toast that comes after
        // it.
        ShadowToast.reset();
        // Main-looper tasks are run one at a time. The cap of 50 stops the loop if no toast ever
        // appears, and the assertions below then fail.
        for (int task = 0; task < 50 && ShadowToast.shownToastCount() == 0; task++) { // held until the long press is taken
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The up event keeps the same down time, so it ends the same gesture. The assertion on the
        // dialog then shows the long press did not also count as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("Partit esborrat", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Read through a new helper straight from the database, so the deletion is checked apart
        // from what the screen shows.
        List<Partit> left = new partitsDBHelper(controller.get()).getallPartit();
        assertEquals(1, left.size());
        assertEquals("Girona", left.get(0).getLocal());
        idle(0); // the screen is recreated on the main looper
        assertEquals(1, list().getCount());
        assertTrue(((String) list().getItemAtPosition(0)).endsWith("Girona 5 - Sant Cugat 3"));
    }
}
