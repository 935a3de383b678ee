/*
 * Helpers that relate configuration parameter definitions to their module definition: one walks up
 * the containment tree to the owning module, the other compares the module's supported
 * configuration variants with those named in a parameter's implementation config classes.
 */
package com.calveria.ab.gce30.validation.constraints.util;

import autosar3x.ecucparameterdef.CommonConfigurationAttributes;
import autosar3x.ecucparameterdef.ConfigurationVariant;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.ImplementationConfigClass;
import autosar3x.ecucparameterdef.ModuleDef;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.EList;

public class EcuCParameterDefTemplateUtil {

	public static ModuleDef getModuleDef(CommonConfigurationAttributes cca) {
		// The direct container must be a ContainerDef or null, or the cast throws; null is
		// returned when the topmost container is not held by a ModuleDef.
		ContainerDef cd = (ContainerDef) cca.eContainer();
		while (cd != null && cd.eContainer() instanceof ContainerDef) {
			cd = (ContainerDef) cd.eContainer();
		}
		if (cd != null && cd.eContainer() != null && cd.eContainer() instanceof ModuleDef) {
			return (ModuleDef) cd.eContainer();
		}
		return null;
	}

	/**
	 * True when the parameter's variants equal the module's as sets; if the module supports none,
	 * any parameter variants pass. For example, a module with {A, B} and a parameter with {A}
	 * fails in the first loop.
	 */
	public static boolean isConfigurationVariantCompliancyOk(ModuleDef md, CommonConfigurationAttributes cca) {
		Assert.isNotNull(md);
		Assert.isNotNull(cca);
		boolean result = true;
		EList<ConfigurationVariant> mdVars = md.getSupportedConfigVariants();
		EList<ImplementationConfigClass> iccs = cca.getImplementationConfigClass();
		Set<ConfigurationVariant> ccaVars = new HashSet<ConfigurationVariant>();
		// search variant from cca
		for (ImplementationConfigClass current : iccs) {
			if (current.getConfigVariant() != null) {
				ccaVars.add(current.getConfigVariant());
			}
		}

		// all md variant must be in cca
		for (ConfigurationVariant current : mdVars) {
			if (!ccaVars.contains(current)) {
				result = false;
				break;
			}
		}

		if (result) {
			for (ConfigurationVariant current : ccaVars) {
				// all cca variant must be in md
				if (mdVars.size() > 0 && !mdVars.contains(current)) {
					result = false;
					break;
				}
			}
		}

		return result;

	}

}
