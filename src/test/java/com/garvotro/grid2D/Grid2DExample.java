package com.garvotro.grid2D;

/** README example: a 3x4 grid, Set/Get, and a 2x2 block wrapped over the right edge. */
public class Grid2DExample {
	public static void main(String[] args) {
		Grid2D<String> grid = new Grid2D<>(3, 4); // 3 rows, 4 columns
		grid.Set("a", 0, 1);
		System.out.println("Get(0,1) = " + grid.Get(0, 1));
		// 2x2 block at row 1, column 3; its second column wraps to column 0
		grid.Add(new String[] {"b", "c", "d", "e"}, 2, 1, 3, false, new LoopBoundaryBehavior());
		System.out.println("Get(1,0) = " + grid.Get(1, 0));
		grid.print();
	}
}
