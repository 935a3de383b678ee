/*
 * Stand-in for Eclipse OCL (org.eclipse.ocl, not served by Maven Central): the helper that parses
 * queries in a context classifier.
 */
package org.eclipse.ocl.helper;

import org.eclipse.ocl.ParserException;
import org.eclipse.ocl.expressions.OCLExpression;

public interface OCLHelper<C, O, P, CT> {

	void setContext(C context);

	OCLExpression<C> createQuery(String expression) throws ParserException;
}
