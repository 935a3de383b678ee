package com.calveria.ab.gce21.bindings.bswmoduletemplate;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucparameterdef.EcucparameterdefFactory;
import autosar21.ecucparameterdef.EcucparameterdefPackage;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.gce21.bindings.internal.Activator;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.ISinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;

import java.util.ArrayList;
import java.util.List;

import org.artop.aal.common.util.IdentifiableUtil;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Binding for a module-definition property of a BswModuleDescription. When the value key is
 * Boolean.TRUE, the user picks a definition to refine. A new ModuleDef that refines it is stored
 * in its place.
 */
public class BswModuleDescriptionVendorSpecificModuleDefBinding extends GenericSinglePropertyBinding {

	/**
	 * <p>Constructor of <code>BswModuleDescriptionVendorSpecificModuleDefBinding</code>.</p>
	 * 
	 * @param propertyOwner
	 * @param property
	 * @param customizer
	 */
	public BswModuleDescriptionVendorSpecificModuleDefBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer);
	}
	
	/**
	 * <p>TRUE if getValueKey returns Boolean.TRUE, false otherwise.</p>
	 * @return whether the vendor specific module definition is created implicitly
	 */
	private boolean isVendorSpecificCreationImplicit() {
		return Boolean.TRUE.equals(getValueKey());
	}

	/**
	 * {@inheritDoc}
	 * 
	 * If vendorSpecificModuleDef is created implicitelly and value identifies a refinedModuleDef, then
	 * creates a moduleDef and set its refinedModuleDef with the provided value. 
	 */
	@Override
	protected void doSetPropertyValue(Object newValue) throws OperationCanceledException {
		// This only happens in implicit mode. A null or non-ModuleDef value goes to super
		// unchanged.
		if (isVendorSpecificCreationImplicit() && (newValue instanceof ModuleDef)) {
			ModuleDef refinedModuleDef = (ModuleDef) newValue;

			ModuleDef moduleDef = EcucparameterdefFactory.eINSTANCE.createModuleDef();

			// The cast assumes the value owner is a BswModuleDescription. The new definition goes
			// into the same ARPackage as that description, before its refinement is set.
			BswModuleDescription bswModuleDescription = (BswModuleDescription) getValueOwner();
			
			ARPackage arPackage = bswModuleDescription.getARPackage();
			arPackage.getElements().add(moduleDef);

			EStructuralFeature featureRefinedModuleDef = EcucparameterdefPackage.eINSTANCE.getModuleDef_RefinedModuleDef();
			IProperty propertyRefinedModuleDef = new Property(featureRefinedModuleDef, true);
			// The refinement is set through the registered binding, using the same customizer, not
			// with a direct setter call. The cast assumes the registry returns a single-property
			// binding.
			ISinglePropertyBinding moduleDefRefinedModuleDefBinding = (ISinglePropertyBinding) PropertyBindingRegistry.INSTANCE.getPropertyBinding(moduleDef, propertyRefinedModuleDef, customizer);
			moduleDefRefinedModuleDefBinding.setPropertyValue(refinedModuleDef);

			// The new definition gets a fresh UUID and copies the short name, long name and
			// multiplicities of the refined one, so both carry the same identity apart from the
			// UUID.
			moduleDef.setUuid(IdentifiableUtil.generateUUID());
			moduleDef.setShortName(refinedModuleDef.getShortName());
			moduleDef.setLongName(refinedModuleDef.getLongName());
			moduleDef.setLowerMultiplicity(refinedModuleDef.getLowerMultiplicity());
			moduleDef.setUpperMultiplicity(refinedModuleDef.getUpperMultiplicity());
			// The wrapper is what gets stored. getPropertyValue maps it back to the refined
			// definition.
			newValue = moduleDef;
		}
		
		super.doSetPropertyValue(newValue);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * If vendorSpecificModuleDef is created implicitelly, then the display name is taken from the plugin resources.
	 */
	@Override
	public String getDisplayName() {
		String displayName = super.getDisplayName();
		if (isVendorSpecificCreationImplicit()) {
			displayName = Activator.getPlugin().getString("_UI_DisplayName_BswModuleDescription_FromModuleDef");
		} 
		return displayName;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * If vendorSpecificModuleDef must be created implicitelly then a choice
	 * of value must have a null refinedModuleDef feature.
	 * 
	 * If vendorSpecificModuleDef must not be created implicitelly then a choice
	 * of value must have a non null refinedModuleDef feature.
	 */
	@Override
	public List<Object> getChoiceOfValues() {
		List<Object> choiceOfValues = new ArrayList<Object>();
		
		for (Object object : super.getChoiceOfValues()) {
			if (object instanceof ModuleDef) {
				ModuleDef moduleDef = (ModuleDef) object;
				// Implicit mode offers only definitions that refine nothing, because these are the
				// ones to wrap. Explicit mode offers only definitions that already refine another.
				// Candidates that are not ModuleDefs are always dropped.
				if (isVendorSpecificCreationImplicit() && moduleDef.getRefinedModuleDef() == null) {
					choiceOfValues.add(object);
				} else if (!isVendorSpecificCreationImplicit() && moduleDef.getRefinedModuleDef() != null) {
					choiceOfValues.add(object);
				} 
			} 
		}

		if (!isVendorSpecificCreationImplicit()) { /* Add null to enable to reset vendorSpecificModuleDef if creation is not implicit */
			choiceOfValues.add(null);
		}

		return choiceOfValues;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * If vendorSpecificModuleDef is created implicitelly then the property value returned is the refinedModuleDef rather
	 * than provided moduleDef. 
	 */
	@Override
	public Object getPropertyValue() {
		Object propertyValue = super.getPropertyValue();

		// In implicit mode this returns the refined definition, so the getter returns what the
		// setter was given. It gives null when the stored wrapper has no refinement.
		if (isVendorSpecificCreationImplicit() && (propertyValue instanceof ModuleDef)) {
			propertyValue = ((ModuleDef)propertyValue).getRefinedModuleDef();
		}
		return propertyValue;
	}
}
