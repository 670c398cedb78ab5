/*
 * Checks DataHelper against the app's SQLite store: star counts for a time, the stored progress,
 * and the best time per level. Each test begins with an empty store, so progress reads 1 and an
 * unscored level 0; the second helper shows the values outlive closeDatabase.
 */
package garsavel.xeniumwall;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DataHelperTest extends GameTestBase {

	/** Level 1's seeded star times are 5 and 8: each one the time reaches costs a star. */
	@Test
	public void starsCountTheSeededStarTimesTheTimeReaches() {
		DataHelper dh = new DataHelper(RuntimeEnvironment.getApplication());
		assertEquals(3, dh.getStars(1, 1, 4.9f));
		assertEquals(2, dh.getStars(1, 1, 5f));
		assertEquals(1, dh.getStars(1, 1, 8f));
		// Level 28 reaches no star time even at 100 s, so it keeps all three.
		assertEquals(3, dh.getStars(1, 28, 100f));
		assertEquals(0, dh.getStars(1, 1));
		dh.closeDatabase();
	}

	@Test
	public void progressAndLowestScoreAreStoredAndKeptForANewHelper() {
		DataHelper dh = new DataHelper(RuntimeEnvironment.getApplication());
		assertEquals(1, dh.getProgress());
		assertEquals(0, dh.selectScores(1, 1), 0);
		dh.updateProgress(1, 4);
		dh.insertHighscore(1, 1, 9f);
		dh.insertHighscore(1, 1, 6f);
		dh.insertHighscore(1, 1, 7f);
		dh.insertHighscore(1, 2, 1f);
		dh.closeDatabase();

		dh = new DataHelper(RuntimeEnvironment.getApplication());
		assertEquals(4, dh.getProgress());
		// Of 9, 6 and 7 only the lowest is kept, and level 2's 1 s is stored apart from it.
		assertEquals(6f, dh.selectScores(1, 1), 0);
		assertEquals(2, dh.getStars(1, 1));
		dh.closeDatabase();
	}
}
