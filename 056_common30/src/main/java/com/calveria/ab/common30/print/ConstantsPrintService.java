package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.datatype.constants.ArraySpecification;
import autosar3x.swcomponent.datatype.constants.BooleanLiteral;
import autosar3x.swcomponent.datatype.constants.CharLiteral;
import autosar3x.swcomponent.datatype.constants.IntegerLiteral;
import autosar3x.swcomponent.datatype.constants.OpaqueLiteral;
import autosar3x.swcomponent.datatype.constants.RealLiteral;
import autosar3x.swcomponent.datatype.constants.RecordSpecification;
import autosar3x.swcomponent.datatype.constants.StringLiteral;
import autosar3x.swcomponent.datatype.constants.util.ConstantsSwitch;
import autosar3x.swcomponent.datatype.datatypes.DataPrototype;
import autosar3x.swcomponent.datatype.datatypes.DatatypesPackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Printing switch for constant literals and value specifications. Literals print as "shortName :
 * value". Inherited types are handed to the services of their own packages.
 */
class ConstantsPrintService extends
		ConstantsSwitch<String> implements
		PrintService {

	/**
	 * (non-Javadoc)
	 * 
	 * @see PrintService
	 */
	@Override
	public String print(Object object) {
		// The argument must be an EObject. Anything else fails here with a ClassCastException
		// before any case runs.
		return doSwitch((EObject) object);
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param booleanLiteral
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.swcomponent.datatype.constants.util.ConstantsSwitch#caseBooleanLiteral(autosar3x.swcomponent.datatype.constants.BooleanLiteral)
	 */
	@Override
	public String caseBooleanLiteral(BooleanLiteral booleanLiteral) {
		// A missing boolean value prints "undefined", while every other literal kind in this class
		// prints "?". A null short name is appended by StringBuilder as the text "null". For
		// example, a literal named "Enabled" holding true gives "Enabled : true".
		return new StringBuilder()
				.append(booleanLiteral.getShortName())
				.append(" : ") //$NON-NLS-1$
				.append(booleanLiteral.getValue() == null ? "undefined" //$NON-NLS-1$
						: booleanLiteral.getValue().toString()).toString();
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param charLiteral
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.swcomponent.datatype.constants.util.ConstantsSwitch#caseCharLiteral(autosar3x.swcomponent.datatype.constants.CharLiteral)
	 */
	@Override
	public String caseCharLiteral(CharLiteral charLiteral) {
		// The value is appended as it is, without toString. Only null is replaced, by "?".
		return new StringBuilder()
				.append(charLiteral.getShortName())
				.append(" : ") //$NON-NLS-1$
				.append(charLiteral.getValue() == null ? "?" //$NON-NLS-1$
						: charLiteral.getValue()).toString();
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param integerLiteral
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.swcomponent.datatype.constants.util.ConstantsSwitch#caseIntegerLiteral(autosar3x.swcomponent.datatype.constants.IntegerLiteral)
	 */
	@Override
	public String caseIntegerLiteral(IntegerLiteral integerLiteral) {
		// For example, a literal named "MaxSpeed" holding 120 prints "MaxSpeed : 120". With no
		// value it prints "MaxSpeed : ?".
		return new StringBuilder()
				.append(integerLiteral.getShortName())
				.append(" : ") //$NON-NLS-1$
				.append(integerLiteral.getValue() == null ? "?" //$NON-NLS-1$
						: integerLiteral.getValue().toString()).toString();
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param opaqueLiteral
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.swcomponent.datatype.constants.util.ConstantsSwitch#caseOpaqueLiteral(autosar3x.swcomponent.datatype.constants.OpaqueLiteral)
	 */
	@Override
	public String caseOpaqueLiteral(OpaqueLiteral opaqueLiteral) {
		// Same "shortName : value" shape as the other literals, with "?" for a missing value.
		return new StringBuilder()
				.append(opaqueLiteral.getShortName())
				.append(" : ") //$NON-NLS-1$
				.append(opaqueLiteral.getValue() == null ? "?" //$NON-NLS-1$
						: opaqueLiteral.getValue()).toString();
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param realLiteral
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.swcomponent.datatype.constants.util.ConstantsSwitch#caseRealLiteral(autosar3x.swcomponent.datatype.constants.RealLiteral)
	 */
	@Override
	public String caseRealLiteral(RealLiteral realLiteral) {
		// The number is printed by its own toString, so its format is whatever that type produces.
		return new StringBuilder()
				.append(realLiteral.getShortName())
				.append(" : ") //$NON-NLS-1$
				.append(realLiteral.getValue() == null ? "?" //$NON-NLS-1$
						: realLiteral.getValue().toString()).toString();
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param stringLiteral
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.swcomponent.datatype.constants.util.ConstantsSwitch#caseStringLiteral(autosar3x.swcomponent.datatype.constants.StringLiteral)
	 */
	@Override
	public String caseStringLiteral(StringLiteral stringLiteral) {
		// A null string value prints "?". An empty one prints nothing after the colon.
		return new StringBuilder()
				.append(stringLiteral.getShortName())
				.append(" : ") //$NON-NLS-1$
				.append(stringLiteral.getValue() == null ? "?" //$NON-NLS-1$
						: stringLiteral.getValue()).toString();
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param arraySpecification
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.swcomponent.datatype.constants.util.ConstantsSwitch#caseArraySpecification(autosar3x.swcomponent.datatype.constants.ArraySpecification)
	 */
	@Override
	public String caseArraySpecification(
			ArraySpecification arraySpecification) {
		// Only the short name is shown and elements are not listed. If the short name is null, the
		// switch goes on to the more general cases below.
		return arraySpecification.getShortName();
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param recordSpecification
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.swcomponent.datatype.constants.util.ConstantsSwitch#caseRecordSpecification(autosar3x.swcomponent.datatype.constants.RecordSpecification)
	 */
	@Override
	public String caseRecordSpecification(
			RecordSpecification recordSpecification) {
		// Like the array specification, only the short name is shown and fields are not listed. A
		// null name falls through to the general cases.
		return recordSpecification.getShortName();
	}

	/**
	 * Shortcut for printing a single object using the shared print service.
	 * 
	 * @param theValue
	 *            the object to print
	 * @return the textual representation
	 * @see PrintService#print
	 */
	private static String iPrint(Object theValue) {
		// Goes through the shared instance, so each object reaches the service of its own package.
		return PrintService.instance.print(theValue);
	}

	/**
	 * Shortcut for printing a collection of objects using the shared print
	 * service, joining them by a &quot;,&quot;.
	 * 
	 * @param theValue
	 *            the collection of objects to print
	 * @return the textual representation
	 * @see PrintService#print
	 */
	private static String iPrint(Collection<?> theValue) {

		// The separator goes only between items. For example, "x" and "y" give "x, y", and an
		// empty collection gives "".
		StringBuffer sb = new StringBuffer();

		for (Object iPrint : theValue) {
			if (sb.length() > 0) {
				sb.append(", "); //$NON-NLS-1$
			}
			sb.append(iPrint(iPrint));
		}

		return sb.toString();
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param dataPrototype
	 *            the target of the switch
	 * @return the element printed
	 * @see DatatypesPrintService#caseDataPrototype(autosar3x.swcomponent.datatype.datatypes.DataPrototype)
	 */
	@Override
	public String caseDataPrototype(DataPrototype dataPrototype) {

		//
		// delegate to the print service of the owning package
		DatatypesPrintService theService = (DatatypesPrintService) (((PrintService.Internal) PrintService.instance)
				.getService(DatatypesPackage.eINSTANCE));

		// DataPrototype belongs to the datatypes package, whose service decides its text. The
		// lookup above requires a DatatypesPrintService to be registered for that package, or the
		// cast fails.
		return theService.caseDataPrototype(dataPrototype);
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param identifiable
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.genericstructure.infrastructure.identifiable.util.IdentifiableSwitch#caseIdentifiable(autosar3x.genericstructure.infrastructure.identifiable.Identifiable)
	 */
	@Override
	public String caseIdentifiable(Identifiable identifiable) {
		//
		// delegate to the print service of the owning package
		IdentifiablePrintService theService = (IdentifiablePrintService) (((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE));

		// Delegated so identifiable elements print the same from every package switch.
		return theService.caseIdentifiable(identifiable);
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param aRObject
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.genericstructure.infrastructure.util.InfrastructureSwitch#caseARObject(autosar3x.genericstructure.infrastructure.ARObject)
	 */
	@Override
	public String caseARObject(ARObject aRObject) {
		//
		// delegate to the print service of the owning package
		InfrastructurePrintService theService = (InfrastructurePrintService) (((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE));

		// Root of the hierarchy. The infrastructure service gives the last text before the default
		// case.
		return theService.caseARObject(aRObject);
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param aRElement
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.genericstructure.infrastructure.identifiable.util.IdentifiableSwitch#caseARElement(autosar3x.genericstructure.infrastructure.identifiable.ARElement)
	 */
	@Override
	public String caseARElement(ARElement aRElement) {
		//
		// delegate to the print service of the owning package
		IdentifiablePrintService theService = (IdentifiablePrintService) (((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE));

		// Delegated to the identifiable service like the other inherited cases.
		return theService.caseARElement(aRElement);
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param packageableElement
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.genericstructure.infrastructure.identifiable.util.IdentifiableSwitch#casePackageableElement(autosar3x.genericstructure.infrastructure.identifiable.PackageableElement)
	 */
	@Override
	public String casePackageableElement(PackageableElement packageableElement) {
		//
		// delegate to the print service of the owning package
		IdentifiablePrintService theService = (IdentifiablePrintService) (((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE));

		// Delegated to the identifiable service like the other inherited cases.
		return theService.casePackageableElement(packageableElement);
	}

} // ConstantsPrintService
