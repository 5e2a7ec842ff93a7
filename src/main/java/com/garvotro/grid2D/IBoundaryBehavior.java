/*
 * Maps a row or column index to another, given the grid's extent.
 */
package com.garvotro.grid2D;

public interface IBoundaryBehavior 
{
	public abstract int getI(int newI, int height);
	public abstract int getJ(int newJ, int width);
}
