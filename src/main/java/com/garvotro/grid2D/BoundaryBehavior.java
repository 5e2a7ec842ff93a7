/*
 * Abstract base leaving both index mappings entirely to its subclasses.
 */
package com.garvotro.grid2D;

public abstract class BoundaryBehavior implements IBoundaryBehavior
{

	@Override
	public abstract int getI(int i, int height);

	@Override
	public abstract int getJ(int j, int width);
	

}
