package com.garvotro.sound;

import com.badlogic.gdx.audio.Sound;

/**
 * Wraps a Sound and remembers the last instance it started, so Stop() leaves other instances of
 * the same Sound playing.
 */
public class SoundObject {

	private final Sound _sound;
	// -1 means no instance started (libGDX also returns -1 when playing fails).
	private long _soundId = -1;

	public SoundObject(Sound sound) {
		_sound = sound;
	}

	public void Play() {
		_soundId = _sound.play();
	}

	public void Play(float volume) {
		_soundId = _sound.play(volume);
	}

	public void Loop(float volume) {
		_soundId = _sound.loop(volume);
	}

	/**
	 * Stops only the last instance started here; does nothing if none is active.
	 */
	public void Stop() {
		if (_soundId != -1) {
			_sound.stop(_soundId);
			_soundId = -1;
		}
	}

}
