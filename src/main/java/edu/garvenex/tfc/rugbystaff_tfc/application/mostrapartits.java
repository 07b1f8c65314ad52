/*
 * An activity whose onCreate logs under the tag entropiappslog and then inflates the
 * activity_mostrapartits layout.
 */
package edu.garvenex.tfc.rugbystaff_tfc.application;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import edu.garvenex.tfc.rugbystaff_tfc.R;

public class mostrapartits extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.v("entropiappslog", "mostrapartit");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mostrapartits);
	}
	
}
