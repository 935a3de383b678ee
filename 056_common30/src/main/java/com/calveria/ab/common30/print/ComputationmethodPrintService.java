package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.datatype.computationmethod.Compu;
import autosar3x.swcomponent.datatype.computationmethod.CompuConst;
import autosar3x.swcomponent.datatype.computationmethod.util.ComputationmethodSwitch;
import autosar3x.swcomponent.datatype.valuemodel.ValueByFormula;
import autosar3x.swcomponent.datatype.valuemodel.ValuemodelPackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Printing switch for the computation method package. Cases for types inherited from other
 * packages hand off to those packages' services, so an element prints the same whichever switch
 * meets it first.
 */
class ComputationmethodPrintService extends
		ComputationmethodSwitch<String> implements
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
	 * @param compu
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.swcomponent.datatype.computationmethod.util.ComputationmethodSwitch#caseCompu(autosar3x.swcomponent.datatype.computationmethod.Compu)
	 */
	@Override
	public String caseCompu(Compu compu) {
		// Stays "?" when the Compu is the current entry of neither direction of its computation
		// method.
		String rsTheValue = "?"; //$NON-NLS-1$

		// Checks that this Compu is the method's present internal-to-physical entry, not only that
		// the back reference is set. This branch is tested first, so it wins if both directions
		// match.
		if (compu.getCompuMethodForCompuInternalToPhys() != null
				&& compu
						.getCompuMethodForCompuInternalToPhys()
						.getCompuInternalToPhys()
						.equals(compu)) {

			rsTheValue = "Internal to Physical"; //$NON-NLS-1$
		} else if (compu.getCompuMethodForCompuPhysToInternal() != null
				&& compu
						.getCompuMethodForCompuPhysToInternal()
						.getCompuPhysToInternal()
						.equals(compu)) {

			// Reached only when the internal-to-physical test failed.
			rsTheValue = "Physical to Internal"; //$NON-NLS-1$
		}

		return rsTheValue;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param compuConst
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.swcomponent.datatype.computationmethod.util.ComputationmethodSwitch#caseCompuConst(autosar3x.swcomponent.datatype.computationmethod.CompuConst)
	 */
	@Override
	public String caseCompuConst(CompuConst compuConst) {
		// Every CompuConst prints the same fixed text. No attribute of the element is read.
		return "Compu Const";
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
		// Goes through the shared instance rather than this switch, so each object reaches the
		// service of its own package.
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

		// The separator is written only before the second and later items. For example, "a", "b"
		// and "c" give "a, b, c", and an empty collection gives "".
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

		// The lookup above assumes the shared instance implements PrintService.Internal and holds
		// an InfrastructurePrintService for that package. Otherwise a cast fails with a
		// ClassCastException.
		return theService.caseARObject(aRObject);
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param valueByFormula
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.swcomponent.datatype.valuemodel.util.ValuemodelSwitch#caseValueByFormula(autosar3x.swcomponent.datatype.valuemodel.ValueByFormula)
	 */
	@Override
	public String caseValueByFormula(ValueByFormula valueByFormula) {
		//
		// delegate to the print service of the owning package
		ValuemodelPrintService theService = (ValuemodelPrintService) (((PrintService.Internal) PrintService.instance)
				.getService(ValuemodelPackage.eINSTANCE));

		// The value model service does the printing, so a formula prints the same here as in its
		// own package.
		return theService.caseValueByFormula(valueByFormula);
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

		// Uses the same identifiable service as the two cases below it, keeping names of inherited
		// types consistent.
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

		return theService.casePackageableElement(packageableElement);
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

		return theService.caseIdentifiable(identifiable);
	}

} // ComputationmethodPrintService
