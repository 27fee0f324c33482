package com.wordpress.fenlebex.ayurvedam;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host here, the way Android starts the launcher activity, and
 * prints the title and the book list: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(activity.getTitle());
        ListView listView = (ListView) activity.findViewById(R.id.listView);
        for (int row = 0; row < listView.getCount(); row++) {
            System.out.println(listView.getItemAtPosition(row));
        }
    }
}
