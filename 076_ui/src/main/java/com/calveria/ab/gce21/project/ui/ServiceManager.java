/*
 * Publishes the tree viewer's delegate item providers to the OSGi service registry under the
 * IDelegateItemProvider interface name. The single method run builds one property dictionary and
 * then registers a new instance of each provider class with the given bundle context. Nothing is
 * kept in the class between calls, so each call to run registers a fresh set of instances.
 */
package com.calveria.ab.gce21.project.ui;

import com.calveria.ab.gce21.project.ui.bmd.ARPackagePaquetagesItem;
import com.calveria.ab.gce21.project.ui.bmd.ModuleConfigurationPreconfiguredRecommendedModuleConfigurationItem;
import com.calveria.ab.gce21.project.ui.bmd.ProjectDelegateItemProvider;
import com.calveria.ab.gce21.project.ui.epc.ARPackageModuleConfigurationsCategory;
import com.calveria.ab.gce21.project.ui.epc.EcuConfigurationECUConfigurationsItem;
import com.calveria.ab.gce21.project.ui.epc.ModuleConfigurationModuleConfigurationsItem;
import com.calveria.ab.gce21.project.ui.epc.ProjectModuleConfigurationsCategory;
import com.calveria.commons.treeviewer.IDelegateItemProvider;

import java.util.Dictionary;
import java.util.Hashtable;

import org.osgi.framework.BundleContext;

/**
 * Holds no state. The bundle context passed to run is its only input, and that context must still
 * be valid for registerService to succeed.
 */
public class ServiceManager {

	/** Registers all delegate item providers as services. */
	public void run(BundleContext context) {
		// One empty Hashtable is shared by every registration below, so none of the services
		// carries properties; a property put here would apply to all 38 providers at once.
		Dictionary<String, Object> props = new Hashtable<String, Object>();

		// Every provider is registered by the interface name as a string rather than by Class. The
		// ServiceRegistration returned by each call is not stored, so this class keeps no handle
		// for unregistering any of them later.
		context.registerService(IDelegateItemProvider.class.getName(), new ARPackageECUParameterDefinitionsCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ARPackageModuleConfigurationsCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ARPackageModuleDefinitionsCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new AutosarItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ARPackagePaquetagesItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ModuleConfigurationPreconfiguredRecommendedModuleConfigurationItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ProjectDelegateItemProvider(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BswBundleDescriptionBundleDescriptionItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BswModuleDescriptionBSWModuleDescriptionsItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BswModuleDescriptionPreconfiguredModuleConfigurationCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BswModuleDescriptionRecommendedModuleConfigurationCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BswModuleDescriptionVendorSpecificDefinitionCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BundleConfigurationBundleConfigurationsItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BundleDefBundlesItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ChoiceContainersItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new CommonConfigurationAttributesItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ContainerContainersItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ContainerParametersCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ContainerReferencesCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new EcuConfigurationECUConfigurationsItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new EcuParameterDefinitionECUParameterDefinitionsItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new EnumerationLiteralDefLiteralsItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new EnumerationParamDefItem(), props);
		// Three different classes share the simple name ARPackagePaquetagesItem: the imported one
		// from bmd, this one from epc and the one two lines down from epd. These two are therefore
		// written with their full package to tell them apart, and each is registered as its own
		// service.
		context.registerService(IDelegateItemProvider.class.getName(), new com.calveria.ab.gce21.project.ui.epc.ARPackagePaquetagesItem(), props);
		// ProjectDelegateItemProvider likewise exists in bmd, epc and epd. The imported bmd class
		// was registered earlier; this line and the one after it add the epc and epd versions.
		context.registerService(IDelegateItemProvider.class.getName(), new com.calveria.ab.gce21.project.ui.epc.ProjectDelegateItemProvider(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ModuleConfigurationModuleConfigurationsItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new com.calveria.ab.gce21.project.ui.epd.ARPackagePaquetagesItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new com.calveria.ab.gce21.project.ui.epd.ProjectDelegateItemProvider(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new FileDelegateItemProvider(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ModuleDefModulesItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ParamConfContainerDefParameterDefinitionsCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ParamConfContainerDefReferenceDefinitionsCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ParamConfMultiplicityContainersItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ParameterValueParametersItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ProjectECUParameterDefinitionsCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ProjectModuleConfigurationsCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ProjectModuleDefinitionsCategory(), props);
		// This is the last registration. A new provider class only becomes a service once a line
		// like this is added for it here.
		context.registerService(IDelegateItemProvider.class.getName(), new RefValueReferencesItem(), props);
	}
}
