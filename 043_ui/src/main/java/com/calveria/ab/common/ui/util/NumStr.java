/*
 * Splits a name into text and a number so names order naturally, with Port2 before Port10.
 */
package com.calveria.ab.common.ui.util;

/**
 * Splits a name into a text prefix and a numeric part for natural ordering
 */
class NumStr implements Comparable<NumStr> {
	
	final Object owner;
	
	String str;
	Long num;
	
	public NumStr(Object o,String s) {
		owner = o;
			
		str = s;
		num = null;
		
		int l = s.length();
		int i = s.length() - 1;
			
		while (i >= 0 && s.charAt(i) >= '0' && s.charAt(i) <= '9') i--;
			
		// A trailing digit run wins: "Port12" gives text "Port" and number 12.
		if (++i != l) {
			long v = 0;
			str = s.substring(0, i);
				
			while (i < l) {
				v = v * 10 + s.charAt(i++) - '0';
			}
			num = v;
			return;
		}
			
		// Otherwise the first digit run counts if it comes before any non-identifier character:
		// "a1_b" gives "a" and 1, while "x-1y" keeps the whole text and no number.
		i = 0;
		while (i < l) {
			char c = s.charAt(i++);
			if (c >= '0' && c <= '9') {
				int start = i - 1;
				long v = (c - '0');
				while (i < l && s.charAt(i) >= '0' && s.charAt(i) <= '9') {
					v = v * 10 + s.charAt(i++) - '0';
				}
				num = v;
				str = s.substring(0, start);
				return;
			}
			else if (!Character.isJavaIdentifierPart(c))
				return;
		}
	}
		
	public int compareTo(NumStr o) {
		int d = str.compareToIgnoreCase(o.str);
		// With equal text, a name without a number sorts first.
		if (d == 0) {
			d = num == null
				? (o.num == null ? 0 : -1)
				: (o.num == null ? 1 : num.compareTo(o.num));
		}
		
		return d;
	}
}
