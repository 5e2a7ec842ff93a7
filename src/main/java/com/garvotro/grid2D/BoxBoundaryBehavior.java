/*
 * Maps out-of-range row or column indices to -1, which Grid2D.Set treats as outside and skips.
 */
package com.garvotro.grid2D;

public class BoxBoundaryBehavior implements IBoundaryBehavior 
{
	@Override
	public int getI(int i, int height) {

		if(i < 0)
			i = -1;
		else if(i > (height-1))
			i = -1;
		
		return i;
	}

	@Override
	public int getJ(int j, int width) {
		
		if(j < 0)
			j = -1;
		else if(j > (width-1))
			j = -1;
		
		return j;
	}

}
