/*
 * Backs the postBuildChangeable flag of a ContainerDef for the AUTOSAR 3.0 API and cascades each
 * change through the container tree. Setting true flags the nested containers and moves the
 * post-build variant entries of their parameters and references to POST_BUILD. Setting false
 * clears the flag on nested and parent containers. Each branch runs only after the matching user
 * confirmation, and the owner's own value is written last through the base binding.
 * canModifyProperty gates editing on multiplicity, on the module's supported variants and on
 * post-build entries existing below the container.
 */
package com.calveria.ab.gce30.bindings.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.CommonConfigurationAttributes;
import autosar3x.ecucparameterdef.ConfigParameter;
import autosar3x.ecucparameterdef.ConfigReference;
import autosar3x.ecucparameterdef.ConfigurationClass;
import autosar3x.ecucparameterdef.ConfigurationVariant;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.ImplementationConfigClass;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractContainerDefPostBuildChangeableBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;

/**
 * Binding powering the
 * <code>com.calveria.ab.gce30.ecucparameterdeftemplate.ContainerDef.postBuildChangeable</code>
 * property of a <code>ContainerDef</code> element.
 * <p>
 * Extends the generated abstract <code>AbstractContainerDefPostBuildChangeableBinding</code> AUTOSAR
 * specific property bindings, to handle automatic setup of related containers and config class
 * values when the postBuildChangeable value is changed...
 * </p>
 */
public class ContainerDefPostBuildChangeableBinding extends AbstractContainerDefPostBuildChangeableBinding {

	/**
	 * @see com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractContainerDefPostBuildChangeableBinding
	 */
	public ContainerDefPostBuildChangeableBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		// Supplies the AUTOSAR 3.0 API holder to the generated base binding.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
	}

	/**
	 * @see com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractContainerDefPostBuildChangeableBinding
	 *      #doSetPropertyValue(java.lang.Object)
	 */
	@Override
	protected void doSetPropertyValue(Object newValue) throws OperationCanceledException {
		// The new value must be a non-null Boolean and the value owner a ContainerDef, otherwise
		// these assertions throw.
		Assert.isNotNull(newValue);
		Assert.isTrue(newValue instanceof Boolean);
		Object valueOwner = getValueOwner();
		Assert.isNotNull(valueOwner);
		Assert.isTrue(valueOwner instanceof ContainerDef);
		ContainerDef ownerContainerDef = (ContainerDef) valueOwner;

		if (((Boolean) newValue).booleanValue() == true) {
			// If the user declines, nothing is written, neither on the nested containers nor on
			// the owner.
			if (confirmSetPropertyToTrue()) {
				List<ContainerDef> subContainers = gceUtility
						.getAllSubContainerDefinitionsUnderContainerDef(ownerContainerDef);

				// For a ParamConfContainerDef, only entries whose variant is VARIANT_POST_BUILD
				// are changed, and the other variants keep their class.
				for (ContainerDef subContainerDef : subContainers) {
					subContainerDef.setPostBuildChangeable(true);

					if (subContainerDef instanceof ParamConfContainerDef) {
						ParamConfContainerDef paramConfContainerDef = (ParamConfContainerDef) subContainerDef;

						for (ConfigParameter configParameter : paramConfContainerDef.getParameters()) {
							for (ImplementationConfigClass icc : configParameter.getImplementationConfigClass()) {
								if (icc.getConfigVariant() == ConfigurationVariant.VARIANT_POST_BUILD) {
									icc.setConfigClass(ConfigurationClass.POST_BUILD);
								}
							}
						}

						for (ConfigReference configReference : paramConfContainerDef.getReferences()) {
							for (ImplementationConfigClass icc : configReference.getImplementationConfigClass()) {
								if (icc.getConfigVariant() == ConfigurationVariant.VARIANT_POST_BUILD) {
									icc.setConfigClass(ConfigurationClass.POST_BUILD);
								}
							}
						}
					}
				}

				// The owner's own flag is written only after the cascade has finished.
				super.doSetPropertyValue(newValue);

			}
		} else {
			// Clearing, unlike setting, also walks upward and clears every container returned as a
			// parent, not only the nested ones.
			if (confirmSetPropertyToFalse()) {
				List<ContainerDef> subContainers = gceUtility
						.getAllSubContainerDefinitionsUnderContainerDef(ownerContainerDef);
				for (ContainerDef subContainerDef : subContainers) {
					subContainerDef.setPostBuildChangeable(false);
				}
				List<ContainerDef> parents = gceUtility
						.getAllParentContainerDefinitions(ownerContainerDef);
				for (ContainerDef parentContainerDef : parents) {
						parentContainerDef.setPostBuildChangeable(false);
				}
				super.doSetPropertyValue(newValue);
			}
		}
	}

	/**
	 * @see com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractContainerDefPostBuildChangeableBinding
	 *      #canModifyProperty()
	 */
	@Override
	public boolean canModifyProperty() {
		// Returns false at the first failing gate, so a container whose multiplicity bounds are
		// equal is rejected before any module lookup.
		Object valueOwner = getValueOwner();
		Assert.isNotNull(valueOwner);
		Assert.isTrue(valueOwner instanceof ContainerDef);
		ContainerDef ownerContainerDef = (ContainerDef) valueOwner;

		// If the Upper Multiplicity == Lower Multiplicity, this can't be changed
		if (ownerContainerDef.getUpperMultiplicity().equals(ownerContainerDef.getLowerMultiplicity())) {
			return false;
		}

		// Only if the ModuleDef supports POST BUILD
		ModuleDef parentModuleDef = (ModuleDef) gceUtility
				.getParentModuleDef(ownerContainerDef);
		// A containing ModuleDef must exist, and the cast assumes the utility returns one.
		Assert.isNotNull(parentModuleDef);
		if (!parentModuleDef.getSupportedConfigVariants().contains(ConfigurationVariant.VARIANT_POST_BUILD)) {
			return false;
		}

		// Every nested parameter and reference must define a POST BUILD implementation config class
		List<CommonConfigurationAttributes> attributes = gceUtility
				.getAllCommonConfigurationAttributesUnderContainerDef(ownerContainerDef);
		// A single attributes element without a post-build entry blocks editing. Example: one
		// parameter with only pre-compile and link-time entries makes this method return false.
		for (CommonConfigurationAttributes cca : attributes) {
			boolean found = false;
			for (ImplementationConfigClass icc : cca.getImplementationConfigClass()) {
				if (icc.getConfigVariant() == ConfigurationVariant.VARIANT_POST_BUILD) {
					found = true;
					break;
				}
			}
			if (!found) {
				return false;
			}
		}

		// Also reached when no parameters or references lie below the container, since an empty
		// list passes the loop.
		return true;
	}
}
