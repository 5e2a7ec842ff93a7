package com.garvotro.utils;

/**
 * Angle helpers.
 */
public class GeoUtil {

	/**
	 * Maps any angle in degrees into (-180, 180], e.g. 350 gives -10 and -180 gives 180.
	 */
	public static float ConvertAngle(float degrees) {
		// The remainder keeps the sign of degrees, so it lies in (-360, 360).
		float angle = degrees % 360;
		if (angle > 180) {
			angle -= 360;
		} else if (angle <= -180) {
			angle += 360;
		}
		return angle;
	}

}
