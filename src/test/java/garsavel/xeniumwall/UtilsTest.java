/*
 * Level numbers map to two-digit file names not in level order: 5 gives 02, 1 gives 14.
 */
package garsavel.xeniumwall;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void levelNameIsPaddedToTwoDigits() {
		Global.currentLevel = 5;
		assertEquals("02", Utils.getCurrentLevelName());
		Global.currentLevel = 1;
		assertEquals("14", Utils.getCurrentLevelName());
	}
}
