// Plain stand-in for AndEngine (GLES1): a piece of music that only records that it plays; no sound is made.
package org.anddev.andengine.audio.music;

public class Music {
	private boolean mLooping;
	private boolean mPlaying;

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public void play() {
		this.mPlaying = true;
	}
}
