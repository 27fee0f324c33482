/*
 * Lists the book names from the books table and opens a tapped book in ItemView03, passing its
 * title, its cures description and its book number. Row position maps to book number position + 1,
 * so the first row is book 1. Each database use creates a fresh helper through initDatabase,
 * queries and closes it, so dbHelper holds a closed helper between uses. The options menu opens
 * store pages through market URIs or shows the thanks entry in ItemView01.
 */
package com.wordpress.fenlebex.ayurvedam;

import android.content.Intent;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import b.a.k.l;

import c.b.b.a.a.d;
import c.b.b.a.a.i;
import c.b.b.a.b.j.j;
import c.b.b.a.e.a.d0;
import c.b.b.a.e.a.y;
import app.db.AssetDatabaseHelper;

import java.io.IOException;
import java.util.logging.Logger;

public class MainActivity extends l {
    
    public i interstitialAd;
    public AssetDatabaseHelper dbHelper;
    public int dbVersion = 1;
    public static final Logger logger = Logger.getLogger(MainActivity.class.getName());
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
 
        try {
            initDatabase();
        }catch (IOException e) {
            e.printStackTrace();
        }
        // A copied file whose stored version is below 1 is opened through the helper, which sets
        // it to version 1. When the stored version is 0 it calls the empty onCreate; otherwise it
        // calls onUpgrade.
        if (dbHelper.database.getVersion() < dbVersion )
            dbHelper.getWritableDatabase();
        // The two queries run separately and are expected to return rows in the same order, so
        // titles[position] matches the tapped row.
        String[] itemList = dbHelper.queryColumn("select bookname from books");
        final String [] titles = dbHelper.queryColumn("select title from books");
        // Closes both the opened handle and any helper-held handle before the list is built.
        dbHelper.close();
        ListView listView = findViewById(R.id.listView);
        ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, itemList);
        listView.setAdapter(adp);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Intent intent;
                // Book numbers are 1-based list positions, so position 0 queries bookno 1.
                int bookNo = position + 1;
                try {
                    // Reopens because the helper was closed after the list queries.
                    initDatabase();
                }catch (IOException e) {
                    e.printStackTrace();
                }
                intent = new Intent(MainActivity.this, ItemView03.class);
                // queryFirst returns an empty string when no cures row matches, which ItemView03
                // then shows as one empty page.
                String bookdesc = dbHelper.queryFirst("select desc from cures where bookno = '"+bookNo+"'");
                // ItemView03 parses the third element as its book number, which picks the page its
                // book button jumps to.
                String[] extraData = new String[]{titles[position], bookdesc, Integer.toString(bookNo)};
                dbHelper.close();
                intent.putExtra("name", extraData);
                startActivity(intent);
                showInterstitialAd();
            }
        });
        d0.a().a(this, "ca-app-pub-0000000000000000~0000000000");
        interstitialAd = new i(this);
        interstitialAd.a("ca-app-pub-0000000000000000/0000000000");
        d.a_2 requestBuilder = new d.a_2();
        y adRequest = new y(requestBuilder.a);
        interstitialAd.a.a(adRequest);
    }

    /**
     * Replaces dbHelper with a fresh helper, copies the asset if no readable database opens, then
     * opens it read-write; an open failure becomes an Error.
     */
    public void initDatabase() throws IOException{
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
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch(item.getItemId()){
            // The apps item opens a store search for the publisher's apps; the rate item opens
            // this app's store page.
            case R.id.apps:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://search?q=pub:Example Developer"));
                startActivity(intent);
                break;
            case R.id.rate:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.wordpress.fenlebex.ayurvedam"));
                startActivity(intent);
                break;
            case R.id.thanks:
                // Looks up the description of the fixed searchQuery name in book 9. It passes a
                // four-element array in ItemView01's layout: a blank heading and "3" as element 3,
                // which ItemView01 parses as bookId.
                try {
                    initDatabase();
                }catch (IOException e) {
                    j.a(logger, e.getMessage(), e);
                }
                String searchQuery = "நன்றியுரை";
                String description = dbHelper.queryFirst("select desc from cures where name = \"" + searchQuery + "\"" + " and bookno = '9'");
                dbHelper.close();
                String [] extraData = new String[]{searchQuery, " ", description , "3"};
                intent = new Intent(this, ItemView01.class);
                intent.putExtra("name", extraData);
                startActivity(intent);
                break;
        }
        // Returns true for every item, so unhandled items are not passed to the superclass.
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showInterstitialAd() {
        if (interstitialAd.a.b()) {
            interstitialAd.a.c();
        }
    }

}
