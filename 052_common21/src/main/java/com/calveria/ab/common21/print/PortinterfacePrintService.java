/*
 * Turns port-interface model elements into one-line strings: an operation becomes a signature,
 * data elements and arguments become a name plus a type, and a mode declaration group prototype
 * becomes its short name. Requests come in through print, which hands the object to the EMF switch
 * so that the most specific matching case runs. Cases for inherited supertypes forward to the
 * printers registered for the packages that declare those supertypes, using the shared
 * PrintService.instance registry.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.datatype.datatypes.DataPrototype;
import autosar21.swcomponent.datatype.datatypes.DatatypesPackage;
import autosar21.swcomponent.portinterface.ArgumentPrototype;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.DirectionKind;
import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.swcomponent.portinterface.util.PortinterfaceSwitch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

class PortinterfacePrintService extends PortinterfaceSwitch<String> implements PrintService {

	@Override
	public String print(Object o) {
		// The cast makes a non-EObject argument throw ClassCastException, but the registry only
		// routes EObjects here. When no case answers, doSwitch returns null, and the registry then
		// falls back to String.valueOf.
		return doSwitch((EObject) o);
	}
	
	
	@Override
	public String caseOperationPrototype(OperationPrototype op) {		
		List<ArgumentPrototype> inArgs = new ArrayList<ArgumentPrototype>();
		List<ArgumentPrototype> outArgs = new ArrayList<ArgumentPrototype>();
		
		// INOUT arguments appear both in the parameter list and in the result list
		for ( ArgumentPrototype ap : op.getArguments() ) {
			// Direction decides the list: any argument that is not OUT is a parameter, and any
			// argument that is not IN is a result, so INOUT arguments land in both lists.
			if ( ap.getDirection().equals( DirectionKind.OUT ) == false )
				inArgs.add( ap );
			if ( ap.getDirection().equals( DirectionKind.IN )   == false )
				outArgs.add( ap );
		}
		
		String signature = op.getShortName() + " (";
		
		// Example: "read" with a IN UInt8, b OUT Bool and c INOUT UInt16 gives "read
		// (UInt8,UInt16) : Bool,UInt16". An operation with no arguments gives "read ()".
		for ( int i = 0 ; i < inArgs.size() ; i++ ) {
			if ( i != 0 ) signature += ",";
			String typeName = "?";
			if ( inArgs.get( i ).getType() != null )
				typeName = inArgs.get( i ).getType().getShortName();
			signature += typeName;
		}
		signature += ")";
		
		// The " : " separator is added only when there is at least one result, so an operation
		// with only inputs ends at the closing parenthesis.
		if ( ! outArgs.isEmpty() ) signature += " : ";
		for ( int i = 0 ; i < outArgs.size() ; i++ ) {
			if ( i != 0 ) signature += ",";
			String typeName = "?";
			if ( outArgs.get( i ).getType() != null )
				typeName = outArgs.get( i ).getType().getShortName(); 
			signature += typeName;
		}			
		
		return signature;
	}
	
 
	@Override
	public String caseDataElementPrototype(DataElementPrototype dep) {
		// isQueued is a Boolean with three states: null adds nothing, true adds " (queued)" and
		// false adds " (unqueued)". Example: "speed (queued) : UInt16", or "speed : ?" when there
		// is neither a flag nor a type.
		return
			dep.getShortName() +
			(dep.getIsQueued() == null ?  "" : dep.getIsQueued() ? " (queued)" : " (unqueued)") +
			" : " +
			(dep.getType() == null ? "?" : dep.getType().getShortName())
		;
	}	
	
	
	@Override
	public String caseArgumentPrototype(ArgumentPrototype arg) {
		// Unlike the operation signature, this case also prints "?" for a type whose short name is
		// null.
		return 
			arg.getShortName() + " (" + arg.getDirection().getLiteral() + ") : " + 
			(arg.getType() == null || arg.getType().getShortName() == null ? "?" : arg.getType().getShortName() )
		;
	}	

	
	@Override
	public String caseModeDeclarationGroupPrototype(ModeDeclarationGroupPrototype object) {
		return object.getShortName();
	}

	
	
	/**
	 * Formats through the shared registry rather than this object, so objects from other packages
	 * reach their own printers.
	 */
	private static String iPrint(Object o) {
		return instance.print(o);
	}
	
	
	/**
	 * Joins with ", " and adds no brackets, unlike the registry's collection format. Each element
	 * is typed Object and so takes the single-object overload, which means a nested collection is
	 * bracketed by the registry.
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		
		
		for ( Object o : c ) {
			if ( sb.length() > 0 ) sb.append(", ");
			sb.append(iPrint(o));
		}
		
		return sb.toString();
	}





	@Override
	public String caseIdentifiable(Identifiable o) {
		// Supertype cases forward to the printer registered for the package that declares that
		// supertype. The casts hold only while PrintService.instance is an Internal and each
		// package is registered with the printer class named in the cast.
		return ((IdentifiablePrintService)((Internal) instance).getService( IdentifiablePackage.eINSTANCE )).caseIdentifiable(o);
	}
	
	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService)((Internal) instance).getService( InfrastructurePackage.eINSTANCE )).caseARObject(o);
	}
		
	@Override
	public String caseDataPrototype(DataPrototype o) {
		return ((DatatypesPrintService)((Internal) instance).getService( DatatypesPackage.eINSTANCE )).caseDataPrototype(o);
	}
		
	@Override
	public String caseARElement(ARElement o) {
		return ((IdentifiablePrintService)((Internal) instance).getService( IdentifiablePackage.eINSTANCE )).caseARElement(o);
	}
		
	@Override
	public String caseNonSplitableElement(NonSplitableElement o) {
		return ((InfrastructurePrintService)((Internal) instance).getService( InfrastructurePackage.eINSTANCE )).caseNonSplitableElement(o);
	}
		
	@Override
	public String casePackageableElement(PackageableElement o) {
		return ((InfrastructurePrintService)((Internal) instance).getService( InfrastructurePackage.eINSTANCE )).casePackageableElement(o);
	}
}
