package com.garvotro.grid2D;

/**
 * Generic data structure for a 2D grid
 * 
 *
 * @param <T>
 */
public class Grid2D<T> {

	/**
	 * Cells are stored row-major: cell (i, j) sits at i*_columns + j.
	 */
	private int _columns, _rows;
	protected T[] _grid;
	
	/**
	 * Creates new Grid2D
	 * 
	 * @param rows
	 * @param columns
	 */
	public Grid2D(int rows, int columns)
	{
		_columns = columns;
		_rows = rows;
		// The unchecked cast works because T is erased. The new array starts filled with null.
		_grid = (T[]) new Object[rows*columns];
		clear();
	}
	
	/**
	 * The array is wrapped directly, not copied, so writes go both ways. Rows are rounded down:
	 * with 10 elements and 3 columns there are 3 rows, and element 9 lies outside getSize. Zero
	 * columns throws ArithmeticException.
	 */
	public Grid2D(T[] arr, int columns)
	{
		_columns = columns;
		_rows = arr.length / columns;
		_grid = arr;
	}
	
	public boolean Has(T data)
	{
		// Compares by reference, not by equals.
		final int size = (_columns*_rows);
		for(int i=0;i<size;++i)
			if(_grid[i] == data)
				return true;
		
		return false;
	}
	
	/**
	 * Sets all grid elements to null
	 * 
	 */
	public void clear()
	{
		final int size = (_columns*_rows);
		for(int i=0;i<size;++i)
			_grid[i] = null;
	}
	
	/**
	 * Gets size of underlying array
	 * 
	 * @return
	 */
	public int getSize()
	{
		return _columns*_rows;
	}
	
	/**
	 * Gets number of rows
	 * 
	 * @return
	 */
	public int getRows()
	{
		return _rows;
	}
	
	/**
	 * Gets number of columns
	 * 
	 * @return
	 */
	public int getColumns()
	{
		return _columns;
	}
	
	/**
	 * Get i index from y with space == 1
	 * 
	 * @param y
	 * @return
	 */
	public int GetGridIndexI(float y)
	{
		return GetGridIndexI(y, 1f);
	}
	
	/**
	 * Get j index from x with space == 1
	 * 
	 * @param x
	 * @return
	 */
	public int GetGridIndexJ(float x)
	{
		return GetGridIndexJ(x,1f);
	}
	
	/**
	 * Get i index from y
	 * 
	 * @param y
	 * @param space
	 * @return
	 */
	public int GetGridIndexI(float y, float space)
	{
		final int value;
		
		// A plain int cast truncates toward zero, so negative values are floored instead. Example:
		// y=-0.5 with space 1 gives -1, not 0.
		if(y<0)
		  value = (int)Math.floor(y/space);
		else
		  value = (int)(y/space);
		
		return value; 
	}

	/**
	 * Get j index from x
	 * 
	 * @param x
	 * @param space
	 * @return
	 */
	public int GetGridIndexJ(float x, float space)
	{
		final int value;
		
		if(x<0)
		  value = (int)Math.floor(x/space);
		else
		  value = (int)(x/space);
	
		return value;
	}
	
	/**
	 * Get single index for passed position x and y
	 * 
	 * @param x
	 * @param y
	 * @param space
	 * @return
	 */
	public int GetGridSingleIndex(float x, float y, float space)
	{
		final int i = GetGridIndexI(y, space);
		final int j = GetGridIndexJ(x, space);
		
		// There is no range check, so the result can fall outside the grid or wrap into another
		// row.
		return __toSingleIndex(i,j);
	}
	
	/**
	 * Sets data on specified coordinates
	 * 
	 * @param data
	 * @param i
	 * @param j
	 */
	public void Set(T data, int i, int j)
	{
		// Only the combined index is checked. A column past the edge lands in the next row: with 4
		// columns, (0,5) writes index 5, which is cell (1,1).
		int index = __toSingleIndex(i,j);
		
		//invalid i or j
		if(index >= _grid.length || index < 0)
			return;
		
		_grid[index] = data;
	}
	
	/**
	 * Sets data on specified coordinates
	 * with boundary
	 * @param data
	 * @param i
	 * @param j
	 */
	public void Set(T data, int i, int j, IBoundaryBehavior boundaryBehavior)
	{
		i = boundaryBehavior.getI(i, _rows);
		j = boundaryBehavior.getJ(j, _columns);
		
		// A negative index from the boundary behaviour drops the write.
		if(i >= 0 && j >= 0)
			Set(data, i, j);
	}
	
	/**
	 * Sets data on specified position
	 * with direct array access
	 * @param data
	 * @param index
	 */
	public void Set(T data, int index)
	{
		if(index >= _grid.length || index < 0)
			return;
		
		_grid[index] = data;
	}
	
	/**
	 * Get data on specified coordinate
	 * 
	 * @param i
	 * @param j
	 * @return
	 */
	public T Get(int i, int j) 
	{
		// There is no bounds check. An index outside the array throws, and columns wrap into
		// neighbouring rows as in Set.
		return _grid[__toSingleIndex(i, j)];
	}
	
	/**
	 * Get data on specified coordinate
	 * with direct index access
	 * 
	 * @param index
	 * @return
	 */
	public T Get(int index) 
	{
		return _grid[index];
	}

	/**
	 * Returns Grid@index for the passed double index
	 * 
	 * @param i
	 * @param j
	 * @return
	 */
	public int __toSingleIndex(int i, int j)
	{
		return __toSingleIndex(i,j,_columns);
	}
	
	/**
	 * Returns Grid@index for the passed double index
	 * 
	 * @param i
	 * @param j
	 * @param width
	 * @return
	 */
	public int __toSingleIndex(int i, int j, int width)
	{
		// Example: i=2, j=1, width 4 gives 9.
		return i*width + j; //== ( i* width + j )
	}
	
	/**
	 * Get double index from single index
	 * @param i
	 * @param width
	 * @return
	 */
	public int __toDoubleIndexI(int i, int width)
	{
		return i / width; //integer div. must yield the i coordinate
	}
	
	/**
	 * Get double index from single index
	 * @param i
	 * @param width
	 * @return
	 */
	public int __toDoubleIndexJ(int i, int width)
	{
		// Same as i % width for non-negative i. Example: 9 with width 4 gives 2. A negative i
		// gives a negative result.
		return i - ((i / width)*width); //integer div. must yield the i coordinate, modulo yields j and stay for [0,width)
	}
	
	/**
	 * Get double index from single index
	 * 
	 * @param i
	 * @return
	 */
	public int __toDoubleIndexI(int i)
	{
		return __toDoubleIndexI(i,_columns);
	}
	
	/**
	 * Get double index from single index
	 * 
	 * @param i
	 * @return
	 */
	public int __toDoubleIndexJ(int i)
	{
		return __toDoubleIndexJ(i,_columns);
	}
	
	/**
	 * Places each array element at the offset plus its row and column within the array. The row
	 * comes from the index, reversed when invertY is set, and the column from the original index.
	 * Example: 6 elements, line length 3, invertY: element 0 goes to row offsetI+1, column
	 * offsetJ.
	 */
	public void Add(T[] arr, int arrLineLength, int offsetI, int offsetJ, boolean invertY, IBoundaryBehavior boundaryBehaviour)
	{
		for(int i=0;i<arr.length;++i)
		{
			final int arrILengthInv;
			if(invertY)
				arrILengthInv = arr.length-1-i;
			else
				arrILengthInv = i;
			
			final int arrIndexI = __toDoubleIndexI(arrILengthInv,arrLineLength);
			final int arrIndexJ = __toDoubleIndexJ(i,arrLineLength);
			
			int dataIndexI = offsetI+arrIndexI;
			int dataIndexJ = offsetJ+arrIndexJ;
			
			//set data
			Set(arr[i], dataIndexI, dataIndexJ, boundaryBehaviour);
		}
	}
	
	/**
	 * Inverse of GetGridIndexJ: the cell's start coordinate for cell size count.
	 */
	public float GetGridPositionX(int offsetJ, float count)
	{
		return offsetJ * count;
	}
	
	public float GetGridPositionY(int offsetI, float count)
	{
		return offsetI * count;
	}
	
	/**
	 * Prints occupied cells as x and empty cells as -, with row and column numbers starting at 1.
	 */
	public void print()
	{
	    String ret = "\nBoard:\n    ";
	    
	    for(int j = 0; j < _columns; j++)
	      ret += "--";
	    
	    ret += "-  ROW:\n";
	    
	    for(int i = 0; i < _rows; ++i)
	    {
	      ret += "   |";
	      for(int j = 0; j < _columns; j++)
	      {
	        ret += " ";
	        if( Get(i,j) != null )
	          ret += "x";
	        else if( Get(i,j) != null )
	          ret += "o";
	        else
	          ret += "-";
	      }
	      
	      ret += " | " + (i+1) + "\n";
	    }
	    
	    ret += "    ";
	    
	    for(int j = 0; j < _columns; j++)
	      ret += "--";
	    
	    ret += "-\nCOL:";
	    
	    for(int j = 1; j <= _columns; j++)
	    {
	      String colNum = j+"";
	      if( colNum.length() < 2 )
	        ret += " ";
	      ret += colNum;
	    }
	    ret += "\n";
	    
	    System.out.println(ret);
	  }

}
