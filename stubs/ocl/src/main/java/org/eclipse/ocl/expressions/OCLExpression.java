/*
 * Stand-in for Eclipse OCL (org.eclipse.ocl, not served by Maven Central): a parsed OCL expression.
 */
package org.eclipse.ocl.expressions;

public interface OCLExpression<C> {
}
