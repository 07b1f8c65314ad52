/*
 * Records yellow and red cards for the home or visiting side during a match. Each of the four
 * buttons reads the player number typed for its side, shows a toast, appends a readable line to an
 * in-memory list and stores a Targeta row through one shared partitsDBHelper. The hosting
 * activity, cast to model, supplies the match date, team names and, at each tap, the current
 * minute. targetes() turns the collected lines into one block of text.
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
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Targeta;

import java.util.ArrayList;
import java.util.List;

public class targeta extends Fragment {

    Button tgl, tgv, tvl, tvv;
    EditText targloc, targvis;
    String targloc_str, targvis_str;
    model comm1;
    String data, local, vis;
    int minut;

    /**
     * Kept only in this fragment instance and never written to the bundle, so a recreated fragment
     * starts with an empty list while the database rows remain.
     */
    List<String> targeta_srt = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_targeta, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Final so the four listeners can share this one helper.
        final partitsDBHelper dbHelper = new partitsDBHelper(getActivity());
        comm1 = (model) getActivity();

        // The date and team names are read once here. Every card stored from this fragment carries
        // them as they were at creation, and the minute the card was given.
        data = comm1.getToday();

        local = comm1.getLocalName();
        vis = comm1.getVisName();

        minut = comm1.getMinut();

        targloc = (EditText) getActivity().findViewById(R.id.targloc);
        targvis = (EditText) getActivity().findViewById(R.id.targvis);

        tgl = (Button) getActivity().findViewById(R.id.tgrogaloc);
        tvl = (Button) getActivity().findViewById(R.id.tvermloc);
        tgv = (Button) getActivity().findViewById(R.id.tgrogavis);
        tvv = (Button) getActivity().findViewById(R.id.tvermvis);

        tgl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is taken as typed with no check, so an empty field shows and stores an
                // empty number.
                targloc_str = targloc.getText().toString();
                Toast toast1 = Toast.makeText(getActivity(), "Targeta groga al jugador local número: "+targloc_str,
                        Toast.LENGTH_SHORT);
                toast1.show();
                String c = "Targeta groga al jugador local número: "+targloc_str+"\n";
                targeta_srt.add(c);
                // getMinut is asked again on each tap, so the stored minute is that of the tap,
                // not the value held in minut.
                Targeta t1 = new Targeta(local, "groga", targloc_str, comm1.getMinut(), data); //en funcio tgl sera tipus groga
                dbHelper.addTargeta(t1);
            }
        });

        tvl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targloc_str = targloc.getText().toString();
                Toast toast1 = Toast.makeText(getActivity(), "Targeta vermella al jugador local número: "+targloc_str,
                        Toast.LENGTH_SHORT);
                toast1.show();
                String c = "Targeta vermella al jugador local número: "+targloc_str+"\n";
                targeta_srt.add(c);
                // Red cards differ from yellow ones only in the stored colour text and the toast
                // wording.
                Targeta t1 = new Targeta(local, "vermella", targloc_str, comm1.getMinut(), data); //en funcio tvl sera tipus vermella
                dbHelper.addTargeta(t1);
            }
        });

        tgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targvis_str = targvis.getText().toString();
                Toast toast1 = Toast.makeText(getActivity(), "Targeta groga al jugador visitant número: "+targvis_str,
                        Toast.LENGTH_SHORT);
                toast1.show();
                String c = "Targeta groga al jugador visitant número: "+targvis_str+"\n";
                targeta_srt.add(c);
                // Visiting cards are filed under vis, the name taken when the fragment was
                // created.
                Targeta t1 = new Targeta(vis, "groga", targvis_str, comm1.getMinut(), data); //en funcio tgv sera tipus groga
                dbHelper.addTargeta(t1);
            }
        });

        tvv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targvis_str = targvis.getText().toString();
                Toast toast1 = Toast.makeText(getActivity(), "Targeta vermella al jugador visitant número: "+targvis_str,
                        Toast.LENGTH_SHORT);
                toast1.show();
                String c = "Targeta vermella al jugador visitant número: "+targvis_str+"\n";
                targeta_srt.add(c);
                Targeta t1 = new Targeta(vis, "vermella", targvis_str, comm1.getMinut(), data); //en funcio tvv sera tipus vermella
                dbHelper.addTargeta(t1);
            }
        });
    }

    /**
     * Joins the lines by stripping the separators of List.toString: lines ending in 7 and 3 plus a
     * newline print as [..7, ..3] with the newlines kept, lose the comma and brackets, and trim
     * drops the final newline, so every line after the first starts with a space. Commas or
     * brackets typed into a number field are stripped as well.
     */
    public String targetes(){

        return targeta_srt.toString().replace(",", "")  //remove the commas
                .replace("[", "")  //remove the left bracket
                .replace("]", "")  //remove the right bracket
                .trim();           //remove leading and trailing whitespace
    }



}
