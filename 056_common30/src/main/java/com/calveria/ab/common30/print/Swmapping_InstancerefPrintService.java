/*
 * Prints instance references of the system software mapping as text naming the referenced
 * component prototype, the chain of context prototypes and the software composition. All four
 * cases build the same three-part string with IdentifiableUtil30.getRefName. The two mapping
 * references begin with "target: ", while the clustering and separation references start directly
 * with the component name. ARObject is the only case forwarded, to the infrastructure printer
 * taken from the shared instance.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.system.swmapping.instanceref.ComponentClusteringClusteredComponent;
import autosar3x.system.swmapping.instanceref.ComponentSeparationSeparatedComponent;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.system.swmapping.instanceref.SwCompToImplMappingComponent;
import autosar3x.system.swmapping.instanceref.util.InstancerefSwitch;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Swmapping_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService {

	@Override
	public String print(Object obj) {
		return doSwitch((EObject)obj);
	}

	@Override
	public String caseSwCompToEcuMappingComponent(
			SwCompToEcuMappingComponent object) {
		// Example: if getRefName yields T for the target, A and B for the context and C for the
		// composition, the result is "target: T - context: A B - soft comp: C".
		String str="target: " + IdentifiableUtil30.getRefName(object.getTargetComponentPrototype()) + " - context:";
		// Each context prototype is added with a leading space, so an empty list produces
		// "context: none".
		if (!object.getComponentPrototypes().isEmpty()) {
			for(ComponentPrototype cp:object.getComponentPrototypes()) {
				str+=" " + IdentifiableUtil30.getRefName(cp);
			}//for
		} else {
			str+= " none";
		}//else
		str+=" - soft comp: ";
		// A missing composition prints "none" instead of being passed to getRefName.
		if (object.getSoftwareComposition()==null) {
			str+="none";
		} else {
			str+=IdentifiableUtil30.getRefName(object.getSoftwareComposition());
		}//else
		return str;
	}

	@Override
	public String caseSwCompToImplMappingComponent(
			SwCompToImplMappingComponent object) {
		// The layout is the same as in the ECU mapping case, so a format change has to be made in
		// all four cases to keep them consistent.
		String str="target: " + IdentifiableUtil30.getRefName(object.getTargetComponentPrototype()) + " - context:";
		if (!object.getComponentPrototypes().isEmpty()) {
			for(ComponentPrototype cp:object.getComponentPrototypes()) {
				str+=" " + IdentifiableUtil30.getRefName(cp);
			}//for
		} else {
			str+= " none";
		}//else
		str+=" - soft comp: ";
		if (object.getSoftwareComposition()==null) {
			str+="none";
		} else {
			str+=IdentifiableUtil30.getRefName(object.getSoftwareComposition());
		}//else
		return str;
	}

	@Override
	public String caseComponentClusteringClusteredComponent(
			ComponentClusteringClusteredComponent object) {
		// There is no "target: " prefix here. With no context prototypes and no composition, a
		// clustered component K prints "K - context: none - soft comp: none".
		String str=IdentifiableUtil30.getRefName(object.getClusteredComponent()) + " - context:";
		if (!object.getComponentPrototypes().isEmpty()) {
			for(ComponentPrototype cp:object.getComponentPrototypes()) {
				str+=" " + IdentifiableUtil30.getRefName(cp);
			}//for
		} else {
			str+= " none";
		}//else
		str+=" - soft comp: ";
		if (object.getSoftwareComposition()==null) {
			str+="none";
		} else {
			str+=IdentifiableUtil30.getRefName(object.getSoftwareComposition());
		}//else
		return str;
	}

	@Override
	public String caseComponentSeparationSeparatedComponent(
			ComponentSeparationSeparatedComponent object) {
		// Separated components use the same layout as clustered components.
		String str=IdentifiableUtil30.getRefName(object.getSeparatedComponent()) + " - context:";
		if (!object.getComponentPrototypes().isEmpty()) {
			for(ComponentPrototype cp:object.getComponentPrototypes()) {
				str+=" " + IdentifiableUtil30.getRefName(cp);
			}//for
		} else {
			str+= " none";
		}//else
		str+=" - soft comp: ";
		if (object.getSoftwareComposition()==null) {
			str+="none";
		} else {
			str+=IdentifiableUtil30.getRefName(object.getSoftwareComposition());
		}//else
		return str;
	}

	private static String iPrint(Object o) {return instance.print(o);}
	/**
	 * Elements are joined with ", ", each printed through the shared instance, and empty input
	 * gives "".
	 */
	private static String iPrint(Collection< ? > l) {
		StringBuffer res=new StringBuffer();
		for(Object o:l) {
			if (res.length()>0)
				res.append(", ");
			res.append(iPrint(o));
		}
		return res.toString();
	}

	// inherited cases are delegated to the print service of their own package
	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
} //switch
