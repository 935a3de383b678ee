/*
 * Stand-in for the "mad" dialog toolkit (not served by any registry): a plain SWT rendering of the
 * widgets that the licence dialog uses, in a grid of ten columns where a Style's number is the span.
 */
package mad.core;

public class Logger {
	public static void info(String message) {
		System.out.println(message);
	}
}
