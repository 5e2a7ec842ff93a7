/*
 * Checks how Calculator evaluates expressions: precedence, left-to-right subtraction, variables
 * read from its Context, toString with and without the result, and that a Context copy is detached
 * while the internal list is the live store.
 */
package com.garvotro.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CalculatorTest {

	/**
	 * Both variables are assigned even for expressions that use neither; the expression is set
	 * after them.
	 */
	private static Calculator calc(String expression, int a, int b) {
		Calculator calculator = new Calculator();
		calculator.getContext().assign("a", a);
		calculator.getContext().assign("b", b);
		calculator.setExpression(expression);
		return calculator;
	}

	@Test
	public void multiplicationBeforeAdditionAndSubtractionLeftToRight() {
		assertEquals(14, calc("2+3*4", 0, 0).evaluate());
		// 10-3-4 is read as (10-3)-4 = 3; grouping from the right would give 11.
		assertEquals(3, calc("10-3-4", 0, 0).evaluate());
		assertEquals(-10, calc("2-3*4", 0, 0).evaluate());
	}

	@Test
	public void variablesComeFromTheContextAndMayGiveNegativeResults() {
		assertEquals(12, calc("a*b", 3, 4).evaluate());
		assertEquals(-5, calc("a-b", 2, 7).evaluate());
	}

	@Test
	public void toStringPutsInValuesAndOptionallyTheResult() {
		Calculator calculator = calc("a+b", 3, 4);
		// toString() with no argument gives the same text as toString(false): the values in place
		// of the names, with no result.
		assertEquals("3+4", calculator.toString());
		assertEquals("3+4", calculator.toString(false));
		assertEquals("3+4=7", calculator.toString(true));
	}

	@Test
	public void cpyIsIndependentAndInternalListIsLive() {
		Calculator calculator = calc("a+b", 3, 4);
		// The copy gets a = 100, yet the original still evaluates 3+4 = 7.
		Calculator.Context copy = calculator.getContext().cpy();
		copy.assign("a", 100);
		assertEquals(7, calculator.evaluate());

		// Writing into the internal list changes what evaluate reads: 10+4 = 14. The same map
		// object comes back on every call.
		calculator.getContext().getInternalList().put("a", 10);
		assertEquals(14, calculator.evaluate());
		assertSame(calculator.getContext().getInternalList(),
				calculator.getContext().getInternalList());
	}

}
