/*
 * Walks the component hierarchy of a software composition, starting at its top CompositionType and
 * descending into every prototype whose type is itself a CompositionType. The walk collects
 * prototypes, filters them by type, lists the prototype paths to one of them, and follows
 * delegation connectors from an outer port down to the ports of non-composition components. The
 * recursive private helpers do the work, while the public methods only pick the starting
 * CompositionType and set up an empty path or result. A delete helper wraps compositions in a
 * neighborhood delete dialog.
 */
package com.calveria.ab.aat21.ui.extendedapi.system;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.ConnectorPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.system.SoftwareComposition;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.neighborhood.NeighborhoodSelector;
import com.calveria.ab.aat21.ui.controller.NeighborhoodDeleteDialog;
import com.calveria.ab.common21.neighborhood.SoftwareCompositionNeighborhood;
import com.calveria.ab.common21.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;

/**
 * Static helpers for SoftwareComposition. Lookups start from the top-level CompositionType
 * returned by getSoftwareComposition() and descend through prototype types.
 */
public class SoftwareComposition_ExtendedApi {
	
////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	/**
	 * Returns a list of all ComponentPrototypes contained within the given SoftwareComposition,
	 * including all recursively contained compositions.
	 */
	public static List<ComponentPrototype> getAllComponentPrototypes(SoftwareComposition obj){
		// Delegates to the CompositionType overload on the top-level composition, so the
		// SoftwareComposition itself is never in the result.
		return getAllComponentPrototypes(obj.getSoftwareComposition());
	}
	
	/**
	 * Returns a list of all ComponentPrototypes contained within the given CompositionType,
	 * including all recursively contained compositions.
	 */
	private static List<ComponentPrototype> getAllComponentPrototypes(CompositionType obj){
		// Example: the top holds A, typed by a composition containing B and C, and then D, which
		// is atomic. The walk adds A, then B and C from A's type, then D, giving [A, B, C, D] in
		// depth-first order.
		List<ComponentPrototype> result = new ArrayList<ComponentPrototype>();
		for(ComponentPrototype proto: obj.getComponents()){
			// The contains check keeps each prototype once, even when one CompositionType is used
			// by several prototypes and is walked more than once. Each add costs a linear scan of
			// the result.
			if(!result.contains(proto)) result.add(proto);
			// Recursion follows the prototype's type, so the composition hierarchy must be
			// acyclic. A type that contains itself, directly or indirectly, recurses until the
			// stack overflows.
			if(proto.getType() instanceof CompositionType){
				for(ComponentPrototype p: getAllComponentPrototypes((CompositionType) proto.getType())){
					if(!result.contains(p)) result.add(p);
				}
			}
		}
		
		return result;
	}
	
	
////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	/**
	 * Returns a list of all ComponentPrototypes contained within the given SoftwareComposition, which
	 * are not a CompositionType nor contain a composition.
	 * These prototypes are the atomic components, implemented by actual code.
	 */
	public static List<ComponentPrototype> getAllFinalComponentPrototypes(SoftwareComposition obj){
		// Starts from the same top-level composition as getAllComponentPrototypes. With the
		// example A(B, C), D it gives [B, C, D].
		return getAllFinalComponentPrototypes(obj.getSoftwareComposition());
	}
	
	/**
	 * Returns a list of all ComponentPrototypes contained within the given CompositionType, which
	 * are not a CompositionType nor contain a composition.
	 * These prototypes are the atomic components, implemented by actual code.
	 */
	private static List<ComponentPrototype> getAllFinalComponentPrototypes(CompositionType obj){
		List<ComponentPrototype> result = new ArrayList<ComponentPrototype>();
		for(ComponentPrototype proto: obj.getComponents()){
			// Composition prototypes themselves are left out. Only their non-composition contents
			// are collected, at any depth.
			if(!(proto.getType() instanceof CompositionType)){
				if(!result.contains(proto)) result.add(proto);
			} else {
				for(ComponentPrototype p: getAllFinalComponentPrototypes((CompositionType) proto.getType())){
					if(!result.contains(p)) result.add(p);
				}
			}
		}
		
		return result;
	}
	
	
////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	/**
	 * Returns a list of all ComponentPrototypes with a given ComponentType contained within the
	 * given SoftwareComposition.
	 */
	public static List<ComponentPrototype> getAllComponentPrototypesOfType(SoftwareComposition obj, ComponentType componentType){
		// The list from getAllComponentPrototypes already holds each prototype once, so the
		// filtered result does too and keeps the same depth-first order.
		List<ComponentPrototype> result = new ArrayList<ComponentPrototype>();
		for(ComponentPrototype proto: getAllComponentPrototypes(obj)){
			// This is an identity comparison: only prototypes typed by exactly this ComponentType
			// object match.
			if(proto.getType() == componentType){
				result.add(proto);
			}
		}
		
		return result;
	}
	
	
////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	/**
	 * Returns a list of all potential paths from the given software composition to the given prototype.
	 */
	public static List<List<ComponentPrototype>> getComponentPrototypePaths(SoftwareComposition obj, ComponentPrototype componentProto) {
		// The starting path is empty, so each returned path begins with a prototype of the top
		// composition and ends with componentProto. A prototype that cannot be reached gives an
		// empty list.
		List<ComponentPrototype> path = new ArrayList<ComponentPrototype>();
		return getComponentPrototypePaths(obj.getSoftwareComposition(), componentProto, path);
	}
	
	/**
	 * Depth-first search. currentPath holds the prototypes from the top composition down to obj,
	 * and obj's own components are not in it. If the top contains A, typed by a composition that
	 * contains B, the path to B is [A, B]. A type reused by two prototypes yields one path per
	 * use.
	 */
	private static List<List<ComponentPrototype>> getComponentPrototypePaths(CompositionType obj, ComponentPrototype componentProto, List<ComponentPrototype> currentPath) {
		List<List<ComponentPrototype>> result = new ArrayList<List<ComponentPrototype>>();
		for(ComponentPrototype proto: obj.getComponents()){
			// A fresh list is made for every component, but it is filled and stored only when this
			// component is the target.
			List<ComponentPrototype> newPath = new ArrayList<ComponentPrototype>();
			if(proto == componentProto){
				newPath.addAll(currentPath);
				newPath.add(proto);
				result.add(newPath);
			}
			// This is not an else: a prototype can both match and be a composition, so its
			// contents are still searched.
			if(proto.getType() instanceof CompositionType){
				// A copy is made so that sibling branches do not see each other's additions, and
				// the caller's path is never changed.
				List<ComponentPrototype> subPath = new ArrayList<ComponentPrototype>(currentPath);
				subPath.add(proto);
				result.addAll(getComponentPrototypePaths((CompositionType) proto.getType(), componentProto, subPath));
			}
		}
		
		return result;
	}
	
	
////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	/**
	 * Returns all non-composite ports reached through delegation connectors from the given port
	 * of the given composition, each with the paths of prototypes leading to it.
	 */
	public static HashMap<PortPrototype,List<List<ComponentPrototype>>> getAllFinalPortsWithPaths(CompositionType obj, PortPrototype port) {
		// initialize map to store result
		HashMap<PortPrototype,List<List<ComponentPrototype>>> result = new HashMap<PortPrototype,List<List<ComponentPrototype>>>();
		// start recursive method
		List<ComponentPrototype> path = new ArrayList<ComponentPrototype>();
		// The path starts empty, so a stored path lists the inner prototypes from the first one
		// below obj down to the leaf component. Example: P delegates to port Q of A, whose type is
		// a composition that delegates Q to port R of atomic B, so the result is {R: [[A, B]]}. A
		// port with no matching delegation connector gives an empty map.
		getAllFinalPortsWithPaths(obj, port, result, path);
		
		return result;
	}
	
	/**
	 * currentPath is shared and mutated. Each inner prototype is pushed before descending and
	 * removed afterwards, so the path is back to its entry state on return. Only leaf ports store
	 * a snapshot copy.
	 */
	private static void getAllFinalPortsWithPaths(CompositionType type, PortPrototype port, HashMap<PortPrototype,List<List<ComponentPrototype>>> result, List<ComponentPrototype> currentPath){
		for(ConnectorPrototype cx: type.getConnectors()){
			if(cx instanceof DelegationConnectorPrototype){
				DelegationConnectorPrototype deleg = (DelegationConnectorPrototype) cx;
				// Only delegation connectors whose outer port is exactly this port are followed.
				// Other connector kinds are ignored.
				if(deleg.getOuterPort() == port){
					// The inner port reference supplies both values. The prototype goes on the
					// path and decides whether to descend, and the port becomes the next outer
					// port or the map key.
					ComponentPrototype innerCP = deleg.getInnerPort().getComponentPrototype();
					PortPrototype innerPort = deleg.getInnerPort().getPortPrototype();
					// Connectors whose inner component or port is unset are skipped without
					// touching the path.
					if(innerCP != null && innerPort != null){
						currentPath.add(innerCP);
						
						if(innerCP.getType() instanceof CompositionType){
							// Inside the inner composition, innerPort takes the role of the outer
							// port, so the search continues one level down with the same result
							// map and the same path.
							getAllFinalPortsWithPaths((CompositionType) innerCP.getType(), innerPort, result, currentPath);
						} else {
							List<ComponentPrototype> addedPath = new ArrayList<ComponentPrototype>();
							// A copy is stored because currentPath keeps changing after this
							// point.
							addedPath.addAll(currentPath);
							// The same leaf port can be reached by several routes, and each route
							// appends one more path to its list.
							if(result.containsKey(innerPort)){
								result.get(innerPort).add(addedPath);
							} else {
								List<List<ComponentPrototype>> newList = new ArrayList<List<ComponentPrototype>>();
								newList.add(addedPath);
								result.put(innerPort, newList);
							}
						}
						
						// This undoes the push, so the next connector starts from the same path.
						currentPath.remove(innerCP);
					}
				}
			}
		}
	}
	
////////////////////////////////////////////////////////////////////////////////////////////////////
	
	public static void delete(SoftwareComposition element) {
		// A single composition is wrapped in an immutable one-element list and goes through the
		// same dialog.
		delete(Collections.singletonList(element));
	}

	/**
	 * Opens a delete dialog over the given compositions and their neighborhood. Nothing is deleted
	 * unless the dialog returns OK. An empty list returns without opening a dialog.
	 */
	public static void delete(List<SoftwareComposition> elements) {
		// The early return also guarantees that elements.get(0) further down has an element to
		// read.
		if(elements.isEmpty())
			return;
		SoftwareCompositionNeighborhood selector = new SoftwareCompositionNeighborhood();
		// The dialog gets its own copy, not the caller's list.
		List<SoftwareComposition> locElements = new ArrayList<SoftwareComposition>(elements);
		NeighborhoodDeleteDialog<SoftwareComposition> dialog = new NeighborhoodDeleteDialog<SoftwareComposition>(
				SoftwareComposition.class.getSimpleName(), locElements, selector, NeighborhoodSelector.NeighborhoodEnum.Direct,
				new NeighborhoodSelector.NeighborhoodEnum[] { NeighborhoodSelector.NeighborhoodEnum.Indirect }) {
			// Direct neighbours always start checked. Other levels keep the default behaviour.
			@Override
			public boolean startAsChecked(ARObject element, NeighborhoodSelector.NeighborhoodEnum search) {
				if (search == NeighborhoodSelector.NeighborhoodEnum.Direct)
					return true;
				else
					return super.startAsChecked(element, search);
			}
		};
		// The package of the first element sets the context and action executer for the whole
		// list.
		ARPackage arPackage = ARPackageUtil.getARPackage(elements.get(0));
		dialog.setContext(arPackage);
		dialog.setActionExecuter(DialogToolkit.createActionExecuter(arPackage));
		if (dialog.open() == Dialog.OK)
			dialog.deleteSelection();
	}
	
}
