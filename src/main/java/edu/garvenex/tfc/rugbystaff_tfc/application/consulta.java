/*
 * Lists every stored match and lets the user inspect or delete one. On creation it reads all
 * matches through partitsDBHelper and shows one row per match with its date, teams and scores. A
 * tap looks the match up again by row position, loads its marks, substitutions, cards and both
 * teams' statistics by match id, and shows them as sectioned text in an AlertDialog. A long press
 * deletes the match at that position and recreates the activity, so the list is rebuilt from the
 * database. Both handlers map a list position to a list index, so they depend on getallPartit
 * returning matches in the same order each time.
 */
package edu.garvenex.tfc.rugbystaff_tfc.application;

import android.app.AlertDialog;
import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import edu.garvenex.tfc.rugbystaff_tfc.R;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.helper.partitsDBHelper;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Canvi;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.EstadisticaLocal;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.EstadisticaVis;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Marca;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Partit;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Targeta;

import java.util.ArrayList;
import java.util.List;

public class consulta extends ListFragment{
    /**
     * These per-section line buffers are cleared and refilled on every tap, so lines from a
     * previously viewed match don't carry over.
     */
    List<String> ms = new ArrayList<String>();
    List<String> cs = new ArrayList<String>();
    List<String> ts = new ArrayList<String>();
    List<String> els = new ArrayList<String>();
    List<String> evs = new ArrayList<String>();
    ListView lpartit;

    String idPartit,marques,canvis,targetes,eloc,evis;
    /**
     * The three lists are still empty when this initializer runs, so the initial capacity works
     * out to 0.
     */
    List<String> infos = new ArrayList<String>(ms.size() + cs.size() + ts.size());
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.activity_consulta, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ListFragment expects its list under android.R.id.list, so the inflated layout must
        // contain a ListView with that id.
        lpartit = (ListView) getView().findViewById(android.R.id.list);

        final partitsDBHelper dbHelper=new partitsDBHelper(getActivity());
        List<String> ps = new ArrayList<String>();
        List<Partit> partits = dbHelper.getallPartit();
        for(Partit p:partits){
            // Each row has two lines: "Data: <date>", then "<local> <score> - <visitor> <score>".
            String log = "Data: "+p.getData() + "\n"+ p.getLocal() + " "+p.getResLoc() + " - " + p.getVisitant() + " "+p.getResVis();
            ps.add(log);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),  android.R.layout.simple_list_item_1, ps);
        lpartit.setAdapter(adapter);
        //Crida per borrar un partit
        lpartit.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                Toast t = Toast.makeText(getActivity(), "Partit esborrat", Toast.LENGTH_LONG);
                t.show();
                // The matches are queried again rather than captured, so position i indexes the
                // current database order; recreate() then rebuilds the fragment and its adapter,
                // which is what removes the deleted row from the screen.
                List<Partit> partits = dbHelper.getallPartit();
                dbHelper.deletePartit(partits.get(i));
                getActivity().recreate();
                return true;
            }
        });
        //Aquest metode permet obtenir les dades relacionades amb cada partit seleccionat a l'usuari
        lpartit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                List<Partit> partits = dbHelper.getallPartit();
                // The id of the match at the same position is the key for the five related queries
                // below.
                idPartit=partits.get(i).getId();
                List<Marca> m = dbHelper.getMarcaPartit(idPartit);
                List<Canvi> c = dbHelper.getCanviPartit(idPartit);
                List<Targeta> t= dbHelper.getTargetaPartit(idPartit);
                List<EstadisticaLocal> el=dbHelper.getEstadLoc(idPartit);
                List<EstadisticaVis> ev=dbHelper.getEstadVis(idPartit);
                infos.clear();
                ms.clear();
                cs.clear();
                ts.clear();
                els.clear();
                evs.clear();
                for(Marca m1:m){
                    marques= "Tipus: "+m1.getTipus()+", equip: "+m1.getEquip()+", jugador: "+m1.getJugador()+"\n";
                    ms.add(marques);
                }
                for(Canvi c1:c){
                    // The entering player is printed before the leaving one.
                    canvis= "Equip:"+c1.getEquip()+" entra "+ c1.getEntra()+" per "+c1.getSurt()+"\n";
                    cs.add(canvis);
                }
                for(Targeta t1:t){
                    targetes= "Targeta "+t1.getTipus()+", equip: "+t1.getEquip()+", jugador: "+ t1.getJugador()+"\n";
                     ts.add(targetes);
                }
                for(EstadisticaLocal el1:el){
                    eloc= "Cops: "+el1.getCops()+", Melés: "+el1.getMele()+", Touches: "+el1.getTouch()+"\n";
                    els.add(eloc);
                }
                for(EstadisticaVis ev1:ev){
                    evis= "Cops: "+ev1.getCops()+", Melés: "+ev1.getMele()+", Touches: "+ev1.getTouch()+"\n";
                    evs.add(evis);
                }
                // Sections are assembled in display order: marks, substitutions, cards, home
                // statistics, then visiting statistics. Each section has a header line and is
                // separated from the next by a dashed line, and every entry already ends in a
                // newline, so the dialog shows one item per line.
                List<String> infos = new ArrayList<String>(ms.size() + cs.size() + ts.size());
                infos.add("Marques: "+"\n");
                infos.addAll(ms);
                infos.add("----------"+"\n");
                infos.add("Canvis: "+"\n");
                infos.addAll(cs);
                infos.add("----------"+"\n");
                infos.add("Targetes: "+"\n");
                infos.addAll(ts);
                infos.add("----------"+"\n");
                infos.add("Estadistica local: "+"\n");
                infos.addAll(els);
                infos.add("----------"+"\n");
                infos.add("Estadistica visitant: "+"\n");
                infos.addAll(evs);
                // Since the list is joined with ", " and the commas are then stripped, each line
                // after the first begins with a space. Commas inside entries go too, so "Tipus: X,
                // equip: Y" shows as "Tipus: X equip: Y".
                String formatedString = infos.toString().replace(",", "") //remove the commas
                        .replace("[", "")  //remove the left bracket
                        .replace("]", "")  //remove the right bracket
                        .trim();          //remove leading and trailing whitespace
                builder.setMessage(formatedString);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

    }
}
