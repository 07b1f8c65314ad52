/*
 * Keeps three counters for the home team, labelled cops, melés and touches in getEloc, with the
 * values held as text in three TextViews. Each plus or minus button parses the current text,
 * adjusts it (minus stops at zero) and writes it back. The getters read the views, getEloc builds
 * a summary line, and toDB inserts an EstadisticaLocal row for the host's current date.
 * onSaveInstanceState stores the three texts, and onActivityCreated writes them back after the
 * fragment is recreated.
 */
package edu.garvenex.tfc.rugbystaff_tfc.application;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import edu.garvenex.tfc.rugbystaff_tfc.R;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.helper.partitsDBHelper;
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.EstadisticaLocal;

public class estadistiques extends Fragment {
    partitsDBHelper dbHelper;
    TextView copsloc_txt,meleloc_txt,touchesloc_txt;
    Button copsmesloc_btn,copsmenysloc_btn,melesmesloc_btn,melemenysloc_btn,touchmenysloc_btn,touchmesloc_btn;
    /**
     * These ints are scratch values for the click handlers; the TextViews, not these fields, hold
     * the counts between clicks.
     */
    int copsloc,melesloc,touchloc;
    String data,cops,mele,touch;
    model comm1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.activity_estadistiques, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On recreation the saved texts are written back into the views. The views are looked up
        // first because a newly created instance has not yet set these fields.
        if (savedInstanceState != null) {
            copsloc_txt = (TextView) getActivity().findViewById(R.id.copsloc_txt);
            meleloc_txt = (TextView) getActivity().findViewById(R.id.meleloc_txt);
            touchesloc_txt = (TextView) getActivity().findViewById(R.id.touchesloc_txt);
            cops = savedInstanceState.getString("cop");
            mele = savedInstanceState.getString("mele");
            touch = savedInstanceState.getString("touch");
            copsloc_txt.setText(cops);
            meleloc_txt.setText(mele);
            touchesloc_txt.setText(touch);
        }
        // These lookups run unconditionally, so the fields are also set on first creation, when
        // there is no saved state.
        copsloc_txt = (TextView) getActivity().findViewById(R.id.copsloc_txt);
        meleloc_txt = (TextView) getActivity().findViewById(R.id.meleloc_txt);
        touchesloc_txt = (TextView) getActivity().findViewById(R.id.touchesloc_txt);

        copsmenysloc_btn = (Button) getActivity().findViewById(R.id.copsmenysloc_btn);
        copsmesloc_btn   = (Button) getActivity().findViewById(R.id.copsmesloc_btn);
        melesmesloc_btn  = (Button) getActivity().findViewById(R.id.melesmesloc_btn);
        melemenysloc_btn = (Button) getActivity().findViewById(R.id.melemenysloc_btn);
        touchmenysloc_btn= (Button) getActivity().findViewById(R.id.touchmenysloc_btn);
        touchmesloc_btn  = (Button) getActivity().findViewById(R.id.touchmesloc_btn);
        //controls per sumar o restar cops
        copsmenysloc_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The view must hold a decimal integer, or parseInt throws NumberFormatException.
                String value = copsloc_txt.getText().toString();
                copsloc = Integer.parseInt(value);
                // The decrement is clamped at zero: 0 stays 0, and 3 becomes 2.
                if (copsloc == 0) {
                    copsloc = 0;
                }
                else {
                    copsloc--;
                }
                copsloc_txt.setText(Integer.toString(copsloc));
            }
        });

        copsmesloc_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String value = copsloc_txt.getText().toString();
                copsloc = Integer.parseInt(value);
                // There is no upper bound, so a count of 4 becomes 5.
                copsloc++;
                copsloc_txt.setText(Integer.toString(copsloc));

            }
        });
        //control de melés locals, restar i sumar
        melemenysloc_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String value = meleloc_txt.getText().toString();
                melesloc = Integer.parseInt(value);
                // This has the same zero floor as the cops counter.
                if (melesloc == 0) {
                    melesloc = 0;
                }
                else {
                    melesloc--;
                }
                meleloc_txt.setText(Integer.toString(melesloc));
            }
        });

        melesmesloc_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String value = meleloc_txt.getText().toString();
                melesloc = Integer.parseInt(value);
                melesloc++;
                meleloc_txt.setText(Integer.toString(melesloc));
            }
        });
        //control de touches locals, restar i sumar
        touchmenysloc_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String value = touchesloc_txt.getText().toString();
                touchloc = Integer.parseInt(value);
                // This has the same zero floor, applied to touches.
                if (touchloc == 0) {
                    touchloc = 0;
                }
                else {
                    touchloc--;
                }
                touchesloc_txt.setText(Integer.toString(touchloc));
            }
        });

        touchmesloc_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String value = touchesloc_txt.getText().toString();
                touchloc = Integer.parseInt(value);
                touchloc++;
                touchesloc_txt.setText(Integer.toString(touchloc));
            }
        });




    }
    //metodes per obtenir strings des dels diferents textview

    public String getCops(){
        // Each getter reads the current view text and also stores it in the matching String field;
        // that field is what onSaveInstanceState passes on.
        cops = copsloc_txt.getText().toString();
        return cops;
    }
    public String getMele(){
        mele=meleloc_txt.getText().toString();
        return mele;
    }
    public String getTouch(){
        touch= touchesloc_txt.getText().toString();
        return touch;
    }

    public String getEloc(){
        // With counts 2, 5 and 3 this returns "Estadistiques locals: 2 cops de càstig, 5melés , 3
        // touches", with the spacing exactly as written in the literals.
        return "Estadistiques locals: "+getCops()+" cops de càstig, "+getMele()+"melés , "+getTouch()+" touches";
    }
    //metode per afegir dades a la base de dades
    public void toDB(){
        // Each call creates a new helper, casts the host to model (the host must implement it) and
        // inserts one more row. The constructor receives cops, touches and melés, in that order.
        partitsDBHelper dbHelper=new partitsDBHelper(getActivity());
        comm1 = (model) getActivity();
        data = comm1.getToday();
        EstadisticaLocal e = new EstadisticaLocal(getCops(),getTouch(),getMele(),data);
        dbHelper.addEstadLoc(e);

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The keys "cop", "mele" and "touch" must match the reads in onActivityCreated. The
        // getters need the views to have been found, so this relies on onActivityCreated having
        // run first.
        savedInstanceState.putString("cop", getCops());
        savedInstanceState.putString("mele", getMele());
        savedInstanceState.putString("touch", getTouch());
        super.onSaveInstanceState(savedInstanceState);
    }
}
