package com.garvotro;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start, standing in for the phone: a portrait window, the mouse as the finger, no
 * Play Games.
 */
public class DesktopLauncher
{
	public static void main(String[] args)
	{
		final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Wood");
		config.setWindowedMode(400, 694);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new WoodGame(null), config);
	}
}
