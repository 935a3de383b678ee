/*
 * Binds the package property of a module definition and offers as choices every AUTOSAR package
 * reachable from the owner object. Construction takes the package helper and the package API from
 * the given holder, and the choice list is built again on each request.
 */
package com.calveria.ab.gce.bindings.ecucparameterdeftemplate;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.autosar.IApiARPackage;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderGenericStructureInfrastructure;
import com.calveria.ab.common.utils.ArObjectUtil;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.platform.messages.PlatformMessages;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;

public class AbstractModuleDefArPackageBinding extends GenericSinglePropertyBinding {

	/**
	 * Finds all packages starting from the owner object.
	 */
	private ArObjectUtil arObjectUtil;
	/**
	 * Used only to check that each found package really is an ARPackage.
	 */
	private IApiARPackage apiArPackage;
	
	protected AbstractModuleDefArPackageBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer,
												IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer);
		Assert.isNotNull(apiHolder);
		arObjectUtil = new ArObjectUtil(apiHolder);
		IApiHolderGenericStructureInfrastructure apiHolderInfra = apiHolder.getApiHolderGenericStructureInfrastructure();
		apiArPackage = apiHolderInfra.getApiARPackage();
	}
	
	@Override
	public List<Object> getChoiceOfValues() {
		List<Object> choiceOfValues = new ArrayList<Object>();
		String msg = NLS.bind(PlatformMessages.error_mustBeInstanceOf, "propertyOwner", EObject.class.getSimpleName());
		// Fails with an assertion error unless the owner is an EObject, because the package search
		// needs a model object.
		Assert.isTrue(propertyOwner instanceof EObject, msg);
		EObject owner = (EObject)propertyOwner;
		List<EObject> allArPackages = arObjectUtil.getAllPackages(owner);
		for (EObject arPackage: allArPackages) {
			// Any element that is not an ARPackage stops the listing with an assertion failure
			// instead of being skipped.
			apiArPackage.assertInstanceOfARPackage(arPackage);
			choiceOfValues.add(arPackage);
		}
		return choiceOfValues;
	}

}
