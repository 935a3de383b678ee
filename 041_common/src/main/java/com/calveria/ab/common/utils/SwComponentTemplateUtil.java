/*
 * Navigates a software-component model from a data element of a data access or a send/receive
 * point up to the ports of the atomic component type that owns it. The constructor fetches each
 * per-element API from the holder once. The public methods identify the kind of access by type
 * test and step from data element to its access or point, then to the runnable entity. They pass
 * that runnable to the private helper, which climbs through internal behavior to the component
 * type and returns its ports. Each public method then keeps only P-ports or only R-ports, and a
 * failed type test at any step leaves the result empty.
 */
package com.calveria.ab.common.utils;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiAtomicSoftwareComponentType;
import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiPPortPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiRPortPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.IApiInternalBehavior;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.IApiRunnableEntity;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataReadAccess;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataReceivePoint;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataSendPoint;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataWriteAccess;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.IApiDataReadAccessDataElement;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.IApiDataReceivePointDataElement;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.IApiDataSendPointDataElement;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.IApiDataWriteAccessDataElement;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

public class SwComponentTemplateUtil {
	
	/**
	 * Model-access facades, one per element kind, all fetched in the constructor; every navigation
	 * step and type test in this class goes through them.
	 */
	private IApiDataReadAccess apiDataReadAccess;
	private IApiDataReadAccessDataElement apiDataReadAccessDataElement;
	private IApiDataReceivePoint	apiDataReceivePoint;
	private IApiDataReceivePointDataElement apiDataReceivePointDataElement;
	private IApiDataSendPoint	apiDataSendPoint;
	private IApiDataSendPointDataElement	apiDataSendPointDataElement;
	private IApiDataWriteAccess	apiDataWriteAccess;
	private IApiDataWriteAccessDataElement	apiDataWriteAccessDataElement;
	private IApiAtomicSoftwareComponentType 	apiAtomicSoftwareComponentType;
	
	private IApiInternalBehavior	apiInternalBehavior;
	private IApiPPortPrototype	apiPPortPrototype;
	private IApiRPortPrototype	apiRPortPrototype;
	private IApiRunnableEntity	apiRunnableEntity;
	

	
	/**
	 * apiHolder must not be null, since Eclipse's Assert.isNotNull throws an
	 * AssertionFailedException otherwise; the nested SW component holder is used without a check.
	 */
	public SwComponentTemplateUtil(IApiHolderAUTOSAR apiHolder)
	{
		// Get a SW API Holder 
		Assert.isNotNull(apiHolder);
		IApiHolderSwComponentTemplate apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();
		
		// Get SW specific API's
		apiDataReadAccess = apiHolderSw.getApiDataReadAccess();
		apiDataReadAccessDataElement = apiHolderSw.getApiDataReadAccessDataElement();
		apiDataReceivePoint = apiHolderSw.getApiDataReceivePoint();
		apiDataReceivePointDataElement = apiHolderSw.getApiDataReceivePointDataElement();
		apiDataSendPoint = apiHolderSw.getApiDataSendPoint();
		apiDataSendPointDataElement = apiHolderSw.getApiDataSendPointDataElement();
		apiDataWriteAccess = apiHolderSw.getApiDataWriteAccess();
		apiDataWriteAccessDataElement = apiHolderSw.getApiDataWriteAccessDataElement();
		apiAtomicSoftwareComponentType  = apiHolderSw.getApiAtomicSoftwareComponentType();
		
		apiInternalBehavior = apiHolderSw.getApiInternalBehavior();
		apiPPortPrototype = apiHolderSw.getApiPPortPrototype();
		apiRPortPrototype = apiHolderSw.getApiRPortPrototype();
		apiRunnableEntity = apiHolderSw.getApiRunnableEntity();
	}
	
	/**
	 * Walks from the runnable entity to its internal behavior, then to the atomic component type,
	 * and returns that type's ports. Each hop is guarded by a type test, and the first test that
	 * fails leaves the empty default. Callers may pass null when they found no runnable, and this
	 * first test then decides the outcome.
	 */
	private EObject[] getPortPrototypesFromUnderlyingComponentType (EObject runnableEntity) {
		
		EObject atomicSoftwareComponentType ;
		EObject internalBehavior ;

		// Empty default, so that a failed type check below still gives callers an array they can
		// loop over.
		EObject[] portPrototypes = new EObject[0];
		
		if (apiRunnableEntity.isInstanceOfRunnableEntity(runnableEntity)) {
			internalBehavior = apiRunnableEntity.getInternalBehavior(runnableEntity);
			
			if (apiInternalBehavior.isInstanceOfInternalBehavior(internalBehavior)) {
				atomicSoftwareComponentType = apiInternalBehavior.getComponent(internalBehavior);
				
				if (apiAtomicSoftwareComponentType.isInstanceOfAtomicSoftwareComponentType(atomicSoftwareComponentType)) {
					portPrototypes =  apiAtomicSoftwareComponentType.getPorts(atomicSoftwareComponentType);
				}
			}
		}
		return portPrototypes;
	}
	
	/**
	 * Accepts a data element of a data send point or a data write access, and returns the P-ports
	 * of the component whose runnable owns that access. Example: a write access in runnable R of
	 * component C, where C's ports are P1 (provided) and R1 (required), yields [P1]. Any other
	 * element kind matches neither branch, so it reaches the helper with a null runnable.
	 */
	public List<EObject>  getPPortPrototypesFromUnderlyingComponentType (EObject accessPointDataElement) {
		
		
		List<EObject> pPortPrototypes = new ArrayList<EObject>();
		
		// Stays null when the element is of neither accepted kind or its owning point fails its
		// type test.
		EObject runnableEntity = null;
		
		// Get Access Elements (Port elements access in code)
		if (apiDataSendPointDataElement.isInstanceOfDataSendPointDataElement(accessPointDataElement)) {
			
			EObject dataSendPoint = apiDataSendPointDataElement.getDataSendPoint(accessPointDataElement);
			
			if (apiDataSendPoint.isInstanceOfDataSendPoint(dataSendPoint)) {
				runnableEntity = apiDataSendPoint.getRunnableEntity(dataSendPoint);
			}
		}
		else if (apiDataWriteAccessDataElement.isInstanceOfDataWriteAccessDataElement(accessPointDataElement)) {
			EObject dwa = apiDataWriteAccessDataElement.getDataWriteAccess(accessPointDataElement);
			
			if (apiDataWriteAccess.isInstanceOfDataWriteAccess(dwa)) {
				runnableEntity = apiDataWriteAccess.getRunnableEntity(dwa);
			}
		}
		
		// Keeps only provided ports, in the order getPorts returns them; required ports are
		// dropped here.
		for (EObject portPrototype  : getPortPrototypesFromUnderlyingComponentType(runnableEntity))  {
			if (apiPPortPrototype.isInstanceOfPPortPrototype(portPrototype))
				pPortPrototypes.add(portPrototype);
		}
		
		return pPortPrototypes;
	}
	
	/**
	 * Mirror of the P-port lookup for the receiving side: data elements of a data read access or a
	 * data receive point lead to the runnable, and only R-ports are kept.
	 */
	public List<EObject>  getRPortPrototypesFromUnderlyingComponentType (EObject accessPointDataElement) {
		
		
		List<EObject> rPortPrototypes = new ArrayList<EObject>();
		
		EObject runnableEntity = null;
		
		// Get Access Element (Port Element access in code)
		if (apiDataReadAccessDataElement.isInstanceOfDataReadAccessDataElement(accessPointDataElement)) {
			EObject dra = apiDataReadAccessDataElement.getDataReadAccess(accessPointDataElement);
			
			if (apiDataReadAccess.isInstanceOfDataReadAccess(dra)) {
				runnableEntity = apiDataReadAccess.getRunnableEntity(dra);
			}
		}
		else if (apiDataReceivePointDataElement.isInstanceOfDataReceivePointDataElement(accessPointDataElement)) {
			EObject drp = apiDataReceivePointDataElement.getDataReceivePoint(accessPointDataElement);
			
			if (apiDataReceivePoint.isInstanceOfDataReceivePoint(drp)) {
				runnableEntity = apiDataReceivePoint.getRunnableEntity(drp);
			}
		}
		
		// Keeps only required ports, in getPorts order.
		for (EObject portPrototype  : getPortPrototypesFromUnderlyingComponentType(runnableEntity))  {
			if (apiRPortPrototype.isInstanceOfRPortPrototype(portPrototype))
				rPortPrototypes.add(portPrototype);
		}
		
		return rPortPrototypes;
	}
	
	
}
