/*
 * Prints per-instance-memory-size objects as one line naming the referenced memory, its size and
 * its alignment. Other ARObject-derived objects in this package are forwarded to the
 * infrastructure print service.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.resources.perinstancememorysize.PerInstanceMemorySize;
import autosar20.swcomponent.resources.perinstancememorysize.util.PerinstancememorysizeSwitch;

import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class PerinstancememorysizePrintService extends PerinstancememorysizeSwitch<String> implements PrintService {

	public String print(Object theEObject) {
		return doSwitch((EObject) theEObject);
	}

	@Override
	public String casePerInstanceMemorySize(PerInstanceMemorySize pims) {
		// Plain string concatenation: for size 16 and alignment 4 the text ends " - size: 16 -
		// alignment: 4". The result is never null, so the supertype cases are not reached for this
		// type.
		return "per instance memory: " + IdentifiableUtil20.getRefName(pims.getPerInstanceMemory())
		+ " - size: "
		+ pims.getSize()
		+ " - alignment: "
		+ pims.getAlignment();
	}



	static private String iPrint(Object theEObject) {
		return PrintService.instance.print(theEObject);
	}
	
	/**
	 * Comma join through PrintService.instance, as in the sibling services.
	 */
	static private String iPrint(Collection<?> theEObjects) {
		StringBuffer sb = new StringBuffer();
		for (Object theEObject : theEObjects) {
			if ( sb.length() > 0 ){
				sb.append(", ");
			}
			sb.append(iPrint(theEObject));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
