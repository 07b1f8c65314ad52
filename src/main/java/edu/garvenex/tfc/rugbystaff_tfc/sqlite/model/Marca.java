/*
 * Mutable record of an int id, equip, tipus and jugador strings, an int minut and a partit string;
 * values are copied in and out with no checks, so null strings or a negative minut are kept as
 * given.
 */
package edu.garvenex.tfc.rugbystaff_tfc.sqlite.model;

public class Marca {

  /**
   * No equals or hashCode is defined, so two Marca objects holding the same values are still
   * unequal under equals.
   */
  int id;
  String equip;
  String tipus;
  String jugador;
  int minut;
  String partit;

  public Marca(){}
  /**
   * This constructor leaves id at 0, and it stays 0 unless setId is called later.
   */
  public Marca(String equip, String tipus, String jugador, int minut, String partit){
    this.equip = equip;
    this.tipus = tipus;
    this.jugador = jugador;
    this.minut = minut;
    this.partit = partit;
  }
  public Marca(int id, String equip, String tipus, String jugador, int minut, String partit){
    this.id = id;
    this.equip = equip;
    this.tipus = tipus;
    this.jugador = jugador;
    this.minut = minut;
    this.partit = partit;
  }

  public void setId(int id){
    this.id = id;
  }
  public void setEquip(String equip){
    this.equip = equip;
  }
  public void setTipus(String tipus){
    this.tipus = tipus;
  }
  public void setJugador(String jugador){
    this.jugador = jugador;
  }
  public void setMinut(int minut){
    this.minut = minut;
  }

  public void setPartit(String partit) {
    this.partit = partit;
  }

  public int getId(){
    return this.id;
  }
  public String getEquip(){
    return this.equip;
  }
  public String getTipus(){
    return this.tipus;
  }
  public String getJugador(){
    return this.jugador;
  }
  public int getMinut(){
    return this.minut;
  }
  public String getPartit(){ return this.partit; }
}
