/*
 * Renders a per-instance memory size entry as one line naming the referenced memory, its size and
 * its alignment. Generic ARObject handling is forwarded to the infrastructure printer from the
 * shared PrintService instance.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.swcomponent.resources.perinstancememorysize.PerInstanceMemorySize;
import autosar21.swcomponent.resources.perinstancememorysize.util.PerinstancememorysizeSwitch;

import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class PerinstancememorysizePrintService extends PerinstancememorysizeSwitch<String> implements PrintService {

	
	@Override
	public String print(Object o) {
		return doSwitch((EObject)o);
	}
	
	/**
	 * The memory name comes from IdentifiableUtil21.getRefName. For a size of 8 and an alignment
	 * of 4 the text ends "- size: 8 - alignment: 4".
	 */
	@Override
	public String casePerInstanceMemorySize(PerInstanceMemorySize pims) {
		return "per instance memory: "
		+ IdentifiableUtil21.getRefName(pims.getPerInstanceMemory())
		+ " - size: "
		+ pims.getSize()
		+ " - alignment: "
		+ pims.getAlignment();
	}
	
	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}
	
	/**
	 * Each element is printed through the shared printer, so it is rendered by whichever service
	 * handles its own package.
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for ( Object o : c) {
			if ( sb.length()>0 )
				sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

}
