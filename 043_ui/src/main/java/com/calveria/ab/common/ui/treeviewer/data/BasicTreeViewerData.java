package com.calveria.ab.common.ui.treeviewer.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a simple Tree Viewer Content Data
 */
public class BasicTreeViewerData {
	
	
	/******************************** Properties *************************************************/
	
	/**
	 * Simple List of embedded contents
	 */
	protected List<BasicTreeViewerData> children = new ArrayList<BasicTreeViewerData>();
	
	/**
	 * Parent Data
	 */
	protected BasicTreeViewerData parent;
	
	/**
	 * Rule Check
	 */
	protected boolean alreadyChecked = false;
	
	/******************************** Constructors ***********************************************/
	
	/**
	 * Default constructor
	 */
	protected BasicTreeViewerData() {
		
	}
	
	
	/**
	 * Constructor 
	 */
	@Deprecated
	public BasicTreeViewerData(BasicTreeViewerData anObject) {
		
		// Deprecated single-child form; the child is re-pointed to this node, which becomes a
		// root.
		parent = null;
		children.add(anObject);
		anObject.parent = this;
	}
	
	
	/**
	 * Constructor for children
	 */
	public <T extends BasicTreeViewerData> BasicTreeViewerData(List<T> theChildren) {
		
		parent = null;
		
		// Each child's parent link is overwritten to this node, which is a root.
		for (BasicTreeViewerData aChild : theChildren) {
			children.add(aChild);
			aChild.parent = this;
		}
		
	}
	
	
	/******************************** Business getters/setters ***********************************/
	
	/**
	 * Get an text associated to current object
	 *
	 */
	public String getText() {
		// Subclasses supply the label; the base node returns empty text.
		String resText = "";
		
		return resText;
	}
	
	/**
	 * Get if it has children
	 */
	public boolean hasChildren() {
		return !children.isEmpty();
	}
	
	/**
	 * Get if we need decoration
	 * 
	 */
	public boolean needsDecoration(List<BasicTreeViewerData> theCheckedElements) {
		// A leaf returns false; a node needs decoration as soon as any descendant does, and the
		// search stops at the first hit.
		for (BasicTreeViewerData oChild : children) {
			if (oChild.needsDecoration(theCheckedElements)) {
				return true;
			}
		}
		return false;
	}
	

	
	/******************************** Internal purposes only ************************************/
	
	/**
	 * Get embedded children
	 */
	public List<BasicTreeViewerData> getChildren() {
		// The live list is returned; elements added here get no parent link.
		return children;
	}

	/**
	 * Get parent
	 */
	public BasicTreeViewerData getParent() {
		return parent;
	}

	/**
	 * Get state of rule check
	 */
	public boolean isAlreadyChecked() {
		return alreadyChecked;
	}
	
}
