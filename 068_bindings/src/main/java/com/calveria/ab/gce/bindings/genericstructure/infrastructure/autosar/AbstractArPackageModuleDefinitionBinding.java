package com.calveria.ab.gce.bindings.genericstructure.infrastructure.autosar;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.autosar.IApiARPackage;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common.api.holders.IApiHolderGenericStructureInfrastructure;
import com.calveria.ab.common.utils.ArObjectUtil;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

/** 
 *
 *  Generic binding class to bind to an ArPackage property and a ModuleDef 
 *  sub-type.
 *  
 *  The binding provides the module definitions of the ARPackage, or all module
 *  definitions when global visibility is requested, optionally restricted to
 *  the refined (vendor specific) ones belonging to the expected bundle.
 *  
 *   
 */
public abstract class AbstractArPackageModuleDefinitionBinding<ModuleDef extends org.eclipse.emf.ecore.EObject>
	extends com.calveria.commons.emf.bindings.generic.GenericManyPropertyBinding {

	
  // _________________________ Fields ___________________________

	private ArObjectUtil arObjectUtil;
	private IApiModuleDef apiModuleDef;
	private IApiARPackage apiARPackage;

	
  // __________________ Constructor(s) __________________________

	/**
	 * Constructor initializing this binding with its customizer.
	 * 
	 * @param propertyOwner
	 * @param property
	 * @param customizer
	 * @param apiHolder
	 */
	protected AbstractArPackageModuleDefinitionBinding( Object propertyOwner, com.calveria.commons.emf.bindings.generic.IProperty property,
	                         com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super( propertyOwner, property, customizer);
		// Checked before any holder is dereferenced.
		Assert.isNotNull(apiHolder); // Precondition
		
		// Initialize ArObject Util
		this.arObjectUtil = new ArObjectUtil( apiHolder);

		// Initialize API.
		IApiHolderGenericStructureInfrastructure apiHolderInfra = apiHolder.getApiHolderGenericStructureInfrastructure();
		this.apiARPackage = apiHolderInfra.getApiARPackage();
		
		IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
		this.apiModuleDef = apiHolderDef.getApiModuleDef();
	}

	
  // _____________________ IBinding Implementation_ _______________________________________

  protected abstract Object doCreateNewObjectPropertyValue();
	
	@Override
  public Object createNewObjectPropertyValue() {
		return doCreateNewObjectPropertyValue();
	}

	@Override
	protected void doAddPropertyValue( Object newValue, int index) throws org.eclipse.core.runtime.OperationCanceledException {
		Object valueOwner = getValueOwner();
	  // Without a value owner the new value is dropped with no error.
	  if( valueOwner != null) {
			// Add new value at the end of the package elements; the given index is ignored
	  	EObject[] elements = apiARPackage.getElements( (org.eclipse.emf.ecore.EObject) valueOwner);
	    super.doAddPropertyValue( newValue, elements.length);
	  }
	}
	
	
	@Override
	public java.util.List<Object> getPropertyValues() {
		// Get flags from key value
		boolean vendorSpecific = false;
		boolean globalVisibility = false;
		Object valueKey = getValueKey();
		// The key may be a Boolean, which sets only the vendor-specific flag, or an array such as
		// {Boolean.TRUE, "global"}, where the first item selects vendor-specific filtering and the
		// second selects global visibility. Any other key, or a missing item, leaves that flag
		// false.
		if( valueKey instanceof Boolean) {
			vendorSpecific = Boolean.TRUE.equals(valueKey);
		}
		else if( valueKey instanceof Object[]) {
			Object[] keys = (Object[]) valueKey;
			if(( keys != null) && ( keys.length > 0)) {
				vendorSpecific = Boolean.TRUE.equals( keys[0]);
			}
			if(( keys != null) && ( keys.length > 1)) {
				globalVisibility = "global".equals( keys[1]);
			}
		}

		// Retrieve elements
		java.util.List<Object> propertyValues = new java.util.ArrayList<Object>();
		// Global visibility bypasses the ARPackage: every module definition instance found from
		// the property owner is taken. The property owner must therefore be an EObject, or the
		// cast fails.
		if( globalVisibility) {
			// Return elements with AUTOSAR Global visibility
			EObject context = (EObject) propertyOwner;
			Class<EObject> typeClass = apiModuleDef.getTypeClass();
			for( EObject eObject : arObjectUtil.getAllInstancesOf_PackageableElement( context, typeClass)) {
				propertyValues.add( eObject);				
			}
		}
		else {
			// Retrieve elements contained in the ARPackage
			propertyValues = super.getPropertyValues();
		}

		// Filter according to flags
		if( vendorSpecific) {
			// Filter on vendor specific elements
			java.util.List<Object> values = new java.util.ArrayList<Object>();
			for( Object value : propertyValues) {
				// The type check comes first, so the cast below only sees module definitions. A
				// non-null refined definition marks a vendor-specific one.
				if( apiModuleDef.isInstanceOfModuleDef(value)
					&& (apiModuleDef.getRefinedModuleDef( (org.eclipse.emf.ecore.EObject) value) != null)
					&& belongsToExpectedBundle(( ModuleDef) apiModuleDef.getTypeClass().cast(value))) {
					values.add( value);				
				}
			}
			// This may leave the list empty. For example, the key {true} keeps only the package's
			// refined definitions of the expected bundle.
			propertyValues = values;
		}
		
		return propertyValues;		
	}

	/**
	 * Called only for module definitions that already have a refined definition.
	 */
	protected abstract boolean belongsToExpectedBundle(ModuleDef moduleDef);
	
}
