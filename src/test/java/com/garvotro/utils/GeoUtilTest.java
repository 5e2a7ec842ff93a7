/*
 * Checks that ConvertAngle maps into (-180, 180]: 350 gives -10, 540 gives 180 and -190 gives 170,
 * while -180 comes out as 180 because the lower end is excluded.
 */
package com.garvotro.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeoUtilTest {

	@Test
	public void convertAngleMapsIntoMinus180Exclusive180Inclusive() {
		assertEquals(30, GeoUtil.ConvertAngle(30), 0);
		assertEquals(-10, GeoUtil.ConvertAngle(350), 0);
		assertEquals(180, GeoUtil.ConvertAngle(180), 0);
		assertEquals(180, GeoUtil.ConvertAngle(-180), 0);
		assertEquals(180, GeoUtil.ConvertAngle(540), 0);
		assertEquals(170, GeoUtil.ConvertAngle(-190), 0);
	}

}
