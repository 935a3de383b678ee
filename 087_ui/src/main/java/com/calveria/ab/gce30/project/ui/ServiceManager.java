/*
 * Publishes the project tree's item providers as OSGi services. run takes a BundleContext and
 * registers one new instance of each provider class under the IDelegateItemProvider interface
 * name. All the registrations share one empty property dictionary, so the services differ only by
 * class and by the properties the framework assigns. The returned registrations are not kept, so
 * nothing here unregisters them; under OSGi that happens when the registering bundle stops. Each
 * call to run registers another full set of providers.
 */
package com.calveria.ab.gce30.project.ui;

import com.calveria.ab.gce30.project.ui.bmd.ARPackageBswModuleDescriptionsCategory;
import com.calveria.ab.gce30.project.ui.bmd.ARPackageDataBaseCategory;
import com.calveria.ab.gce30.project.ui.bmd.ARPackagePaquetagesItem;
import com.calveria.ab.gce30.project.ui.bmd.ProjectBswModuleDescriptionsCategory;
import com.calveria.ab.gce30.project.ui.bmd.ProjectDataBaseCategory;
import com.calveria.ab.gce30.project.ui.bmd.ProjectDelegateItemProvider;
import com.calveria.ab.gce30.project.ui.bmd.database.DataBaseBswModuleEntriesCategory;
import com.calveria.ab.gce30.project.ui.bmd.database.DataBaseVendorSpecificationModuleDefinitionsCategory;
import com.calveria.ab.gce30.project.ui.bmd.database.ProjectBswModuleEntries;
import com.calveria.ab.gce30.project.ui.bmd.database.ProjectVendorSpecificModuleDefinitions;
import com.calveria.ab.gce30.project.ui.bmd.database.ServiceArgsBswModuleEntriesCategory;
import com.calveria.ab.gce30.project.ui.epc.ARPackageModuleConfigurationsCategory;
import com.calveria.ab.gce30.project.ui.epc.EcuConfigurationECUConfigurationsItem;
import com.calveria.ab.gce30.project.ui.epc.ProjectModuleConfigurationsCategory;
import com.calveria.ab.gce30.project.ui.epd.ARPackageECUParameterDefinitionsCategory;
import com.calveria.ab.gce30.project.ui.epd.ARPackageModuleDefinitionsCategory;
import com.calveria.ab.gce30.project.ui.epd.ProjectEcuParameterDefinitionsCategory;
import com.calveria.ab.gce30.project.ui.epd.ProjectModuleDefinitionsCategory;
import com.calveria.commons.treeviewer.IDelegateItemProvider;

import java.util.Dictionary;
import java.util.Hashtable;

import org.osgi.framework.BundleContext;

/**
 * Holds no state; all the work is done in run.
 */
public class ServiceManager {
	
	/**
	 * The context must belong to a bundle that is still valid, since OSGi rejects registration on
	 * a stale context with an IllegalStateException. If a constructor below throws, the providers
	 * registered before it stay registered and the rest are skipped.
	 */
	public void run(BundleContext context) {
		// This one Hashtable serves every registration below. An entry added here, such as a
		// service.ranking, would apply to all the providers alike.
		Dictionary<String, Object> props = new Hashtable<String, Object>();
		// Each provider is registered under the interface's name string, so a lookup of
		// IDelegateItemProvider sees all of them. They all have the same default ranking, so a
		// single-service lookup picks the lowest service id, which is the earliest line here.
		context.registerService(IDelegateItemProvider.class.getName(), new ActivationPointCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ARPackageBswModuleDescriptionsCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ARPackageDataBaseCategory(), props);
		// ARPackagePaquetagesItem and ProjectDelegateItemProvider are imported from the bmd
		// package. That import is why the epc and epd classes with the same simple names are
		// written fully qualified further down.
		context.registerService(IDelegateItemProvider.class.getName(), new ARPackagePaquetagesItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new DataBaseBswModuleEntriesCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new DataBaseVendorSpecificationModuleDefinitionsCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ProjectBswModuleEntries(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ProjectVendorSpecificModuleDefinitions(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ServiceArgsBswModuleEntriesCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ProjectBswModuleDescriptionsCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ProjectDataBaseCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ProjectDelegateItemProvider(), props);		
		// Names here and at the first registration that have no import resolve to classes in this
		// same package, such as ServiceNeedsCategory and SwServiceArgItem.
		context.registerService(IDelegateItemProvider.class.getName(), new BswBehaviorItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BswBehaviorsCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BswCyclicEventItem(), props);		
		context.registerService(IDelegateItemProvider.class.getName(), new BswEventsCategory(), props);		
		context.registerService(IDelegateItemProvider.class.getName(), new BswImplementationDependencyOnFilesCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BswImplementationItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BswImplementationRequiredHardwareElementsCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BswImplementationsCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BswInterruptEntityItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BswModuleDependencyCategory(), props);
		// ServiceNeedsCategory names this class's ID as its parent in its @Tree annotation.
		context.registerService(IDelegateItemProvider.class.getName(), new BswModuleDependencyItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BswModuleDescriptionBSWModuleDescriptionsItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BswModuleDescriptionPreconfiguredModuleConfigurationCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BswModuleDescriptionRecommendedModuleConfigurationCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BswModuleEntitiesCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BswModuleEntityItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BswModuleEntryItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BswSchedulableEntityItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new BswSporadicEventItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new CalledEntriesCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new CancellationPointCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ChoiceContainersItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new CommonConfigurationAttributesItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ContainerContainersItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ContainerParametersCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ContainerReferencesCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new EcuParameterDefinitionECUParameterDefinitionsItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new EcuParameterDefinitionIncludedBundlesCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new EcuParameterDefinitionIncludedModulesCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new EnumerationLiteralDefLiteralsItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new EnumerationParamDefItem(), props);
		// The epc providers start here. The second and fourth are spelled out in full because the
		// bmd imports already own their simple names.
		context.registerService(IDelegateItemProvider.class.getName(), new ARPackageModuleConfigurationsCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new com.calveria.ab.gce30.project.ui.epc.ARPackagePaquetagesItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new EcuConfigurationECUConfigurationsItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new com.calveria.ab.gce30.project.ui.epc.ProjectDelegateItemProvider(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ProjectModuleConfigurationsCategory(), props);
		// The epd providers follow the same pattern. Each of the three packages thus contributes
		// its own registration of a same-named ARPackagePaquetagesItem and
		// ProjectDelegateItemProvider.
		context.registerService(IDelegateItemProvider.class.getName(), new ARPackageECUParameterDefinitionsCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ARPackageModuleDefinitionsCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new com.calveria.ab.gce30.project.ui.epd.ARPackagePaquetagesItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new com.calveria.ab.gce30.project.ui.epd.ProjectDelegateItemProvider(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ProjectEcuParameterDefinitionsCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ProjectModuleDefinitionsCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ExclusiveAreaItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ExclusiveAreasCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ExpectedCallbacksCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new HWElementItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ImplementedEntryCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ModuleConfigurationModuleConfigurationsItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ModuleConfigurationPreconfiguredRecommendedModuleConfigurationItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ModuleDefModulesItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ParamConfContainerDefParameterDefinitionsCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ParamConfContainerDefReferenceDefinitionsCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ParamConfMultiplicityContainersItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ParameterValueParametersItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new REFStringIncludedBundlesItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new REFStringIncludedModulesItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new RefValueReferencesItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new RequiredEntriesCategory(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new ServiceNeedsCategory(), props);
		// ServiceNeedsItem declares the parent "default", unlike the category above it, which is
		// attached to BswModuleDependencyItem.
		context.registerService(IDelegateItemProvider.class.getName(), new ServiceNeedsItem(), props);
		context.registerService(IDelegateItemProvider.class.getName(), new SwServiceArgItem(), props);
		// This is the last registration. A new provider class needs its own line in this method to
		// be published as a service.
		context.registerService(IDelegateItemProvider.class.getName(), new VendorSpecificModuleDescriptionItem(), props);
	}

}
