/*
 * Finds which other module configurations in the same ECU configuration are linked to a given
 * module configuration through configuration class affection. getLinkedModuleConfigurations walks
 * every container of the module recursively with getAffectedCommonConfigAttributes, collecting the
 * definitions that each used parameter or reference definition declares as affected. It maps those
 * definitions to their parent module definitions, then keeps the sibling modules whose definition,
 * resolved by getModuleConfigurationDefinition, is one of them. All model access goes through the
 * API objects taken from the three holders in the constructor.
 */
package com.calveria.ab.gce;

import com.calveria.ab.autosar.api.bswmoduletemplate.IApiBswImplementation;
import com.calveria.ab.autosar.api.bswmoduletemplate.IApiBswModuleDescription;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiContainer;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiEcuConfiguration;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiModuleConfiguration;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiParameterValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiReferenceValue;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiChoiceContainerDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigReference;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationClassAffection;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfContainerDef;
import com.calveria.ab.common.api.holders.IApiHolderBswModuleTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.compatibility.EObjectUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

public class GceEpcUtil {

	/**
	 * Built from the parameter-definition holder even when that holder is null; it resolves an
	 * affected definition to the module definition that owns it.
	 */
	private EcucParameterDefTemplateUtil ecucParameterDefTemplateUtil;
	
	/**
	 * These API fields stay null when their holder is null, so each method needs the holders whose
	 * fields it reads: the description-template and parameter-definition holders, plus the
	 * BSW-module holder when the version-specific lookup in getModuleConfigurationDefinition runs.
	 */
	private IApiChoiceContainerDef apiChoiceContainerDef;
	private IApiCommonConfigurationAttributes apiCommonConfigurationAttributes;
	private IApiConfigParameter apiConfigParameter;
	private IApiConfigReference apiConfigReference;
	private IApiConfigurationClassAffection apiConfigurationClassAffection;
	private IApiContainerDef apiContainerDef;
	private IApiModuleDef apiModuleDef;
	private IApiParamConfContainerDef apiParamConfContainerDef;
	private IApiBswImplementation apiBswImplementation;
	private IApiBswModuleDescription apiBswModuleDescription;
	private IApiContainer apiContainer;
	private IApiEcuConfiguration apiEcuConfiguration;
	private IApiModuleConfiguration apiModuleConfiguration;
	private IApiParameterValue apiParameterValue;
	private IApiReferenceValue apiReferenceValue;

	public GceEpcUtil(IApiHolderEcuCParameterDefTemplate apiHolderEcuCParameterDefTemplate, IApiHolderBswModuleTemplate apiHolderBswModuleTemplate, IApiHolderEcuCDescriptionTemplate apiHolderEcuCDescriptionTemplate) {
		ecucParameterDefTemplateUtil = new EcucParameterDefTemplateUtil(apiHolderEcuCParameterDefTemplate);
		if (apiHolderEcuCParameterDefTemplate != null) {
			apiChoiceContainerDef = apiHolderEcuCParameterDefTemplate.getApiChoiceContainerDef();
			apiCommonConfigurationAttributes = apiHolderEcuCParameterDefTemplate.getApiCommonConfigurationAttributes();
			apiConfigParameter = apiHolderEcuCParameterDefTemplate.getApiConfigParameter();
			apiConfigReference = apiHolderEcuCParameterDefTemplate.getApiConfigReference();
			apiConfigurationClassAffection = apiHolderEcuCParameterDefTemplate.getApiConfigurationClassAffection();
			apiContainerDef = apiHolderEcuCParameterDefTemplate.getApiContainerDef();
			apiModuleDef = apiHolderEcuCParameterDefTemplate.getApiModuleDef();
			apiParamConfContainerDef = apiHolderEcuCParameterDefTemplate.getApiParamConfContainerDef();
		}
		if (apiHolderBswModuleTemplate != null) {
			apiBswImplementation = apiHolderBswModuleTemplate.getApiBswImplementation();
			apiBswModuleDescription = apiHolderBswModuleTemplate.getApiBswModuleDescription();
		}
		if (apiHolderEcuCDescriptionTemplate != null) {
			apiContainer = apiHolderEcuCDescriptionTemplate.getApiContainer();
			apiEcuConfiguration = apiHolderEcuCDescriptionTemplate.getApiEcuConfiguration();
			apiModuleConfiguration = apiHolderEcuCDescriptionTemplate.getApiModuleConfiguration();
			apiParameterValue = apiHolderEcuCDescriptionTemplate.getApiParameterValue();
			apiReferenceValue = apiHolderEcuCDescriptionTemplate.getApiReferenceValue();
		}
	}
	
	/**
	 * Returns an empty list when the argument is not a module configuration or when no ECU
	 * configuration lists it among its modules.
	 */
	public final List<EObject> getLinkedModuleConfigurations(EObject moduleConfiguration) {
		Assert.isNotNull(moduleConfiguration);
		List<EObject> linkedModuleConfigurations = new ArrayList<EObject>();
		if (apiModuleConfiguration.isInstanceOfModuleConfiguration(moduleConfiguration)) {
			// Duplicates across containers are kept here; the set built next removes them.
			List<EObject> affectedsCommonConfigAttributes = new ArrayList<EObject>();
			for (EObject container : apiModuleConfiguration.getContainers(moduleConfiguration)) {
				affectedsCommonConfigAttributes.addAll(getAffectedCommonConfigAttributes(container));
			}
			// A set, so many affected definitions under the same module collapse into one entry,
			// and definitions with no parent module definition are dropped.
			Set<EObject> linkedModuleDefs = new HashSet<EObject>();
			for (EObject affectedsCommonConfigAtt : affectedsCommonConfigAttributes) {
				EObject affectedsParentModuleDef = ecucParameterDefTemplateUtil.getParentModuleDef(affectedsCommonConfigAtt);
				if (affectedsParentModuleDef != null) {
					linkedModuleDefs.add(affectedsParentModuleDef);
				}
			}
			List<EObject> availableModuleConfs = new ArrayList<EObject>();
			// Looks up instances of the ECU configuration type starting from the given object,
			// then checks each with the API's instance test before casting, since the iterator
			// yields plain Objects.
			for (Iterator<?> itEcuConf = EObjectUtil.getAllInstancesOf(moduleConfiguration, apiEcuConfiguration.getTypeClass()).iterator(); itEcuConf.hasNext(); ) {
				Object objEcuConf = itEcuConf.next();
				if (apiEcuConfiguration.isInstanceOfEcuConfiguration(objEcuConf)) {
					EObject ecuConf = (EObject) objEcuConf;
					List<EObject> modulesInEcuConf = Arrays.asList(apiEcuConfiguration.getModules(ecuConf));
					if (modulesInEcuConf.contains(moduleConfiguration)) {
						// Copies the module list because Arrays.asList gives a fixed-size view and
						// remove would fail on it; the given module is then removed so it is never
						// reported as linked to itself.
						availableModuleConfs = new ArrayList<EObject>(modulesInEcuConf);
						availableModuleConfs.remove(moduleConfiguration);
						for (EObject availableModuleConf : availableModuleConfs) {
							// Membership is decided by the set's equals and hashCode on the
							// resolved definition; for example, if modules A, B and C share an ECU
							// configuration and A's parameters affect definitions owned by B's
							// module definition, the result for A is [B].
							if (linkedModuleDefs.contains(getModuleConfigurationDefinition(availableModuleConf))) {
								linkedModuleConfigurations.add(availableModuleConf);
							}
						}
						// Stops at the first ECU configuration that contains the module, so any
						// later ECU configurations holding it are not examined.
						return linkedModuleConfigurations;
					}
				}
			}
		}
		return linkedModuleConfigurations;
	}
	
	/**
	 * Returns the vendor specific module definition of the module description referenced by the
	 * module configuration (AUTOSAR 3.x or 2.1), or the module configuration's own definition
	 * if there is none.
	 */
	private EObject getModuleConfigurationDefinition(EObject moduleConfiguration) {
		EObject moduleConfigurationDefinition = null;
		// Release detection uses only the package namespace URI of the object's class. startsWith
		// lets any namespace that begins with the release's namespace count as that release.
		String nsURI = moduleConfiguration.eClass().getEPackage().getNsURI();
		IMetaModelDescriptor metaModelDescriptor21 = MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 21);
		IMetaModelDescriptor metaModelDescriptor30 = MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 30);
		// The 3.0 check runs before the 2.1 check, and a release whose descriptor is not
		// registered is simply skipped.
		if (metaModelDescriptor30 != null && nsURI.startsWith(metaModelDescriptor30.getNamespace())) {
			EObject moduleDescription = apiModuleConfiguration.getModuleDescription(moduleConfiguration);
			if (moduleDescription != null) {
				moduleConfigurationDefinition = apiBswImplementation.getVendorSpecificModuleDef(moduleDescription);
			}
		} else if (metaModelDescriptor21 != null && nsURI.startsWith(metaModelDescriptor21.getNamespace().toString())) {
			EObject moduleDescription = apiModuleConfiguration.getModuleDescription(moduleConfiguration);
			if (moduleDescription != null) {
				moduleConfigurationDefinition = apiBswModuleDescription.getVendorSpecificModuleDef(moduleDescription);
			}
		}
		// Covers every fallthrough case: another release, no module description, or a description
		// without a vendor specific module definition.
		if (moduleConfigurationDefinition == null) {
			moduleConfigurationDefinition = apiModuleConfiguration.getDefinition(moduleConfiguration);
		}
		return moduleConfigurationDefinition;
	}
	
	@SuppressWarnings("unused")
	private Set<? extends EObject> getUsedCommonConfigAttributesWithConfigClassAffection(EObject container) {
		Set<EObject> usedCommonConfigAttributesWithConfigClassAffection = new HashSet<EObject>();
		if (apiContainer.isInstanceOfContainer(container)) {
			for (EObject subContainer : apiContainer.getSubContainers(container)) {
				usedCommonConfigAttributesWithConfigClassAffection.addAll(getUsedCommonConfigAttributesWithConfigClassAffection(subContainer));
			}
			for (EObject parameterValue : apiContainer.getParameterValues(container)) {
				EObject parameterDefinition = apiParameterValue.getDefinition(parameterValue);
				if (parameterDefinition != null) {
					EObject parameterDefinitionConfigurationClassAffection = apiConfigParameter.getConfigurationClassAffection(parameterDefinition);
					if (parameterDefinitionConfigurationClassAffection != null) {
						usedCommonConfigAttributesWithConfigClassAffection.add(parameterDefinition);
					}
				}
			}
			for (EObject referenceValue : apiContainer.getReferenceValues(container)) {
				EObject referenceDefinition = apiReferenceValue.getDefinition(referenceValue);
				if (referenceDefinition != null) {
					EObject referenceDefinitionConfigurationClassAffection = apiConfigReference.getConfigurationClassAffection(referenceDefinition);
					if (referenceDefinitionConfigurationClassAffection != null) {
						usedCommonConfigAttributesWithConfigClassAffection.add(referenceDefinition);
					}
				}
			}
		}
		return usedCommonConfigAttributesWithConfigClassAffection;
	}

	/**
	 * Recurses into sub-containers first and merges their results, so a whole container tree is
	 * covered by one call on its root. A non-container argument yields an empty set.
	 */
	private Set<? extends EObject> getAffectedCommonConfigAttributes(EObject container) {
		Set<EObject> affectedCommonConfigAttributes = new HashSet<EObject>();
		if (apiContainer.isInstanceOfContainer(container)) {
			for (EObject subContainer : apiContainer.getSubContainers(container)) {
				affectedCommonConfigAttributes.addAll(getAffectedCommonConfigAttributes(subContainer));
			}
			for (EObject parameterValue : apiContainer.getParameterValues(container)) {
				EObject parameterDefinition = apiParameterValue.getDefinition(parameterValue);
				// Values without a definition, or whose definition has no configuration class
				// affection, add nothing.
				if (parameterDefinition != null) {
					EObject parameterDefinitionConfigurationClassAffection = apiConfigParameter.getConfigurationClassAffection(parameterDefinition);
					if (parameterDefinitionConfigurationClassAffection != null) {
						for (EObject affected : apiConfigurationClassAffection.getAffecteds(parameterDefinitionConfigurationClassAffection)) {
							affectedCommonConfigAttributes.add(affected);
						}
					}
				}
			}
			// References are handled exactly like parameters, but through the reference-definition
			// API.
			for (EObject referenceValue : apiContainer.getReferenceValues(container)) {
				EObject referenceDefinition = apiReferenceValue.getDefinition(referenceValue);
				if (referenceDefinition != null) {
					EObject referenceDefinitionConfigurationClassAffection = apiConfigReference.getConfigurationClassAffection(referenceDefinition);
					if (referenceDefinitionConfigurationClassAffection != null) {
						for (EObject affected : apiConfigurationClassAffection.getAffecteds(referenceDefinitionConfigurationClassAffection)) {
							affectedCommonConfigAttributes.add(affected);
						}
					}
				}
			}
		}
		return affectedCommonConfigAttributes;
	}
}
