package com.calveria.ab.aat21.ui.wizards.utils;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.system.SoftwareComposition;

import com.calveria.ab.aat21.ui.internal.Activator;
import com.calveria.ab.aat21.ui.wizards.pages.CustomTreeViewerData21ComponentPrototype;
import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common21.ui.treeviewer.data.CustomTreeViewerData21;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.artop.ecl.platform.messages.PlatformMessages;
import org.eclipse.osgi.util.NLS;

/**
 * To deal with Component Prototype Paths.
 *
 */
public class ComponentPrototypePath {
	/**
	 * Ordered from the outermost prototype to the atomic one last. getComponentPrototype relies on
	 * the last element.
	 */
	private List<ComponentPrototype> path = new ArrayList<ComponentPrototype>();
	
	// could create ComponentPrototypePath from container... could be more complete 
	// than the tree viewer.
	
	private SoftwareComposition swComposition;

	/**
	 * Create a Component Prototype Path.
	 * 
	 * @param atomicComponentPrototype  Can be a SWComponent or a Composition
	 * @param context enclosing component prototypes, innermost first
	 * @param softwareComposition software composition the path belongs to
	 */
	public ComponentPrototypePath(final ComponentPrototype atomicComponentPrototype
								, final List<ComponentPrototype> context
					            , final SoftwareComposition softwareComposition) {
		
		// Inserting at index 0 reverses context, which is innermost first. For example, context
		// [B, A], where B sits inside A, gives path [A, B, atomic].
		for (ComponentPrototype proto : context) {
			path.add(0, proto);
		}
		path.add(atomicComponentPrototype);
		swComposition = softwareComposition;
	}
	
	/**
	 * Create a component prototype path from a tree viewer representation.
	 * 
	 * @param componentPrototypeRepresentation
	 *            element from a tree view. It must be representing an atomic
	 *            component.
	 */
	public ComponentPrototypePath(CustomTreeViewerData21ComponentPrototype componentPrototypeRepresentation) {
		ComponentPrototype atomicComponentPrototype = componentPrototypeRepresentation.getArObject();
		ComponentType componentType = atomicComponentPrototype.getType();
		// A composition prototype is rejected: the error is logged and the constructor returns,
		// leaving path empty and swComposition null.
		if (componentType instanceof CompositionType) {
				String msg = NLS.bind(PlatformMessages.error_mustBeInstanceOf, "componentType")
						+ "\nThe given Tree Viewer Data does not represent an Atomic Component Prototype.";
				PlatformLogUtil.logAsError(Activator.getPlugin(), new ClassCastException(msg));
				return;
			}
		
		// Component Prototypes
		CustomTreeViewerData21<?> tmp = componentPrototypeRepresentation;
		// Walks up the tree from the selected item, prepending each prototype. It stops at the
		// first parent that does not hold a ComponentPrototype, and that parent is then checked
		// for the software composition.
		do {
			path.add(0, (ComponentPrototype) tmp.getArObject());
			tmp = (CustomTreeViewerData21<?>) tmp.getParent();
		} while (tmp.getArObject() instanceof ComponentPrototype);
		
		// SoftwareComposition
		Identifiable arObject = (Identifiable) tmp.getArObject();
		// swComposition stays null when the item above the prototypes is not a
		// SoftwareComposition.
		if (arObject instanceof SoftwareComposition) {
			swComposition = (SoftwareComposition) arObject;
		}
	}
	
	public ComponentPrototype getComponentPrototype() {
		return path.get(path.size() - 1);
	}

	@Override
	public boolean equals(Object obj) {
		// Objects that are not paths fall back to the inherited comparison.
		if (!(obj instanceof ComponentPrototypePath)) {
			return super.equals(obj);
		}
		boolean equalProtoPaths = path.equals(((ComponentPrototypePath)obj).path);
		boolean equalSoftCompos = Objects.equals(swComposition, ((ComponentPrototypePath)obj).swComposition);
		if (equalProtoPaths && equalSoftCompos) {
			return true;
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return 31 * path.hashCode() + Objects.hashCode(swComposition);
	}
	
	@Override
	public String toString() {
		// Example output: "[Sys:Top, TypeA:a1, TypeB:b1]", where Sys is the enclosing software
		// composition, Top is swComposition, and each entry is given as type:prototype.
		String softCompoShortName = swComposition == null || swComposition.getSoftwareComposition() == null ? "" : 
									swComposition.getSoftwareComposition().getShortName() + ":";
		String s = swComposition == null ? "" : softCompoShortName + swComposition.getShortName();
		for (ComponentPrototype p : path) {
			String n = p.getType().getShortName() + ":" + p.getShortName();
			s = s.isEmpty() ? s + n : s + ", " + n;
		}
		return "[" + s + "]";
	}
}
