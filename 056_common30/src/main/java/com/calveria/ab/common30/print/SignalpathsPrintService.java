/*
 * Produces short labels for signal-path model objects via the generated EMF switch for the
 * signal-path package. Path kinds print as their fixed type names, and operation arguments print
 * as their direction literal followed by the type name. A SwcToSwcSignal prints as a
 * source-to-target description built from its first two data elements. The ARObject case is handed
 * to the infrastructure print service taken from the shared instance.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.system.signalpaths.CommonSignalPath;
import autosar3x.system.signalpaths.ForbiddenSignalPath;
import autosar3x.system.signalpaths.PermissibleSignalPath;
import autosar3x.system.signalpaths.SeparateSignalPath;
import autosar3x.system.signalpaths.SwcToSwcOperationArguments;
import autosar3x.system.signalpaths.SwcToSwcSignal;
import autosar3x.system.signalpaths.instanceref.SwcToSwcSignalDataElement;
import autosar3x.system.signalpaths.util.SignalpathsSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class SignalpathsPrintService
	extends
	SignalpathsSwitch<String>
	implements
	PrintService {
	public String print(Object object) {
		return doSwitch((EObject)object);
	}

	@Override
	public String caseForbiddenSignalPath(ForbiddenSignalPath object) {
		return "ForbiddenSignalPath";
	}

	@Override
	public String caseCommonSignalPath(CommonSignalPath object) {
		return "CommonSignalPath";
	}

	@Override
	public String casePermissibleSignalPath(PermissibleSignalPath object) {
		return "PermissibleSignalPath";
	}

	@Override
	public String caseSeparateSignalPath(SeparateSignalPath object) {
		return "SeparateSignalPath";
	}

	@Override
	public String caseSwcToSwcSignal(SwcToSwcSignal object) {
		// With fewer than two data elements there is no source and target pair, so a placeholder
		// label is returned before any indexing.
		if (object.getDataElements().size() < 2) {
			return "SwcToSwcSignal (?)";
		}
		// Element 0 is the source and element 1 the target; further elements are not printed. Each
		// element needs a data element prototype, a port prototype and at least one component
		// prototype, since all three are read without checks.
		SwcToSwcSignalDataElement src = object.getDataElements().get(0);
		SwcToSwcSignalDataElement trg = object.getDataElements().get(1);
		String s = "";
		// component prototypes after the first one form the nested path
		String str = "[";
		// The comma goes before every entry except the one at i == 1; with prototypes A, B, C the
		// bracket reads [B,C], and with only A it is [].
		for (int i = 1; i < src.getComponentPrototypes().size(); i++) {
			if (i > 1) {
				str += ",";
			}
			str += src.getComponentPrototypes().get(i).getShortName();
		}
		str += "]";
		
		// Worked example: data element speed, prototypes A, B, C and port p1 give "speed (comp:
		// A[B,C] - port: p1)".
		s += src.getDataElementPrototype().getShortName() + " (comp: " + src.getComponentPrototypes().get(0).getShortName() + str + " - port: " + src.getPortPrototype().getShortName() + ")";
		s += " -> ";
		// str is reset and rebuilt for the target in the same format, so the whole label reads
		// source -> target.
		str = "[";
		for (int i = 1; i < trg.getComponentPrototypes().size(); i++) {
			if (i > 1) {
				str += ",";
			}
			str += trg.getComponentPrototypes().get(i).getShortName();
		}
		str += "]";
		s += trg.getDataElementPrototype().getShortName() + " (comp: " + trg.getComponentPrototypes().get(0).getShortName() + str + " - port: " + trg.getPortPrototype().getShortName() + ")";
		return s; 
	}

	@Override
	public String caseSwcToSwcOperationArguments(SwcToSwcOperationArguments object) {
		// Requires a direction to be set, because its enum literal is read directly to prefix the
		// type name.
		return object.getDirection().getLiteral()+" SwcToSwcOperationArguments";
	}

	private static String iPrint(Object object) {
		return instance.print(object);
	}

	private static String iPrint(Collection<?> collection) {
		StringBuffer sb = new StringBuffer();
		for (Object object : collection) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(iPrint(object));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject object) {
		// Forwarded to the infrastructure package's service, which must be an
		// InfrastructurePrintService for the cast to succeed.
		return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}

	
}
