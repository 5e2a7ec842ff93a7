/*
 * Loads the game's files once, on the first GetInstance() call. The constructor queues every sound
 * and the image atlas in an AssetManager and blocks until they are loaded, then reads the joint
 * atlas. Fonts are generated from TrueType files on demand and cached by name.
 */
package com.garvotro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.garvotro.jointanimation.JointAtlas;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's files, loaded once on first use: the sounds, the image atlas, the joint atlas, and
 * the fonts made from TrueType files.
 */
public class Assets
{
	private static final String IMAGE_ATLAS = "images/game.atlas";
	private static final String JOINT_ATLAS = "images/game.joints";
	/**
	 * Each name is loaded from "sounds/<name>.wav", and callers pass that same path to get().
	 */
	private static final String[] SOUNDS = {"next3", "error", "woodpling", "woodbring", "chopp2",
			"drink3", "drink2", "throw", "woodfall", "bottlefall"};

	private static Assets _instance = null;

	private final AssetManager _assetManager = new AssetManager();
	private final JointAtlas _jointAtlas;
	private final Map<String, BitmapFont> _fonts = new HashMap<String, BitmapFont>();

	public static Assets GetInstance()
	{
		// The first call does all the loading and blocks, so it needs the libGDX backend running.
		// The check is not synchronised.
		if (_instance == null)
			_instance = new Assets();
		return _instance;
	}

	private Assets()
	{
		for (String sound : SOUNDS)
			_assetManager.load("sounds/" + sound + ".wav", Sound.class);
		_assetManager.load(IMAGE_ATLAS, TextureAtlas.class);
		// finishLoading blocks until every queued file is loaded, so the getters below never meet
		// a file that is still pending.
		_assetManager.finishLoading();
		_jointAtlas = new JointAtlas(Gdx.files.internal(JOINT_ATLAS));
	}

	public <T> T get(String path)
	{
		// T is inferred at the call site, so asking for the wrong type fails with a
		// ClassCastException in the caller.
		return _assetManager.get(path);
	}

	public TextureAtlas GetImageTextureAtlas()
	{
		return _assetManager.get(IMAGE_ATLAS);
	}

	public JointAtlas GetJointAtlas()
	{
		return _jointAtlas;
	}

	/** Made on the first call for that name and kept under it. */
	public BitmapFont GetCreateBitmapFont_ttf(String name, String ttfPath, int size)
	{
		BitmapFont bitmapFont = _fonts.get(name);
		// The cache is keyed by name alone: a later call with the same name but another path or
		// size returns the first font.
		if (bitmapFont == null)
		{
			final FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(ttfPath));
			final FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
			parameter.size = size;
			parameter.minFilter = Texture.TextureFilter.Linear;
			parameter.magFilter = Texture.TextureFilter.Linear;
			bitmapFont = generator.generateFont(parameter);
			// The generator is needed only to build the font, so it is disposed at once.
			generator.dispose();
			_fonts.put(name, bitmapFont);
		}
		return bitmapFont;
	}
}
