/*
 * Binds the module definition that a vendor-specific module definition refines. Setting a module
 * definition as the new value replaces the owner's containers with deep copies of that
 * definition's containers and then gives every copied element a new UUID. The choices are all
 * module definitions that refine nothing themselves, leaving out the owner, plus null to clear the
 * reference. The plain reference is stored through the generic single-property binding before the
 * containers are copied.
 */
package com.calveria.ab.gce.bindings.ecucparameterdeftemplate;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common.utils.ArObjectUtil;
import com.calveria.commons.emf.bindings.generic.GenericManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;

import java.util.ArrayList;
import java.util.List;

import org.artop.aal.common.util.IdentifiableUtil;
import org.artop.ecl.emf.util.EObjectUtil;
import org.artop.ecl.platform.messages.PlatformMessages;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;

public class AbstractModuleDefRefinedModuleDefBinding extends GenericSinglePropertyBinding {

	private ArObjectUtil arObjectUtil;
	private IApiModuleDef apiModuleDef;

	protected AbstractModuleDefRefinedModuleDefBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer);
		Assert.isNotNull(apiHolder);
		arObjectUtil = new ArObjectUtil(apiHolder);
		IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
		this.apiModuleDef = apiHolderDef.getApiModuleDef();
	}
	
	/**
	 * Walks all descendants depth-first but not the given object itself, and sets a new UUID on
	 * every one that has a "uuid" feature, so copies do not share identifiers with the elements
	 * they were copied from.
	 */
	private void updateUuids(EObject eObject) {
		for (EObject eObj : eObject.eContents()) {
			EStructuralFeature uuidFeature = EObjectUtil.getEStructuralFeature(eObj, "uuid");
			if (uuidFeature !=  null) {
				eObj.eSet(uuidFeature, IdentifiableUtil.generateUUID());
			}
			// Recurses whether or not a UUID was set, so nested elements get new UUIDs even below
			// elements without the feature.
			updateUuids(eObj);
		}
	}
	
	@Override
	protected void doSetPropertyValue(Object newValue) throws OperationCanceledException {
		// The reference itself is stored first, and the container copy below runs only after that.
		super.doSetPropertyValue(newValue);
		// Anything other than Boolean.TRUE from the value key stops here, after the reference is
		// stored but before any container change.
		if (!Boolean.TRUE.equals(getValueKey())) {
			return;
		}
		EObject vendorSpecificModuleDef = (EObject)propertyOwner;
		// A null or non-module-definition value leaves the existing containers as they are.
		if (apiModuleDef.isInstanceOfModuleDef(newValue)) {
			// Looks up the owner's "containers" binding so old containers are removed through the
			// same binding mechanism as other edits.
			IPropertyBinding propertyBinding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(
								propertyOwner, EObjectUtil.getEStructuralFeature(propertyOwner, "containers"), customizer);
			if (propertyBinding instanceof GenericManyPropertyBinding) {
				List<Object> oldValues = ((GenericManyPropertyBinding)propertyBinding).getPropertyValues();
				if (!oldValues.isEmpty()) {
					((GenericManyPropertyBinding)propertyBinding).removeAllPropertyValues(oldValues);
				}
			}
			EObject refinedModuleDef = (EObject)newValue;
			for (EObject refinedContainerDef : apiModuleDef.getContainers(refinedModuleDef)) {
				// Copies each container in full, so the vendor module gets its own elements and
				// the refined definition is left unchanged.
				apiModuleDef.addContainer(vendorSpecificModuleDef, EcoreUtil.copy(refinedContainerDef));
			}
			// Runs after all copies are added so that every copied descendant gets a new UUID.
			updateUuids(vendorSpecificModuleDef);
		}
	}
	
	@Override
	public List<Object> getChoiceOfValues() {
		List<Object> choiceOfValues = new ArrayList<Object>();
		String msg = NLS.bind(PlatformMessages.error_mustBeInstanceOf, "propertyOwner", EObject.class.getSimpleName());
		Assert.isTrue(propertyOwner instanceof EObject, msg);
		EObject owner = (EObject)propertyOwner;
		List<EObject> allModuleDefs = arObjectUtil.getAllInstancesOf_PackageableElement(owner, apiModuleDef.getTypeClass());
		for (EObject moduleDef: allModuleDefs) {
			apiModuleDef.assertInstanceOfModuleDef(moduleDef);
			// Keeps only module definitions that refine nothing themselves and leaves out the
			// owner, so the owner cannot be offered as its own refinement.
			if ((apiModuleDef.getRefinedModuleDef(moduleDef) == null) && !moduleDef.equals(propertyOwner)) {
				choiceOfValues.add(moduleDef);
			}
		}
		// The trailing null lets the user clear the refinement.
		choiceOfValues.add(null);
		return choiceOfValues;
	}

}
