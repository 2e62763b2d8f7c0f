/*
 * Checks the bundled data through DataBaseHelper under Robolectric: forty questions, ten at each
 * of four levels, each answer equal to one of its own four options, and result rows for ids 1 to
 * 16 only.
 */
package com.lorretec.cmcwtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

	@Test
	public void holdsFortyQuestionsTenALevelAndSixteenResults() {
		DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
		Cursor c = db.getTestData();
		assertEquals(40, c.getCount());
		Map<String, Integer> perLevel = new HashMap<String, Integer>();
		while (c.moveToNext()) {
			// Column 6, the answer text, must match one of columns 2 to 5; the question text is
			// the failure message.
			assertTrue(c.getString(1), Arrays.asList(c.getString(2), c.getString(3),
					c.getString(4), c.getString(5)).contains(c.getString(6)));
			// Counts rows per level name in column 7, so any misspelt level makes the map differ
			// from the four expected entries.
			perLevel.merge(c.getString(7), 1, Integer::sum);
		}
		c.close();
		assertEquals(Map.of("Beginner", 10, "Intermediate", 10, "Advanced", 10, "Expert", 10),
				perLevel);
		for (int id = 1; id <= 16; id++) {
			Cursor r = db.getTestResult(id);
			assertTrue(r.moveToNext());
			assertEquals(id, r.getInt(0));
			assertFalse(r.getString(1).isEmpty());
			assertFalse(r.getString(2).isEmpty());
			r.close();
		}
		// One past the last result id gives an empty cursor.
		assertEquals(0, db.getTestResult(17).getCount());
	}
}
