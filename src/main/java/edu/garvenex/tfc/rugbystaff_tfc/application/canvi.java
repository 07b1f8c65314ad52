/*
 * Records rugby substitutions for the home and visiting sides. Once the host activity exists, the
 * fragment reads the match date and both team names from it through model, finds the entry fields
 * and buttons, and sets up one click handler per side. Each click reads the player leaving and the
 * player entering, shows a toast, appends a readable line to an in-memory list and inserts a Canvi
 * row through partitsDBHelper. canvi() later flattens that list into a single string.
 */
package edu.garvenex.tfc.rugbystaff_tfc.application;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import edu.garvenex.tfc.rugbystaff_tfc.R;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.helper.partitsDBHelper;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Canvi;

import java.util.ArrayList;
import java.util.List;

public class canvi extends Fragment {
    EditText entraLoc, surtLoc, entraVis, surtVis;
    Button canviLoc, canviVis;
    model comm1;
    String entraloc_str, surtloc_str, entravis_str, surtvis_str,data,local,vis;
    /**
     * Grows by one readable line per button click, in click order, and is read back by canvi().
     */
    List<String> canvis_srt = new ArrayList<String>();
    int minut;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.activity_canvis, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final partitsDBHelper dbHelper=new partitsDBHelper(getActivity());
        // The host activity must implement model, or this cast throws ClassCastException. Date
        // and team names are read only here; every substitution asks the host for the minute of
        // the click.
        comm1 = (model) getActivity();
        data = comm1.getToday();
        local = comm1.getLocalName();
        vis = comm1.getVisName();
        minut = comm1.getMinut();

        // Views are looked up through the activity, not through the fragment's own view; by this
        // callback the layout inflated in onCreateView is attached, so these ids must exist in the
        // activity's view hierarchy.
        entraLoc = (EditText) getActivity().findViewById(R.id.entraloc);
        surtLoc = (EditText) getActivity().findViewById(R.id.surtloc);

        entraVis = (EditText) getActivity().findViewById(R.id.entravis);
        surtVis = (EditText) getActivity().findViewById(R.id.surtvis);

        canviLoc = (Button) getActivity().findViewById(R.id.fercanviloc);
        canviVis = (Button) getActivity().findViewById(R.id.fercanvivis);
        //acció en clicar botó de fer canvi local
        canviLoc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Field text is taken exactly as typed, empty strings included, and passed
                // straight to the toast, the list and the database.
                entraloc_str = entraLoc.getText().toString();
                surtloc_str = surtLoc.getText().toString();
                Toast toast1 = Toast.makeText(getActivity(),
                        "Canvi Local: surt " + surtloc_str + " i entra " + entraloc_str, Toast.LENGTH_SHORT);
                toast1.show();
                String c = "Canvi local: surt " + surtloc_str + " i entra " + entraloc_str;
                canvis_srt.add(c);
                // Inserting a canvi
                Canvi c1 = new Canvi(local, surtloc_str, entraloc_str, comm1.getMinut(), data);
                dbHelper.addCanvi(c1);

            }
        });
        //acció en clicar botó de fer canvi visitant
        canviVis.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                entravis_str = entraVis.getText().toString();
                surtvis_str = surtVis.getText().toString();
                Toast toast1 = Toast.makeText(getActivity(),
                        "Canvi Visitant: surt " + surtvis_str + " i entra " + entravis_str, Toast.LENGTH_SHORT);
                toast1.show();
                String c = "Canvi visitant: surt " + surtvis_str + " i entra " + entravis_str;
                canvis_srt.add(c);
                // Inserting a canvi
                Canvi c1 = new Canvi(vis, surtvis_str, entravis_str, comm1.getMinut(), data);
                dbHelper.addCanvi(c1);
            }
        });
    }


    /**
     * List.toString renders "[a, b]"; removing the commas and brackets leaves "a b", so entries
     * end up separated by one space. For example, two clicks give "Canvi local: surt 5 i entra 12
     * Canvi visitant: surt 3 i entra 9". A comma typed into a player field is dropped as well, and
     * an empty list yields "".
     */
    public String canvi() {
        //passem els canvis per String
        return canvis_srt.toString().replace(",", "") //remove the commas
                .replace("[", "")  //remove the left bracket
                .replace("]", "")  //remove the right bracket
                .trim();
    }
}
