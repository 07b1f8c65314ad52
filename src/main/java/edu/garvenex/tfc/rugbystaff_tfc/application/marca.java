/*
 * Records scoring events for both teams. Each of eight buttons adds a fixed number of points to
 * the score held by the host activity, using the getScoreLocal/setScoreLocal pair of model or the
 * visitor pair. It then shows a Toast naming the scorer typed into that team's EditText, appends a
 * line to marca_srt, and saves a Marca row through partitsDBHelper. The host later reads marca_srt
 * as one text block through marques().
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
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Marca;

import java.util.ArrayList;
import java.util.List;

public class marca extends Fragment {
    Button marcaloc, marcavis;
    Button atloc, atvis;
    Button tloc, tvis;
    Button dloc, dvis;
    EditText wholoc, whovis;
    String whovis_str, wholoc_str;
    /**
     * These are set once in onActivityCreated from the host. punts_str and punts are scratch
     * values that every click overwrites.
     */
    String data, local, vis, punts_str;
    int minut;
    model comm1;
    int punts = 0;
    /**
     * Holds one line per event in click order, each ending in a newline; only marques() reads it.
     */
    List<String> marca_srt = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_marca, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A single helper serves all eight handlers, which capture this local variable.
        partitsDBHelper dbHelper = new partitsDBHelper(getActivity());

        // Date and team names are read once here. Every Marca saved by this fragment asks the host
        // for the minute of the click.
        comm1 = (model) getActivity();
        data = comm1.getToday();
        local = comm1.getLocalName();
        vis = comm1.getVisName();
        minut = comm1.getMinut();
        wholoc = (EditText) getActivity().findViewById(R.id.scorerLoc);
        whovis = (EditText) getActivity().findViewById(R.id.scorerVis);

        marcaloc = (Button) getActivity().findViewById(R.id.assaigLoc);
        marcaloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host's current score text is parsed, raised and written back, so "12"
                // becomes "17" for an assaig. A non-numeric score makes Integer.parseInt throw
                // before anything is shown or saved.
                punts_str = comm1.getScoreLocal();
                punts = Integer.parseInt(punts_str) + 5;
                comm1.setScoreLocal(String.valueOf(punts));
                // The scorer is whatever text the EditText holds at click time, possibly empty.
                // The same text goes into the Toast, the list line and the Marca.
                wholoc_str = wholoc.getText().toString();
                Toast toast1 = Toast.makeText(getActivity(), "Assaig local de " + wholoc_str, Toast.LENGTH_SHORT);
                toast1.show();
                String c = "Assaig local de " + wholoc_str + "\n";
                marca_srt.add(c);
                // Marca gets the team name, the event label, the scorer, the minute from getMinut
                // at click time, and the date read at setup. The label strings "assaig", "assaig
                // transformat", "transformacio" and "drop" are what gets stored.
                Marca m1 = new Marca(local, "assaig", wholoc_str, comm1.getMinut(), data);
                dbHelper.addMarca(m1);
            }
        });

        // Visitor handlers mirror the local ones, but they read and write the visitor score and
        // use the visitor name and EditText.
        marcavis = (Button) getActivity().findViewById(R.id.assaigVis);
        marcavis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                punts_str = comm1.getScoreVis();
                punts = Integer.parseInt(punts_str) + 5;
                comm1.setScoreVis(String.valueOf(punts));
                whovis_str = whovis.getText().toString();
                Toast toast1 = Toast.makeText(getActivity(), "Assaig visitant de " + whovis_str, Toast.LENGTH_SHORT);
                toast1.show();
                String c = "Assaig visitant de " + whovis_str + "\n";
                marca_srt.add(c);
                Marca m1 = new Marca(vis, "assaig", whovis_str, comm1.getMinut(), data);
                dbHelper.addMarca(m1);
            }
        });

        atloc = (Button) getActivity().findViewById(R.id.atLoc);
        atloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                punts_str = comm1.getScoreLocal();
                // "assaig transformat" adds 2, so 17 becomes 19.
                punts = Integer.parseInt(punts_str) + 2;
                comm1.setScoreLocal(String.valueOf(punts));
                wholoc_str = wholoc.getText().toString();
                Toast toast1 = Toast.makeText(getActivity(), "Assaig local transformat per " + wholoc_str, Toast.LENGTH_SHORT);
                toast1.show();
                String c = "Assaig local transformat per " + wholoc_str + "\n";
                marca_srt.add(c);
                Marca m1 = new Marca(local, "assaig transformat", wholoc_str, comm1.getMinut(), data);
                dbHelper.addMarca(m1);
            }
        });

        atvis = (Button) getActivity().findViewById(R.id.atVis);
        atvis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                punts_str = comm1.getScoreVis();
                punts = Integer.parseInt(punts_str) + 2;
                comm1.setScoreVis(String.valueOf(punts));
                whovis_str = whovis.getText().toString();
                Toast toast1 = Toast.makeText(getActivity(), "Assaig visitant transformat per " + whovis_str, Toast.LENGTH_SHORT);
                toast1.show();
                String c = "Assaig visitant transformat per " + whovis_str + "\n";
                marca_srt.add(c);
                Marca m1 = new Marca(vis, "assaig transformat", whovis_str, comm1.getMinut(), data);
                dbHelper.addMarca(m1);
            }
        });

        tloc = (Button) getActivity().findViewById(R.id.tLoc);
        tloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                punts_str = comm1.getScoreLocal();
                // "transformacio" adds 3 here, the same amount as "drop" below.
                punts = Integer.parseInt(punts_str) + 3;
                comm1.setScoreLocal(String.valueOf(punts));
                wholoc_str = wholoc.getText().toString();
                Toast toast1 = Toast.makeText(getActivity(), "Transformació local de " + wholoc_str, Toast.LENGTH_SHORT);
                toast1.show();
                String c = "Transformació local de " + wholoc_str + "\n";
                marca_srt.add(c);
                Marca m1 = new Marca(local, "transformacio", wholoc_str, comm1.getMinut(), data);
                dbHelper.addMarca(m1);
            }
        });

        tvis = (Button) getActivity().findViewById(R.id.tVis);
        tvis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                punts_str = comm1.getScoreVis();
                punts = Integer.parseInt(punts_str) + 3;
                comm1.setScoreVis(String.valueOf(punts));
                whovis_str = whovis.getText().toString();
                Toast toast1 = Toast.makeText(getActivity(), "Transformació visitant de " + whovis_str, Toast.LENGTH_SHORT);
                toast1.show();
                String c = "Transformació visitant de " + whovis_str + "\n";
                marca_srt.add(c);
                Marca m1 = new Marca(vis, "transformacio", whovis_str, comm1.getMinut(), data);
                dbHelper.addMarca(m1);
            }
        });

        // Drop handlers add 3 per click, so 19 becomes 22, and log under the label "drop".
        dloc = (Button) getActivity().findViewById(R.id.dLoc);
        dloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                punts_str = comm1.getScoreLocal();
                punts = Integer.parseInt(punts_str) + 3;
                comm1.setScoreLocal(String.valueOf(punts));
                wholoc_str = wholoc.getText().toString();
                Toast toast1 = Toast.makeText(getActivity(), "Drop local de " + wholoc_str, Toast.LENGTH_SHORT);
                toast1.show();
                String c = "Drop local de " + wholoc_str + "\n";
                marca_srt.add(c);
                Marca m1 = new Marca(local, "drop", wholoc_str, comm1.getMinut(), data);
                dbHelper.addMarca(m1);
            }
        });

        dvis = (Button) getActivity().findViewById(R.id.dVis);
        dvis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                punts_str = comm1.getScoreVis();
                punts = Integer.parseInt(punts_str) + 3;
                comm1.setScoreVis(String.valueOf(punts));
                whovis_str = whovis.getText().toString();
                Toast toast1 = Toast.makeText(getActivity(), "Drop visitant de " + whovis_str, Toast.LENGTH_SHORT);
                toast1.show();
                String c = "Drop visitant de " + whovis_str + "\n";
                marca_srt.add(c);
                Marca m1 = new Marca(vis, "drop", whovis_str, comm1.getMinut(), data);
                dbHelper.addMarca(m1);
            }
        });
    }

    /**
     * Flattens the list by stripping the brackets and commas that List.toString adds, so any comma
     * typed in a scorer name is removed too. Lines "Drop local de X\n" and "Assaig visitant de
     * Y\n" give "[Drop local de X\n, Assaig visitant de Y\n]". After the removals and trim this
     * becomes "Drop local de X\n Assaig visitant de Y", so each line after the first starts with a
     * space. An empty list yields an empty string.
     */
    public String marques() {
        return marca_srt.toString().replace(",", "").replace("[", "").replace("]", "").trim();
    }
}
