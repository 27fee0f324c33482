/*
 * Checks the asset database helper against the Robolectric application context: the first copy
 * puts the asset file at the database path, a later copy leaves an existing file alone, and
 * onUpgrade replaces the file with the asset again.
 */
package app.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetDatabaseHelperTest {

	@Test
	public void copiesQueriesAndRecopiesOnUpgrade() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		AssetDatabaseHelper helper = new AssetDatabaseHelper(context);
		helper.copyDatabaseFromAssets();
		assertTrue(context.getDatabasePath("ayurvedam.db").exists());
		helper.openDatabase();
		// The asset holds three books, and at least one cure row has book number 9.
		assertEquals(3, helper.queryColumn("select bookname from books").length);
		assertEquals("நன்றியுரை", helper.queryFirst("select name from cures where bookno = 9"));

		helper.database.delete("books", null, null);
		helper.close();
		helper = new AssetDatabaseHelper(context);
		helper.copyDatabaseFromAssets();
		helper.openDatabase();
		// With every row deleted, queryColumn gives null rather than an empty array and queryFirst
		// gives an empty string; the rows stay gone because the second copy kept the existing
		// file.
		assertNull(helper.queryColumn("select bookname from books"));
		assertEquals("", helper.queryFirst("select title from books"));

		helper.onUpgrade(helper.database, 1, 2);
		helper.openDatabase();
		// Rowids 1 to 3 show that all three asset rows are back after the upgrade.
		assertArrayEquals(new String[]{"1", "2", "3"}, helper.queryColumn("select rowid from books"));
		helper.close();
	}
}
