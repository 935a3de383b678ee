/*
 * Builds the root node of the check-list tree from a system's software composition. The
 * constructor wraps each component prototype of the top-level composition type in a prototype
 * node, and each of those recurses into nested compositions. setAlreadyMappedComponentPrototypes
 * passes an existing mapping down to those children, so the nodes of mapped atomic prototypes get
 * marked as already checked.
 */
package com.calveria.ab.aat20.ui.wizards.pages;

import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.composition.CompositionType;
import autosar20.system.SoftwareComposition;
import autosar20.system.swmapping.SwCompToEcuMapping;

import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common20.ui.treeviewer.data.CustomTreeViewerData20;

import org.eclipse.core.runtime.Assert;

public class CustomTreeViewerData20SoftwareComposition extends CustomTreeViewerData20 <SoftwareComposition>{
	
	private boolean changeableCheckState = true;

	/**
	 * Building the TreeViewer data
	 * @param softwareComposition
	 */
	public CustomTreeViewerData20SoftwareComposition(final SoftwareComposition softwareComposition) {

		super(softwareComposition);
		
		// softwareComposition and its composition type must not be null, because the loop calls
		// getComponents on this value.
		CompositionType compoType = softwareComposition.getSoftwareComposition();
		
		for(ComponentPrototype compProto : compoType.getComponents()) {
			
			CustomTreeViewerData20ComponentPrototype child = new CustomTreeViewerData20ComponentPrototype(compProto);
			// Each child gets this root as its parent, the same link that prototype nodes set on
			// their own children.
			child.setParent(this);
			children.add(child);
		}
	}
	
	@Override
	public String getText() {
		
		String resText = "";
		
		if (arObject == null) {
			resText = "null";
		}
		
		else if(arObject instanceof ComponentPrototype) {
			ComponentPrototype proto = (ComponentPrototype) arObject;
			
			resText = proto.getShortName() + ":" + proto.getType().getShortName();
		}
		
		else {
			// A software composition node falls back to the base class label.
			resText = super.getText();
		}
		return resText;
	}
	
	/**
	 * Use to indicate if an item can be checked or not
	 */
	@Deprecated
	public boolean isCheckStateChangeable() {
		
		return changeableCheckState;
	}
	
    /**
     * The mapped Software Compo path
     * @param arMapping
     */
    void setAlreadyMappedComponentPrototypes(final SwCompToEcuMapping arMapping) {
		
		// A null mapping fails here, before any child is visited.
		Assert.isNotNull(arMapping);
		
		//Manage the children
		for(BasicTreeViewerData child : this.children) {

			// Only prototype nodes hold mapping state, and each one recurses through its own
			// subtree before it checks itself.
			if(child instanceof CustomTreeViewerData20ComponentPrototype) {
				((CustomTreeViewerData20ComponentPrototype) child).setAlreadyMapped(arMapping);
			}
		}
	}
}
