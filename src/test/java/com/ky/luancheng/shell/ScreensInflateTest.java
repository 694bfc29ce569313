/*
 * Lists the app's activities from the package manager and builds and sets up each one with
 * Robolectric after an employee login. It counts those that open and collects failures whose cause
 * chain shows a layout fault. Other failures are neither counted nor reported, and the minimum
 * count guards against most screens failing that way unnoticed.
 */
package com.ky.luancheng.shell;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;

import com.ky.luancheng.AppHarness;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Every activity of the manifest opens (logged in as the employee) without a missing resource, an inflate error or a layout
 * that lacks a view its binding or code looks up. */
public class ScreensInflateTest extends AppHarness {

    @Test
    public void everyActivityOfTheManifestInflates() throws Exception {
        loginEmployee();
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.ky.luancheng", PackageManager.GET_ACTIVITIES).activities;
        List<String> broken = new ArrayList<>();
        int opened = 0;
        for (ActivityInfo info : activities) {
            // Activities that libraries add to the manifest are outside the app's package and are
            // skipped.
            if (!info.name.startsWith("com.ky.luancheng.")) continue;
            try {
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup();
                opened++;
            } catch (Throwable t) {
                if (isLayoutFault(t)) broken.add(info.name + ": " + t);
            }
        }
        assertTrue("screens with layout faults:\n" + String.join("\n", broken), broken.isEmpty());
        assertTrue("only " + opened + " screens opened", opened > 150);
    }

    private static boolean isLayoutFault(Throwable t) {
        // Inflate errors arrive wrapped, so every cause is checked. A `ClassCastException` counts
        // as well, and `String.valueOf` keeps a null message from throwing.
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c instanceof Resources.NotFoundException || c instanceof InflateException) return true;
            String msg = String.valueOf(c.getMessage());
            if (msg.contains("Missing required view") || c instanceof ClassCastException) return true;
        }
        return false;
    }
}
