/*
 * Drives the partit match screen as a user would: it types into fields with type, presses buttons
 * with click, and moves the main looper's clock with idle. It checks what the screen shows, the
 * toasts it raises, its getters, and the rows partitsDBHelper returns for the screen's match id
 * from getToday. Each test gets a fresh screen and a helper on that screen's context from the
 * @Before method. The static helpers, endMatch above all, are shared with MostrapartitsTest, which
 * uses them to fill the database before opening the list.
 */
package edu.garvenex.tfc.rugbystaff_tfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import edu.garvenex.tfc.rugbystaff_tfc.application.finalpartit;
import edu.garvenex.tfc.rugbystaff_tfc.application.partit;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.helper.partitsDBHelper;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Canvi;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.EstadisticaLocal;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.EstadisticaVis;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Marca;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Partit;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Targeta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Jobs 1 to 9: the match screen as the manifest starts it, and the summary it opens. */
@RunWith(RobolectricTestRunner.class)
public class PartitTest {
    /**
     * Kept so tests can save instance state or recreate the screen.
     */
    private ActivityController<partit> controller;
    private partit screen;
    private partitsDBHelper db;

    @Before
    public void startMatch() {
        controller = Robolectric.buildActivity(partit.class).setup();
        screen = controller.get();
        // Reads the same database the screen writes, so each test can check what a button stored.
        db = new partitsDBHelper(screen);
    }

    /**
     * Sets the text directly, with no key events. The tests rely on the screen reading its fields
     * when a button is pressed or a getter is called.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * performClick returns false when no click listener is set, so a button that does nothing
     * fails here instead of later. Ids are pressed in the order given.
     */
    static void click(Activity activity, int... ids) {
        for (int id : ids) {
            assertTrue(activity.findViewById(id).performClick());
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets time pass; tasks run as they fall due. */
    static void idle(long seconds) {
        // idle(0) runs only tasks that are already due; MostrapartitsTest uses that to let a
        // posted recreation happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Plays a match in a new partit screen as a user would, ends it and returns that screen. */
    static partit endMatch(String local, String visitant, int... clicks) {
        // Builds its own screen apart from the @Before one, so it can be called several times in
        // one test setup.
        partit match = Robolectric.buildActivity(partit.class).setup().get();
        type(match, R.id.nameLoc, local);
        type(match, R.id.nameVis, visitant);
        // The scorer names and the substitution and card numbers are typed before any click.
        // Whichever clicks are passed use them: scores by Pau or Joan, a local substitution 5 for
        // 16, a visitor card to 9.
        type(match, R.id.scorerLoc, "Pau");
        type(match, R.id.scorerVis, "Joan");
        type(match, R.id.surtloc, "5");
        type(match, R.id.entraloc, "16");
        type(match, R.id.targvis, "9");
        click(match, clicks);
        // Ending comes last, after every passed click, so the stored match includes them all.
        click(match, R.id.acabarpartit);
        return match;
    }

    @Test
    public void startShowsZeroToZeroEditableNamesAndARunningChronometer() {
        assertEquals("0", text(screen, R.id.result_loc));
        assertEquals("0", text(screen, R.id.result_vis));
        assertEquals("Local", screen.getLocalName());
        type(screen, R.id.nameVis, "Sant Cugat");
        assertEquals("Sant Cugat", screen.getVisName());
        // 65 seconds show as "01:05", minutes and seconds of the match clock.
        idle(65);
        assertEquals("01:05", text(screen, R.id.chronometer));
    }

    @Test
    public void pauseHoldsTheChronometerAndResumeCarriesOnFromThere() {
        idle(10);
        // After 10 running seconds; the 20 paused seconds and the saved state must add nothing, so
        // the clock still reads 00:10.
        click(screen, R.id.pause_chr);
        idle(20);
        controller.saveInstanceState(new Bundle()); // as when the app goes to the background
        idle(10);
        assertEquals("00:10", text(screen, R.id.chronometer));
        // Resume is pressed twice; the second press must not shift the clock, so 5 more seconds
        // give 10 + 5 = 00:15.
        click(screen, R.id.resume_chr, R.id.resume_chr);
        idle(5);
        assertEquals("00:15", text(screen, R.id.chronometer));
    }

    @Test
    public void eachScoringButtonAddsItsPointsToItsSideAndStoresAMarca() {
        type(screen, R.id.scorerLoc, "Pau");
        type(screen, R.id.scorerVis, "Joan");
        // Parallel arrays, one index per kind of score: local button, visitor button, points and
        // stored tipus. For example, index 1 is worth 2 points and is stored as "assaig
        // transformat".
        int[] local = {R.id.assaigLoc, R.id.atLoc, R.id.tLoc, R.id.dLoc};
        int[] visitant = {R.id.assaigVis, R.id.atVis, R.id.tVis, R.id.dVis};
        int[] points = {5, 2, 3, 3};
        String[] tipus = {"assaig", "assaig transformat", "transformacio", "drop"};
        int loc = 0, vis = 0;
        // Local and visitor alternate, so after the loop both sides have 5 + 2 + 3 + 3 = 13, each
        // click raises one toast (8 in all), and the stored rows alternate local and visitor.
        for (int i = 0; i < 4; i++) {
            click(screen, local[i]);
            loc += points[i];
            assertEquals(loc + " " + vis, text(screen, R.id.result_loc) + " " + text(screen, R.id.result_vis));
            click(screen, visitant[i]);
            vis += points[i];
            assertEquals(loc + " " + vis, text(screen, R.id.result_loc) + " " + text(screen, R.id.result_vis));
        }
        assertEquals(8, ShadowToast.shownToastCount());
        assertEquals("Drop visitant de Joan", ShadowToast.getTextOfLatestToast());
        // getMarques joins one line per score with "\n " in click order.
        assertTrue(screen.getMarques().startsWith("Assaig local de Pau\n Assaig visitant de Joan\n Assaig local transformat per Pau"));

        List<Marca> stored = db.getMarcaPartit(screen.getToday());
        assertEquals(8, stored.size());
        for (int i = 0; i < 4; i++) {
            // Rows come back in click order, so index 2i is the local score of kind i and 2i + 1
            // the visitor one.
            Marca byLocal = stored.get(2 * i), byVisitant = stored.get(2 * i + 1);
            assertEquals(tipus[i] + " Local Pau", byLocal.getTipus() + " " + byLocal.getEquip() + " " + byLocal.getJugador());
            assertEquals(tipus[i] + " Visitant Joan", byVisitant.getTipus() + " " + byVisitant.getEquip() + " " + byVisitant.getJugador());
        }
    }

    @Test
    public void aSubstitutionShowsAToastKeepsALineAndStoresACanvi() {
        type(screen, R.id.surtloc, "5");
        type(screen, R.id.entraloc, "16");
        click(screen, R.id.fercanviloc);
        assertEquals("Canvi Local: surt 5 i entra 16", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.surtvis, "3");
        click(screen, R.id.fercanvivis);
        // The visitor's entering field was left empty; the substitution is still made and toasted,
        // and it is stored with an empty entra, which gives the double space below.
        assertEquals("Canvi Visitant: surt 3 i entra ", ShadowToast.getTextOfLatestToast());
        assertEquals("Canvi local: surt 5 i entra 16 Canvi visitant: surt 3 i entra", screen.getCanvis());

        List<Canvi> stored = db.getCanviPartit(screen.getToday());
        assertEquals(2, stored.size());
        // Fields are read as equip, entra, surt: 16 came on and 5 went off.
        assertEquals("Local 16 5", stored.get(0).getEquip() + " " + stored.get(0).getEntra() + " " + stored.get(0).getSurt());
        assertEquals("Visitant  3", stored.get(1).getEquip() + " " + stored.get(1).getEntra() + " " + stored.get(1).getSurt());
    }

    @Test
    public void aCardShowsAToastKeepsALineAndStoresATargeta() {
        type(screen, R.id.targloc, "7");
        type(screen, R.id.targvis, "9");
        // One yellow card to local 7, then one red to visitor 9; the toast shows the latest and
        // getTargetes keeps both lines.
        click(screen, R.id.tgrogaloc, R.id.tvermvis);
        assertEquals("Targeta vermella al jugador visitant número: 9", ShadowToast.getTextOfLatestToast());
        assertEquals("Targeta groga al jugador local número: 7\n Targeta vermella al jugador visitant número: 9", screen.getTargetes());

        List<Targeta> stored = db.getTargetaPartit(screen.getToday());
        assertEquals(2, stored.size());
        assertEquals("groga Local 7", stored.get(0).getTipus() + " " + stored.get(0).getEquip() + " " + stored.get(0).getJugador());
        assertEquals("vermella Visitant 9", stored.get(1).getTipus() + " " + stored.get(1).getEquip() + " " + stored.get(1).getJugador());
    }

    @Test
    public void scoresCardsAndSubstitutionsAreStoredWithTheMinuteOfTheMatchClock() {
        // Whole minutes of match clock: the try at 125 s is minute 2. The 120 paused seconds do
        // not count, so the card is also minute 2, and after 60 more running seconds (185 s) the
        // substitution is minute 3.
        idle(125);
        click(screen, R.id.assaigLoc, R.id.pause_chr);
        idle(120);
        click(screen, R.id.tgrogaloc, R.id.resume_chr);
        idle(60);
        click(screen, R.id.fercanviloc);
        String id = screen.getToday();
        assertEquals("2 2 3", db.getMarcaPartit(id).get(0).getMinut() + " " + db.getTargetaPartit(id).get(0).getMinut()
                + " " + db.getCanviPartit(id).get(0).getMinut());
    }

    @Test
    public void countersGoUpAndDownButNeverBelowZero() {
        // Each row is a minus button, a plus button and the text view they change.
        int[][] counters = {
                {R.id.copsmenysloc_btn, R.id.copsmesloc_btn, R.id.copsloc_txt},
                {R.id.melemenysloc_btn, R.id.melesmesloc_btn, R.id.meleloc_txt},
                {R.id.touchmenysloc_btn, R.id.touchmesloc_btn, R.id.touchesloc_txt},
                {R.id.copsmenysvis_btn, R.id.copsmesvis_btn, R.id.copsvis_txt},
                {R.id.melemenysvis_btn, R.id.melesmesvis_btn, R.id.melevis_txt},
                {R.id.touchmenysvis_btn, R.id.touchmesvis_btn, R.id.touchesvis_txt}};
        for (int[] counter : counters) {
            // Minus at 0 leaves 0; then three pluses and one minus give 2.
            click(screen, counter[0]);
            assertEquals("0", text(screen, counter[2]));
            click(screen, counter[1], counter[1], counter[1], counter[0]);
            assertEquals("2", text(screen, counter[2]));
        }
    }

    @Test
    public void scoreNamesCountsAPausedClockAndTheMatchIdComeBackWhenTheScreenIsRecreated() throws InterruptedException {
        type(screen, R.id.nameLoc, "Girona");
        type(screen, R.id.nameVis, "Sant Cugat");
        click(screen, R.id.assaigLoc, R.id.dVis, R.id.copsmesloc_btn, R.id.touchmesvis_btn, R.id.touchmesvis_btn);
        idle(10);
        click(screen, R.id.pause_chr);
        idle(5);
        Thread.sleep(1000); // a match's id is the second it started in
        // Recreating keeps the 10 s on the clock: 20 s idle while paused leaves 00:10, and after
        // resuming, 5 s give 00:15.
        partit again = controller.recreate().get();
        idle(20);
        assertEquals("00:10", text(again, R.id.chronometer));
        click(again, R.id.resume_chr);
        idle(5);
        assertEquals("00:15", text(again, R.id.chronometer));
        assertEquals("Girona 5 - Sant Cugat 3", again.getLocalName() + " " + text(again, R.id.result_loc)
                + " - " + again.getVisName() + " " + text(again, R.id.result_vis));
        assertEquals("1 0 0", text(again, R.id.copsloc_txt) + " " + text(again, R.id.meleloc_txt) + " " + text(again, R.id.touchesloc_txt));
        assertEquals("0 0 2", text(again, R.id.copsvis_txt) + " " + text(again, R.id.melevis_txt) + " " + text(again, R.id.touchesvis_txt));
        // Three scores under again.getToday() means the two from before the recreation share the
        // id of this new score. The one-second sleep makes a freshly started id differ.
        click(again, R.id.tVis);
        assertEquals(3, db.getMarcaPartit(again.getToday()).size());
    }

    /**
     * Tries 5 + 2 + 5 = 12 for the local side and 5 + 2 = 7 for the visitor. There are three local
     * melés, one visitor cops, two visitor touches, a local substitution and a visitor yellow
     * card.
     */
    private static final int[] GIRONA_12_SANT_CUGAT_7 = {R.id.assaigLoc, R.id.atLoc, R.id.assaigLoc,
            R.id.assaigVis, R.id.atVis, R.id.melesmesloc_btn, R.id.melesmesloc_btn, R.id.melesmesloc_btn,
            R.id.copsmesvis_btn, R.id.touchmesvis_btn, R.id.touchmesvis_btn, R.id.fercanviloc, R.id.tgrogavis};

    @Test
    public void endingOpensTheSummaryAndStoresTheMatchWithItsStatistics() {
        partit match = endMatch("Girona", "Sant Cugat", GIRONA_12_SANT_CUGAT_7);
        // Ending starts finalpartit; the intent is taken from the shadow, since Robolectric does
        // not open the next screen itself.
        Intent next = shadowOf(match).getNextStartedActivity();
        assertEquals(finalpartit.class.getName(), next.getComponent().getClassName());

        List<Partit> stored = db.getallPartit();
        assertEquals(1, stored.size());
        Partit p = stored.get(0);
        assertEquals(match.getToday(), p.getId());
        assertEquals("Girona 12 - Sant Cugat 7", p.getLocal() + " " + p.getResLoc() + " - " + p.getVisitant() + " " + p.getResVis());
        EstadisticaLocal local = db.getEstadLoc(p.getId()).get(0);
        // Each statistic is read as cops, mele, touch.
        assertEquals("0 3 0", local.getCops() + " " + local.getMele() + " " + local.getTouch());
        EstadisticaVis visitant = db.getEstadVis(p.getId()).get(0);
        assertEquals("1 0 2", visitant.getCops() + " " + visitant.getMele() + " " + visitant.getTouch());

        click(match, R.id.dVis, R.id.acabarpartit); // back from the summary, the match is ended again
        stored = db.getallPartit();
        assertEquals(1, stored.size());
        // The visitor's drop makes 7 + 3 = 10, and there is still one stored match, so ending
        // again changes the stored result instead of adding a row.
        assertEquals("12 10", stored.get(0).getResLoc() + " " + stored.get(0).getResVis());
    }

    @Test
    public void theSummaryShowsTheResultLineAndTheDetails() {
        Intent next = shadowOf(endMatch("Girona", "Sant Cugat", GIRONA_12_SANT_CUGAT_7)).getNextStartedActivity();
        // The summary is started with the intent partit sent, so it gets what a device would pass
        // it.
        finalpartit summary = Robolectric.buildActivity(finalpartit.class, next).setup().get();
        assertEquals("Girona 12 - Sant Cugat 7", text(summary, R.id.resultat_txt));
        assertEquals("Marques: \nAssaig local de Pau\n Assaig local transformat per Pau\n Assaig local de Pau\n"
                + " Assaig visitant de Joan\n Assaig visitant transformat per Joan\n----------\n"
                + "Canvis: \nCanvi local: surt 5 i entra 16\n----------\n"
                + "Targetes: \nTargeta groga al jugador visitant número: 9\n----------\n"
                + "Estadistiques locals: 0 cops de càstig, 3melés , 0 touches\n----------\n"
                + "Estadistiques visitants: 1 cops de càstig, 0 melés ,2 touches \n", text(summary, R.id.detalls_txt));
    }
}
