/*
 * Stand-in for EMF Compare's org.eclipse.emf.compare.diff.metamodel.DiffFactory (not served).
 */
package org.eclipse.emf.compare.diff.metamodel;

public class DiffFactory {

	public static final DiffFactory eINSTANCE = new DiffFactory();

	public ComparisonResourceSnapshot createComparisonResourceSnapshot() {
		return new ComparisonResourceSnapshot();
	}
}
