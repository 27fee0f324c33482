/*
 * Tests the main screen: its list shows each book's name from the copied database, and tapping a
 * row starts ItemView03 with that book's title, body and number. The menu opens store links, and
 * start-up prepares an interstitial ad that a tap shows. The start, rows and tap helpers are
 * shared with the reader tests, which open books through the same tap.
 */
package com.wordpress.fenlebex.ayurvedam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import c.b.b.a.e.a.d0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String[] rows(MainActivity main) {
        ListView listView = (ListView) main.findViewById(R.id.listView);
        String[] rows = new String[listView.getCount()];
        for (int row = 0; row < rows.length; row++) {
            rows[row] = (String) listView.getItemAtPosition(row);
        }
        return rows;
    }

    /**
     * Clicks the row, passing its position as both position and id, and returns the intent the
     * click started.
     */
    static Intent tap(MainActivity main, int row) {
        ListView listView = (ListView) main.findViewById(R.id.listView);
        listView.performItemClick(null, row, row);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void listsBookNamesAndKeepsTheCopiedDatabase() {
        MainActivity main = start();
        assertArrayEquals(new String[]{"1. மூலிகைகள்", "2. உணவே மருந்து", "3. எளிய வைத்தியம்"}, rows(main));

        // Edits the copied file directly; the next start shows the new name verbatim, so the list
        // shows bookname as stored and a restart does not recopy the asset.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("ayurvedam.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues values = new ContentValues();
        values.put("bookname", "changed");
        db.update("books", values, "rowid = ?", new String[]{"1"});
        db.close();
        assertEquals("changed", rows(start())[0]);
    }

    @Test
    public void tapOpensTheBookWithTitleTextAndNumber() {
        Intent intent = tap(start(), 1);
        assertEquals(ItemView03.class.getName(), intent.getComponent().getClassName());
        String[] extra = intent.getStringArrayExtra("name");
        assertEquals("உணவே மருந்து", extra[0]);
        // The second book's body splits on tildes into 19 pages, and its first page matches once
        // surrounding whitespace is trimmed.
        assertEquals(19, extra[1].split("~").length);
        assertEquals("உணவே மருந்து — பக்கம் 1", extra[1].split("~")[0].trim());
        assertEquals("2", extra[2]);
    }

    @Test
    public void menuOpensStoreLinks() {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.apps);
        Intent apps = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, apps.getAction());
        // For the publisher link only the search prefix is checked, while the rating link names
        // the app's own package.
        assertTrue(apps.getDataString().startsWith("market://search?q=pub:"));
        shadowOf(main).clickMenuItem(R.id.rate);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.wordpress.fenlebex.ayurvedam", rate.getDataString());
    }

    @Test
    public void interstitialLoadsAtStartAndShowsOnceOnTap() {
        MainActivity main = start();
        assertNotNull(d0.a().appId);
        assertTrue(main.interstitialAd.a.b());
        // Only Ad.c() raises shows, and it also clears loaded, so two taps giving one show means
        // the second tap found no loaded ad.
        tap(main, 0);
        tap(main, 1);
        assertEquals(1, main.interstitialAd.a.shows);
        assertFalse(main.interstitialAd.a.b());
    }
}
