package com.garvotro.calculator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Integer calculator for expressions made of integer literals, variable names and the operators
 * + - *. Multiplication binds before addition and subtraction; equal operators go left to right.
 * Variables are looked up in the context.
 */
public class Calculator {

	private String _expression = "";
	private Context _context = new Context();

	/**
	 * Named integer values used by a calculator.
	 */
	public static class Context {

		private final HashMap<String, Integer> _values = new HashMap<String, Integer>();

		public void clear() {
			_values.clear();
		}

		public void assign(String name, int value) {
			_values.put(name, value);
		}

		/**
		 * Independent copy: later assignments to either side do not reach the other.
		 */
		public Context cpy() {
			Context context = new Context();
			context._values.putAll(_values);
			return context;
		}

		/**
		 * The live map, not a copy. Assigning an existing name while iterating it is safe.
		 */
		public HashMap<String, Integer> getInternalList() {
			return _values;
		}
	}

	public void setExpression(String expression) {
		_expression = expression;
	}

	public String getExpression() {
		return _expression;
	}

	public Context getContext() {
		return _context;
	}

	public void setContext(Context context) {
		_context = context;
	}

	/**
	 * Throws IllegalArgumentException on a malformed expression or an unassigned variable.
	 */
	public int evaluate() {
		List<String> tokens = tokenize(_expression);
		if (tokens.isEmpty() || tokens.size() % 2 == 0) {
			throw new IllegalArgumentException("Malformed expression: " + _expression);
		}

		// Tokens alternate operand, operator, operand... Products are folded into term, which is
		// added to sum when the next + or - (or the end) is reached.
		int sum = 0;
		int sign = 1;
		int term = operand(tokens.get(0));
		for (int i = 1; i < tokens.size(); i += 2) {
			final String operator = tokens.get(i);
			final int value = operand(tokens.get(i + 1));
			if (operator.equals("*")) {
				term *= value;
			} else {
				sum += sign * term;
				sign = operator.equals("+") ? 1 : -1;
				term = value;
			}
		}
		return sum + sign * term;
	}

	/**
	 * The expression with each assigned variable replaced by its value, e.g. "3+4" for "a+b".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		int i = 0;
		while (i < _expression.length()) {
			final char c = _expression.charAt(i);
			if (isNameStart(c)) {
				int end = i + 1;
				while (end < _expression.length() && isNamePart(_expression.charAt(end))) {
					end++;
				}
				final String name = _expression.substring(i, end);
				final Integer value = _context.getInternalList().get(name);
				builder.append(value != null ? value.toString() : name);
				i = end;
			} else {
				builder.append(c);
				i++;
			}
		}
		return builder.toString();
	}

	/**
	 * Like toString(), with "=" and the result appended when withResult is true.
	 */
	public String toString(boolean withResult) {
		if (withResult) {
			return toString() + "=" + evaluate();
		}
		return toString();
	}

	/**
	 * Splits into literals, names and operators; whitespace is skipped. Operands and operators
	 * must alternate.
	 */
	private static List<String> tokenize(String expression) {
		List<String> tokens = new ArrayList<String>();
		int i = 0;
		while (i < expression.length()) {
			final char c = expression.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			}

			final boolean expectOperand = tokens.size() % 2 == 0;
			int end = i + 1;
			if (Character.isDigit(c) || isNameStart(c)) {
				while (end < expression.length() && isNamePart(expression.charAt(end))) {
					end++;
				}
			} else if (c != '+' && c != '-' && c != '*') {
				throw new IllegalArgumentException("Unexpected '" + c + "' in: " + expression);
			}

			final boolean isOperator = end == i + 1 && (c == '+' || c == '-' || c == '*');
			if (isOperator == expectOperand) {
				throw new IllegalArgumentException("Malformed expression: " + expression);
			}
			tokens.add(expression.substring(i, end));
			i = end;
		}
		return tokens;
	}

	private int operand(String token) {
		if (Character.isDigit(token.charAt(0))) {
			try {
				return Integer.parseInt(token);
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("Bad number: " + token, e);
			}
		}
		final Integer value = _context.getInternalList().get(token);
		if (value == null) {
			throw new IllegalArgumentException("Unassigned variable: " + token);
		}
		return value;
	}

	private static boolean isNameStart(char c) {
		return Character.isLetter(c) || c == '_';
	}

	private static boolean isNamePart(char c) {
		return Character.isLetterOrDigit(c) || c == '_';
	}

}
