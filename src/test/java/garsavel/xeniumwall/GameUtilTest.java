/*
 * Checks the level clock against a bare Engine with a 720x480 camera. The first idle runs the
 * engine for a second before the clock starts, so the shown time must count from startClock, not
 * from the engine's start. After stopClock both the stored time and the text stay put while the
 * engine keeps updating.
 */
package garsavel.xeniumwall;

import static org.junit.Assert.assertEquals;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;

public class GameUtilTest extends GameTestBase {

	@Test
	public void clockShowsTimeSinceStartAndKeepsItWhenStopped() {
		Global.engine = new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(720, 480), new BoundCamera(0, 0, 720, 480)));
		Global.elapsedTimeText = new ChangeableText(0, 0, null, "", 40);
		Global.engine.start();
		idle(1);

		GameUtil.startClock();
		idle(1.5);
		assertEquals(1.5, Float.parseFloat(Global.elapsedTimeText.getText().substring(Global.TEXT_TIME.length())), 0.05);
		GameUtil.stopClock();
		assertEquals(1.5, Global.currentLevelElapsedTime, 0.02);
		String stopped = Global.elapsedTimeText.getText();
		idle(1);
		assertEquals(stopped, Global.elapsedTimeText.getText());
	}
}
