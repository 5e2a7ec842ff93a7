/*
 * Exercises Grid2D, a grid stored row-major in one flat array. It covers access by row and column
 * or by flat index and writes that fall outside and are dropped. It also covers the box and loop
 * boundary rules, block writes through Add, the conversions between positions, indices and flat
 * indices, and the board Grid2DExample prints.
 */
package com.garvotro.grid2D;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class Grid2DTest {

	private static final IBoundaryBehavior BOX = new BoxBoundaryBehavior(), LOOP = new LoopBoundaryBehavior();

	/**
	 * Counts non-null cells over flat indices 0 to getSize - 1, which is rows times columns.
	 */
	private static int filled(Grid2D<String> g) {
		int n = 0;
		for (int k = 0; k < g.getSize(); ++k)
			if (g.Get(k) != null) ++n;
		return n;
	}

	@Test
	public void setAndGetByCoordinatesAndIndex() {
		Grid2D<String> g = new Grid2D<>(3, 4);
		g.Set("a", 1, 2);
		assertEquals("a", g.Get(1, 2));
		assertEquals("a", g.Get(6)); // row-major: 1*4+2
		g.Set("b", 11);
		assertEquals("b", g.Get(2, 3));
		// Column 5 in a 4-column grid gives flat index 0*4+5 = 5, which is row 1, column 1; plain
		// coordinates are not checked against the column count.
		g.Set("c", 0, 5); // column past the edge lands in the next row (meant)
		assertEquals("c", g.Get(1, 1));
	}

	@Test
	public void outOfRangeWritesAreDropped() {
		Grid2D<String> g = new Grid2D<>(3, 4);
		g.Set("a", -1);
		g.Set("a", 12);
		// With BOX, row 3 and column 4 are one past the 3x4 edges and -1 is below them, so all
		// four writes are dropped, as are the flat indices -1 and 12.
		g.Set("a", 3, 0, BOX);
		g.Set("a", 0, 4, BOX);
		g.Set("a", -1, 0, BOX);
		g.Set("a", 0, -1, BOX);
		assertEquals(0, filled(g));
	}

	@Test
	public void boxAndLoopBoundaries() {
		// BOX keeps an index inside 0 to size-1 and gives -1 otherwise. LOOP shifts by size once:
		// -1 becomes 4, 7 becomes 2, 12 becomes 7 (still outside) and -6 becomes -1.
		assertEquals(-1, BOX.getI(-1, 5));
		assertEquals(-1, BOX.getI(5, 5));
		assertEquals(4, BOX.getJ(4, 5));
		assertEquals(-1, BOX.getJ(5, 5));
		assertEquals(4, LOOP.getI(-1, 5));
		assertEquals(2, LOOP.getJ(7, 5));
		assertEquals(7, LOOP.getI(12, 5)); // wraps once only
		assertEquals(-1, LOOP.getJ(-6, 5));

		Grid2D<String> g = new Grid2D<>(5, 2);
		g.Set("a", 12, 0, LOOP); // 12 -> 7, still outside 5 rows: dropped
		g.Set("a", 0, -6, LOOP); // -6 -> -1: dropped
		assertEquals(0, filled(g));
		// Row -1 wraps to 4, and column 2 wraps to 0 in a 2-column grid.
		g.Set("b", -1, 2, LOOP);
		assertEquals("b", g.Get(4, 0));
	}

	@Test
	public void addWithAndWithoutInvertY() {
		Grid2D<String> g = new Grid2D<>(3, 4);
		// A block 2 wide with 4 values placed at row 1, column 2 fills rows 1 and 2, columns 2 and
		// 3, in reading order.
		g.Add(new String[] {"a", "b", "c", "d"}, 2, 1, 2, false, BOX);
		assertEquals("a", g.Get(1, 2));
		assertEquals("b", g.Get(1, 3));
		assertEquals("c", g.Get(2, 2));
		assertEquals("d", g.Get(2, 3));
		assertEquals(4, filled(g));

		// invertY reverses the rows; the column still comes from the un-inverted index (meant)
		Grid2D<String> h = new Grid2D<>(2, 3);
		// In a 2x3 grid a block 3 wide fills two rows; with invertY the first three values land in
		// row 1 and the last three in row 0.
		h.Add(new String[] {"a", "b", "c", "d", "e", "f"}, 3, 0, 0, true, BOX);
		String[] expected = {"d", "e", "f", "a", "b", "c"};
		for (int k = 0; k < 6; ++k)
			assertEquals(expected[k], h.Get(k));
	}

	@Test
	public void indexAndPositionConversions() {
		Grid2D<String> g = new Grid2D<>(3, 4);
		// Positions divide by the cell size and floor: 2.5 gives 2, -0.5 gives -1, 5/2 gives 2,
		// -3/2 = -1.5 gives -2. Row 2, column 1 in 4 columns is 2*4+1 = 9, and 9 splits back into
		// 2 and 1; 7 in 5 columns is column 2. Positions multiply back: 3*1.5 = 4.5 and 2*0.5 = 1.
		assertEquals(2, g.GetGridIndexI(2.5f));
		assertEquals(-1, g.GetGridIndexI(-0.5f)); // floored, not truncated
		assertEquals(2, g.GetGridIndexJ(5f, 2f));
		assertEquals(-2, g.GetGridIndexJ(-3f, 2f));
		assertEquals(9, g.__toSingleIndex(2, 1));
		assertEquals(2, g.__toDoubleIndexI(9));
		assertEquals(1, g.__toDoubleIndexJ(9));
		assertEquals(2, g.__toDoubleIndexJ(7, 5));
		assertEquals(4.5f, g.GetGridPositionX(3, 1.5f), 0f);
		assertEquals(1f, g.GetGridPositionY(2, 0.5f), 0f);
	}

	@Test
	public void examplePrintsReadmeOutput() {
		// System.out is swapped for a buffer and restored in finally, so a failing example still
		// leaves later output intact.
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			Grid2DExample.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		// Windows line endings are turned into \n before the comparison; rows and columns on the
		// board are printed counting from 1.
		assertEquals("Get(0,1) = a\nGet(1,0) = c\n\nBoard:\n"
				+ "    ---------  ROW:\n"
				+ "   | - x - - | 1\n"
				+ "   | x - - x | 2\n"
				+ "   | x - - x | 3\n"
				+ "    ---------\n"
				+ "COL: 1 2 3 4\n\n", buf.toString().replace("\r\n", "\n"));
	}
}
