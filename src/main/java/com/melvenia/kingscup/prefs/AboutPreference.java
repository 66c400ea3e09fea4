/*
 * Settings entry that opens a dialog showing the about_dialog layout with no icon and empty text
 * for both buttons; it takes no action when a button is clicked.
 */
package com.melvenia.kingscup.prefs;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;

import com.melvenia.kingscup.R;

public class AboutPreference extends DialogPreference {

	private Context context;
	
	
	public AboutPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDialogLayoutResource(R.layout.about_dialog);
		setDialogIcon(null);
		setPositiveButtonText("");
		setNegativeButtonText(""); 
		this.context = context;

	}
	
	@Override
	protected void onBindDialogView(View v) {
		super.onBindDialogView(v);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
