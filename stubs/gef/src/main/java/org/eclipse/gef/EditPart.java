/*
 * Stand-in for GEF (Graphical Editing Framework, org.eclipse.gef, not served by Maven Central): the
 * edit part of a graphical viewer, with the one member the first commit calls, its model object.
 */
package org.eclipse.gef;

public interface EditPart {

	/** @return the model object this edit part shows. */
	Object getModel();
}
