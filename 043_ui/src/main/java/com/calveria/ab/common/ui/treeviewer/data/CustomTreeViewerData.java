package com.calveria.ab.common.ui.treeviewer.data;

import org.eclipse.emf.ecore.EObject;

/**
 * Represents a customized Tree Viewer Content Data
 */
public abstract class CustomTreeViewerData<T extends EObject> extends BasicTreeViewerData {
	
	/******************************** Properties *************************************************/
	
	/**
	 * Associated EObject
	 */
	protected T arObject;
	
	/******************************** Constructor ***********************************************/
	
	/**
	 * Constructor
	 */
	protected CustomTreeViewerData(T theObject) {
		// The node starts with no children and no parent; the object is stored without any null
		// check.
		super();
		
		arObject = theObject;
	}
	
	
	
	/******************************** Business getters/setters ***********************************/
	
	/**
	 * Get embedded Object
	 */
	public T getArObject() {
		return arObject;
	}
	
}
