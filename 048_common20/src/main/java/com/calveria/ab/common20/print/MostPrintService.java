/*
 * Prints MOST-package system objects through the generated switch, but every MOST-specific case
 * returns null, which tells the switch to keep going to the supertype cases. Those supertype
 * cases, for infrastructure, data prototype and gateway entry types, forward to the print service
 * registered for each package through PrintService.instance. A MOST object's text therefore comes
 * from the first inherited type that answers, and if none does, print returns null.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.datatype.datatypes.DataPrototype;
import autosar20.swcomponent.datatype.datatypes.DatatypesPackage;
import autosar20.system.communication.CommunicationPackage;
import autosar20.system.communication.GatewayEntry;
import autosar20.system.most.MostController;
import autosar20.system.most.MostFblockInstance;
import autosar20.system.most.MostFblockType;
import autosar20.system.most.MostFunction;
import autosar20.system.most.MostFunctionGroupInstance;
import autosar20.system.most.MostFunctionGroupType;
import autosar20.system.most.MostGateway;
import autosar20.system.most.MostMethodFunction;
import autosar20.system.most.MostMethodOpType;
import autosar20.system.most.MostNetworkInstance;
import autosar20.system.most.MostNetworkType;
import autosar20.system.most.MostParameter;
import autosar20.system.most.MostPropertyFunction;
import autosar20.system.most.MostPropertyOpType;
import autosar20.system.most.util.MostSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class MostPrintService extends MostSwitch<String> implements PrintService {

	/**
	 * Casts to EObject. The result is the first non-null case answer, walking from the object's
	 * own type up through its supertypes.
	 */
	public String print(Object theEObject) {
		return doSwitch((EObject) theEObject);
	}

	@Override
	public String caseMostController(MostController object) {
		// Null here is not an empty label: it makes doSwitch continue to this type's supertype
		// cases.
		return null;
	}

	@Override
	public String caseMostMethodFunction(MostMethodFunction object) {
		return null;
	}

	@Override
	public String caseMostFunction(MostFunction object) {
		return null;
	}

	@Override
	public String caseMostMethodOpType(MostMethodOpType object) {
		return null;
	}

	@Override
	public String caseMostParameter(MostParameter object) {
		return null;
	}

	@Override
	public String caseMostPropertyFunction(MostPropertyFunction object) {
		return null;
	}

	@Override
	public String caseMostPropertyOpType(MostPropertyOpType object) {
		return null;
	}

	@Override
	public String caseMostFblockInstance(MostFblockInstance object) {
		return null;
	}

	@Override
	public String caseMostFblockType(MostFblockType object) {
		return null;
	}

	@Override
	public String caseMostFunctionGroupInstance(
			MostFunctionGroupInstance object) {
		return null;
	}

	@Override
	public String caseMostFunctionGroupType(MostFunctionGroupType object) {
		return null;
	}

	@Override
	public String caseMostGateway(MostGateway object) {
		return null;
	}

	@Override
	public String caseMostNetworkType(MostNetworkType object) {
		return null;
	}

	@Override
	public String caseMostNetworkInstance(MostNetworkInstance object) {
		return null;
	}


		/**
		 * Dispatches through the global PrintService.instance rather than this class, so nested
		 * objects get their own package's formatting.
		 */
		static private String iPrint(Object theEObject) {
			return PrintService.instance.print(theEObject);
		}
		
		/**
		 * Joins with ", " only after the buffer has text. A null element result is appended as the
		 * characters null, so x followed by a null-printing y gives "x, null".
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
			// Forwarded to the infrastructure service. The casts fail with ClassCastException if
			// the registry maps that package to another service class.
			return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
		}

		@Override
		public String caseIdentifiable(Identifiable o) {
			return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(o);
		}

		@Override
		public String caseDataPrototype(DataPrototype o) {
			// DataPrototype goes to the datatypes package's service, so data prototypes print
			// alike from either switch.
			return ((DatatypesPrintService)((Internal)PrintService.instance).getService(DatatypesPackage.eINSTANCE)).caseDataPrototype(o);
		}

		@Override
		public String caseGatewayEntry(GatewayEntry o) {
			// Gateway entries are formatted by the communication package's service, looked up the
			// same way.
			return ((Systemtemplate_CommunicationPrintService)((Internal)PrintService.instance).getService(CommunicationPackage.eINSTANCE)).caseGatewayEntry(o);
		}

		@Override
		public String caseARElement(ARElement o) {
			return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARElement(o);
		}

}
