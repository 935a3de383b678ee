package com.calveria.ab.aat20.ui.wizards.utils;

import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.swcomponent.components.ComponentType;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.composition.CompositionType;
import autosar20.system.SoftwareComposition;

import com.calveria.ab.aat20.ui.internal.Activator;
import com.calveria.ab.aat20.ui.wizards.pages.CustomTreeViewerData20ComponentPrototype;
import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common20.ui.treeviewer.data.CustomTreeViewerData20;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.artop.ecl.platform.messages.PlatformMessages;
import org.eclipse.osgi.util.NLS;

/**
 * This class represents a Path to an Atomic Component Prototype.<br>
 * The Path leads to the root composition from which it is generated.<br>
 * For the SoftwareCompositon attribute, if it has a Software Composition as parent,
 * then its name is written as shown "ParentName:ChildName".<br>
 * For example : TopLevelSoftwareComposition:SoftwareComposition_2
 */
public class ComponentPrototypePath {

	/** Ordered List of Component Prototype from top to bottom.<br>
	 * The last Element is the target (corresponding to the targeted Atomic Component Prototype). */
	private List<ComponentPrototype> path = new ArrayList<ComponentPrototype>();
	/** The Software Composition that contains the Prototypes in the path. */
	private SoftwareComposition swComposition ;

	/**
	 * Constructor.
	 * @param atomicComponentPrototype Target Atomic Component Prototype.
	 * @param compositionPath Path to the target Atomic Component Prototype.
	 * @param softwareComposition The Software Composition containing the compositionPath.
	 */
	public ComponentPrototypePath(ComponentPrototype atomicComponentPrototype, List<ComponentPrototype> compositionPath, SoftwareComposition softwareComposition){
		// Each element is inserted at index 0, which reverses compositionPath, so compositionPath
		// must run from the nearest parent upward. For example, [C, B, A] becomes [A, B, C] and
		// then [A, B, C, target].
		for(ComponentPrototype proto : compositionPath) {
			this.path.add(0,proto);
		}
		// The target goes last, which is where getComponentPrototype reads it.
		this.path.add(atomicComponentPrototype);
		this.swComposition = softwareComposition ;
	}

	/**
	 * Constructor.
	 * @param componentPrototypeRepresentation The Tree Viewer Data corresponding to the targeted Atomic Component Prototype.
	 */
	public ComponentPrototypePath(CustomTreeViewerData20ComponentPrototype componentPrototypeRepresentation){
		ComponentPrototype atomicComponentPrototype = componentPrototypeRepresentation.getArObject();
		ComponentType componentType = atomicComponentPrototype.getType();
		// A composition-typed prototype is only logged, not thrown. The object is then left with
		// an empty path and a null swComposition.
		if(componentType instanceof CompositionType){
				String msg = NLS.bind(PlatformMessages.error_mustBeInstanceOf, "componentType");
				msg += "\nThe given Tree Viewer Data does not represent an Atomic Component Prototype.";
				PlatformLogUtil.logAsError(Activator.getPlugin(), new ClassCastException(msg));
		}else{
			CustomTreeViewerData20<?> tmp = componentPrototypeRepresentation;
			// do-while, so the starting node is always added even if its parent is not a
			// prototype. Each ancestor is prepended, keeping the order top to bottom.
			do{
				this.path.add(0, (ComponentPrototype) tmp.getArObject());
				tmp = (CustomTreeViewerData20<?>) tmp.getParent();
			}while(tmp.getArObject() instanceof ComponentPrototype);
			Identifiable arObject = (Identifiable) tmp.getArObject();
			// Only a SoftwareComposition ancestor is kept. For any other ancestor, swComposition
			// stays null.
			if(arObject instanceof SoftwareComposition){
				this.swComposition = (SoftwareComposition) arObject;
			}
		}
	}

	/**
	 * Getter.
	 * @return the targeted Atomic Component Prototype (equivalent to path.get(path.size()-1))
	 */
	public ComponentPrototype getComponentPrototype(){
		// Requires a non-empty path. The first constructor always adds the target.
		return this.path.get(this.path.size()-1);
	}

	@Override
	/**
	 * Overriding of equals.
	 */
	public boolean equals(Object obj) {
		if( !(obj instanceof ComponentPrototypePath) ){
			// Objects of any other type fall back to Object.equals, which compares identity.
			return super.equals(obj) ;
		}else{
			// Paths match only with the same prototypes in the same order, top to bottom.
			boolean equalProtoPaths = this.path.equals(((ComponentPrototypePath)obj).path);
			boolean equalSoftCompos = Objects.equals(this.swComposition, ((ComponentPrototypePath)obj).swComposition);
			if(equalProtoPaths && equalSoftCompos){
				return true ;
			}else{
				return false ;
			}
		}
	}

	@Override
	/**
	 * Overriding of toString().
	 */
	public String toString() {
		// The parent prefix is added only when the composition has a parent composition. For
		// example, Sub under Top with prototypes a:TA and b:TB gives "[Top:Sub, TA:a, TB:b]".
		String softCompoShortName = this.swComposition == null || this.swComposition.getSoftwareComposition() == null ? "" : this.swComposition.getSoftwareComposition().getShortName() + ":" ;
		String s = this.swComposition == null ? "" : softCompoShortName + this.swComposition.getShortName() ;
		for(ComponentPrototype p : this.path ){
			String n = p.getType().getShortName() + ":" + p.getShortName();
			// No leading separator when nothing precedes this entry, for instance when
			// swComposition is null.
			s = s.isEmpty() ?  s+n : s+", "+n ;
		}
		return "[" + s + "]" ;
	}
}
