/*
 * Holds six strings: data, local, resloc, visitant, resvis and id; even resloc and resvis are
 * strings, and nothing is parsed or checked on the way in or out.
 */
package edu.garvenex.tfc.rugbystaff_tfc.sqlite.model;

public class Partit {

  String data;
  String local;
  String resloc;
  String visitant;
  String resvis;
  /**
   * Unlike the other model classes here, id is a String, so it is null rather than 0 when no
   * constructor or setter has set it.
   */
  String id;

  public Partit() {
  }

  public Partit(String data, String local, String resloc, String visitant, String resvis) {
    this.data = data;
    this.local = local;
    this.resloc = resloc;
    this.visitant = visitant;
    this.resvis = resvis;
  }

  /**
   * The id comes first here even though its field is declared last; the other arguments follow
   * declaration order.
   */
  public Partit(String id, String data, String local, String resloc, String visitant, String resvis) {
    this.id = id;
    this.data = data;
    this.local = local;
    this.resloc = resloc;
    this.visitant = visitant;
    this.resvis = resvis;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setData(String data) {
    this.data = data;
  }

  public void setLocal(String local) {
    this.local = local;
  }

  /**
   * The accessors for resloc and resvis are named ResLoc and ResVis, so a field-name search for
   * them will miss these methods.
   */
  public void setResLoc(String reslocal) {
    this.resloc = reslocal;
  }

  public void setVisitant(String visitant) {
    this.visitant = visitant;
  }

  public void setResVis(String resvis) {
    this.resvis = resvis;
  }

  public String getId() {
    return this.id;
  }

  public String getData() {
    return this.data;
  }

  public String getLocal() {
    return this.local;
  }

  public String getResLoc() {
    return this.resloc;
  }

  public String getVisitant() {
    return this.visitant;
  }

  public String getResVis() {
    return this.resvis;
  }
}
