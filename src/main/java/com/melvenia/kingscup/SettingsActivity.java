/*
 * Builds the settings screen as a list of headers read from pref_headers, each opening one of two
 * nested fragments that fill themselves from a preferences XML resource. An intent can open a
 * fragment only if its class name matches one of these two.
 */
package com.melvenia.kingscup;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;

import java.util.List;

public class SettingsActivity extends PreferenceActivity {

    @Override
    public void onBuildHeaders(List<Header> target) {
        // The header list comes entirely from the XML, so adding a screen means a new header
        // entry, a fragment class and a name in isValidFragment.
        loadHeadersFromResource(R.xml.pref_headers, target);
    }

    /**
     * Only the fragments named in pref_headers may be opened from an intent.
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        return RulesPreferenceFragment.class.getName().equals(fragmentName)
                || AboutPreferenceFragment.class.getName().equals(fragmentName);
    }

    public static class RulesPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Rules and About differ only in the resource they inflate.
            addPreferencesFromResource(R.xml.pref_rules);
        }
    }

    public static class AboutPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_about);
        }
    }
}
