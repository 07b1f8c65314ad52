/*
 * Holds one record of an int id, equip, entra and surt strings, an int minut and a partit string,
 * as a mutable bean that checks none of these values.
 */
package edu.garvenex.tfc.rugbystaff_tfc.sqlite.model;

public class Canvi {

  /**
   * These fields have no access modifier, so other classes in this package can read and write them
   * without going through the setters.
   */
  int id;
  String equip;
  String entra;
  String surt;
  int minut;
  String partit;

  public Canvi(){}
  /**
   * The id is left at its int default of 0, so an object built here has no id until setId is
   * called.
   */
  public Canvi(String equip, String entra, String surt, int minut, String partit){
    this.equip = equip;
    this.entra = entra;
    this.surt = surt;
    this.minut = minut;
    this.partit = partit;
  }
  public Canvi(int id, String equip, String entra, String surt, int minut, String partit){
    this.id = id;
    this.equip = equip;
    this.entra = entra;
    this.surt = surt;
    this.minut = minut;
    this.partit = partit;
  }

  public void setId(int id){
    this.id = id;
  }
  public void setEquip(String equip){
    this.equip = equip;
  }
  public void setEntra(String entra){
    this.entra = entra;
  }
  public void setSurt(String surt){
    this.surt = surt;
  }
  public void setMinut(int minut){
    this.minut = minut;
  }
  public void setPartit(String partit){ this.partit = partit; }

  public int getId(){
    return this.id;
  }
  public String getEquip(){
    return this.equip;
  }
  public String getEntra(){
    return this.entra;
  }
  public String getSurt(){
    return this.surt;
  }
  public int getMinut(){
    return this.minut;
  }
  public String getPartit() {
    return partit;
  }
}
