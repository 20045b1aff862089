/*
 * Robolectric tests that check the runtime boots MyApplication and exposes it through
 * getAppContext, and that Preferences keeps each of its six values under a separate key in the
 * "MyApplication" shared-preferences file.
 */
package com.dalretec.walllpaperapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalretec.walllpaperapp.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void appStartsAsMyApplication() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.getAppContext());
    }

    @Test
    public void preferencesKeepEachValueUnderItsOwnKey() {
        // The test expects a key that has never been set to read back as the empty string.
        assertEquals("", Preferences.getKey1());
        Preferences.setKey1("a");
        Preferences.setKey2("b");
        Preferences.setKey3("c");
        Preferences.setKey4("d");
        Preferences.setIMEI1("e");
        Preferences.setIMEI2("f");
        // Each value is a different letter, so if two setters shared a key, one letter would be
        // overwritten and repeated.
        assertEquals("abcdef", Preferences.getKey1() + Preferences.getKey2() + Preferences.getKey3()
                + Preferences.getKey4() + Preferences.getIMEI1() + Preferences.getIMEI2());
        // Reads the stored file directly to check the key name and file that setIMEI2 writes to.
        assertEquals("f", MyApplication.getAppContext()
                .getSharedPreferences("MyApplication", Context.MODE_PRIVATE).getString("IMEI2", null));
        // Setting null is expected to read back as the empty string.
        Preferences.setKey3(null);
        assertEquals("", Preferences.getKey3());
    }
}
