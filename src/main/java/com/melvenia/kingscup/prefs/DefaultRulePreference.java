/*
 * Settings dialog that, on OK, replaces Rule.currentRules with a copy of Rule.defaultRules and
 * saves the encoded result in shared preferences; Cancel changes nothing.
 */
package com.melvenia.kingscup.prefs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.melvenia.kingscup.GameActivity;
import com.melvenia.kingscup.R;
import com.melvenia.kingscup.game.Rule;

public class DefaultRulePreference extends DialogPreference {

	private Context context;


	
	public DefaultRulePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDialogLayoutResource(R.layout.default_rule_dialog);
		setPositiveButtonText(android.R.string.ok);
		setNegativeButtonText(android.R.string.cancel); 
		setDialogIcon(null);
		this.context = context;

	}

	
	@Override
	protected void onBindDialogView(View v) {
		super.onBindDialogView(v);

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		if (which == DialogInterface.BUTTON_POSITIVE) {
			resetRulesToDefault();
			Toast.makeText(context, "Rules reset", Toast.LENGTH_SHORT)
			.show();
		}
	}
	
	private void resetRulesToDefault() {
		// Cloning keeps defaultRules itself from being changed by later in-place writes to
		// currentRules, such as those made by setCurrentRulesFromEncodedString.
		Rule.currentRules = Rule.defaultRules.clone();
	
		// Save preferences
		SharedPreferences settings = context.getSharedPreferences(GameActivity.PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Saves under the same key ChangeRulePreference uses, so the reset mapping replaces any
		// mapping saved earlier.
		editor.putString(GameActivity.CURRENT_RULES_KEY, Rule.encodeCurrentRules());
		editor.commit();
	}
	
	
}
