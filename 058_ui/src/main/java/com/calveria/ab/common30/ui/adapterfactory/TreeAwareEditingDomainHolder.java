/*
 * Builds the adapter factory stack that an AUTOSAR 3.x tree explorer uses to label and navigate
 * model objects. createComposedAdapterFactory makes a TreeAwareComposedAdapterFactory and adds
 * factories in a fixed order. The tree editor factory from
 * createTreeEditorItemProviderAdapterFactory goes in first, followed by the business factories
 * from getBusinessModelAdapterFactories. The tree editor factory is an anonymous subclass with
 * three overrides: it maps package prefixes to the release 3 namespace URI, it refreshes and
 * re-reveals tree paths when a category attribute of an Identifiable type changes, and it passes
 * notifications on to its listeners and parent. registerParentContextSupplier spreads one supplier
 * over a class and every class below it in the hierarchy.
 */
package com.calveria.ab.common30.ui.adapterfactory;

import autosar3x.bswmodule.bswbehavior.providers.BswbehaviorItemProviderAdapterFactory;
import autosar3x.bswmodule.bswimplementation.providers.BswimplementationItemProviderAdapterFactory;
import autosar3x.bswmodule.bswinterfaces.providers.BswinterfacesItemProviderAdapterFactory;
import autosar3x.bswmodule.bswoverview.providers.BswoverviewItemProviderAdapterFactory;
import autosar3x.commonstructure.auxillaryobjects.providers.AuxillaryobjectsItemProviderAdapterFactory;
import autosar3x.commonstructure.axis.providers.AxisItemProviderAdapterFactory;
import autosar3x.commonstructure.basetypes.providers.BasetypesItemProviderAdapterFactory;
import autosar3x.commonstructure.byteorder.providers.ByteorderItemProviderAdapterFactory;
import autosar3x.commonstructure.calibrationparameter.providers.CalibrationparameterItemProviderAdapterFactory;
import autosar3x.commonstructure.datadefproperties.providers.DatadefpropertiesItemProviderAdapterFactory;
import autosar3x.commonstructure.datadictionaryproxies.providers.DatadictionaryproxiesItemProviderAdapterFactory;
import autosar3x.commonstructure.filter.providers.FilterItemProviderAdapterFactory;
import autosar3x.commonstructure.globalconstraints.providers.GlobalconstraintsItemProviderAdapterFactory;
import autosar3x.commonstructure.implementation.providers.ImplementationItemProviderAdapterFactory;
import autosar3x.commonstructure.internalbehavior.providers.InternalbehaviorItemProviderAdapterFactory;
import autosar3x.commonstructure.resourceconsumption.executiontime.providers.ExecutiontimeItemProviderAdapterFactory;
import autosar3x.commonstructure.resourceconsumption.heapusage.providers.HeapusageItemProviderAdapterFactory;
import autosar3x.commonstructure.resourceconsumption.memorysectionusage.providers.MemorysectionusageItemProviderAdapterFactory;
import autosar3x.commonstructure.resourceconsumption.providers.ResourceconsumptionItemProviderAdapterFactory;
import autosar3x.commonstructure.resourceconsumption.stackusage.providers.StackusageItemProviderAdapterFactory;
import autosar3x.commonstructure.serviceneeds.providers.ServiceneedsItemProviderAdapterFactory;
import autosar3x.commonstructure.serviceprocesstask.providers.ServiceprocesstaskItemProviderAdapterFactory;
import autosar3x.commonstructure.swclass.providers.SwclassItemProviderAdapterFactory;
import autosar3x.ecucdescription.providers.EcucdescriptionItemProviderAdapterFactory;
import autosar3x.ecucparameterdef.providers.EcucparameterdefItemProviderAdapterFactory;
import autosar3x.ecuresource.basicelements.providers.BasicelementsItemProviderAdapterFactory;
import autosar3x.ecuresource.ecuelectronics.providers.EcuelectronicsItemProviderAdapterFactory;
import autosar3x.ecuresource.memory.providers.MemoryItemProviderAdapterFactory;
import autosar3x.ecuresource.peripherals.providers.PeripheralsItemProviderAdapterFactory;
import autosar3x.ecuresource.processingunit.providers.ProcessingunitItemProviderAdapterFactory;
import autosar3x.ecuresource.providers.EcuresourceItemProviderAdapterFactory;
import autosar3x.ecuresource.sensoractuator.providers.SensoractuatorItemProviderAdapterFactory;
import autosar3x.genericstructure.commonpatterns.admindata.providers.AdmindataItemProviderAdapterFactory;
import autosar3x.genericstructure.commonpatterns.annotation.providers.AnnotationItemProviderAdapterFactory;
import autosar3x.genericstructure.commonpatterns.inlinetextmodel.inlines.providers.InlinesItemProviderAdapterFactory;
import autosar3x.genericstructure.commonpatterns.inlinetextmodel.providers.InlinetextmodelItemProviderAdapterFactory;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.providers.LanguagedatamodelItemProviderAdapterFactory;
import autosar3x.genericstructure.commonpatterns.multilanguagedata.providers.MultilanguagedataItemProviderAdapterFactory;
import autosar3x.genericstructure.commonpatterns.singlelanguagedata.providers.SinglelanguagedataItemProviderAdapterFactory;
import autosar3x.genericstructure.commonpatterns.specialdata.providers.SpecialdataItemProviderAdapterFactory;
import autosar3x.genericstructure.infrastructure.autosar.providers.AutosarItemProviderAdapterFactory;
import autosar3x.genericstructure.infrastructure.identifiable.providers.IdentifiableItemProviderAdapterFactory;
import autosar3x.genericstructure.infrastructure.providers.InfrastructureItemProviderAdapterFactory;
import autosar3x.swcomponent.applicationattributes.providers.ApplicationattributesItemProviderAdapterFactory;
import autosar3x.swcomponent.communication.providers.CommunicationItemProviderAdapterFactory;
import autosar3x.swcomponent.components.providers.ComponentsItemProviderAdapterFactory;
import autosar3x.swcomponent.composition.providers.CompositionItemProviderAdapterFactory;
import autosar3x.swcomponent.datatype.computationmethod.providers.ComputationmethodItemProviderAdapterFactory;
import autosar3x.swcomponent.datatype.constants.providers.ConstantsItemProviderAdapterFactory;
import autosar3x.swcomponent.datatype.datatypes.providers.DatatypesItemProviderAdapterFactory;
import autosar3x.swcomponent.datatype.localconstraints.providers.LocalconstraintsItemProviderAdapterFactory;
import autosar3x.swcomponent.datatype.units.providers.UnitsItemProviderAdapterFactory;
import autosar3x.swcomponent.datatype.valuemodel.providers.ValuemodelItemProviderAdapterFactory;
import autosar3x.swcomponent.measurementandcalibration.characteristic.providers.CharacteristicItemProviderAdapterFactory;
import autosar3x.swcomponent.measurementandcalibration.measurementproperty.providers.MeasurementpropertyItemProviderAdapterFactory;
import autosar3x.swcomponent.modedeclaration.providers.ModedeclarationItemProviderAdapterFactory;
import autosar3x.swcomponent.portinterface.providers.PortinterfaceItemProviderAdapterFactory;
import autosar3x.swcomponent.services.providers.ServicesItemProviderAdapterFactory;
import autosar3x.swcomponent.swcimplementation.providers.SwcimplementationItemProviderAdapterFactory;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.providers.DataelementsItemProviderAdapterFactory;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.providers.InterrunnablecommunicationItemProviderAdapterFactory;
import autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.providers.ModedeclarationgroupItemProviderAdapterFactory;
import autosar3x.swcomponent.swcinternalbehavior.perinstancememory.providers.PerinstancememoryItemProviderAdapterFactory;
import autosar3x.swcomponent.swcinternalbehavior.portapioptions.providers.PortapioptionsItemProviderAdapterFactory;
import autosar3x.swcomponent.swcinternalbehavior.providers.SwcinternalbehaviorItemProviderAdapterFactory;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.providers.RteeventsItemProviderAdapterFactory;
import autosar3x.swcomponent.swcinternalbehavior.servercall.providers.ServercallItemProviderAdapterFactory;
import autosar3x.swcomponent.swcinternalbehavior.servicemapping.providers.ServicemappingItemProviderAdapterFactory;
import autosar3x.system.datamapping.providers.DatamappingItemProviderAdapterFactory;
import autosar3x.system.ecuresourcemapping.providers.EcuresourcemappingItemProviderAdapterFactory;
import autosar3x.system.fibex.fibex4can.cancommunication.providers.CancommunicationItemProviderAdapterFactory;
import autosar3x.system.fibex.fibex4can.cantopology.providers.CantopologyItemProviderAdapterFactory;
import autosar3x.system.fibex.fibex4flexray.flexraycommunication.providers.FlexraycommunicationItemProviderAdapterFactory;
import autosar3x.system.fibex.fibex4flexray.flexraytopology.providers.FlexraytopologyItemProviderAdapterFactory;
import autosar3x.system.fibex.fibex4flexray.providers.Fibex4flexrayItemProviderAdapterFactory;
import autosar3x.system.fibex.fibex4lin.lincommunication.providers.LincommunicationItemProviderAdapterFactory;
import autosar3x.system.fibex.fibex4lin.lintopology.providers.LintopologyItemProviderAdapterFactory;
import autosar3x.system.fibex.fibex4multiplatform.providers.Fibex4multiplatformItemProviderAdapterFactory;
import autosar3x.system.fibex.fibexcore.corecommunication.providers.CorecommunicationItemProviderAdapterFactory;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.providers.TimingItemProviderAdapterFactory;
import autosar3x.system.fibex.fibexcore.coretopology.providers.CoretopologyItemProviderAdapterFactory;
import autosar3x.system.fibex.fibexcore.providers.FibexcoreItemProviderAdapterFactory;
import autosar3x.system.providers.SystemItemProviderAdapterFactory;
import autosar3x.system.signalpaths.providers.SignalpathsItemProviderAdapterFactory;
import autosar3x.system.swmapping.providers.SwmappingItemProviderAdapterFactory;
import autosar3x.system.transportprotocols.providers.TransportprotocolsItemProviderAdapterFactory;
import autosar3x.util.Autosar3xPackage;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareEditingDomainHolder;
import com.calveria.ab.common30.ui.internal.Activator;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;
import com.calveria.emf.extras.treeviewer.TreeAwareComposedAdapterFactory;
import com.calveria.emf.extras.treeviewer.TreeEditorItemProviderAdapterFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.platform.messages.PlatformMessages;
import org.artop.ecl.platform.util.StatusUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.Bundle;

/**
 * Provide access to tree aware EditingDomain.
 */
public class TreeAwareEditingDomainHolder extends AbstractTreeAwareEditingDomainHolder {

	/**
	 * OSGi bundle of the plugin that use it.
	 */
	private Bundle treeItemBundle;	
	
    /** Default release */
    private static final int autosarReleaseNumber = 3;    
	
    /** Default product */
    private static final String defaultProduct = "AUTOSAR_BUILDER";
	/**
	 * Per-instance product name, initialised from defaultProduct and kept alongside the static
	 * version and feature constants.
	 */
	private String product = defaultProduct;
    /** Version */
    private static final String version = "2.0";
    /** Feature */
    private static final String feature = "AUTOSAR";
    /**
     * Per-instance release, initialised from autosarReleaseNumber. getURIForPackagePrefix reads
     * the static constant and not this field, so changing this value does not change which
     * metamodel descriptor is looked up.
     */
    private int release = autosarReleaseNumber;

	/**
	 * Constructor.
	 * @param treeItemBundle initializes {@link #treeItemBundle}.
	 */
	public TreeAwareEditingDomainHolder(Bundle treeItemBundle) {
		// Eclipse's Assert.isNotNull throws an AssertionFailedException for null. As a result, the
		// bundle later handed to setTargetEditorBundle is never null.
		Assert.isNotNull(treeItemBundle);
		// Kept for createTreeEditorItemProviderAdapterFactory, which reads it each time it builds
		// a tree editor factory rather than when the holder is constructed.
		this.treeItemBundle = treeItemBundle;		
	}
	
	/**
	 * Override to build a {@link TreeAwareComposedAdapterFactory} instead of a common
	 * {@link ComposedAdapterFactory}.
	 * @return tree aware adapter factory.
	 */
	protected ComposedAdapterFactory createComposedAdapterFactory() {
		// The tree-aware subclass is required because the notification handler of the tree editor
		// factory casts getRootAdapterFactory() to TreeAwareComposedAdapterFactory to reach the
		// viewer. A plain ComposedAdapterFactory here would make that cast fail. Backing it with
		// the global descriptor registry lets the composed factory fall back to registered factory
		// descriptors for types that no explicitly added factory supports.
		TreeAwareComposedAdapterFactory composedAdapterFactory = new TreeAwareComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
		// Goes through the protected hook so that a subclass can supply its own tree editor
		// factory. Whatever it returns becomes the first member of the composed factory, and a
		// null result is rejected just below.
		TreeEditorItemProviderAdapterFactory treeEditorItemProviderAdapterFactory = createTreeEditorItemProviderAdapterFactory();
		if (treeEditorItemProviderAdapterFactory == null) {
			// A null factory stops construction at once with a RuntimeException whose text is
			// built by NLS.bind from PlatformMessages.error_methodResultMustNotBeNull. Without
			// this check, the failure would only surface later, when an adapter is looked up.
			throw new RuntimeException(NLS.bind(PlatformMessages.error_methodResultMustNotBeNull, "createAdapterFactory()")); //$NON-NLS-1$
		}
		// Added before any business factory, so it heads the composed factory's list. EMF's
		// ComposedAdapterFactory lookup walks that list in order. When the tree editor factory and
		// a business factory both support the requested types, the tree editor factory is found
		// first.
		composedAdapterFactory.addAdapterFactory(treeEditorItemProviderAdapterFactory);
		// The composed factory is passed in so that each business factory already has it as
		// parent. addAdapterFactory then appends them in exactly the order in which
		// getBusinessModelAdapterFactories built the list.
		for(AdapterFactory businessAdapterFactory : this.getBusinessModelAdapterFactories(composedAdapterFactory)) {
			composedAdapterFactory.addAdapterFactory(businessAdapterFactory);				
		}
		
		// Returned under the base type, but the concrete tree-aware instance is what the
		// notification handler later casts back to, so an override must keep returning that type.
		return composedAdapterFactory;
	}
	
	/**
	 * Creates a new tree editor factory on every call, each with its own ResourceSetImpl, so
	 * separate calls never share a resource set. It overrides three things: package URI lookup,
	 * notification handling, and a helper that finds the nearest dialog tree item above a node. It
	 * is then configured with this holder's bundle and the plugin's resource locator.
	 */
	protected TreeEditorItemProviderAdapterFactory createTreeEditorItemProviderAdapterFactory() {
		TreeEditorItemProviderAdapterFactory result = new TreeEditorItemProviderAdapterFactory() {

			@Override
			protected String getURIForPackagePrefix(String packagePrefix) {
				// When the metamodel registry has a descriptor for AUTOSAR release 3, the
				// namespace URI of that descriptor's EPackage is returned for every prefix. The
				// packagePrefix argument therefore only matters on the fallback path.
				IMetaModelDescriptor descriptor = MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, autosarReleaseNumber);
				if(descriptor != null) {
					return descriptor.getEPackage().getNsURI();				
				}
				// With no release 3 descriptor registered, the library's own prefix-to-URI mapping
				// decides the result.
				return super.getURIForPackagePrefix(packagePrefix);
			}
			
			// Replaces the library's notification handling. A change to a category attribute of an
			// Identifiable type first refreshes the viewer and reveals each tree path of the
			// changed object again. The notification is then passed on to this factory's listeners
			// and to its parent factory, whether or not that first branch ran.
			@Override
			public void fireNotifyChanged(Notification notification) {
				// Only a ViewerNotification exposes the element and feature that the category
				// handling needs. Every other notification goes straight to forwarding.
				if (notification instanceof ViewerNotification) {
					ViewerNotification viewerNotification = (ViewerNotification) notification;
					Object object = null;
					// Any exception from getFeature is caught and wrapped in an error status
					// through StatusUtil and the plugin's Activator. object then stays null, so
					// the category branch is skipped and forwarding below still runs.
					try {
						object = viewerNotification.getFeature();
					} catch (Exception e) {
						// Do not throw this exception down to the user
						StatusUtil.createErrorStatus(Activator.getPlugin(), e);
					}
					// Only attribute changes are handled here. Reference changes, or a null
					// feature after a failed getFeature, fall through to forwarding.
					if (object != null && object instanceof EAttribute) {
						EAttribute attribute = (EAttribute) object;
						// The attribute is matched by name alone, so any EAttribute called
						// category qualifies, provided the declaring Java class passes the next
						// check.
						if ("category".equals(attribute.getName())) { //$NON-NLS-1$
							// getContainerClass().getName() gives a fully qualified Java name,
							// which is why the index must be greater than 0. For a name such as
							// p.Identifiable, indexOf returns 2 and the check passes. A name that
							// starts with Identifiable gives 0 and is rejected, as is a name
							// without it, which gives -1.
							if (attribute.getContainerClass().getName().indexOf("Identifiable") > 0) { //$NON-NLS-1$
								// The element is the tree node that the notification refers to.
								// Only a ContextItemProvider carries both the model value and the
								// owning adapter factory used below.
								Object element = viewerNotification.getElement();
								if (element instanceof ContextItemProvider) {
									ContextItemProvider contextItemProvider = (ContextItemProvider) element;
									// The model object behind the node. It is cast to EObject when
									// its tree paths are requested.
									Object value = contextItemProvider.getValue();
									AdapterFactory adapterFactory = contextItemProvider.getAdapterFactory();
									// getTreePaths and showTreePath exist only on
									// TreeEditorItemProviderAdapterFactory, so the node must
									// belong to such a factory for anything to be revealed.
									if (adapterFactory instanceof TreeEditorItemProviderAdapterFactory) {
										TreeEditorItemProviderAdapterFactory treeEditorItemProviderAdapterFactory = (TreeEditorItemProviderAdapterFactory) adapterFactory;
										// The root of the factory chain is the composed factory
										// built by createComposedAdapterFactory, and it holds the
										// viewer. Refreshing before the paths are computed means
										// the viewer's items are rebuilt before any path is
										// expanded again.
										Viewer viewer = ((TreeAwareComposedAdapterFactory) treeEditorItemProviderAdapterFactory.getRootAdapterFactory()).getViewer();
										viewer.refresh();
										// One TreePath for each place where the object occurs in
										// the tree. An empty list means nothing is revealed, but
										// the viewer has already been refreshed.
										List<TreePath> treePaths = treeEditorItemProviderAdapterFactory.getTreePaths((EObject)value);

										for (TreePath treePath : treePaths) {
											// The climb starts from the node's parent, calls
											// getParent with null, and stops at the first null
											// parent. For node N with parent A, and A with parent
											// R, where R has no parent, the root is R. If N has no
											// parent the root stays null. The climb ignores
											// treePath, so every iteration arrives at the same
											// root.
											ContextItemProvider parent = (ContextItemProvider)contextItemProvider.getParent(null);
											ContextItemProvider rootContextItemProvider = null;
											while (parent != null) {
												rootContextItemProvider = parent;
												parent = (ContextItemProvider)parent.getParent(null);
											}
											// Reveals one path below the root found above, using
											// the viewer that was just refreshed.
											treeEditorItemProviderAdapterFactory.showTreePath(viewer, rootContextItemProvider, treePath);											
										}
									}
								}
							}
						}
					}
				}

				// changeNotifier is the factory's own notifier and reaches every listener
				// registered on it. It runs whether or not the category branch ran, so a failure
				// inside getFeature never hides a change from the tree.
				changeNotifier.fireNotifyChanged(notification);
				
				// parentAdapterFactory is filled in once the factory has been added to a composed
				// factory. While it is null, only this factory's own listeners see the
				// notification.
				if (parentAdapterFactory != null) {
					parentAdapterFactory.fireNotifyChanged(notification);
				}
			}

			// Returns the nearest ancestor of contextItemProvider whose wrapped Java item provider
			// is an AbstractDialogTreeItem; the starting node itself is never tested. For a chain
			// P, A (plain item), B (dialog item), the result is B. The result is null as soon as a
			// parent is null or not a ContextItemProvider. A null contextItemProvider fails with
			// NullPointerException on the first getParent call.
			protected ContextItemProvider findAncestor(Object object, ContextItemProvider contextItemProvider) {
				ContextItemProvider ancestor = null;
				boolean hasFound = false;
				ContextItemProvider currentContextItemProvider = contextItemProvider;
				while (!hasFound) {
					// The object is passed to getParent as the element whose parent is wanted,
					// unlike the root climb in fireNotifyChanged, which passes null.
					Object parent = currentContextItemProvider.getParent(object);
					if (parent != null && parent instanceof ContextItemProvider) {
						ContextItemProvider parentContextItemProvider = (ContextItemProvider)parent;
						// The test looks at the item provider wrapped by the context node, not at
						// the ContextItemProvider class itself.
						if (parentContextItemProvider.getJavaItemProvider() instanceof AbstractDialogTreeItem) {
							ancestor = parentContextItemProvider;
							hasFound = true;
						}
						// Moving up happens after every step, matched or not. The loop condition
						// ends the walk right after the first match, which is why the nearest
						// dialog ancestor is returned and not a higher one.
						currentContextItemProvider = parentContextItemProvider; 
					}
					else {
						// Reaching the top, or a parent of another type, ends the walk with
						// ancestor still null.
						break;
					}
				}
				return ancestor;
			}
		};
		// The bundle given to the constructor, so the factory works against the plugin bundle that
		// this holder was created for.
		result.setTargetEditorBundle(this.treeItemBundle);
		// Plugin resources for the factory are located through this plugin's Activator.
		result.setTargetResourceLocator(Activator.INSTANCE.getPluginResourceLocator());
		// A resource set reserved for this one factory instance and not shared with any other
		// holder or call.
		result.setResourceSet(new ResourceSetImpl());
		return result;
	}
	
	/**
	 * Creates a fresh instance of each AUTOSAR 3.x item-provider factory this UI supports. Each
	 * one gets the passed composed factory as parent, and the method returns them in a fixed order
	 * that createComposedAdapterFactory keeps when adding them. Calling it twice yields two
	 * independent sets of factories. Every block takes the same three steps: construct, set the
	 * parent, append.
	 */
	protected List<AdapterFactory> getBusinessModelAdapterFactories(ComposedAdapterFactory parentAdapterFactory) {
		List<AdapterFactory> businessModelAdapterFactories = new ArrayList<AdapterFactory>();
		
		// Setting the parent before adding means that getRootAdapterFactory on a business factory
		// already resolves to the composed factory. EMF's addAdapterFactory later sets the same
		// parent again. The infrastructure, root AUTOSAR and Identifiable factories open the list.
		InfrastructureItemProviderAdapterFactory infrastructureItemProviderAdapterFactory = new InfrastructureItemProviderAdapterFactory();
		infrastructureItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(infrastructureItemProviderAdapterFactory);

		AutosarItemProviderAdapterFactory autosarItemProviderAdapterFactory = new AutosarItemProviderAdapterFactory();
		autosarItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(autosarItemProviderAdapterFactory);

		IdentifiableItemProviderAdapterFactory identifiableItemProviderAdapterFactory = new IdentifiableItemProviderAdapterFactory();
		identifiableItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(identifiableItemProviderAdapterFactory);

		// The generic-structure common-pattern factories follow: language data model, inline text
		// and its inlines, single- and multi-language data, annotation, special data and admin
		// data.
		LanguagedatamodelItemProviderAdapterFactory languagedatamodelItemProviderAdapterFactory = new LanguagedatamodelItemProviderAdapterFactory();
		languagedatamodelItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(languagedatamodelItemProviderAdapterFactory);

		InlinetextmodelItemProviderAdapterFactory inlinetextmodelItemProviderAdapterFactory = new InlinetextmodelItemProviderAdapterFactory();
		inlinetextmodelItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(inlinetextmodelItemProviderAdapterFactory);

		InlinesItemProviderAdapterFactory inlinesItemProviderAdapterFactory = new InlinesItemProviderAdapterFactory();
		inlinesItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(inlinesItemProviderAdapterFactory);

		SinglelanguagedataItemProviderAdapterFactory singlelanguagedataItemProviderAdapterFactory = new SinglelanguagedataItemProviderAdapterFactory();
		singlelanguagedataItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(singlelanguagedataItemProviderAdapterFactory);

		MultilanguagedataItemProviderAdapterFactory multilanguagedataItemProviderAdapterFactory = new MultilanguagedataItemProviderAdapterFactory();
		multilanguagedataItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(multilanguagedataItemProviderAdapterFactory);

		AnnotationItemProviderAdapterFactory annotationItemProviderAdapterFactory = new AnnotationItemProviderAdapterFactory();
		annotationItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(annotationItemProviderAdapterFactory);

		SpecialdataItemProviderAdapterFactory specialdataItemProviderAdapterFactory = new SpecialdataItemProviderAdapterFactory();
		specialdataItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(specialdataItemProviderAdapterFactory);

		AdmindataItemProviderAdapterFactory admindataItemProviderAdapterFactory = new AdmindataItemProviderAdapterFactory();
		admindataItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(admindataItemProviderAdapterFactory);

		// ECU resource template factories start here. The top-level ecuresource factory comes
		// first, then its basic elements, peripherals, electronics, processing unit, memory and
		// sensor/actuator subpackages.
		EcuresourceItemProviderAdapterFactory ecuresourcetemplateItemProviderAdapterFactory = new EcuresourceItemProviderAdapterFactory();
		ecuresourcetemplateItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(ecuresourcetemplateItemProviderAdapterFactory);

		BasicelementsItemProviderAdapterFactory basicelementsItemProviderAdapterFactory = new BasicelementsItemProviderAdapterFactory();
		basicelementsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(basicelementsItemProviderAdapterFactory);

		PeripheralsItemProviderAdapterFactory peripheralsItemProviderAdapterFactory = new PeripheralsItemProviderAdapterFactory();
		peripheralsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(peripheralsItemProviderAdapterFactory);

		EcuelectronicsItemProviderAdapterFactory ecuelectronicsItemProviderAdapterFactory = new EcuelectronicsItemProviderAdapterFactory();
		ecuelectronicsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(ecuelectronicsItemProviderAdapterFactory);

		ProcessingunitItemProviderAdapterFactory processingunitItemProviderAdapterFactory = new ProcessingunitItemProviderAdapterFactory();
		processingunitItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(processingunitItemProviderAdapterFactory);

		MemoryItemProviderAdapterFactory memoryItemProviderAdapterFactory = new MemoryItemProviderAdapterFactory();
		memoryItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(memoryItemProviderAdapterFactory);

		SensoractuatorItemProviderAdapterFactory sensoractuatorItemProviderAdapterFactory = new SensoractuatorItemProviderAdapterFactory();
		sensoractuatorItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(sensoractuatorItemProviderAdapterFactory);

		// Measurement and calibration factories start here. Each is followed by the factory of its
		// own instanceref subpackage.
		CharacteristicItemProviderAdapterFactory characteristicItemProviderAdapterFactory = new CharacteristicItemProviderAdapterFactory();
		characteristicItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(characteristicItemProviderAdapterFactory);

		// Several instanceref subpackages each define a class with the simple name
		// InstancerefItemProviderAdapterFactory, so none of them can be imported together. Each is
		// written fully qualified, and the variable name records the package it comes from. Like
		// this one, every such factory sits directly after the factory of the package that
		// encloses it.
		autosar3x.swcomponent.measurementandcalibration.characteristic.instanceref.providers.InstancerefItemProviderAdapterFactory characteristicInstancerefItemProviderAdapterFactory = new autosar3x.swcomponent.measurementandcalibration.characteristic.instanceref.providers.InstancerefItemProviderAdapterFactory();
		characteristicInstancerefItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(characteristicInstancerefItemProviderAdapterFactory);

		MeasurementpropertyItemProviderAdapterFactory measurementpropertyItemProviderAdapterFactory = new MeasurementpropertyItemProviderAdapterFactory();
		measurementpropertyItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(measurementpropertyItemProviderAdapterFactory);

		// Instanceref factory of the measurementproperty package, written fully qualified for the
		// same name clash as the characteristic one above.
		autosar3x.swcomponent.measurementandcalibration.measurementproperty.instanceref.providers.InstancerefItemProviderAdapterFactory measurementpropertyInstancerefItemProviderAdapterFactory = new autosar3x.swcomponent.measurementandcalibration.measurementproperty.instanceref.providers.InstancerefItemProviderAdapterFactory();
		measurementpropertyInstancerefItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(measurementpropertyInstancerefItemProviderAdapterFactory);

		// Software component composition factory, followed immediately by its own instanceref
		// factory.
		CompositionItemProviderAdapterFactory compositionItemProviderAdapterFactory = new CompositionItemProviderAdapterFactory();
		compositionItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(compositionItemProviderAdapterFactory);

		// Composition's instanceref factory. Its simple name is shared with the other instanceref
		// factories in this list.
		autosar3x.swcomponent.composition.instanceref.providers.InstancerefItemProviderAdapterFactory compositionInstancerefItemProviderAdapterFactory = new autosar3x.swcomponent.composition.instanceref.providers.InstancerefItemProviderAdapterFactory();
		compositionInstancerefItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(compositionInstancerefItemProviderAdapterFactory);

		// Data-type related factories follow: application attributes, constants, computation
		// methods, value model, units, local constraints and data types.
		ApplicationattributesItemProviderAdapterFactory applicationattributesItemProviderAdapterFactory = new ApplicationattributesItemProviderAdapterFactory();
		applicationattributesItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(applicationattributesItemProviderAdapterFactory);

		ConstantsItemProviderAdapterFactory constantsItemProviderAdapterFactory = new ConstantsItemProviderAdapterFactory();
		constantsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(constantsItemProviderAdapterFactory);

		ComputationmethodItemProviderAdapterFactory computationmethodItemProviderAdapterFactory = new ComputationmethodItemProviderAdapterFactory();
		computationmethodItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(computationmethodItemProviderAdapterFactory);

		ValuemodelItemProviderAdapterFactory valuemodelItemProviderAdapterFactory = new ValuemodelItemProviderAdapterFactory();
		valuemodelItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(valuemodelItemProviderAdapterFactory);

		UnitsItemProviderAdapterFactory unitsItemProviderAdapterFactory = new UnitsItemProviderAdapterFactory();
		unitsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(unitsItemProviderAdapterFactory);

		LocalconstraintsItemProviderAdapterFactory localconstraintsItemProviderAdapterFactory = new LocalconstraintsItemProviderAdapterFactory();
		localconstraintsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(localconstraintsItemProviderAdapterFactory);

		DatatypesItemProviderAdapterFactory datatypesItemProviderAdapterFactory = new DatatypesItemProviderAdapterFactory();
		datatypesItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(datatypesItemProviderAdapterFactory);

		// Port interface, mode declaration with its instanceref factory, and communication
		// factories complete the component-description part before implementation and internal
		// behaviour.
		PortinterfaceItemProviderAdapterFactory portinterfaceItemProviderAdapterFactory = new PortinterfaceItemProviderAdapterFactory();
		portinterfaceItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(portinterfaceItemProviderAdapterFactory);

		ModedeclarationItemProviderAdapterFactory modedeclarationItemProviderAdapterFactory = new ModedeclarationItemProviderAdapterFactory();
		modedeclarationItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(modedeclarationItemProviderAdapterFactory);

		// Mode declaration instanceref factory, kept right after
		// ModedeclarationItemProviderAdapterFactory like the others of its kind.
		autosar3x.swcomponent.modedeclaration.instanceref.providers.InstancerefItemProviderAdapterFactory modedeclarationInstancerefItemProviderAdapterFactory = new autosar3x.swcomponent.modedeclaration.instanceref.providers.InstancerefItemProviderAdapterFactory();
		modedeclarationInstancerefItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(modedeclarationInstancerefItemProviderAdapterFactory);

		CommunicationItemProviderAdapterFactory communicationItemProviderAdapterFactory = new CommunicationItemProviderAdapterFactory();
		communicationItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(communicationItemProviderAdapterFactory);

		SwcimplementationItemProviderAdapterFactory swcimplementationItemProviderAdapterFactory = new SwcimplementationItemProviderAdapterFactory();
		swcimplementationItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(swcimplementationItemProviderAdapterFactory);

		// SWC internal behaviour factories start here. The top-level package comes first, then
		// port API options, RTE events, mode declaration groups, server calls, data elements,
		// inter-runnable communication, service mapping and per-instance memory.
		SwcinternalbehaviorItemProviderAdapterFactory swcinternalbehaviorItemProviderAdapterFactory = new SwcinternalbehaviorItemProviderAdapterFactory();
		swcinternalbehaviorItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(swcinternalbehaviorItemProviderAdapterFactory);

		PortapioptionsItemProviderAdapterFactory portapioptionsItemProviderAdapterFactory = new PortapioptionsItemProviderAdapterFactory();
		portapioptionsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(portapioptionsItemProviderAdapterFactory);

		RteeventsItemProviderAdapterFactory rteeventsItemProviderAdapterFactory = new RteeventsItemProviderAdapterFactory();
		rteeventsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(rteeventsItemProviderAdapterFactory);

		// RTE events instanceref factory, fully qualified because of the shared simple name.
		autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.providers.InstancerefItemProviderAdapterFactory rteeventsInstancerefItemProviderAdapterFactory = new autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.providers.InstancerefItemProviderAdapterFactory();
		rteeventsInstancerefItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(rteeventsInstancerefItemProviderAdapterFactory);

		ModedeclarationgroupItemProviderAdapterFactory modedeclarationgroupItemProviderAdapterFactory = new ModedeclarationgroupItemProviderAdapterFactory();
		modedeclarationgroupItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(modedeclarationgroupItemProviderAdapterFactory);

		// Instanceref factory of the mode declaration group subpackage of internal behaviour. It
		// is distinct from the swcomponent.modedeclaration one added earlier.
		autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.instanceref.providers.InstancerefItemProviderAdapterFactory modedeclarationgroupInstancerefItemProviderAdapterFactory = new autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.instanceref.providers.InstancerefItemProviderAdapterFactory();
		modedeclarationgroupInstancerefItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(modedeclarationgroupInstancerefItemProviderAdapterFactory);

		ServercallItemProviderAdapterFactory servercallItemProviderAdapterFactory = new ServercallItemProviderAdapterFactory();
		servercallItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(servercallItemProviderAdapterFactory);

		// Server call instanceref factory, placed after ServercallItemProviderAdapterFactory.
		autosar3x.swcomponent.swcinternalbehavior.servercall.instanceref.providers.InstancerefItemProviderAdapterFactory servercallInstancerefItemProviderAdapterFactory = new autosar3x.swcomponent.swcinternalbehavior.servercall.instanceref.providers.InstancerefItemProviderAdapterFactory();
		servercallInstancerefItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(servercallInstancerefItemProviderAdapterFactory);

		DataelementsItemProviderAdapterFactory dataelementsItemProviderAdapterFactory = new DataelementsItemProviderAdapterFactory();
		dataelementsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(dataelementsItemProviderAdapterFactory);

		// Data elements instanceref factory, placed after DataelementsItemProviderAdapterFactory.
		autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.providers.InstancerefItemProviderAdapterFactory dataelementsInstancerefItemProviderAdapterFactory = new autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.providers.InstancerefItemProviderAdapterFactory();
		dataelementsInstancerefItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(dataelementsInstancerefItemProviderAdapterFactory);

		InterrunnablecommunicationItemProviderAdapterFactory interrunnablecommunicationItemProviderAdapterFactory = new InterrunnablecommunicationItemProviderAdapterFactory();
		interrunnablecommunicationItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(interrunnablecommunicationItemProviderAdapterFactory);

		ServicemappingItemProviderAdapterFactory servicemappingItemProviderAdapterFactory = new ServicemappingItemProviderAdapterFactory();
		servicemappingItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(servicemappingItemProviderAdapterFactory);

		PerinstancememoryItemProviderAdapterFactory perinstancememoryItemProviderAdapterFactory = new PerinstancememoryItemProviderAdapterFactory();
		perinstancememoryItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(perinstancememoryItemProviderAdapterFactory);

		// Services and components factories close the software component part of the list.
		ServicesItemProviderAdapterFactory servicesItemProviderAdapterFactory = new ServicesItemProviderAdapterFactory();
		servicesItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(servicesItemProviderAdapterFactory);

		ComponentsItemProviderAdapterFactory componentsItemProviderAdapterFactory = new ComponentsItemProviderAdapterFactory();
		componentsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(componentsItemProviderAdapterFactory);

		// System template factories start here. The top-level system factory comes first, then
		// data mapping with its instanceref factory.
		SystemItemProviderAdapterFactory systemtemplateItemProviderAdapterFactory = new SystemItemProviderAdapterFactory();
		systemtemplateItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(systemtemplateItemProviderAdapterFactory);

		DatamappingItemProviderAdapterFactory datamappingItemProviderAdapterFactory = new DatamappingItemProviderAdapterFactory();
		datamappingItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(datamappingItemProviderAdapterFactory);

		// Data mapping instanceref factory from the system area, fully qualified like the software
		// component ones.
		autosar3x.system.datamapping.instanceref.providers.InstancerefItemProviderAdapterFactory datamappingInstancerefItemProviderAdapterFactory = new autosar3x.system.datamapping.instanceref.providers.InstancerefItemProviderAdapterFactory();
		datamappingInstancerefItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(datamappingInstancerefItemProviderAdapterFactory);

		// FIBEX factories follow. CAN communication and topology come first, then the FlexRay
		// package with its communication and topology subpackages, then LIN, multiplatform, and
		// finally the FIBEX core with topology, communication and timing.
		CancommunicationItemProviderAdapterFactory cancommunicationItemProviderAdapterFactory = new CancommunicationItemProviderAdapterFactory();
		cancommunicationItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(cancommunicationItemProviderAdapterFactory);

		CantopologyItemProviderAdapterFactory cantopologyItemProviderAdapterFactory = new CantopologyItemProviderAdapterFactory();
		cantopologyItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(cantopologyItemProviderAdapterFactory);

		Fibex4flexrayItemProviderAdapterFactory fibex4flexrayItemProviderAdapterFactory = new Fibex4flexrayItemProviderAdapterFactory();
		fibex4flexrayItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(fibex4flexrayItemProviderAdapterFactory);

		FlexraycommunicationItemProviderAdapterFactory flexraycommunicationItemProviderAdapterFactory = new FlexraycommunicationItemProviderAdapterFactory();
		flexraycommunicationItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(flexraycommunicationItemProviderAdapterFactory);

		FlexraytopologyItemProviderAdapterFactory flexraytopologyItemProviderAdapterFactory = new FlexraytopologyItemProviderAdapterFactory();
		flexraytopologyItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(flexraytopologyItemProviderAdapterFactory);

		LincommunicationItemProviderAdapterFactory lincommunicationItemProviderAdapterFactory = new LincommunicationItemProviderAdapterFactory();
		lincommunicationItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(lincommunicationItemProviderAdapterFactory);

		LintopologyItemProviderAdapterFactory lintopologyItemProviderAdapterFactory = new LintopologyItemProviderAdapterFactory();
		lintopologyItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(lintopologyItemProviderAdapterFactory);

		Fibex4multiplatformItemProviderAdapterFactory fibex4multiplatformItemProviderAdapterFactory = new Fibex4multiplatformItemProviderAdapterFactory();
		fibex4multiplatformItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(fibex4multiplatformItemProviderAdapterFactory);

		FibexcoreItemProviderAdapterFactory fibexcoreItemProviderAdapterFactory = new FibexcoreItemProviderAdapterFactory();
		fibexcoreItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(fibexcoreItemProviderAdapterFactory);

		CoretopologyItemProviderAdapterFactory coretopologyItemProviderAdapterFactory = new CoretopologyItemProviderAdapterFactory();
		coretopologyItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(coretopologyItemProviderAdapterFactory);

		CorecommunicationItemProviderAdapterFactory corecommunicationItemProviderAdapterFactory = new CorecommunicationItemProviderAdapterFactory();
		corecommunicationItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(corecommunicationItemProviderAdapterFactory);

		TimingItemProviderAdapterFactory timingItemProviderAdapterFactory = new TimingItemProviderAdapterFactory();
		timingItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(timingItemProviderAdapterFactory);

		// Transport protocol, software mapping, signal path and ECU resource mapping factories end
		// the system part. Software mapping and signal paths each bring an instanceref factory.
		TransportprotocolsItemProviderAdapterFactory transportprotocolsItemProviderAdapterFactory = new TransportprotocolsItemProviderAdapterFactory();
		transportprotocolsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(transportprotocolsItemProviderAdapterFactory);

		SwmappingItemProviderAdapterFactory swmappingItemProviderAdapterFactory = new SwmappingItemProviderAdapterFactory();
		swmappingItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(swmappingItemProviderAdapterFactory);

		// Software mapping instanceref factory, kept right after
		// SwmappingItemProviderAdapterFactory.
		autosar3x.system.swmapping.instanceref.providers.InstancerefItemProviderAdapterFactory swmappingInstancerefItemProviderAdapterFactory = new autosar3x.system.swmapping.instanceref.providers.InstancerefItemProviderAdapterFactory();
		swmappingInstancerefItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(swmappingInstancerefItemProviderAdapterFactory);

		SignalpathsItemProviderAdapterFactory signalpathsItemProviderAdapterFactory = new SignalpathsItemProviderAdapterFactory();
		signalpathsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(signalpathsItemProviderAdapterFactory);

		// Signal paths instanceref factory, kept right after
		// SignalpathsItemProviderAdapterFactory.
		autosar3x.system.signalpaths.instanceref.providers.InstancerefItemProviderAdapterFactory signalpathsInstancerefItemProviderAdapterFactory = new autosar3x.system.signalpaths.instanceref.providers.InstancerefItemProviderAdapterFactory();
		signalpathsInstancerefItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(signalpathsInstancerefItemProviderAdapterFactory);

		EcuresourcemappingItemProviderAdapterFactory ecuresourcemappingItemProviderAdapterFactory = new EcuresourcemappingItemProviderAdapterFactory();
		ecuresourcemappingItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(ecuresourcemappingItemProviderAdapterFactory);

		// Basic software module factories: implementation, overview, interfaces and behaviour.
		BswimplementationItemProviderAdapterFactory bswimplementationItemProviderAdapterFactory = new BswimplementationItemProviderAdapterFactory();
		bswimplementationItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(bswimplementationItemProviderAdapterFactory);

		BswoverviewItemProviderAdapterFactory bswoverviewItemProviderAdapterFactory = new BswoverviewItemProviderAdapterFactory();
		bswoverviewItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(bswoverviewItemProviderAdapterFactory);

		BswinterfacesItemProviderAdapterFactory bswinterfacesItemProviderAdapterFactory = new BswinterfacesItemProviderAdapterFactory();
		bswinterfacesItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(bswinterfacesItemProviderAdapterFactory);

		BswbehaviorItemProviderAdapterFactory bswbehaviorItemProviderAdapterFactory = new BswbehaviorItemProviderAdapterFactory();
		bswbehaviorItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(bswbehaviorItemProviderAdapterFactory);

		// ECU configuration factories: the description package, its instanceref factory, then the
		// parameter definition package.
		EcucdescriptionItemProviderAdapterFactory ecucdescriptiontemplateItemProviderAdapterFactory = new EcucdescriptionItemProviderAdapterFactory();
		ecucdescriptiontemplateItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(ecucdescriptiontemplateItemProviderAdapterFactory);

		// Instanceref factory of the ECU configuration description package, the last of the fully
		// qualified instanceref factories in this list.
		autosar3x.ecucdescription.instanceref.providers.InstancerefItemProviderAdapterFactory ecucdescriptionInstancerefItemProviderAdapterFactory = new autosar3x.ecucdescription.instanceref.providers.InstancerefItemProviderAdapterFactory();
		ecucdescriptionInstancerefItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(ecucdescriptionInstancerefItemProviderAdapterFactory);

		EcucparameterdefItemProviderAdapterFactory ecucparameterdeftemplateItemProviderAdapterFactory = new EcucparameterdefItemProviderAdapterFactory();
		ecucparameterdeftemplateItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(ecucparameterdeftemplateItemProviderAdapterFactory);

		// Common-structure factories fill the rest of the list, starting with filter, internal
		// behaviour, service needs and implementation.
		FilterItemProviderAdapterFactory filterItemProviderAdapterFactory = new FilterItemProviderAdapterFactory();
		filterItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(filterItemProviderAdapterFactory);

		InternalbehaviorItemProviderAdapterFactory internalbehaviorItemProviderAdapterFactory = new InternalbehaviorItemProviderAdapterFactory();
		internalbehaviorItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(internalbehaviorItemProviderAdapterFactory);

		ServiceneedsItemProviderAdapterFactory serviceneedsItemProviderAdapterFactory = new ServiceneedsItemProviderAdapterFactory();
		serviceneedsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(serviceneedsItemProviderAdapterFactory);

		ImplementationItemProviderAdapterFactory implementationItemProviderAdapterFactory = new ImplementationItemProviderAdapterFactory();
		implementationItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(implementationItemProviderAdapterFactory);

		// The resource consumption package is followed by its memory section usage, stack usage,
		// heap usage and execution time subpackages.
		ResourceconsumptionItemProviderAdapterFactory resourceconsumptionItemProviderAdapterFactory = new ResourceconsumptionItemProviderAdapterFactory();
		resourceconsumptionItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(resourceconsumptionItemProviderAdapterFactory);

		MemorysectionusageItemProviderAdapterFactory memorysectionusageItemProviderAdapterFactory = new MemorysectionusageItemProviderAdapterFactory();
		memorysectionusageItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(memorysectionusageItemProviderAdapterFactory);

		StackusageItemProviderAdapterFactory stackusageItemProviderAdapterFactory = new StackusageItemProviderAdapterFactory();
		stackusageItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(stackusageItemProviderAdapterFactory);

		HeapusageItemProviderAdapterFactory heapusageItemProviderAdapterFactory = new HeapusageItemProviderAdapterFactory();
		heapusageItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(heapusageItemProviderAdapterFactory);

		ExecutiontimeItemProviderAdapterFactory executiontimeItemProviderAdapterFactory = new ExecutiontimeItemProviderAdapterFactory();
		executiontimeItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(executiontimeItemProviderAdapterFactory);

		// Remaining common-structure factories: auxiliary objects, base types, byte order, data
		// definition properties, calibration parameters, axis, data dictionary proxies, global
		// constraints, software classes and service process tasks.
		AuxillaryobjectsItemProviderAdapterFactory auxillaryobjectsItemProviderAdapterFactory = new AuxillaryobjectsItemProviderAdapterFactory();
		auxillaryobjectsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(auxillaryobjectsItemProviderAdapterFactory);

		BasetypesItemProviderAdapterFactory basetypesItemProviderAdapterFactory = new BasetypesItemProviderAdapterFactory();
		basetypesItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(basetypesItemProviderAdapterFactory);

		ByteorderItemProviderAdapterFactory byteorderItemProviderAdapterFactory = new ByteorderItemProviderAdapterFactory();
		byteorderItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(byteorderItemProviderAdapterFactory);

		DatadefpropertiesItemProviderAdapterFactory datadefpropertiesItemProviderAdapterFactory = new DatadefpropertiesItemProviderAdapterFactory();
		datadefpropertiesItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(datadefpropertiesItemProviderAdapterFactory);

		CalibrationparameterItemProviderAdapterFactory calibrationparameterItemProviderAdapterFactory = new CalibrationparameterItemProviderAdapterFactory();
		calibrationparameterItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(calibrationparameterItemProviderAdapterFactory);

		AxisItemProviderAdapterFactory axisItemProviderAdapterFactory = new AxisItemProviderAdapterFactory();
		axisItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(axisItemProviderAdapterFactory);

		DatadictionaryproxiesItemProviderAdapterFactory datadictionaryproxiesItemProviderAdapterFactory = new DatadictionaryproxiesItemProviderAdapterFactory();
		datadictionaryproxiesItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(datadictionaryproxiesItemProviderAdapterFactory);

		GlobalconstraintsItemProviderAdapterFactory globalconstraintsItemProviderAdapterFactory = new GlobalconstraintsItemProviderAdapterFactory();
		globalconstraintsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(globalconstraintsItemProviderAdapterFactory);

		SwclassItemProviderAdapterFactory swclassItemProviderAdapterFactory = new SwclassItemProviderAdapterFactory();
		swclassItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(swclassItemProviderAdapterFactory);

		ServiceprocesstaskItemProviderAdapterFactory serviceprocesstaskItemProviderAdapterFactory = new ServiceprocesstaskItemProviderAdapterFactory();
		serviceprocesstaskItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(serviceprocesstaskItemProviderAdapterFactory);

		// The list is a new ArrayList owned by the caller. Its factories already know their parent
		// but belong to no composed factory until createComposedAdapterFactory adds them.
		return businessModelAdapterFactories;
	}
	
	/**
	 * Registers parentContextSupplier on the given tree editor factory for eClass and for every
	 * class below it, walking down the hierarchy recursively. For A with subclass B, and B with
	 * subclass C, the supplier ends up registered for A, B and C. Only the tree editor factory
	 * passed in is affected.
	 */
	protected void registerParentContextSupplier(TreeEditorItemProviderAdapterFactory treeEditorItemProviderAdapterFactory, EClass eClass, ParentContextSupplier parentContextSupplier) {
		treeEditorItemProviderAdapterFactory.registerParentContextSupplier(eClass, parentContextSupplier);
		// Subclasses come from Autosar3xPackage.eINSTANCE. A null result is treated as having no
		// subclasses and ends this branch.
		Collection<EClass> subClasses = Autosar3xPackage.eINSTANCE.getESubClasses(eClass);
		if (subClasses != null) {
			// A class that inherits eClass through more than one supertype is reached once per
			// path and registered on each visit.
			for (EClass eSubClass : subClasses) {
				treeEditorItemProviderAdapterFactory.registerParentContextSupplier(eSubClass, parentContextSupplier);
				// Recursion depth equals the depth of the hierarchy below eClass. It stops at
				// classes for which getESubClasses returns null or an empty collection.
				registerParentContextSupplier(treeEditorItemProviderAdapterFactory, eSubClass, parentContextSupplier);
			}
		}
	}
}
