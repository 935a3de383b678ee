package com.calveria.ab.common30.print;

import autosar3x.commonstructure.datadictionaryproxies.util.DatadictionaryproxiesSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * This switch has no case of its own apart from ARObject. Every proxy element prints through the
 * infrastructure service, and anything that is not an ARObject gets the switch's default null
 * result.
 */
class DatadictionaryproxiesPrintService
		extends
		DatadictionaryproxiesSwitch<String>
		implements PrintService {

	/**
	 * (non-Javadoc)
	 * 
	 * @see PrintService
	 */
	@Override
	public String print(Object object) {
		// The argument must be an EObject. Anything else fails here with a ClassCastException.
		return doSwitch((EObject) object);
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

		// Requires the shared instance to implement PrintService.Internal and to hold an
		// InfrastructurePrintService, or a cast fails.
		return theService.caseARObject(aRObject);
	}

} // DatadictionaryproxiesPrintService
