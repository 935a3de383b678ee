/*
 * Produces one-line labels for constant specifications. Each literal prints as its short name,
 * then " : ", then its value, while array and record specifications print only their short name.
 * Types inherited from other model packages are not formatted here: data prototypes go to the
 * datatypes printer and infrastructure base types go to the infrastructure printer. Both printers
 * are looked up by package in the registry behind PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.datatype.constants.ArraySpecification;
import autosar20.swcomponent.datatype.constants.BooleanLiteral;
import autosar20.swcomponent.datatype.constants.CharLiteral;
import autosar20.swcomponent.datatype.constants.IntegerLiteral;
import autosar20.swcomponent.datatype.constants.OpaqueLiteral;
import autosar20.swcomponent.datatype.constants.RealLiteral;
import autosar20.swcomponent.datatype.constants.RecordSpecification;
import autosar20.swcomponent.datatype.constants.StringLiteral;
import autosar20.swcomponent.datatype.constants.util.ConstantsSwitch;
import autosar20.swcomponent.datatype.datatypes.DataPrototype;
import autosar20.swcomponent.datatype.datatypes.DatatypesPackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ConstantsPrintService extends ConstantsSwitch<String> implements PrintService
{
	@Override
	public String print(Object o)
	{
		// doSwitch tries the most specific case first and moves on to supertype cases only while
		// they return null. The literal cases below never return null, so whatever they build is
		// the final label.
		return doSwitch((EObject) o);
	}
	

	@Override
	public String caseBooleanLiteral (BooleanLiteral object)
	{
		// A missing Boolean value reads "undefined", where the other literals print "?". For
		// example, a literal named Flag with no value gives "Flag : undefined".
		return new StringBuilder()
			.append(object.getShortName())
			.append(" : ")
			.append(object.getValue() == null ? "undefined" : object.getValue().toString())
			.toString();
	}

	@Override
	public String caseCharLiteral(CharLiteral object)
	{
		return new StringBuilder()
			.append(object.getShortName())
			.append(" : ")
			.append(object.getValue() == null ? "?" : object.getValue())
			.toString();
	}


	@Override
	public String caseIntegerLiteral(IntegerLiteral object)
	{
		// With the short name Max and the value 255 this builds "Max : 255"; a null value gives
		// "Max : ?".
		return new StringBuilder()
			.append(object.getShortName())
			.append(" : ")
			.append(object.getValue() == null ? "?" : object.getValue().toString())
			.toString();
	}

	@Override
	public String caseOpaqueLiteral(OpaqueLiteral object)
	{
		return new StringBuilder()
			.append(object.getShortName())
			.append(" : ")
			.append(object.getValue() == null ? "?" : object.getValue())
			.toString();
	}

	@Override
	public String caseRealLiteral(RealLiteral object)
	{
		return new StringBuilder()
			.append(object.getShortName())
			.append(" : ")
			.append(object.getValue() == null ? "?" : object.getValue().toString())
			.toString();
	}


	@Override
	public String caseStringLiteral(StringLiteral object)
	{
		return new StringBuilder()
			.append(object.getShortName())
			.append(" : ")
			.append(object.getValue() == null ? "?" : object.getValue())
			.toString();
	}


	@Override
	public String caseArraySpecification(ArraySpecification object)
	{
		// Only the short name is returned; the specification's contents are not printed.
		return object.getShortName();
	}

	@Override
	public String caseRecordSpecification(RecordSpecification object)
	{
		return object.getShortName();
	}
	
	private static String iPrint(Object o)
	{
		// Nested objects go back through PrintService.instance rather than this switch, so an
		// object from another package still gets its own printer.
		return PrintService.instance.print(o);
	}
	/**
	 * Joins the printed form of each element with ", "; an empty collection yields "".
	 */
	private static String iPrint(Collection<?> c)
	{
		StringBuffer sb = new StringBuffer();
		for (Object o : c)
		{
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
    }

	@Override
	public String caseDataPrototype(DataPrototype o)
	{
		// The cast requires the registry to hold a DatatypesPrintService for the datatypes
		// package; any other service type there throws ClassCastException.
		return ((DatatypesPrintService) ((PrintService.Internal) PrintService.instance)
				.getService(DatatypesPackage.eINSTANCE))
				.caseDataPrototype(o);
	}

	@Override
	public String caseIdentifiable(Identifiable o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE))
				.caseIdentifiable(o);
	}

	@Override
	public String caseARObject(ARObject o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE))
				.caseARObject(o);
	}

	@Override
	public String caseARElement(ARElement o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE))
				.caseARElement(o);
	}

}
