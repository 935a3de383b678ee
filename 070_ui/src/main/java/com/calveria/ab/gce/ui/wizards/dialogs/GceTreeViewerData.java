package com.calveria.ab.gce.ui.wizards.dialogs;

import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;

import org.eclipse.emf.ecore.EObject;

/**
 * A dataTreeViewer from a GceOject
 * 
 * 
 * @param <T>
 */
public abstract class GceTreeViewerData<T extends EObject> extends BasicTreeViewerData {

	/** The wrapped object */
	protected T arObject;

	/** Constructs the class */
	protected GceTreeViewerData() {

		// Nothing to do
		super();

	}
	
	/** @return the ar object */
	public T getArObject(){
		// The constructor never sets arObject, so this returns null until a subclass assigns it.
		return arObject;
	}
}
