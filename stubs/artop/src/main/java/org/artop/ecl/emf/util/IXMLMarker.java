/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.util.IXMLMarker: the type of the problem
 * markers put on a model file that cannot be read (declared in org.artop.ecl.emf's plugin.xml).
 */
package org.artop.ecl.emf.util;

public interface IXMLMarker {

	String XML_PROBLEM = "org.artop.ecl.emf.xmlProblem"; //$NON-NLS-1$
}
