package com.calveria.ab.aat20.ui.wizards.pages;

import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.ComponentType;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.composition.CompositionType;
import autosar20.system.swmapping.SwCompToEcuMapping;
import autosar20.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common20.ui.treeviewer.data.CustomTreeViewerData20;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.EList;

/**
 * Tree node for one component prototype. The whole subtree is built eagerly in the constructor,
 * one child per prototype of a composition type.
 */
public class CustomTreeViewerData20ComponentPrototype extends CustomTreeViewerData20 <ComponentPrototype>{
	
	private boolean changeableCheckState = true;
	
	/**
	 * Building the TreeViewer data
	 * @param componentPrototype
	 */
	public CustomTreeViewerData20ComponentPrototype(final ComponentPrototype componentPrototype) {
		
		super(componentPrototype);
		
		ComponentType componentType = componentPrototype.getType();
		
		// Only composition types have nested prototypes, so any other type stays a leaf and the
		// recursion ends there.
		if(componentType instanceof CompositionType) {
			
			CompositionType compositionType = (CompositionType) componentType;
			for(ComponentPrototype compProto : compositionType.getComponents()) {
				
				CustomTreeViewerData20ComponentPrototype child = new CustomTreeViewerData20ComponentPrototype(compProto);
				child.parent = this;
				children.add(child);
			}
		}
	}
	
	/**
	 * Set the Parent
	 * @param parent
	 */
	public final void setParent(final BasicTreeViewerData parent) {
		this.parent = parent;
	}
	
	/**
	 * Default getText for the TreeViewer
	 */
	public String getText() {
		
		String resText = "";
		
		if (arObject == null) {
			resText = "null";
		}
		
		else {
			ComponentPrototype proto = arObject;
			// The label is "shortName:typeShortName". A null prototype short name shows as the
			// text null.
			resText = proto.getShortName() + ":" + proto.getType().getShortName();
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
     * The Software Compo path selected for mapping
     * @param arSwCompToEcuMapping
     */
    void setAlreadyMapped(final SwCompToEcuMapping arSwCompToEcuMapping) {
		
 		// Precondition: a mapping must be given, and the check runs before any node is visited.
 		Assert.isNotNull(arSwCompToEcuMapping);

		if(arObject == null) {
			return;
		}
			
		//Manage the children
		for(BasicTreeViewerData child : this.children) {
			if(child instanceof CustomTreeViewerData20ComponentPrototype) {
				((CustomTreeViewerData20ComponentPrototype) child).setAlreadyMapped(arSwCompToEcuMapping);
			}
		}
		
		ComponentType componentType = arObject.getType();
		// Only atomic component leaves can be marked as mapped. Other nodes only forward the call
		// to their children.
		if(!(componentType instanceof AtomicSoftwareComponentType)) {
			return;
		}
		
		ComponentPrototype componentPrototype = arObject;

	    EList <SwCompToEcuMappingComponent> mappingComponents = arSwCompToEcuMapping.getComponents();
	 
	    // A 2.0 mapping entry names the target prototype alone, with no enclosing prototypes, so
	    // every node of that prototype is mapped, whatever prototypes enclose it.
	    for (SwCompToEcuMappingComponent mappingComponent : mappingComponents) {
	    	
	    	if (componentPrototype.equals(mappingComponent.getComponentPrototype())) {
		    	// The first match wins. alreadyChecked is only ever set here, never cleared.
		    	alreadyChecked = true;
		    	return;
	        }
	    }
	}
}
