/*
 * Hosts the match screen and implements model so that its fragments can reach each other through
 * it. Each method finds a fragment by id in the support FragmentManager, casts it and delegates to
 * it. Scores, clock, date, names and the match save go to startMatch; summaries go to the targeta,
 * canvi, marca and statistics fragments; the statistics saves go to the two statistics fragments.
 * Fields only keep the last value a getter returned.
 */
package edu.garvenex.tfc.rugbystaff_tfc.application;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import edu.garvenex.tfc.rugbystaff_tfc.R;

public class partit extends FragmentActivity implements model {
	String scoreLoc;
	String scoreVis;
	int minuts;
	String data;
	String nomloc;
	String nomvis;
	String tar;
	String canv;
	String mar;
	String eloc;
	String evis;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.v("entropiappslog", "onCreatePartit");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_partit);
	}

	@Override
	public void setScoreLocal(String scoreLoc) {
		// The fragment is looked up on every call rather than kept, so a recreated startMatch is
		// the one reached. The cast throws ClassCastException if another class sits at
		// fragmentgeneral. The scoreLoc field is not updated here.
		startMatch general = (startMatch)getSupportFragmentManager().findFragmentById(R.id.fragmentgeneral);
        general.actualitzaPuntuacioLoc(scoreLoc); 
	}

	@Override
	public void setScoreVis(String scoreVis) {
		startMatch general = (startMatch)getSupportFragmentManager().findFragmentById(R.id.fragmentgeneral);
        general.actualitzaPuntuacioVis(scoreVis); 
	}
	
	@Override
	public String getScoreLocal() {
		startMatch general = (startMatch)getSupportFragmentManager().findFragmentById(R.id.fragmentgeneral);
        // Returns the score as text. marca parses it with Integer.parseInt, so startMatch must
        // supply a plain number.
        scoreLoc = general.puntuacioActualLoc();
        return scoreLoc;
	}

	@Override
	public String getScoreVis() {
		startMatch general = (startMatch)getSupportFragmentManager().findFragmentById(R.id.fragmentgeneral);
        scoreVis = general.puntuacioActualVis();
        return scoreVis;
	}
	
	@Override
	public int getMinut() {
		startMatch general = (startMatch)getSupportFragmentManager().findFragmentById(R.id.fragmentgeneral);
		// marca calls this on each scoring click, so the stored minute is the clock at click time.
		minuts = general.tempsActualMinuts();
        return minuts;
	}
	
	@Override
	public String getToday() {
		startMatch general = (startMatch)getSupportFragmentManager().findFragmentById(R.id.fragmentgeneral);
		data = general.getTodayDate();
        return data;
	}
	
	@Override
	public String getLocalName() {
		startMatch general = (startMatch)getSupportFragmentManager().findFragmentById(R.id.fragmentgeneral);
		nomloc = general.getNomLocal();
        return nomloc;
	}
	
	@Override
	public String getVisName() {
		startMatch general = (startMatch)getSupportFragmentManager().findFragmentById(R.id.fragmentgeneral);
		nomvis = general.getNomVisitant();
        return nomvis;
	}
	
	@Override
	public String getTargetes() {
		targeta general = (targeta)getSupportFragmentManager().findFragmentById(R.id.fragmenttargeta);
		tar = general.targetes();
        return tar;
	}
	
	@Override
	public String getCanvis() {
		canvi general = (canvi)getSupportFragmentManager().findFragmentById(R.id.fragmentcanvi);
		canv = general.canvi();
        return canv;
	}
	
	@Override
	public String getMarques() {
		// Returns marca's flattened event list with one event per line.
		marca general = (marca)getSupportFragmentManager().findFragmentById(R.id.fragmentmarca);
		mar = general.marques();
        return mar;
	}
	
	@Override
	public String getEstadLoc() {
		estadistiques general = (estadistiques)getSupportFragmentManager().findFragmentById(R.id.fragmentestadistica);
		eloc = general.getEloc();
        return eloc;
	}
	
	@Override
	public String getEstadVis() {
		// Returns the visiting statistics line from estadistiquesvis, which ends in a newline.
		estadistiquesvis general = (estadistiquesvis)getSupportFragmentManager().findFragmentById(R.id.fragmentestadisticavis);
		evis = general.getEvis();
        return evis;
	}
	
	/**
	 * The two statistics saves and putPartitInDB are separate calls, and the caller decides which
	 * to make and in what order.
	 */
	@Override
	public void putElocInDB() {
		estadistiques general = (estadistiques)getSupportFragmentManager().findFragmentById(R.id.fragmentestadistica);
		general.toDB();
	}
	
	@Override
	public void putEvisInDB() {
		estadistiquesvis general = (estadistiquesvis)getSupportFragmentManager().findFragmentById(R.id.fragmentestadisticavis);
		general.toDB();
	}
	
	@Override
	public void putPartitInDB() {
		startMatch general = (startMatch)getSupportFragmentManager().findFragmentById(R.id.fragmentgeneral);
		general.toDB();
	}
}
