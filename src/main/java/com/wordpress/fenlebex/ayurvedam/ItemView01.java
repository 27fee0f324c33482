/*
 * Shows one entry passed in the "name" string-array extra. Element 0 becomes the title, 1 the
 * heading, 2 the body, and 3 is parsed as bookId. A body containing '~' is split into pages that
 * the arrow menu items step through, with pageIndex as the current page and an arrow hidden at
 * each end. A body without '~' is shown whole with both arrows hidden. onCreate also opens the
 * database through AssetDatabaseHelper, reads the bookmark rows for bookId and closes it again
 * before any text is shown.
 */
package com.wordpress.fenlebex.ayurvedam;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import b.a.k.l;

import c.b.b.a.b.j.j;
import app.db.AssetDatabaseHelper;

import java.io.IOException;
import java.util.logging.Logger;

public class ItemView01 extends l {

    /**
     * pages stays null unless the body holds '~'.
     */
    public String[] pages, itemData;
    /**
     * lastPage is pages.length - 1 for a paged body and stays 0 otherwise.
     */
    public int lastPage = 0, bookId, pageIndex = 0;
    /**
     * Read by onPrepareOptionsMenu to decide whether the arrows appear at all.
     */
    public boolean hasPages = false;
    /**
     * Assigned in onPrepareOptionsMenu; onOptionsItemSelected relies on that having run before an
     * arrow is tapped.
     */
    public MenuItem leftArrowItem, rightArrowItem;
    public AssetDatabaseHelper dbHelper;
    public static final Logger logger = Logger.getLogger(ItemView01.class.getName());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itemview01);
        Intent i = getIntent();
        itemData = i.getStringArrayExtra("name");
        setTitle(itemData[0]);
        // parseInt throws NumberFormatException if element 3 is not a number; the thanks menu in
        // MainActivity passes "3".
        bookId = Integer.parseInt(itemData[3]);
        try {
            initDatabase();
        } catch (IOException e) {
            j.a(logger, e.getMessage(), e);
        }
        Cursor c = dbHelper.database.rawQuery("SELECT * FROM bookmark WHERE _id = '" + bookId + "'", null);
        try {
            c.getCount();
        } finally {
            c.close();
        }
        // Closing here means the database is open only for the bookmark lookup above.
        dbHelper.close();
        TextView tv = findViewById(R.id.btitle);
        tv.setText(itemData[1]);
        if (itemData[2].indexOf('~') == -1) {
            showDescription(itemData[2]);
        } else {
            // For example, "a~b~c" gives three pages and lastPage 2, and the first shown page is
            // pages[0].
            pages = itemData[2].split("~");
            lastPage = pages.length - 1;
            hasPages = true;
            showDescription(pages[pageIndex]);
        }
    }

    /**
     * Trims the text. If it contains '#', everything after the first '#' is taken as a drawable
     * name and the text is cleared, so "see #plant1" shows drawable plant1 and no text.
     * getIdentifier returns 0 when no drawable has that name. Otherwise the text is shown and
     * resource id 0 leaves no image.
     */
    public void showDescription(String description) {
        TextView descView;
        ImageView imgView;
        descView = findViewById(R.id.bdesc);
        imgView = findViewById(R.id.bimage);
        description = description.trim();
        if (description.contains("#")) {
            description = description.substring(description.indexOf('#') + 1);
            imgView.setImageResource(getResources().getIdentifier(description, "drawable", getPackageName()));
            descView.setText("");
        } else {
            descView.setText(description);
            imgView.setImageResource(0);
        }
        // Both scroll calls return the view to the top so a new page does not open at the previous
        // scroll offset.
        ScrollView sv = findViewById(R.id.sv);
        sv.fullScroll(ScrollView.FOCUS_UP);
        sv.smoothScrollTo(0, 0);
    }

    /**
     * Replaces dbHelper with a fresh helper, copies the asset if needed, then opens it read-write;
     * an open failure becomes an Error.
     */
    public void initDatabase() throws IOException {
        dbHelper = new AssetDatabaseHelper(this);
        dbHelper.copyDatabaseFromAssets();
        try {
            dbHelper.openDatabase();
        } catch (SQLException sqle) {
            j.a(logger, sqle.getMessage(), sqle);
            throw new Error("Error DB open");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu01, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            // Advances only when not already on the last page and hides the right arrow on
            // reaching it. For example, with lastPage 2, index 1 becomes 2, the left arrow shows
            // and the right arrow hides.
            case R.id.rightarrow:
                if (pageIndex < lastPage) {
                    pageIndex++;
                    leftArrowItem.setVisible(true);
                    showDescription(pages[pageIndex]);
                }
                if (pageIndex == lastPage)
                    rightArrowItem.setVisible(false);
                return true;
            // Mirror of the right arrow: steps back only above page 0 and hides the left arrow on
            // reaching it.
            case R.id.leftarrow:
                if (pageIndex > 0) {
                    pageIndex--;
                    rightArrowItem.setVisible(true);
                    showDescription(pages[pageIndex]);
                }
                if (pageIndex == 0) {
                    leftArrowItem.setVisible(false);
                }
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Stores the items for onOptionsItemSelected; a paged entry starts in the first-page state
        // with only the right arrow shown.
        leftArrowItem = menu.findItem(R.id.leftarrow);
        rightArrowItem = menu.findItem(R.id.rightarrow);
        if (!hasPages) {
            leftArrowItem.setVisible(false);
            rightArrowItem.setVisible(false);
        } else {
            rightArrowItem.setVisible(true);
            leftArrowItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
