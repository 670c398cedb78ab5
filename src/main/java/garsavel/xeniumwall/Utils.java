/*
 * Turns Global.currentLevel into a two-digit level name using a fixed table.
 */
package garsavel.xeniumwall;

import java.util.HashMap;

public class Utils {

	public static String getCurrentLevelName() {
		HashMap<Integer,Integer> hm = new HashMap<Integer,Integer>();
		hm.put(1, 14);
		hm.put(2, 15);
		hm.put(3, 6);
		hm.put(4, 17);
		hm.put(5, 2);
		hm.put(6, 18);
		hm.put(7, 3);
		hm.put(8, 16);
		hm.put(9, 7);
		hm.put(10, 8);
		hm.put(11, 9);
		hm.put(12, 4);
		hm.put(13, 19);
		hm.put(14, 25);
		hm.put(15, 10);
		hm.put(16, 5);
		hm.put(17, 13);
		hm.put(18, 20);
		hm.put(19, 21);
		hm.put(20, 11);
		hm.put(21, 26);
		hm.put(22, 23);
		hm.put(23, 27);
		hm.put(24, 22);
		hm.put(25, 12);
		hm.put(26, 24);
		hm.put(27, 28);

		// Level 5 maps to 2 and becomes "02", while level 1 maps to 14 and stays "14". A level
		// with no entry yields the text "null".
		String currentLevel = String.valueOf(hm.get(Global.currentLevel));
		if (currentLevel.length() == 1) {
			currentLevel = "0" + currentLevel;
		}
		return currentLevel;
	}
}
