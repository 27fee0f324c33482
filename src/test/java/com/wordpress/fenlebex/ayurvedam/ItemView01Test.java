/*
 * Drives ItemView01, reached either from the main screen's thanks menu item or from a hand-built
 * intent whose name extra is a string array. The body is split into pages on tildes, and the
 * current page shows in the bdesc view. The arrow menu items turn pages and are hidden on the
 * first and last page, and home finishes the activity.
 */
package com.wordpress.fenlebex.ayurvedam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemView01Test {

    /**
     * Reads the page text currently shown in the bdesc view.
     */
    static String text(ItemView01 view) {
        return ((TextView) view.findViewById(R.id.bdesc)).getText().toString();
    }

    @Test
    public void thanksPageTurnsAndCloses() {
        MainActivity main = MainActivityTest.start();
        shadowOf(main).clickMenuItem(R.id.thanks);
        // The thanks item starts ItemView01 through an intent, and that intent is built here into
        // a set-up activity.
        ItemView01 view = Robolectric.buildActivity(ItemView01.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("நன்றியுரை", view.getTitle());
        assertEquals("நன்றி — பக்கம் 1", text(view));
        assertFalse(view.leftArrowItem.isVisible());
        shadowOf(view).clickMenuItem(R.id.rightarrow);
        // The thanks body has three pages, so two right turns from page 1 reach the last page,
        // where the right arrow hides.
        shadowOf(view).clickMenuItem(R.id.rightarrow);
        assertEquals("நன்றி — பக்கம் 3", text(view));
        assertFalse(view.rightArrowItem.isVisible());
        shadowOf(view).clickMenuItem(R.id.leftarrow);
        assertEquals("நன்றி — பக்கம் 2", text(view));
        assertTrue(view.leftArrowItem.isVisible() && view.rightArrowItem.isVisible());
        shadowOf(view).clickMenuItem(android.R.id.home);
        assertTrue(view.isFinishing());
    }

    @Test
    public void bodyWithoutTildeIsOnePageWithoutArrows() {
        Intent intent = new Intent(MainActivityTest.start(), ItemView01.class);
        // Only the third element shows as page text, and with no tilde it forms the whole single
        // page.
        intent.putExtra("name", new String[]{"title", "heading", "one page", "3"});
        ItemView01 view = Robolectric.buildActivity(ItemView01.class, intent).setup().get();
        assertEquals("one page", text(view));
        assertFalse(view.leftArrowItem.isVisible() || view.rightArrowItem.isVisible());
    }
}
