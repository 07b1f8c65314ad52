/*
 * Keeps three visiting-team counters, labelled cops de càstig, melés and touches in getEvis, as
 * text in TextViews, each with a plus and a minus button. Each click handler parses the shown
 * number, changes it and writes it back, so the TextView text is the lasting copy of each count.
 * The host activity, cast to model, reads the counts through getEvis and toDB. onSaveInstanceState
 * stores them in the Bundle so that onActivityCreated can restore them.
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
import edu.garvenex.tfc.rugbystaff_tfc.sqlite.model.EstadisticaVis;

public class estadistiquesvis extends Fragment {

    /**
     * Scratch values that hold the last number parsed by the click handlers; the getters and
     * saving read the displayed text instead.
     */
    int melesvis;
    int copsvis;
    int touchvis;
    TextView melevis_txt, copsvis_txt, touchesvis_txt;
    Button copsmesvis_btn;
    Button copsmenysvis_btn;
    Button melemenysvis_btn;
    Button melesmesvis_btn;
    Button touchmenysvis_btn;
    Button touchmesvis_btn;
    model comm1;
    String data;
    String cops;
    String mele;
    String touch;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_estadistiquesvis, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On recreation, the counts come back under the keys cop, mele and touch. The three views
        // are looked up here first because setText needs them before the general lookups below.
        if (savedInstanceState != null) {
            copsvis_txt = (TextView) getActivity().findViewById(R.id.copsvis_txt);
            melevis_txt = (TextView) getActivity().findViewById(R.id.melevis_txt);
            touchesvis_txt = (TextView) getActivity().findViewById(R.id.touchesvis_txt);

            cops = savedInstanceState.getString("cop");
            mele = savedInstanceState.getString("mele");
            touch = savedInstanceState.getString("touch");
            copsvis_txt.setText(cops);
            melevis_txt.setText(mele);
            touchesvis_txt.setText(touch);
        }
        // Views are found in the activity's whole view tree, not only in this fragment's view, so
        // these ids must be unique across the host layout.
        copsvis_txt = (TextView) getActivity().findViewById(R.id.copsvis_txt);
        melevis_txt = (TextView) getActivity().findViewById(R.id.melevis_txt);
        touchesvis_txt = (TextView) getActivity().findViewById(R.id.touchesvis_txt);
        copsmesvis_btn = (Button) getActivity().findViewById(R.id.copsmesvis_btn);
        copsmenysvis_btn = (Button) getActivity().findViewById(R.id.copsmenysvis_btn);
        melemenysvis_btn = (Button) getActivity().findViewById(R.id.melemenysvis_btn);
        melesmesvis_btn = (Button) getActivity().findViewById(R.id.melesmesvis_btn);
        touchmenysvis_btn = (Button) getActivity().findViewById(R.id.touchmenysvis_btn);
        touchmesvis_btn = (Button) getActivity().findViewById(R.id.touchmesvis_btn);


        // Minus handler. Non-numeric text makes Integer.parseInt throw NumberFormatException. At 0
        // the count stays 0, so it never goes below zero: 1 becomes 0, and another click leaves 0.
        copsmenysvis_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String value = copsvis_txt.getText().toString();
                copsvis = Integer.parseInt(value);
                if (copsvis == 0)
                    copsvis = 0;
                else
                    copsvis--;
                copsvis_txt.setText(Integer.toString(copsvis));
            }
        });

        // Plus handler with no upper cap: 4 becomes 5.
        copsmesvis_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String value = copsvis_txt.getText().toString();
                copsvis = Integer.parseInt(value);
                copsvis++;
                copsvis_txt.setText(Integer.toString(copsvis));
            }
        });

        melemenysvis_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String value = melevis_txt.getText().toString();
                melesvis = Integer.parseInt(value);
                if (melesvis == 0)
                    melesvis = 0;
                else
                    melesvis--;
                melevis_txt.setText(Integer.toString(melesvis));
            }
        });

        melesmesvis_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String value = melevis_txt.getText().toString();
                melesvis = Integer.parseInt(value);
                melesvis++;
                melevis_txt.setText(Integer.toString(melesvis));
            }
        });

        // The touch pair mirrors the two pairs above. All three pairs must keep writing to the
        // TextView, because that text is what the getters, saving and state restore read.
        touchmenysvis_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String value = touchesvis_txt.getText().toString();
                touchvis = Integer.parseInt(value);
                if (touchvis == 0)
                    touchvis = 0;
                else
                    touchvis--;
                touchesvis_txt.setText(Integer.toString(touchvis));
            }
        });

        touchmesvis_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String value = touchesvis_txt.getText().toString();
                touchvis = Integer.parseInt(value);
                touchvis++;
                touchesvis_txt.setText(Integer.toString(touchvis));
            }
        });
    }

    /**
     * Each getter reads the live TextView text and caches it in its field, so it must not run
     * before onActivityCreated has looked up the views.
     */
    public String getCops() {
        cops = copsvis_txt.getText().toString();
        return cops;
    }

    public String getMele() {
        mele = melevis_txt.getText().toString();
        return mele;
    }

    public String getTouch() {
        touch = touchesvis_txt.getText().toString();
        return touch;
    }

    /**
     * Builds one line that ends in a newline. For example, counts 2, 1 and 3 give "Estadistiques
     * visitants: 2 cops de càstig, 1 melés ,3 touches" followed by a space and the newline.
     */
    public String getEvis() {
        return "Estadistiques visitants: " + getCops() + " cops de c\u00e0stig, " + getMele() + " mel\u00e9s ," + getTouch() + " touches \n";
    }

    /**
     * Saves the current counts with the host's date. The host must implement model or the cast
     * throws ClassCastException. EstadisticaVis receives them in the order cops, touch, mele,
     * date.
     */
    public void toDB() {
        partitsDBHelper dbHelper = new partitsDBHelper(getActivity());
        comm1 = (model) getActivity();
        data = comm1.getToday();
        EstadisticaVis e = new EstadisticaVis(getCops(), getTouch(), getMele(), data);
        dbHelper.addEstadVis(e);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // These keys must match the ones read in onActivityCreated.
        savedInstanceState.putString("cop", getCops());
        savedInstanceState.putString("mele", getMele());
        savedInstanceState.putString("touch", getTouch());
        super.onSaveInstanceState(savedInstanceState);
    }
}
