/*
 * Exercises ItemView03, the book reader opened by tapping a row of the main list, whose name extra
 * holds the title, the tilde-separated body and the book number. Menu items move a page index left
 * or right, jump to the start, to the end or to a page chosen by the book, and home finishes the
 * activity. Each move redraws the bdesc text and the arrow visibility. The page reached survives
 * the activity being destroyed, so reopening the same book resumes there.
 */
package com.wordpress.fenlebex.ayurvedam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ItemView03Test {

    /**
     * Taps the given row on a freshly started main screen and builds the reader from the intent
     * that tap starts.
     */
    static ActivityController<ItemView03> open(int row) {
        return Robolectric.buildActivity(ItemView03.class, MainActivityTest.tap(MainActivityTest.start(), row)).setup();
    }

    static String text(ItemView03 view) {
        return ((TextView) view.findViewById(R.id.bdesc)).getText().toString();
    }

    static void click(ItemView03 view, int id) {
        shadowOf(view).clickMenuItem(id);
    }

    @Test
    public void pagesTurnJumpAndClose() {
        ItemView03 view = open(2).get();
        assertEquals("எளிய வைத்தியம்", view.getTitle());
        assertEquals("எளிய வைத்தியம் — பக்கம் 1", text(view));
        assertFalse(view.leftArrowItem.isVisible());
        click(view, R.id.rightarrow);
        assertEquals("எளிய வைத்தியம் — பக்கம் 2", text(view));
        assertTrue(view.leftArrowItem.isVisible());
        click(view, R.id.leftarrow);
        assertEquals("எளிய வைத்தியம் — பக்கம் 1", text(view));
        assertFalse(view.leftArrowItem.isVisible());

        click(view, R.id.end);
        assertEquals("எளிய வைத்தியம் — பக்கம் 15", text(view));
        assertFalse(view.rightArrowItem.isVisible());
        click(view, R.id.leftarrow);
        // On the last page the right arrow does nothing, so a left turn and then a right turn land
        // back on page 15.
        click(view, R.id.rightarrow);
        assertEquals("எளிய வைத்தியம் — பக்கம் 15", text(view));
        assertFalse(view.rightArrowItem.isVisible());
        click(view, R.id.start);
        assertEquals(0, view.pageIndex);
        assertTrue(view.rightArrowItem.isVisible());

        // For the third book the book jump lands on page 14, which is index 13; the next test
        // shows indexes 10 and 17 for the first two books.
        click(view, R.id.book);
        assertEquals("எளிய வைத்தியம் — பக்கம் 14", text(view));
        click(view, R.id.start);
        for (int i = 0; i < 4; i++) click(view, R.id.rightarrow);
        // The fifth page has empty text, and its image view is drawn from R.drawable.herb.
        assertEquals("", text(view));
        assertEquals(R.drawable.herb, shadowOf(((ImageView) view.findViewById(R.id.bimage)).getDrawable()).getCreatedFromResId());

        click(view, android.R.id.home);
        assertTrue(view.isFinishing());
    }

    @Test
    public void bookJumpFollowsTheBookNumber() {
        ItemView03 first = open(0).get();
        click(first, R.id.book);
        assertEquals(10, first.pageIndex);
        ItemView03 second = open(1).get();
        click(second, R.id.book);
        assertEquals(17, second.pageIndex);
    }

    @Test
    public void bodyWithoutSeparatorsIsOnePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemView03.class)
                .putExtra("name", new String[]{"ஒரு பக்கம்", "ஒரே பக்கம்", "1"});
        ItemView03 view = Robolectric.buildActivity(ItemView03.class, intent).setup().get();
        // With a single page, every navigation item, the book jump included, keeps index 0 and the
        // same text.
        for (int id : new int[]{R.id.rightarrow, R.id.end, R.id.start, R.id.book, R.id.leftarrow}) {
            click(view, id);
            assertEquals("ஒரே பக்கம்", text(view));
        }
        assertEquals(0, view.pageIndex);
    }

    @Test
    public void reopensOnTheSavedPage() {
        ActivityController<ItemView03> controller = open(0);
        click(controller.get(), R.id.end);
        // The first reader is destroyed after jumping to the end; the new one opens on page 12,
        // the first book's last page, with only the left arrow showing.
        controller.pause().stop().destroy();
        ItemView03 view = open(0).get();
        assertEquals("மூலிகைகள் — பக்கம் 12", text(view));
        assertTrue(view.leftArrowItem.isVisible());
        assertFalse(view.rightArrowItem.isVisible());
    }
}
