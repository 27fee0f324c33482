/*
 * Pages through a body with arrow, start, end and book menu items, remembering the page index for
 * each title in shared preferences. onCreate restores the saved index and onPause writes it back,
 * so reopening a title resumes on the same page. pageIndex and lastPage are state shared by three
 * methods: onCreate sets them, onPrepareOptionsMenu sets arrow visibility from them, and
 * onOptionsItemSelected moves the index and redraws through showDescription. The reader uses the
 * same itemview01 layout as ItemView01.
 */
package com.wordpress.fenlebex.ayurvedam;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import b.a.k.l;

/**
 * Paged reader for one book. The "name" extra holds [0] the title, which is also the preference
 * key, [1] a '~'-separated body and [2] the book number.
 */
public class ItemView03 extends l {

    /**
     * bookNo only selects the target of the book menu item.
     */
    public int lastPage = 0, pageIndex = 0, bookNo;
    public MenuItem leftArrowItem, rightArrowItem;
    public SharedPreferences prefs;
    /**
     * Preference keys are item titles and values are page indices.
     */
    public String preferenceFileName = "com.wordpress.fenlebex.siddha4448.PREFERENCE_FILE_KEY";
    public String[] itemData, pages ;

    /**
     * Text after the first '#' names a drawable and replaces the text. A name with no match gives
     * resource id 0 and no image. Plain text clears the image. The view then scrolls back to the
     * top.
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
        ScrollView sv = findViewById(R.id.sv);
        sv.fullScroll(ScrollView.FOCUS_UP);
        sv.smoothScrollTo(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itemview01);
        Intent i = getIntent();
        itemData = i.getStringArrayExtra("name");
        setTitle(itemData[0]);
        bookNo = Integer.parseInt(itemData[2]);
        prefs = getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
        // Restores the saved page for this title, or 0 when none was stored.
        pageIndex = prefs.getInt(itemData[0], 0);
        // A body without '~' is a single page, which the navigation cases below index as pages[0].
        if (itemData[1].indexOf('~') == -1) {
            pages = new String[]{itemData[1]};
            // A single page is shown directly from the body, whatever index was restored.
            showDescription(itemData[1]);
        } else {
            // For example, "a~b~c" with a saved index of 1 gives lastPage 2 and opens on "b".
            pages = itemData[1].split("~");
            lastPage = pages.length - 1;
            showDescription(pages[pageIndex]);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu03, menu);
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
            case R.id.start:
                // Jumps to the first page: the left arrow hides and the right arrow shows.
                pageIndex = 0;
                leftArrowItem.setVisible(false);
                rightArrowItem.setVisible(true);
                showDescription(pages[pageIndex]);
                return true;
            case R.id.end:
                // Jumps to the last page with the opposite arrow state.
                pageIndex = lastPage;
                rightArrowItem.setVisible(false);
                leftArrowItem.setVisible(true);
                showDescription(pages[pageIndex]);
                return true;
            case R.id.book:
                // Jumps to a fixed page index by book number: 1 goes to 10, 2 to 17, anything else
                // to 13. A book with fewer pages stops at its last page.
                if (bookNo == 1)
                    pageIndex = 10;
                else if (bookNo == 2)
                    pageIndex = 17;
                else
                    pageIndex = 13;
                if (pageIndex > lastPage)
                    pageIndex = lastPage;
                leftArrowItem.setVisible(true);
                rightArrowItem.setVisible(true);
                showDescription(pages[pageIndex]);
                return true;
            // Unlike ItemView01, the page is redrawn even when the index did not move.
            case R.id.rightarrow:
                if (pageIndex < lastPage) {
                    pageIndex++;
                    leftArrowItem.setVisible(true);
                }
                if (pageIndex == lastPage) {
                    rightArrowItem.setVisible(false);
                }
                showDescription(pages[pageIndex]);
                return true;
            case R.id.leftarrow:
                if (pageIndex > 0) {
                    pageIndex--;
                    rightArrowItem.setVisible(true);
                }
                if (pageIndex == 0) {
                    leftArrowItem.setVisible(false);
                }
                showDescription(pages[pageIndex]);
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                // Any other item is consumed here rather than passed to the superclass.
                return true;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        leftArrowItem = menu.findItem(R.id.leftarrow);
        rightArrowItem = menu.findItem(R.id.rightarrow);
        // The three checks run in order, and later ones override earlier ones. With a single page
        // (lastPage 0, pageIndex 0) the first shows the left arrow and the second hides it again
        // and shows the right one. Index 3 of lastPage 5 matches only the third, so both arrows
        // show.
        if (pageIndex == lastPage) {
            leftArrowItem.setVisible(true);
            rightArrowItem.setVisible(false);
        }
        if (pageIndex == 0) {
            leftArrowItem.setVisible(false);
            rightArrowItem.setVisible(true);
        }
        if (pageIndex > 0 && pageIndex < lastPage) {
            leftArrowItem.setVisible(true);
            rightArrowItem.setVisible(true);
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
        SharedPreferences.Editor editor = getSharedPreferences(preferenceFileName,
                Context.MODE_PRIVATE).edit();
        // Saved on every pause under the title key. apply writes asynchronously and commit writes
        // the same edit synchronously.
        editor.putInt(itemData[0], pageIndex);
        editor.apply();
        editor.commit();
    }
}
