/*
 * Joins each element's string form with the delimiter between neighbours; an empty array yields
 * "".
 */
package com.evtaren.workidleclicker.effects;

public class Joiner {

	public static String join(CharSequence delimiter, Object[] elements) {
		StringBuilder sb = new StringBuilder();

		boolean first = true;
		for (Object o: elements) {
			if (first) first = false;
			else sb.append(delimiter);
			sb.append(o);
		}

		return sb.toString();
	}
}
