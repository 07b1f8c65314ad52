/*
 * Runs the live screen of one match: it shows both scores and team names, keeps a chronometer that
 * can be paused and resumed, and on finishing opens the summary activity with everything gathered.
 * The hosting activity, cast to model, supplies marks, substitutions, cards and stats and does the
 * final database writes. Public methods let other code set the scores and read back names, scores,
 * minutes, the date key, or store a match row through toDB. Clock state is the pair
 * stopped/resumed plus mLastStopTime; onSaveInstanceState writes it out and onActivityCreated
 * rebuilds it. View fields are filled only in onActivityCreated, so every getter assumes that has
 * run.
 */
package edu.garvenex.tfc.rugbystaff_tfc.application;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import edu.garvenex.tfc.rugbystaff_tfc.R;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.helper.partitsDBHelper;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.Partit;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class startMatch extends Fragment{

    TextView puntsLoc;
    Button pause, resume, acabar;
    Chronometer chrono;
    String ploc, pvis;
    EditText nameLoc, nameVis;
    String nomLocal, nomVisitant;
    long currentTime;
    /**
     * Elapsed-realtime instant of the latest pause, in milliseconds; resume and the paused
     * readings measure the pause length from it.
     */
    long mLastStopTime;
    /**
     * Paused exactly when stopped is true and resumed is false; pause sets that pair and resume
     * clears it, so the two always change together.
     */
    boolean stopped = false;
    boolean resumed = true;
    model comm1;

    /**
     * These are evaluated once, when the fragment is created, so every later read returns that
     * same start instant. A recreated fragment takes the match's id and date back from the saved
     * state.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Second-resolution stamp used as the match key by getTodayDate; df2 gives the
     * minute-resolution text stored alongside it.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    String formattedDate = df.format(c.getTime());
    String fechafinal = formattedDate;
    String data = df2.format(c.getTime());



    TextView puntsVis;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_start_match, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    /*
     * Fem ús de savedInstanceState:
		 * if savedInstanceSate != null es que té guardades dades que restaurarem
		 * else es que comença a 0
		 */

        if (savedInstanceState!=null){
            // Restoring the saved key and date text keeps later cards and stats filed under the
            // original match rather than the time of recreation.
            fechafinal = savedInstanceState.getString("fechafinal");
            data = savedInstanceState.getString("data");
            ploc = savedInstanceState.getString("ploc");
            puntsLoc = (TextView) getActivity().findViewById(R.id.result_loc);
            puntsLoc.setText(ploc);

            pvis = savedInstanceState.getString("pvis");
            puntsVis = (TextView) getActivity().findViewById(R.id.result_vis);
            puntsVis.setText(pvis);

            nameLoc = (EditText) getActivity().findViewById(R.id.nameLoc);
            nomLocal = savedInstanceState.getString("local");
            nameLoc.setText(nomLocal);

            nameVis = (EditText) getActivity().findViewById(R.id.nameVis);
            nomVisitant = savedInstanceState.getString("visitant");
            nameVis.setText(nomVisitant);


             /* Creem un cronometre per capturar el temps */
            chrono = (Chronometer) getView().findViewById(R.id.chronometer);

            //comprovem si el cronometre estava aturat:
            stopped = savedInstanceState.getBoolean("stopped");
            // Defaults to true when the key is absent, so the clock is then treated as running.
            resumed = savedInstanceState.getBoolean("resumed", true);
            if (stopped == true && resumed == false){
                // tempsPausat is the base already pushed forward by the pause so far: base 1000,
                // paused at 61000, saved at 71000 gives 11000, so the frozen display still reads
                // 60 s.
                currentTime = savedInstanceState.getLong("tempsPausat");
                chrono.setBase(currentTime);
                // The saved base already holds the pause up to the save, so resume counts from here.
                mLastStopTime = SystemClock.elapsedRealtime();
                //l'aturem
                chrono.stop();
            }else{
                //li passem el temps que tenia guardat
                currentTime = savedInstanceState.getLong("tempsActual");
                chrono.setBase(currentTime);
            }
        }else{
            chrono = (Chronometer) getView().findViewById(R.id.chronometer);
            chrono.start();
        }

        // The hosting activity must implement model or this cast throws ClassCastException; the
        // finish button's data and database writes all go through it.
        comm1 = (model) getActivity();

        puntsLoc = (TextView) getActivity().findViewById(R.id.result_loc);
        puntsVis = (TextView) getActivity().findViewById(R.id.result_vis);

        chrono = (Chronometer) getView().findViewById(R.id.chronometer);
        // Only a running clock is started; a restored paused one stays frozen at its shifted base.
        if (resumed == true){
            chrono.start(); //arrancem el temps només arrancar el partit
        }

        pause = (Button) getActivity().findViewById(R.id.pause_chr);
        pause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stopped = true;
                resumed = false;
                //aturem el cronometre i guardem el moment de l'aturada:
                chrono.stop();
                // Recorded right after stopping so resume can later shift the base by exactly the
                // paused span.
                mLastStopTime = SystemClock.elapsedRealtime();
            }
        });

        resume = (Button) getActivity().findViewById(R.id.resume_chr);
        resume.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ignored unless paused, so repeated taps on resume never shift the base twice.
                if (stopped == true && resumed == false){
                    // Moving the base forward by the pause removes it from the count: base 1000,
                    // paused at 61000, resumed at 71000 gives base 11000, so the display continues
                    // at 60 s.
                    long intervalOnPause = (SystemClock.elapsedRealtime() - mLastStopTime);
                    currentTime = chrono.getBase();
                    chrono.setBase(chrono.getBase() + intervalOnPause);
                    chrono.start();
                    stopped = false;
                    resumed = true;
                }
                //else do nothing
            }
        });

        acabar = (Button) getActivity().findViewById(R.id.acabarpartit);
        acabar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The summary activity receives scores and names as currently displayed, plus the
                // marks, substitutions, cards and per-team stats held by the activity.
                Intent i = new Intent(getActivity(), finalpartit.class);
                i.putExtra("scoreloc", puntsLoc.getText().toString());
                i.putExtra("scorevis", puntsVis.getText().toString());
                i.putExtra("nameloc", nameLoc.getText().toString());
                i.putExtra("namevis", nameVis.getText().toString());
                i.putExtra("marques", comm1.getMarques());
                i.putExtra("canvis", comm1.getCanvis());
                i.putExtra("targetes", comm1.getTargetes());
                i.putExtra("eloc", comm1.getEstadLoc());
                i.putExtra("evis", comm1.getEstadVis());
                // startActivity only queues the launch, so the three database calls below still
                // run within this click.
                startActivity(i);

                //guardem estadístiques a la BBDD:
                comm1.putElocInDB();
                comm1.putEvisInDB();
                comm1.putPartitInDB();
            }
        });

        // The finish listener and the name getters read these fields when called, after this
        // method has returned.
        nameLoc = (EditText) getActivity().findViewById(R.id.nameLoc);
        nameVis = (EditText) getActivity().findViewById(R.id.nameVis);

    }


    /** Metode per actualitzar les puntuacions tan de l'equip local com del visitant **/
    public void actualitzaPuntuacioLoc (String punts){
        puntsLoc.setText(punts);
    }

    //retorna la puntuació actual de local
    public String puntuacioActualLoc(){
        // Read from the view on each call, so the cached ploc matches what is on screen at save
        // time.
        ploc = puntsLoc.getText().toString();
        return ploc;
    }

    public void actualitzaPuntuacioVis (String punts){
        puntsVis.setText(punts);
    }

    public String puntuacioActualVis(){
        pvis = puntsVis.getText().toString();
        return pvis;
    }

    public long tempsActual(){
        currentTime = chrono.getBase();
        return currentTime;
    }

    //retorna el temps en format minuts; mentre està aturat, el del moment de l'aturada
    public int tempsActualMinuts(){
        currentTime = chrono.getBase();
        // While paused the minute is frozen at the pause instant: base 0, paused at 125000 returns
        // 2 however long the pause lasts.
        long ara = (stopped == true && resumed == false) ? mLastStopTime : SystemClock.elapsedRealtime();
        return (int) ((ara - currentTime)/60000);
    }

    //torna el temps quan el cronometre s'ha aturat
    public long tempsActualPaused(){
        // While paused this equals the base resume would set if tapped now; the restore code reads
        // it only in the paused case.
        long intervalOnPause = (SystemClock.elapsedRealtime() - mLastStopTime);
        currentTime = chrono.getBase() + intervalOnPause;
        return currentTime;
    }

    public String getNomLocal(){
        nomLocal = nameLoc.getText().toString();
        return nomLocal;
    }

    public String getNomVisitant(){
        nomVisitant = nameVis.getText().toString();
        return nomVisitant;
    }

    public String getTodayDate(){
        return fechafinal;
    }

    public void toDB(){
        partitsDBHelper dbHelper = new partitsDBHelper(getActivity());
        // Both date values come from the fragment's creation time, while names and scores are read
        // live from the views.
        Partit p = new Partit(getTodayDate(), data, getNomLocal(), puntuacioActualLoc(), getNomVisitant(), puntuacioActualVis());
        dbHelper.addPartit(p);
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        Log.v("entropiappslog","saved instance state");
        savedInstanceState.putString("ploc", puntuacioActualLoc());
        savedInstanceState.putString("pvis", puntuacioActualVis());
        // Both the running base and the pause-shifted base are saved; the restore picks one
        // according to stopped and resumed.
        savedInstanceState.putLong("tempsActual", tempsActual());
        savedInstanceState.putLong("tempsPausat", tempsActualPaused());
        savedInstanceState.putString("local", getNomLocal());
        savedInstanceState.putString("visitant", getNomVisitant());
        savedInstanceState.putString("fechafinal", getTodayDate());
        savedInstanceState.putString("data", data);
        savedInstanceState.putBoolean("stopped", stopped);
        savedInstanceState.putBoolean("resumed", resumed);
        super.onSaveInstanceState(savedInstanceState);
    }

}
