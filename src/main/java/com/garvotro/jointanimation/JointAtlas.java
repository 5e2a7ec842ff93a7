package com.garvotro.jointanimation;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Named joints of each animation frame, read from a plain text file: one joint a line,
 * "frame joint x y", x and y counted from the frame's lower left corner. Lines starting with #
 * are comments.
 */
public class JointAtlas
{
	private final Map<String, Map<String, Vector2>> _frames = new HashMap<String, Map<String, Vector2>>();

	public JointAtlas(FileHandle file)
	{
		for (String line : file.readString("UTF-8").split("\n"))
		{
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;

			final String[] parts = line.split("\\s+");
			Map<String, Vector2> joints = _frames.get(parts[0]);
			if (joints == null)
			{
				joints = new HashMap<String, Vector2>();
				_frames.put(parts[0], joints);
			}
			joints.put(parts[1], new Vector2(Float.parseFloat(parts[2]), Float.parseFloat(parts[3])));
		}
	}

	/** The joints of that frame by name; empty for a frame without joints. */
	public Map<String, Vector2> getJoints(String frame)
	{
		final Map<String, Vector2> joints = _frames.get(frame);
		return joints != null ? joints : Collections.<String, Vector2>emptyMap();
	}
}
