/*
 * Settings screen with an up arrow in the action bar. onCreate places one preference fragment
 * directly in the window's content area. It picks MainSettingsFragment when the lowercased string
 * equals "free" and SettingsFragment otherwise. The up arrow is handled as a back press.
 */
package com.tortenia.removalfree.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.preference.PreferenceFragmentCompat;

import com.tortenia.removalfree.R;

import base.HostActivity;

import adjustment.MainSettingsFragment;
import adjustment.SettingsFragment;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActivity extends HostActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        PreferenceFragmentCompat mainSettingsFragment;
        super.onCreate(bundle);
        // getSupportActionBar returns null when the theme has no action bar, so the title and up
        // arrow are set only when one exists.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(R.string.ISSettings));
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        Intrinsics.checkNotNullExpressionValue(Locale.ROOT, "ROOT");
        // Locale.ROOT keeps the lowercasing independent of the device language, so locale rules
        // such as the Turkish dotless i cannot change the comparison.
        String lowerCase = "free".toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        if (Intrinsics.areEqual(lowerCase, "free")) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            supportFragmentManager.getClass();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            mainSettingsFragment = new MainSettingsFragment();
            // Replacing into android.R.id.content fills the activity's content frame without a
            // layout of its own.
            transaction.replace(android.R.id.content, mainSettingsFragment);
            transaction.commit();
        } else {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            supportFragmentManager.getClass();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            mainSettingsFragment = new SettingsFragment();
            transaction.replace(android.R.id.content, mainSettingsFragment);
            transaction.commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only the home (up) item is consumed here, returning true; every other item goes to the
        // superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
