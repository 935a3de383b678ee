/*
 * Builds display strings for port interface elements: operations with their argument types, data
 * elements, arguments, application errors and mode group prototypes. print sends an EObject to the
 * EMF generated switch, which picks the case method for the most specific class. Cases for
 * supertypes from the identifiable, infrastructure and datatype packages are forwarded to those
 * packages' print services, which come from instance. In this file's own cases, a missing type
 * prints as "?".
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.datatype.datatypes.DataPrototype;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.DatatypesPackage;
import autosar3x.swcomponent.portinterface.ApplicationError;
import autosar3x.swcomponent.portinterface.ArgumentPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.DirectionKind;
import autosar3x.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.swcomponent.portinterface.util.PortinterfaceSwitch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

class PortinterfacePrintService extends PortinterfaceSwitch<String> implements PrintService {
	
	// PrintService //////////////////////////////////////////////////////////
	public String print(Object o) {
		return doSwitch((EObject)o);
	}
	//////////////////////////////////////////////////////////////////////////
	
	// portinterface ////////////////////////////////////////////////////////////
	@Override
	public String caseOperationPrototype(OperationPrototype op) {
		// Splits arguments by direction: anything not OUT counts as input and anything not IN
		// counts as output, so a direction that is neither lands in both lists and shows up on
		// both sides.
		List<ArgumentPrototype> inArgs=new ArrayList<ArgumentPrototype>();
		List<ArgumentPrototype> outArgs=new ArrayList<ArgumentPrototype>();
		for (ArgumentPrototype ap : op.getArguments()) {
			if (!ap.getDirection().equals(DirectionKind.OUT)) {
				inArgs.add(ap);
			}
			if (!ap.getDirection().equals(DirectionKind.IN)) {
				outArgs.add(ap);
			}
		}
		
		// The result looks like name (inTypes) : outTypes; e.g. Get with an IN Int and an OUT Str
		// yields "Get (Int) : Str". With no outputs the " : " part is left out, and with no inputs
		// the parentheses stay empty.
		String str=op.getShortName()+" (";
		for (int i=0; i< inArgs.size(); i++ ) {
			if (i!=0) str+=",";
			Datatype type=inArgs.get(i).getType();
			str+=type==null ? "?" : type.getShortName();
		}
		str+=")";

		if (!outArgs.isEmpty()) {
			str+=" : ";
		}
		
		for (int i=0; i< outArgs.size(); i++ ) {
			if (i!=0) str+=",";
			String typeName="?";
			if (outArgs.get(i).getType()!=null) {
				typeName=outArgs.get(i).getType().getShortName();
			}
			str+=typeName;
		}
		
		return str;
	}

	@Override
	public String caseDataElementPrototype(DataElementPrototype dep) {
		// The queued flag is a nullable Boolean: null adds nothing, true adds " (queued)" and
		// false adds " (unqueued)", giving e.g. "speed (queued) : UInt16".
		return dep.getShortName()
					+(dep.getIsQueued()==null ? "" : 
								(dep.getIsQueued() ?" (queued)" : " (unqueued)"))
					+" : " 
					+ (dep.getType() == null ? "?" : dep.getType().getShortName());
	}

	@Override
	public String caseArgumentPrototype(ArgumentPrototype arg) {
		// Shows name, direction literal and type, e.g. "x (<direction literal>) : <type>"; a type
		// without a short name also prints "?".
		return arg.getShortName()+" ("+arg.getDirection().getLiteral()+") : "
					+(arg.getType()==null || arg.getType().getShortName()==null 
							?"?"
							:arg.getType().getShortName());
	}

	@Override
	public String caseApplicationError(ApplicationError object) {
		// An error code of 42 on an error named E gives "E : 42".
		return object.getShortName()+" : "+object.getErrorCode().toString();
	}

	@Override
	public String caseModeDeclarationGroupPrototype(
			ModeDeclarationGroupPrototype object) {
		return object.getShortName();
	}
	
	
	////////////////////////////////////
	// Interface PrintService
	////////////////////////////////////
	private static String iPrint(Object o) {
		return instance.print(o);
	}
	
	/**
	 * Joins the printed elements with ", " between them; an empty collection yields an empty
	 * string.
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb=new StringBuffer();
		for (Object o : c) {
			if (sb.length() > 0) sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}
	
	/**
	 * Each forwarded case casts the looked-up service to the class for the defining package, so
	 * the service registered for that package must be of that class.
	 */
	public String caseIdentifiable(Identifiable o) {
		return ( (IdentifiablePrintService)((Internal)instance).getService(IdentifiablePackage.eINSTANCE )).caseIdentifiable(o);
	}
	
	public String caseARObject(ARObject o) {
		return ( (InfrastructurePrintService)((Internal)instance).getService(InfrastructurePackage.eINSTANCE )).caseARObject(o);
	}

	public String caseDataPrototype(DataPrototype o) {
		return ( (DatatypesPrintService)((Internal)instance).getService(DatatypesPackage.eINSTANCE )).caseDataPrototype(o);
	}
	
	public String caseARElement(ARElement o) {
		return ( (IdentifiablePrintService)((Internal)instance).getService(IdentifiablePackage.eINSTANCE )).caseARElement(o);
	}
	
	public String casePackageableElement(PackageableElement o) {
		return ( (IdentifiablePrintService)((Internal)instance).getService(IdentifiablePackage.eINSTANCE )).casePackageableElement(o);
	}

}
