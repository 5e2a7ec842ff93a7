/*
 * Wraps indices by one extent: -1 with height 5 gives 4, and 5 gives 0.
 */
package com.garvotro.grid2D;

public class LoopBoundaryBehavior implements IBoundaryBehavior 
{
	@Override
	public int getI(int i, int height) {

		if(i < 0)
			i += height;
		else if(i > (height-1))
			i -= height;
		
		return i;
	}

	@Override
	public int getJ(int j, int width) {
		
		if(j < 0)
			j += width;
		else if(j > (width-1))
			j -= width;
		
		return j;
	}

}
