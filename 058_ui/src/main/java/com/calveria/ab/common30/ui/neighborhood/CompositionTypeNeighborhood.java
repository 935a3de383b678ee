/*
 * Builds the neighborhood of a composition type by walking its member prototypes. The direct set
 * adds each member's type, with that type's direct neighborhood, when no prototype outside the
 * composition shares the type, then merges each member's own direct neighborhood. The indirect set
 * merges each member's indirect neighborhood and adds every SoftwareComposition whose composition
 * is this one. Members are expanded either by recursing here or through
 * ComponentPrototypeNeighborhood, which itself calls back into this class for composition-typed
 * prototypes.
 */
package com.calveria.ab.common30.ui.neighborhood;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.system.SoftwareComposition;

import com.calveria.ab.common30.neighborhood.NeighborhoodSelector;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CompositionTypeNeighborhood implements NeighborhoodSelector<CompositionType> {

	@Override
	public Set<ARObject> getObjectList(CompositionType root, NeighborhoodEnum type, ActionTypeEnum actionType) {
		// Neither helper selector holds fields, so creating fresh instances on each call shares no
		// state.
		ComponentPrototypeNeighborhood componentProtoNeighborhood = new ComponentPrototypeNeighborhood() ;
		ComponentTypeNeighborhood typeNeighborhood = new ComponentTypeNeighborhood() ;
		
		Set<ARObject> result = new LinkedHashSet<ARObject>() ;
		if(type==NeighborhoodEnum.Direct) {    			
			for(ComponentPrototype oneCP : root.getComponents()) {

				// Check whether or not the type of the current ComponentPrototype
				// is referenced by the components of the composition.
				boolean reference = false ;
				if(oneCP instanceof ComponentPrototype) {
					for(ComponentPrototype anotherCP : root.getComponents()) {
						if(anotherCP instanceof ComponentPrototype) {
							reference |= (anotherCP.getType()==oneCP.getType()) ;
						}
					}
				}
				
				// Add the type of the component if no prototype
				// outside the composition uses it
				if(reference) {
					boolean usedAgain = false ;
					List<ComponentPrototype> componentProtos = ARPackageUtil.getAllElements(root, ComponentPrototype.class);
					for(ComponentPrototype oneProto: componentProtos) {
						if(oneProto!=root) {
							// Prototypes listed as members of this composition are ignored here,
							// so a type shared only among members is still added. Example: members
							// X and Y are both typed T and nothing outside uses T, so T is added,
							// once, thanks to the set.
							if(!root.getComponents().contains(oneProto)) {
								usedAgain |= (oneProto.getType()==oneCP.getType()) ;
							}
						}
					}
					if(usedAgain==false) {
						result.add(oneCP.getType());
						result.addAll(typeNeighborhood.getObjectList(oneCP.getType(), type, actionType)) ;
					}
				}
			}
			
			// Recursion on each component prototype
			for(ComponentPrototype oneCP : root.getComponents()) {
				// Member neighborhoods are merged only after all member types are gathered, so in
				// the ordered result the types come before the member connectors.
				if(oneCP instanceof CompositionType) {
					result.addAll(getObjectList((CompositionType)oneCP, type, actionType)) ;
				} else {
					result.addAll(componentProtoNeighborhood.getObjectList(oneCP, type, actionType)) ;
				}
			}
		}
		else if(type==NeighborhoodEnum.Indirect) {
			for(ComponentPrototype oneCP : root.getComponents()) {
				if(oneCP instanceof CompositionType) {
					result.addAll(getObjectList((CompositionType)oneCP, type, actionType)) ;
				} else {
					result.addAll(componentProtoNeighborhood.getObjectList(oneCP, type, actionType)) ;
				}
			}
			
			// Check for SoftwareComposition instanciation
			for(SoftwareComposition elt : ARPackageUtil.getAllElements(root, SoftwareComposition.class)) {
				// Only a SoftwareComposition that references this very composition object, by
				// identity, is added.
				if(elt.getSoftwareComposition()==root) {
					result.add(elt) ;
				}
			}
		}
		
		return result ;
	}
}
