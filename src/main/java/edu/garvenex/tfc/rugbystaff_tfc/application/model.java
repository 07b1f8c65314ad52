/*
 * The match activity implements this contract for its fragments: reading the clock, date, team
 * names and scores, collecting each fragment's text summary, changing scores, and triggering the
 * database saves.
 */
package edu.garvenex.tfc.rugbystaff_tfc.application;

public interface model {
	  public int getMinut();
	  public String getToday();
	  public String getMarques();
	  public String getCanvis();
	  public String getLocalName();
	  public String getVisName();
	  public String getEstadLoc();
	  public String getEstadVis();
	  public String getTargetes();
	  public String getScoreLocal();
	  public String getScoreVis();
	  public void setScoreLocal(String scoreLoc);
	  public void setScoreVis(String scoreVis);
	  public void putElocInDB();
	  public void putEvisInDB();
	  public void putPartitInDB();
	}
