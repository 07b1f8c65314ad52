/*
 * Stores two matches directly through partitsDBHelper, each with one row in every table, and
 * checks three rules. Reads by match id return only that match's rows, deletion removes only the
 * given match, and a database file set back to version 7 with a table dropped can be used again
 * once a helper reopens it. Every row carries its match id in a text field, so a wrong read shows
 * up as the wrong id.
 */
package edu.garvenex.tfc.rugbystaff_tfc;

import static org.junit.Assert.assertEquals;

import edu.garvenex.tfc.rugbystaff_tfc.sqlite.helper.partitsDBHelper;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Canvi;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.EstadisticaLocal;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.EstadisticaVis;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Marca;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Partit;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Targeta;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules the stored-match jobs rest on: rows are read by match id, and matches deleted by id. */
@RunWith(RobolectricTestRunner.class)
public class PartitsDBHelperTest {
    /**
     * Built on the application context, so it uses the same database file the screens and the
     * upgrade test open.
     */
    private final partitsDBHelper db = new partitsDBHelper(RuntimeEnvironment.getApplication());

    @Before
    public void storeTwoMatches() {
        // The ids differ only in the hour, so a read that matched on a shared prefix would return
        // both.
        for (String id : new String[] {"2026-12-17-10-00-00", "2026-12-17-12-00-00"}) {
            db.addPartit(new Partit(id, "2026-12-17 10:00", "Local " + id, "5", "Visitant", "0"));
            db.addMarca(new Marca("Local", "assaig", "scorer " + id, 0, id));
            db.addCanvi(new Canvi("Local", "in " + id, "out", 0, id));
            db.addTargeta(new Targeta("Visitant", "groga", "carded " + id, 0, id));
            // The last argument is the match id; the reading test expects "1" back from getTouch
            // and "2" from getMele.
            db.addEstadLoc(new EstadisticaLocal("cops " + id, "1", "2", id));
            db.addEstadVis(new EstadisticaVis("cops " + id, "3", "4", id));
        }
    }

    @Test
    public void everyReadByMatchIdReturnsThatMatchsRowsOnly() {
        String id = "2026-12-17-12-00-00";
        List<Marca> marques = db.getMarcaPartit(id);
        assertEquals(1, marques.size());
        assertEquals("scorer " + id, marques.get(0).getJugador());
        List<Canvi> canvis = db.getCanviPartit(id);
        assertEquals(1, canvis.size());
        assertEquals(id, canvis.get(0).getPartit());
        List<Targeta> targetes = db.getTargetaPartit(id);
        assertEquals(1, targetes.size());
        assertEquals("carded " + id, targetes.get(0).getJugador());
        List<EstadisticaLocal> local = db.getEstadLoc(id);
        assertEquals(1, local.size());
        assertEquals("cops " + id + " 1 2", local.get(0).getCops() + " " + local.get(0).getTouch() + " " + local.get(0).getMele());
        List<EstadisticaVis> visitant = db.getEstadVis(id);
        assertEquals(1, visitant.size());
        assertEquals("cops " + id + " 3 4", visitant.get(0).getCops() + " " + visitant.get(0).getTouch() + " " + visitant.get(0).getMele());
        // The bare date is a prefix of both ids yet finds nothing, so ids are compared whole.
        assertEquals(0, db.getMarcaPartit("2026-12-17").size());
    }

    @Test
    public void deletingAMatchRemovesThatMatchOnlyAndKeepsTheOthersInOrder() {
        db.addPartit(new Partit("2026-12-17-14-00-00", "2026-12-17 14:00", "Third", "0", "Visitant", "0"));
        List<Partit> stored = db.getallPartit();
        // Index 1 is the 12:00 match, the middle of three. The list that remains keeps 10:00 first
        // and the third match second.
        db.deletePartit(stored.get(1));
        List<Partit> left = db.getallPartit();
        assertEquals(2, left.size());
        assertEquals("2026-12-17-10-00-00", left.get(0).getId());
        assertEquals("Third", left.get(1).getLocal());
    }

    @Test
    public void anOlderDatabaseIsRebuiltWithEveryTable() {
        // The same "partitdb" file is opened without the helper, to lose the targetes table and
        // set the stored version to 7.
        SQLiteDatabase old = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("partitdb").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        old.execSQL("DROP TABLE targetes");
        old.setVersion(7);
        old.close();
        // A new helper opens the file and runs its version check against 7. Storing and reading
        // back a card proves the targetes table exists again.
        partitsDBHelper upgraded = new partitsDBHelper(RuntimeEnvironment.getApplication());
        upgraded.addTargeta(new Targeta("Local", "vermella", "4", 30, "2026-12-17-16-00-00"));
        assertEquals("4", upgraded.getTargetaPartit("2026-12-17-16-00-00").get(0).getJugador());
    }
}
