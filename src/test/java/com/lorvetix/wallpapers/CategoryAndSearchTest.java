/*
 * Tests the category list opened from main screen rows, and the search activity for typed queries,
 * picked suggestions and the suggestion provider. Each path ends at a GrideViewActivity intent
 * whose key, length and start of 0 are checked.
 */
package com.lorvetix.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryAndSearchTest extends AppTestCase {

	/** Taps a main screen row and returns the category list it opens. */
	static ActorList openList(int position) throws Exception {
		// The main list is filled asynchronously, so the tap waits until rows exist.
		WallPaperActivity main = Robolectric.buildActivity(WallPaperActivity.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.listView1);
		waitFor(() -> list.getAdapter().getCount() > 0);
		list.performItemClick(null, position, position);
		// The tapped row's intent is replayed into a real ActorList, so its onCreate runs with the
		// static key that the tap has set.
		return Robolectric.buildActivity(ActorList.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
	}

	static void assertOpensGrid(Activity from, String key, int length) {
		Intent grid = shadowOf(from).getNextStartedActivity();
		assertEquals(GrideViewActivity.class.getName(), grid.getComponent().getClassName());
		assertEquals(key, grid.getStringExtra("key"));
		// Defaults of -1 make a missing extra fail instead of matching a real value.
		assertEquals(length, grid.getIntExtra("length", -1));
		assertEquals(0, grid.getIntExtra("start", -1));
	}

	@Test
	public void topSearchAndNotopRowsListTheirCategoriesAndATapOpensTheGrid() throws Exception {
		ActorList topSearch = openList(0);
		assertEquals("top_search", ActorList.key);
		assertEquals(Arrays.asList("Film Stars (5)", "Dance Moves (2)"),
				rows((ListView) topSearch.findViewById(R.id.listView1)));

		ActorList heroines = openList(1);
		ListView list = (ListView) heroines.findViewById(R.id.listView1);
		assertEquals(Arrays.asList("Heroine One (4) *", "Heroine Two (3)"), rows(list));
		// Position 1 maps through the parallel lists to heroine_two and its count of 3.
		list.performItemClick(null, 1, 1);
		assertOpensGrid(heroines, "heroine_two", 3);
	}

	static SearchActivity search(Intent intent) {
		return Robolectric.buildActivity(SearchActivity.class, intent).create().get();
	}

	@Test
	public void searchOpensTheGridOfTheFoundKey() {
		SearchActivity activity = search(new Intent(Intent.ACTION_SEARCH).putExtra(
				SearchManager.QUERY, "rose"));
		// A typed query whose title matches starts the grid of the found key directly.
		assertOpensGrid(activity, "red_roses", 3);
	}

	@Test
	public void searchWithoutMatchFinishesWithoutGrid() {
		SearchActivity activity = search(new Intent(Intent.ACTION_SEARCH).putExtra(
				SearchManager.QUERY, "nothing like it"));
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void pickedSuggestionOpensTheGridOfItsKey() {
		SearchActivity activity = search(new Intent(Intent.ACTION_VIEW).putExtra(
				SearchManager.EXTRA_DATA_KEY, "hero_one"));
		assertOpensGrid(activity, "hero_one", 3);
	}

	@Test
	public void suggestionsAnswerIdTitleAndKeyForMatchingTitles() {
		// Robolectric registers the manifest's provider, so the resolver reaches
		// WallpaperDbProvider and its suggestion branch.
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
				Uri.withAppendedPath(WallpaperDb.WallpapersDb.SEARCH_URI, "hero"), null, null,
				null, null);
		assertEquals(Arrays.asList("_id", SearchManager.SUGGEST_COLUMN_TEXT_1,
				SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA), Arrays.asList(c.getColumnNames()));
		StringBuilder found = new StringBuilder();
		while (c.moveToNext())
			found.append(c.getString(1)).append('=').append(c.getString(2)).append(';');
		// The query has no ORDER BY, so this is the order the rows were inserted from the
		// catalogue. SQLite's LIKE ignores ASCII case, so "hero" also matches both Heroine titles
		// as a substring.
		assertEquals("Heroine One=heroine_one;Heroine Two=heroine_two;Hero One=hero_one;",
				found.toString());
	}
}
