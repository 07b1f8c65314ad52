/*
 * Stores rugby matches and their per-match events in a local SQLite file, mapping rows to and from
 * model objects. A match row is keyed by a string id the caller supplies, and five child tables
 * (scores, cards, substitutions, home and away stats) link to it through a text partit column
 * holding that id. Each add method opens a writable connection, inserts one row and closes it. The
 * per-match getters filter on that id and build objects by column position, so the column order in
 * the CREATE statements must match the model constructors' argument order.
 */
package edu.garvenex.tfc.rugbystaff_tfc.sqlite.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Canvi;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.EstadisticaLocal;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.EstadisticaVis;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Marca;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Partit;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Targeta;

import java.util.ArrayList;
import java.util.List;

/**
 * Tables are created lazily: nothing touches the file until the first getWritableDatabase or
 * getReadableDatabase call, which runs onCreate or onUpgrade as needed.
 */
public class partitsDBHelper extends SQLiteOpenHelper {


    /**
     * Raising this number makes every existing install run onUpgrade on next open.
     */
    private static final int DATABASE_VERSION = 8;

    private static final String DATABASE_NAME = "partitdb";


    // columnes taula partits
    private static final String TABLE_PARTIT = "partits";
    /**
     * Shares the column name "id" with KEY_ID, but here it is a caller-given text key rather than
     * an autoincremented integer.
     */
    private static final String KEY_ID_P = "id";
    private static final String KEY_DATA_P = "data";
    private static final String KEY_LOCAL_P = "local";
    private static final String KEY_RESLOC_P = "resloc";
    private static final String KEY_VIS_P = "vis";
    private static final String KEY_RESVIS_P = "resvis";

    //columnes taula marques
    private static final String TABLE_MARCA = "marques";
    /**
     * Used as the autoincremented integer key of all five child tables; marques and targetes use
     * the same column set in the same order.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_EQUIP = "equip";
    private static final String KEY_TIPUS = "tipus";
    private static final String KEY_JUG = "jugador";
    private static final String KEY_MIN = "minut";
    private static final String KEY_PARTIT = "partit";

    //columnes taula canvis
    private static final String TABLE_CANVI = "canvis";
    /**
     * In the canvis table surt is declared before entra, so a positional read gets surt at index 2
     * and entra at index 3.
     */
    private static final String KEY_ENTRA = "entra";
    private static final String KEY_SURT = "surt";

    //columnes taula targetes
    private static final String TABLE_TARGETA = "targetes";

    //columnes taula estadistica_loc
    private static final String TABLE_ESTADLOC = "estadistica_loc";
    /**
     * Statistic values are declared as VARCHAR and read back with getString, so any counts they
     * hold arrive as strings.
     */
    private static final String KEY_COPS = "cops";
    private static final String KEY_TOUCH = "touch";
    private static final String KEY_MELE = "mele";

    //columnes estadistica_vis
    private static final String TABLE_ESTADVIS = "estadistica_vis";



    //taula partits
    private static final String CREATE_TABLE_PARTIT = "CREATE TABLE "
            + TABLE_PARTIT + "(" + KEY_ID_P + " VARCHAR(255) PRIMARY KEY,"
            + KEY_DATA_P + " VARCHAR(255)," + KEY_LOCAL_P + " VARCHAR(255)," + KEY_RESLOC_P + " VARCHAR(255)," +KEY_VIS_P +" VARCHAR(255)," +KEY_RESVIS_P +" VARCHAR(255)" +")";


    //taula marques
    private static final String CREATE_TABLE_MARCA = "CREATE TABLE "
            + TABLE_MARCA + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_EQUIP + " VARCHAR(255)," + KEY_TIPUS + " VARCHAR(255)," +KEY_JUG +" VARCHAR(255)," +KEY_MIN +" INTEGER," +KEY_PARTIT +" VARCHAR(255)" +")";

    //taula canvis
    private static final String CREATE_TABLE_CANVI = "CREATE TABLE "
            + TABLE_CANVI + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_EQUIP + " VARCHAR(255)," + KEY_SURT + " VARCHAR(255)," +KEY_ENTRA +" VARCHAR(255)," +KEY_MIN +" INTEGER," +KEY_PARTIT +" VARCHAR(255)" +")";

    //taula targetes
    private static final String CREATE_TABLE_TARGETA = "CREATE TABLE "
            + TABLE_TARGETA + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_EQUIP + " VARCHAR(255)," + KEY_TIPUS + " VARCHAR(255)," +KEY_JUG +" VARCHAR(255)," +KEY_MIN +" INTEGER," +KEY_PARTIT +" VARCHAR(255)" +")";

    //taula estadistica local
    private static final String CREATE_TABLE_ESTADLOC = "CREATE TABLE "
            + TABLE_ESTADLOC + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_COPS + " VARCHAR(255)," + KEY_TOUCH + " VARCHAR(255)," +KEY_MELE +" VARCHAR(255)," +KEY_PARTIT +" VARCHAR(255)" +")";

    //taula estadistica visitant
    private static final String CREATE_TABLE_ESTADVIS = "CREATE TABLE "
            + TABLE_ESTADVIS + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_COPS + " VARCHAR(255)," + KEY_TOUCH + " VARCHAR(255)," +KEY_MELE +" VARCHAR(255)," +KEY_PARTIT +" VARCHAR(255)" +")";






    private Context context;


    /**
     * The context is only passed on here; the database name and version fix which file is opened
     * and whether it must be rebuilt.
     */
    public partitsDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There are no foreign keys between the tables, so their creation order has no effect.
        db.execSQL(CREATE_TABLE_PARTIT);
        db.execSQL(CREATE_TABLE_MARCA);
        db.execSQL(CREATE_TABLE_CANVI);
        db.execSQL(CREATE_TABLE_TARGETA);
        db.execSQL(CREATE_TABLE_ESTADLOC);
        db.execSQL(CREATE_TABLE_ESTADVIS);
    }

    /**
     * Drops and rebuilds all tables when the file comes from an older version, so it gets the
     * current schema. The matches stored in it are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only an increase in version rebuilds; the drops use IF EXISTS so a table missing from an
        // older schema does not abort the upgrade.
        if (oldVersion < newVersion){
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PARTIT);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_MARCA);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CANVI);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_TARGETA);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_ESTADLOC);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_ESTADVIS);
            onCreate(db);
        }

    }

    /**
     * The match id is the primary key and comes from the caller. A match ended again replaces the
     * row stored under its id.
     */
    public  void addPartit (Partit partit){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ID_P, partit.getId());
        values.put(KEY_DATA_P, partit.getData());
        values.put(KEY_LOCAL_P, partit.getLocal());
        values.put(KEY_RESLOC_P, partit.getResLoc());
        values.put(KEY_VIS_P, partit.getVisitant());
        values.put(KEY_RESVIS_P, partit.getResVis());
        // CONFLICT_REPLACE deletes any row whose id equals the new one and inserts the new values,
        // so adding "p1" twice leaves a single row holding the second call's data.
        db.insertWithOnConflict(TABLE_PARTIT, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();

    }
    /**
     * Columns are read by index in declaration order (id, data, local, resloc, vis, resvis). An
     * empty table makes moveToFirst return false and yields an empty list. With no ORDER BY, the
     * row order is whatever SQLite returns.
     */
    public List<Partit> getallPartit() {
        List<Partit> partits = new ArrayList<Partit>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_PARTIT;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // Argument order must follow the table's column order, because no names are used
                // here.
                Partit partit = new Partit(cursor.getString(0),cursor.getString(1), cursor.getString(2),
                        cursor.getString(3),cursor.getString(4),cursor.getString(5));
                partits.add(partit);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // return partit list
        return partits;
    }

    /**
     * Builds one display line per match from the columns looked up by name, so this method is
     * unaffected by column order. A row with data D, local A, resloc 24, vis B and resvis 17 gives
     * "D A 24 B 17"; a null column appears as the text "null".
     */
    public List<String> getallPartitStr() {
        List<String> partits = new ArrayList<String>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_PARTIT;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                String partit =  cursor.getString(cursor.getColumnIndex(KEY_DATA_P)) + " " + cursor.getString(cursor.getColumnIndex(KEY_LOCAL_P)) + " " + cursor.getString(cursor.getColumnIndex(KEY_RESLOC_P)) + " " + cursor.getString(cursor.getColumnIndex(KEY_VIS_P)) + " " + cursor.getString(cursor.getColumnIndex(KEY_RESVIS_P));
                partits.add(partit);

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // return partit list
        return partits;
    }


    /**
     * Removes only the match row. Scores, cards, substitutions and stats stored under the same
     * partit id stay in their tables.
     */
    public void deletePartit(Partit partit){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PARTIT, KEY_ID_P + " =? ", new String[]{partit.getId()});
        db.close();
    }

    /**
     * The id column is left out so SQLite assigns the next autoincrement value. The Marca's own id
     * is ignored.
     */
    public void addMarca (Marca marca){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_EQUIP, marca.getEquip());
        values.put(KEY_TIPUS, marca.getTipus());
        values.put(KEY_JUG, marca.getJugador());
        values.put(KEY_MIN, marca.getMinut());
        values.put(KEY_PARTIT, marca.getPartit());
        // insertOrThrow raises an SQLException on failure instead of returning -1 as insert does.
        db.insertOrThrow(TABLE_MARCA, null, values);
        db.close();

    }

    /**
     * Returns every score row whose partit column equals the given id, read by position: id,
     * equip, tipus, jugador, minut, partit. An id with no rows gives an empty list.
     */
    public List<Marca> getMarcaPartit(String id_partit){
        List<Marca> marques = new ArrayList<Marca>();

        Log.v("entropia",id_partit);

        SQLiteDatabase db = this.getReadableDatabase();
        // The id is passed as a bound argument rather than joined into the SQL, so quotes in it
        // cannot change the query. The literal column name partit must stay equal to KEY_PARTIT.
        Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_MARCA+" WHERE partit=  ?; ", new String[] {id_partit});

        if (cursor.moveToFirst()) {
            do {
                // Indexes 0 and 4 are read as int because those columns are the INTEGER id and
                // minut; the rest are text.
                Marca marca = new Marca(cursor.getInt(0),cursor.getString(1), cursor.getString(2),
                        cursor.getString(3),cursor.getInt(4),cursor.getString(5));
                marques.add(marca);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return marques;
    }

    /**
     * Matches on the autoincremented row id, so the Marca must come from getMarcaPartit to carry
     * the id SQLite assigned.
     */
    public void deleteMarca(Marca marca){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_MARCA, KEY_ID + " =? ", new String[]{String.valueOf(marca.getId())});
        db.close();
    }

    /**
     * Cards use the same column layout as scores but a separate table, so the two never mix in
     * queries.
     */
    public void addTargeta (Targeta targeta){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_EQUIP, targeta.getEquip());
        values.put(KEY_TIPUS, targeta.getTipus());
        values.put(KEY_JUG, targeta.getJugador());
        values.put(KEY_MIN, targeta.getMinut());
        values.put(KEY_PARTIT, targeta.getPartit());
        db.insertOrThrow(TABLE_TARGETA, null, values);
        db.close();

    }

    /**
     * Same positional mapping as getMarcaPartit, applied to the targetes table.
     */
    public List<Targeta> getTargetaPartit(String id_partit){
        List<Targeta> targetes = new ArrayList<Targeta>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_TARGETA+" WHERE partit=  ?; ", new String[] {id_partit});

        if (cursor.moveToFirst()) {
            do {
                Targeta targeta = new Targeta(cursor.getInt(0),cursor.getString(1), cursor.getString(2),
                        cursor.getString(3),cursor.getInt(4),cursor.getString(5));
                targetes.add(targeta);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return targetes;
    }

    /**
     * As with scores, the card's id must be the one read back from the table.
     */
    public void deleteTargeta(Targeta targeta){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TARGETA, KEY_ID + " =? ", new String[]{String.valueOf(targeta.getId())});
        db.close();
    }

    /**
     * Values are put by column name, so the surt-before-entra order of the table matters only when
     * reading.
     */
    public void addCanvi (Canvi canvi){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_EQUIP, canvi.getEquip());
        values.put(KEY_ENTRA, canvi.getEntra());
        values.put(KEY_SURT, canvi.getSurt());
        values.put(KEY_MIN, canvi.getMinut());
        values.put(KEY_PARTIT, canvi.getPartit());
        db.insertOrThrow(TABLE_CANVI, null, values);
        db.close();

    }

    /**
     * Reads id, equip, surt, entra, minut, partit by position, so the Canvi constructor receives
     * surt third and entra fourth.
     */
    public List<Canvi> getCanviPartit(String id_partit){
        List<Canvi> canvis = new ArrayList<Canvi>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_CANVI+" WHERE partit=  ?; ", new String[] {id_partit});

        if (cursor.moveToFirst()) {
            do {
                Canvi canvi = new Canvi(cursor.getInt(0),cursor.getString(1), cursor.getString(2),
                        cursor.getString(3),cursor.getInt(4),cursor.getString(5));
                canvis.add(canvi);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return canvis;
    }

    /**
     * Removes one substitution by its autoincremented row id.
     */
    public void deleteCanvi(Canvi canvi){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CANVI, KEY_ID + " =? ", new String[]{String.valueOf(canvi.getId())});
        db.close();
    }

    /**
     * No constraint ties one stats row to one match, so calling this twice for the same partit
     * stores two rows and getEstadLoc returns both.
     */
    public void addEstadLoc (EstadisticaLocal eloc){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_COPS, eloc.getCops());
        values.put(KEY_TOUCH, eloc.getTouch());
        values.put(KEY_MELE, eloc.getMele());
        values.put(KEY_PARTIT, eloc.getPartit());
        db.insertOrThrow(TABLE_ESTADLOC, null, values);
        db.close();

    }

    /**
     * Reads id, cops, touch, mele, partit by position; only the id is read as int.
     */
    public List<EstadisticaLocal> getEstadLoc(String id_partit){
        List<EstadisticaLocal> elocs = new ArrayList<EstadisticaLocal>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_ESTADLOC+" WHERE partit=  ?; ", new String[] {id_partit});

        if (cursor.moveToFirst()) {
            do {
                EstadisticaLocal eloc = new EstadisticaLocal(cursor.getInt(0),cursor.getString(1), cursor.getString(2),
                        cursor.getString(3),cursor.getString(4));
                elocs.add(eloc);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return elocs;
    }

    /**
     * Deletes one home-stats row by its autoincremented id, leaving other rows for the same match.
     */
    public void deleteEloc(EstadisticaLocal eloc){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ESTADLOC, KEY_ID + " =? ", new String[]{String.valueOf(eloc.getId())});
        db.close();
    }

    /**
     * Same columns as the home stats, kept in the separate estadistica_vis table.
     */
    public void addEstadVis (EstadisticaVis evis){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_COPS, evis.getCops());
        values.put(KEY_TOUCH, evis.getTouch());
        values.put(KEY_MELE, evis.getMele());
        values.put(KEY_PARTIT, evis.getPartit());
        db.insertOrThrow(TABLE_ESTADVIS, null, values);
        db.close();

    }

    /**
     * Same positional mapping as getEstadLoc, over the visitors' table.
     */
    public List<EstadisticaVis> getEstadVis(String id_partit){
        List<EstadisticaVis> eviss = new ArrayList<EstadisticaVis>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_ESTADVIS+" WHERE partit=  ?; ", new String[] {id_partit});

        if (cursor.moveToFirst()) {
            do {
                EstadisticaVis evis = new EstadisticaVis(cursor.getInt(0),cursor.getString(1), cursor.getString(2),
                        cursor.getString(3),cursor.getString(4));
                eviss.add(evis);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return eviss;
    }

    /**
     * Deletes one visitors' stats row by its autoincremented id.
     */
    public void deleteEvis(EstadisticaVis evis){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ESTADVIS, KEY_ID + " =? ", new String[]{String.valueOf(evis.getId())});
        db.close();
    }







}
