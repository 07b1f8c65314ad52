/*
 * Mutable holder for an int id and four strings, cops, touch, mele and partit; constructors and
 * setters store the values exactly as given, with no parsing or validation.
 */
package edu.garvenex.tfc.rugbystaff_tfc.sqlite.model;

public class EstadisticaLocal {

  int id;
  /**
   * These three values are kept as String, so any arithmetic on them needs the caller to parse
   * them first.
   */
  String cops;
  String touch;
  String mele;
  String partit;

  public EstadisticaLocal(){}

  /**
   * The id is left at 0 until setId is called.
   */
  public EstadisticaLocal(String cops, String touch, String mele, String partit){
    this.cops = cops;
    this.touch = touch;
    this.mele = mele;
    this.partit = partit;
  }

  public EstadisticaLocal(int id, String cops, String touch, String mele, String partit){
    this.id = id;
    this.cops = cops;
    this.touch = touch;
    this.mele = mele;
    this.partit = partit;
  }

  public void setId(int id){
    this.id = id;
  }
  public void setCops(String cops){
    this.cops = cops;
  }
  public void setTouch(String touch){
    this.touch = touch;
  }
  public void setMele(String mele){
    this.mele = mele;
  }
  public void setPartit(String partit){this.partit = partit;}

  public int getId(){
    return this.id;
  }
  public String getCops(){
    return this.cops;
  }
  public String getTouch(){
    return this.touch;
  }
  public String getMele(){return this.mele;}
  public String getPartit(){
    return this.partit;
  }
}
