/*
 * Shows a finished match. onCreate reads team names, scores and text summaries from the launching
 * Intent's extras, joins them into a result line and a details block, and puts each into its
 * TextView.
 */
package edu.garvenex.tfc.rugbystaff_tfc.application;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

import edu.garvenex.tfc.rugbystaff_tfc.R;

public class finalpartit extends ActionBarActivity {

    TextView resultatFinal;
    TextView detalls;
    String rfinal;
    String info;
    String scoreloc;
    String scorevis;
    String nameloc;
    String namevis;
    String marques;
    String canvis;
    String targetes;
    String eloc;
    String evis;
    model comm1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finalpartit);
        Bundle extras = getIntent().getExtras();
        // Without extras, every field stays null, and the concatenations below print it as the
        // text null.
        if (extras != null) {
            scoreloc = extras.getString("scoreloc");
            scorevis = extras.getString("scorevis");
            nameloc = extras.getString("nameloc");
            namevis = extras.getString("namevis");
            marques = extras.getString("marques");
            canvis = extras.getString("canvis");
            targetes = extras.getString("targetes");
            eloc = extras.getString("eloc");
            evis = extras.getString("evis");
        }

        // Names A and B with scores 17 and 10 give "A 17 - B 10". The details stack the Marques,
        // Canvis and Targetes sections and both statistics lines between dashed separators.
        rfinal = nameloc + " " + scoreloc + " - " + namevis + " " + scorevis;
        info = "Marques: \n" + marques + "\n----------\nCanvis: \n" + canvis + "\n----------\nTargetes: \n" + targetes + "\n----------\n" + eloc + "\n----------\n" + evis;

        resultatFinal = (TextView) findViewById(R.id.resultat_txt);
        resultatFinal.setText(rfinal);

        detalls = (TextView) findViewById(R.id.detalls_txt);
        detalls.setText(info);
    }

}
