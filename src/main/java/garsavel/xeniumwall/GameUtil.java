/*
 * Runs the level clock. startClock records the engine's total seconds as the start and registers a
 * timer that rewrites the time text every 0.05 s. stopClock removes the timer, writes the final
 * value and stores it in Global.currentLevelElapsedTime. Global.engine and Global.elapsedTimeText
 * must be set first.
 */
package garsavel.xeniumwall;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

public class GameUtil {

	private static TimerHandler timeHandler = null;
	
	/**
	 * Starts the level clock, which is shown
	 * in Global.elapsedTimeText
	 */
	public static void startClock(){
		// Removing the earlier timer first keeps a restart from running two clocks at once.
		if(timeHandler!=null){
			Global.engine.unregisterUpdateHandler(timeHandler);
		}
		Global.elapsedTime = Global.engine.getSecondsElapsedTotal();
		timeHandler = new TimerHandler(0.05f, true, new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				float f = Global.engine.getSecondsElapsedTotal()-Global.elapsedTime;
            	Global.elapsedTimeText.setText(Global.TEXT_TIME+f);
			}
		});
		Global.engine.registerUpdateHandler(timeHandler);
	}
	
	public static void stopClock(){
		if(timeHandler!=null){
			Global.engine.unregisterUpdateHandler(timeHandler);
		}
		float f = Global.engine.getSecondsElapsedTotal()-Global.elapsedTime;
    	Global.elapsedTimeText.setText(Global.TEXT_TIME+f);
    	Global.currentLevelElapsedTime = f;
	}
}
