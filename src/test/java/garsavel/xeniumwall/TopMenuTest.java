/*
 * Checks the first screen the launcher opens: it must be TopMenu, its engine must show its main
 * scene, a touch at (500, 300) must open level selection, and its layout must put an ad view over
 * the game's view.
 */
package garsavel.xeniumwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.ads.AdView;

import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TopMenuTest extends GameTestBase {

	/** Starts the game as Android does, through the launcher intent, and touches Start. */
	@Test
	public void startButtonOpensLevelSelection() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher activity comes from the manifest's launch intent, so the cast checks that
		// TopMenu is the one Android starts.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		TopMenu topMenu = (TopMenu) Robolectric.buildActivity(launcher, launch).setup().get();
		assertEquals(topMenu.mMainScene, topMenu.getEngine().getScene());

		// A press alone is enough; no release is sent.
		touch(topMenu, MotionEvent.ACTION_DOWN, 500, 300);

		assertTrue(topMenu.isFinishing());
		assertEquals(LevelSelectionMenu.class.getName(), startedActivity(topMenu));
	}

	@Test
	public void adBannerLiesOverTheGame() {
		TopMenu topMenu = start(TopMenu.class);
		ViewGroup layout = (ViewGroup) ((ViewGroup) topMenu.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(layout.getChildAt(0) instanceof RenderSurfaceView);
		assertTrue(layout.getChildAt(1) instanceof AdView);
	}
}
