package com.tortenia.removalfree.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import preferences.BasePreferenceFragment;

import com.tortenia.removalfree.R;

import base.HostActivity;

import adjustment.MainSettingsFragment;
import adjustment.SettingsFragment;

import java.util.Locale;

import w6.l0_2;

public final class SettingsActivity extends HostActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        BasePreferenceFragment mainSettingsFragment;
        super.onCreate(bundle);
        ActionBar supportActionBar = getSupportActionBar();
        // The action bar is null when the theme provides none.
        if (supportActionBar != null) {
            supportActionBar.p(getString(R.string.ISSettings));
            supportActionBar.n(true);
        }
        l0_2.j("ROOT", Locale.ROOT);
        String lowerCase = "free".toLowerCase(Locale.ROOT);
        l0_2.j("toLowerCase(...)", lowerCase);
        // The constant "free" always lowercases to "free", so MainSettingsFragment is always shown
        // and the else branch never runs.
        if (l0_2.b(lowerCase, "free")) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            supportFragmentManager.getClass();
            a_2 transaction = new a_2(supportFragmentManager);
            mainSettingsFragment = new MainSettingsFragment();
            transaction.e(mainSettingsFragment, android.R.id.content);
            transaction.h();
        } else {
            FragmentManager supportFragmentManager2 = getSupportFragmentManager();
            supportFragmentManager2.getClass();
            a_2 transaction2 = new a_2(supportFragmentManager2);
            mainSettingsFragment = new SettingsFragment();
            transaction2.e(mainSettingsFragment, android.R.id.content);
            transaction2.h();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        l0_2.k("item", menuItem);
        // Only the Up arrow is handled here, and it acts like Back. Every other item goes to the
        // superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
