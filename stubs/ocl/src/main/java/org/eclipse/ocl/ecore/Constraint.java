/*
 * Stand-in for Eclipse OCL's Ecore binding (org.eclipse.ocl.ecore, not served by Maven Central): an
 * OCL constraint on Ecore models.
 */
package org.eclipse.ocl.ecore;

public interface Constraint {
}
