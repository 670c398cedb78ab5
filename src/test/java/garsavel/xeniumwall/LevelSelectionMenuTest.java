/*
 * Checks the level selection screen against stored progress and best times, counting stars as
 * main-scene sprites that share the star texture region.
 */
package garsavel.xeniumwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LevelSelectionMenuTest extends GameTestBase {

	static int stars(LevelSelectionMenu menu) {
		int stars = 0;
		for (int i = 0; i < menu.mMainScene.getChildCount(); i++) {
			Entity child = menu.mMainScene.getChild(i);
			// Compared by reference, so only sprites made from the menu's own star region count.
			stars += (child instanceof Sprite && ((Sprite) child).getTextureRegion() == menu.mStarTextureRegion) ? 1 : 0;
		}
		return stars;
	}

	@Test
	public void levelsUpToProgressAreOpenWithTheirStarsAndLockedOnesDoNothing() {
		DataHelper dh = new DataHelper(RuntimeEnvironment.getApplication());
		dh.updateProgress(1, 3);
		// By DataHelperTest's star rules, 4 s is under both of level 1's star times, so it keeps
		// three stars.
		dh.insertHighscore(1, 1, 4f);
		dh.insertHighscore(1, 2, 9f);
		dh.closeDatabase();

		LevelSelectionMenu menu = start(LevelSelectionMenu.class);
		assertEquals("[1][2][3]", texts(menu.mMainScene));
		// Level 1 has 3 stars, level 2 two, level 3 none.
		assertEquals(5, stars(menu));

		tap(menu, 350, 130);
		assertNull(startedActivity(menu));
		assertFalse(menu.isFinishing());
		tap(menu, 170, 130);
		assertEquals(Race.class.getName(), startedActivity(menu));
		assertEquals(2, Global.currentLevel);
	}

	/** Finishing level 1 in a race opens level 2 and shows level 1's stars in a new level selection. */
	@Test
	public void finishedLevelIsKeptForTheNextLevelSelection() {
		// finish stops within 3 s, under level 1's first star time of 5 s, so all three stars
		// show; progress 2 opens only levels 1 and 2.
		finish(1);
		LevelSelectionMenu menu = start(LevelSelectionMenu.class);
		assertEquals("[1][2]", texts(menu.mMainScene));
		assertEquals(3, stars(menu));
	}
}
