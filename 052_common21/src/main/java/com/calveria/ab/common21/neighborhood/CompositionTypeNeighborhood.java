/*
 * Collects the model elements tied to a composition type into an insertion-ordered set, for either
 * Direct or Indirect scope. Direct scope adds each component's type when no prototype outside the
 * composition shares that type, along with the type's own neighborhood from
 * ComponentTypeNeighborhood. It then descends into every component. Indirect scope descends the
 * same way and adds each SoftwareComposition whose composition is root. Descent recurses when a
 * component is itself a CompositionType and otherwise delegates to ComponentPrototypeNeighborhood;
 * actionType is only passed along.
 */
package com.calveria.ab.common21.neighborhood;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.system.SoftwareComposition;

import com.calveria.ab.common21.utils.ARPackageUtil;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CompositionTypeNeighborhood implements NeighborhoodSelector<CompositionType> {
	@SuppressWarnings("unchecked")
	@Override
	public Set<ARObject> getObjectList(CompositionType root, NeighborhoodEnum type, ActionTypeEnum actionType) {
		ComponentPrototypeNeighborhood componentProtoNeighborhood = new ComponentPrototypeNeighborhood();
		ComponentTypeNeighborhood typeNeighborhood = new ComponentTypeNeighborhood();
		// A LinkedHashSet keeps first-found order and drops elements reached by more than one
		// path, such as a type shared by two components.
		Set<ARObject> result = new LinkedHashSet<ARObject>();
		if (type== NeighborhoodEnum.Direct) {
			for (ComponentPrototype oneCP:root.getComponents()) {
				
				boolean reference = false;
				if (oneCP instanceof ComponentPrototype ) {
						for (ComponentPrototype anotherCP:root.getComponents()) {
							if (anotherCP instanceof ComponentPrototype) {
							reference |= anotherCP.getType() == oneCP.getType();
						}
					}
				}
				if (reference) {
					boolean usedAgain = false;
					// Every ComponentPrototype that ARPackageUtil reaches from root is scanned,
					// but those listed among root's own components are skipped, so only users
					// outside the composition count.
					List<ComponentPrototype> componentProtos = ARPackageUtil.getAllElements(root, ComponentPrototype.class);
					for (ComponentPrototype oneProto:componentProtos) {
						if (oneProto != root && !root.getComponents().contains(oneProto)) {
							usedAgain |= oneProto.getType()==oneCP.getType();
						}
					}
					// the type is only removed along when no prototype outside this composition uses it
					if (!usedAgain) {
						result .add(oneCP.getType());
						result.addAll(typeNeighborhood.getObjectList(oneCP.getType(),type, actionType));
					}
				}
			}
			for (ComponentPrototype oneCP:root.getComponents() ) {
				if (oneCP instanceof CompositionType) {
					result.addAll(getObjectList((CompositionType) oneCP, type, actionType));
				} else {
					result.addAll(componentProtoNeighborhood.getObjectList(oneCP, type,actionType));
				}
			}
		} else if (type==NeighborhoodEnum.Indirect) {
			for (ComponentPrototype oneCP:root.getComponents() ) {
				if (oneCP instanceof CompositionType) {
					result.addAll(getObjectList((CompositionType) oneCP, type, actionType));
				} else {
					result.addAll(componentProtoNeighborhood.getObjectList(oneCP, type,actionType));
				}
			}
			for (SoftwareComposition elt:ARPackageUtil.getAllElements(root, SoftwareComposition.class)) {
				if (elt.getSoftwareComposition()==root){
					result.add(elt);
				}
			}
		}
		
		return result;
	}

}
