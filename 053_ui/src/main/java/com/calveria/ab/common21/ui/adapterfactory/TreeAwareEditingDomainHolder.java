/*
 * Builds the EMF adapter factory stack behind the AUTOSAR tree editor and keeps its tree view in
 * step with model changes. createComposedAdapterFactory creates a TreeAwareComposedAdapterFactory,
 * then adds the tree editor factory from createTreeEditorItemProviderAdapterFactory ahead of the
 * generated business model factories from getBusinessModelAdapterFactories, which get the composed
 * factory as their parent. The tree editor factory is an anonymous subclass configured with the
 * bundle given to the constructor. It maps Java package prefixes to metamodel namespace URIs and
 * refreshes the viewer and re-reveals tree paths when a "category" attribute of an Identifiable
 * changes. It also searches up the tree for an ancestor backed by a dialog tree item.
 * registerParentContextSupplier is a separate helper that registers one supplier for a class and
 * its whole subclass hierarchy.
 */
package com.calveria.ab.common21.ui.adapterfactory;

import autosar21.bswmodule.providers.BswmoduleItemProviderAdapterFactory;
import autosar21.ecucdescription.providers.EcucdescriptionItemProviderAdapterFactory;
import autosar21.ecucparameterdef.providers.EcucparameterdefItemProviderAdapterFactory;
import autosar21.ecuresource.basicelements.providers.BasicelementsItemProviderAdapterFactory;
import autosar21.ecuresource.ecuelectronics.providers.EcuelectronicsItemProviderAdapterFactory;
import autosar21.ecuresource.memory.providers.MemoryItemProviderAdapterFactory;
import autosar21.ecuresource.peripherals.providers.PeripheralsItemProviderAdapterFactory;
import autosar21.ecuresource.processingunit.providers.ProcessingunitItemProviderAdapterFactory;
import autosar21.ecuresource.providers.EcuresourceItemProviderAdapterFactory;
import autosar21.ecuresource.sensoractuator.providers.SensoractuatorItemProviderAdapterFactory;
import autosar21.extensions.bswbundle.BswBundlePackage;
import autosar21.genericstructure.commonpatterns.admindata.providers.AdmindataItemProviderAdapterFactory;
import autosar21.genericstructure.commonpatterns.inlinetextmodel.inlines.providers.InlinesItemProviderAdapterFactory;
import autosar21.genericstructure.commonpatterns.languagedatamodel.providers.LanguagedatamodelItemProviderAdapterFactory;
import autosar21.genericstructure.commonpatterns.multilanguagedata.providers.MultilanguagedataItemProviderAdapterFactory;
import autosar21.genericstructure.commonpatterns.singlelanguagedata.providers.SinglelanguagedataItemProviderAdapterFactory;
import autosar21.genericstructure.commonpatterns.specialdata.providers.SpecialdataItemProviderAdapterFactory;
import autosar21.genericstructure.infrastructure.autosar.providers.AutosarItemProviderAdapterFactory;
import autosar21.swcomponent.applicationattributes.providers.ApplicationattributesItemProviderAdapterFactory;
import autosar21.swcomponent.communication.filter.providers.FilterItemProviderAdapterFactory;
import autosar21.swcomponent.components.providers.ComponentsItemProviderAdapterFactory;
import autosar21.swcomponent.composition.providers.CompositionItemProviderAdapterFactory;
import autosar21.swcomponent.datatype.computationmethod.providers.ComputationmethodItemProviderAdapterFactory;
import autosar21.swcomponent.datatype.constants.providers.ConstantsItemProviderAdapterFactory;
import autosar21.swcomponent.datatype.datatypes.providers.DatatypesItemProviderAdapterFactory;
import autosar21.swcomponent.datatype.localconstraints.providers.LocalconstraintsItemProviderAdapterFactory;
import autosar21.swcomponent.datatype.units.providers.UnitsItemProviderAdapterFactory;
import autosar21.swcomponent.datatype.valuemodel.providers.ValuemodelItemProviderAdapterFactory;
import autosar21.swcomponent.implementation.providers.ImplementationItemProviderAdapterFactory;
import autosar21.swcomponent.internalbehavior.dataelements.providers.DataelementsItemProviderAdapterFactory;
import autosar21.swcomponent.internalbehavior.exclusivearea.providers.ExclusiveareaItemProviderAdapterFactory;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.providers.InterrunnablecommunicationItemProviderAdapterFactory;
import autosar21.swcomponent.internalbehavior.modedeclarationgroup.providers.ModedeclarationgroupItemProviderAdapterFactory;
import autosar21.swcomponent.internalbehavior.nvrammapping.providers.NvrammappingItemProviderAdapterFactory;
import autosar21.swcomponent.internalbehavior.perinstancememory.providers.PerinstancememoryItemProviderAdapterFactory;
import autosar21.swcomponent.internalbehavior.portapioptions.providers.PortapioptionsItemProviderAdapterFactory;
import autosar21.swcomponent.internalbehavior.providers.InternalbehaviorItemProviderAdapterFactory;
import autosar21.swcomponent.internalbehavior.rteevents.providers.RteeventsItemProviderAdapterFactory;
import autosar21.swcomponent.internalbehavior.servercall.providers.ServercallItemProviderAdapterFactory;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.providers.AuxillaryobjectsItemProviderAdapterFactory;
import autosar21.swcomponent.measurementandcalibration.axis.providers.AxisItemProviderAdapterFactory;
import autosar21.swcomponent.measurementandcalibration.basetypes.providers.BasetypesItemProviderAdapterFactory;
import autosar21.swcomponent.measurementandcalibration.byteorder.providers.ByteorderItemProviderAdapterFactory;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.providers.CalibrationparameterItemProviderAdapterFactory;
import autosar21.swcomponent.measurementandcalibration.characteristic.providers.CharacteristicItemProviderAdapterFactory;
import autosar21.swcomponent.measurementandcalibration.datadefproperties.providers.DatadefpropertiesItemProviderAdapterFactory;
import autosar21.swcomponent.measurementandcalibration.datadictionaryproxies.providers.DatadictionaryproxiesItemProviderAdapterFactory;
import autosar21.swcomponent.measurementandcalibration.globalconstraints.providers.GlobalconstraintsItemProviderAdapterFactory;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.providers.MeasurementpropertyItemProviderAdapterFactory;
import autosar21.swcomponent.measurementandcalibration.variable.providers.VariableItemProviderAdapterFactory;
import autosar21.swcomponent.modedeclaration.providers.ModedeclarationItemProviderAdapterFactory;
import autosar21.swcomponent.portinterface.providers.PortinterfaceItemProviderAdapterFactory;
import autosar21.swcomponent.resources.executiontime.providers.ExecutiontimeItemProviderAdapterFactory;
import autosar21.swcomponent.resources.heapusage.providers.HeapusageItemProviderAdapterFactory;
import autosar21.swcomponent.resources.objectfilesection.providers.ObjectfilesectionItemProviderAdapterFactory;
import autosar21.swcomponent.resources.perinstancememorysize.providers.PerinstancememorysizeItemProviderAdapterFactory;
import autosar21.swcomponent.resources.providers.ResourcesItemProviderAdapterFactory;
import autosar21.swcomponent.resources.stackusage.providers.StackusageItemProviderAdapterFactory;
import autosar21.swcomponent.services.providers.ServicesItemProviderAdapterFactory;
import autosar21.swcomponent.vfberrors.providers.VfberrorsItemProviderAdapterFactory;
import autosar21.system.communication.providers.CommunicationItemProviderAdapterFactory;
import autosar21.system.communicationprotocol.providers.CommunicationprotocolItemProviderAdapterFactory;
import autosar21.system.datamapping.providers.DatamappingItemProviderAdapterFactory;
import autosar21.system.pdustructure.providers.PdustructureItemProviderAdapterFactory;
import autosar21.system.providers.SystemItemProviderAdapterFactory;
import autosar21.system.signalpaths.providers.SignalpathsItemProviderAdapterFactory;
import autosar21.system.swmapping.providers.SwmappingItemProviderAdapterFactory;
import autosar21.system.systemsignal.providers.SystemsignalItemProviderAdapterFactory;
import autosar21.system.topology.providers.TopologyItemProviderAdapterFactory;
import autosar21.util.Autosar21Package;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareEditingDomainHolder;
import com.calveria.ab.common21.ui.Activator;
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
 * Implements EditingDomainHolder for the Autosar tree-based editor
 * 
 */
public class TreeAwareEditingDomainHolder extends AbstractTreeAwareEditingDomainHolder {

	/**
	 * Bundle containing the Tree Item Provider.
	 */
	private Bundle treeItemBundle;
	private static final int aat_n            = 3;
	private static final String aat_product   = "AUTOSAR_BUILDER";
	private String product                    = aat_product;
	private static final String version       = "2.0";
	private static final String feature       = "AUTOSAR";
	private int n = aat_n;
	
	/**
	 * Constructor.
	 * 
	 * @param treeItemBundle
	 *            The bundle containing the Tree Items for this editor.
	 */
	public TreeAwareEditingDomainHolder(Bundle treeItemBundle) {
		// Stops construction at once with Eclipse's AssertionFailedException when no bundle is
		// given, instead of letting a null bundle reach the tree editor adapter factory, which
		// receives it as its target editor bundle in createTreeEditorItemProviderAdapterFactory.
		Assert.isNotNull(treeItemBundle);
		// Read by createTreeEditorItemProviderAdapterFactory every time it builds a factory; no
		// other code shown here assigns it, so one holder always configures its factories with
		// this same bundle.
		this.treeItemBundle = treeItemBundle;
	}

	/**
	 * Creates the composed adapter factory: the tree editor adapter factory first, then all
	 * business model adapter factories.
	 */
	protected ComposedAdapterFactory createComposedAdapterFactory() {

		// Create the adapter factory
		TreeAwareComposedAdapterFactory composedAdapterFactory = new TreeAwareComposedAdapterFactory(
				ComposedAdapterFactory.Descriptor.Registry.INSTANCE);

		// Add our own adapter factory first
		TreeEditorItemProviderAdapterFactory treeEditorItemProviderAdapterFactory = createTreeEditorItemProviderAdapterFactory();
		// A subclass override of createTreeEditorItemProviderAdapterFactory may return null.
		// Construction then stops here with a RuntimeException whose message is built from
		// PlatformMessages.error_methodResultMustNotBeNull and the bound method name, so no
		// composed factory without a tree editor part is ever returned.
		if (treeEditorItemProviderAdapterFactory == null) {
			throw new RuntimeException(NLS.bind(PlatformMessages.error_methodResultMustNotBeNull,
					"createAdapterFactory()")); //$NON-NLS-1$
		}

		// Added before any business factory. The composed factory searches its factories in the
		// order they were added, so for every type the tree editor factory supports it takes
		// precedence over the generated item provider factories. The descriptor registry passed to
		// the constructor is consulted only when none of the added factories matches.
		composedAdapterFactory.addAdapterFactory(treeEditorItemProviderAdapterFactory);

		// Register business model adapter factories
		for (AdapterFactory businessAdapterFactory : getBusinessModelAdapterFactories(composedAdapterFactory)) {
			// The composed factory itself was passed into getBusinessModelAdapterFactories, so
			// each factory arriving here already has it as parent. The list order becomes the
			// lookup order behind the tree editor factory: when two business factories claim the
			// same type, the earlier one in the list wins.
			composedAdapterFactory.addAdapterFactory(businessAdapterFactory);
		}

		// Returned under the ComposedAdapterFactory type, but the notification handler in the tree
		// editor factory casts its root adapter factory back to TreeAwareComposedAdapterFactory to
		// reach the viewer, so it relies on this concrete type.
		return composedAdapterFactory;
	}

	/**
	 * Creates the specific adapter factory that is used to transform application model elements
	 * into UI elements and populates the tree.
	 * 
	 * @return the tree editor adapter factory
	 */
	protected TreeEditorItemProviderAdapterFactory createTreeEditorItemProviderAdapterFactory() {

		// The anonymous subclass changes how the factory maps package prefixes to namespace URIs,
		// how it reacts to notifications and how it finds a dialog tree item ancestor. The
		// configuration calls below run on it before it is handed back.
		TreeEditorItemProviderAdapterFactory result = new TreeEditorItemProviderAdapterFactory() {
			// Picks the namespace URI in three steps. Example: "autosar21.extensions.bswbundle"
			// starts with "autosar21.extensions." and yields BswBundlePackage's URI.
			// "autosar21.system.topology" does not, so it yields the URI of the EPackage of the
			// descriptor that the registry holds for AutosarReleaseDescriptor.INSTANCE and 21. The
			// base implementation decides only when that lookup returns null. A null prefix throws
			// NullPointerException at startsWith.
			@Override
			protected String getURIForPackagePrefix(String packagePrefix) {
				// The trailing dot in the prefix keeps a package such as "autosar21.extensionsX"
				// out of this branch; it then gets the metamodel descriptor's URI like every other
				// package.
				if(packagePrefix.startsWith("autosar21.extensions.")){
					return BswBundlePackage.eINSTANCE.getNsURI();
				} else {
					// The registry is queried on every call rather than cached, so the URI follows
					// whatever descriptor is registered at the moment of the call.
					IMetaModelDescriptor descriptor = MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 21);
					if (descriptor != null)
					{
						// Every prefix outside the extensions branch maps to this same single URI,
						// whatever sub-package it names, as long as the descriptor exists.
						return descriptor.getEPackage().getNsURI();
					}
				}				
				// Reached only when the registry has no descriptor, since both other branches
				// return earlier.
				return super.getURIForPackagePrefix(packagePrefix);
			}

			/**
			 * Refreshes the viewer and re-shows the tree paths when the category of an Identifiable changes,
			 * then forwards the notification.
			 */
			public void fireNotifyChanged(Notification notification) {
				// Only a ViewerNotification carries the element and feature this handler inspects;
				// any other notification goes straight to the forwarding at the end of the method.
				if (notification instanceof ViewerNotification) {
					ViewerNotification viewerNotification = (ViewerNotification)notification;
					
					Object object = null;
					// Any exception while reading the feature is turned into an error status for
					// this plug-in, and object stays null. The refresh branch is then skipped, but
					// the notification is still forwarded below.
					try {
						object = viewerNotification.getFeature();
					} catch (Exception e) {
						StatusUtil.createErrorStatus(Activator.getPlugin(), e);
					}
					
					if (object != null && object instanceof EAttribute) {
						EAttribute attribute = (EAttribute) object;
						// Matches only an attribute named "category" whose declaring Java class
						// name contains "Identifiable" after at least one character.
						// getContainerClass().getName() is the fully qualified name, so
						// "a.b.Identifiable" gives an index above 0 and matches, while a bare name
						// starting with "Identifiable" gives index 0 and is rejected.
						if ("category".equals(attribute.getName())
								&& attribute.getContainerClass().getName()
										.indexOf("Identifiable") > 0) {
							Object element = viewerNotification.getElement();
							// Only tree nodes wrapped in a ContextItemProvider are handled. The
							// wrapped value is cast to EObject for getTreePaths, so a value that
							// is not an EObject throws ClassCastException there.
							if (element instanceof ContextItemProvider) {
								ContextItemProvider contextItemProvider = (ContextItemProvider) element;
								Object value = contextItemProvider.getValue();
								AdapterFactory adapterFactory = contextItemProvider.getAdapterFactory();
								// Only providers created by a tree editor factory are handled. The
								// viewer is reached through that factory's root adapter factory,
								// which must be a TreeAwareComposedAdapterFactory with a viewer
								// set; otherwise the cast or the refresh call fails.
								if (adapterFactory instanceof TreeEditorItemProviderAdapterFactory) {
									TreeEditorItemProviderAdapterFactory treeEditorItemProviderAdapterFactory = (TreeEditorItemProviderAdapterFactory) adapterFactory;
									Viewer viewer = ((TreeAwareComposedAdapterFactory)treeEditorItemProviderAdapterFactory.getRootAdapterFactory()).getViewer();
									// Refreshing first rebuilds the tree for the changed category,
									// so the paths computed next are revealed in the rebuilt tree
									// rather than in the one shown before the change.
									viewer.refresh();
									// One path for each place the changed element appears in the
									// tree. An empty list reveals nothing, but the refresh above
									// has still happened.
									List<TreePath> treePaths = treeEditorItemProviderAdapterFactory.getTreePaths((EObject)value);
									for (TreePath treePath : treePaths) {
										// Climbs from the changed node's parent to the topmost
										// ContextItemProvider by calling getParent(null) until it
										// returns null; the last non-null parent is the root that
										// showTreePath starts from. The walk does not depend on
										// treePath, so each iteration finds the same root.
										// Example: node N under B under A gives root A. A node
										// without a parent leaves the root null, and any ancestor
										// that is not a ContextItemProvider throws
										// ClassCastException.
										ContextItemProvider parent = (ContextItemProvider)contextItemProvider.getParent(null);
										ContextItemProvider rootContextItemProvider = null;
										while (parent != null) {
											rootContextItemProvider = parent;
											parent = (ContextItemProvider)parent.getParent(null);
										}
										// Expands and reveals this path below the root found above
										// in the viewer.
										treeEditorItemProviderAdapterFactory.showTreePath(viewer, rootContextItemProvider, treePath);
									}
								}
							}
						}						
					}
				}
				// Runs for every notification, handled or not: local listeners are told first,
				// then the parent adapter factory if one is set, so changes keep propagating up
				// the chain of composed factories.
				changeNotifier.fireNotifyChanged(notification);
				if (parentAdapterFactory != null) {
					parentAdapterFactory.fireNotifyChanged(notification);
				}
			}

			// Returns the nearest strict ancestor whose wrapped Java item provider is an
			// AbstractDialogTreeItem, or null when there is none. The walk starts at the given
			// provider's parent, so the provider itself is never tested. It ends with null as soon
			// as getParent returns null or something other than a ContextItemProvider. Example: P
			// under Q under R, where only R wraps a dialog tree item: Q is checked and skipped,
			// and R is returned. The object argument goes to every getParent call up the chain.
			protected ContextItemProvider findAncestor(Object object, ContextItemProvider contextItemProvider) {
				ContextItemProvider ancestor = null;
				boolean hasFound = false;
				ContextItemProvider currentContextItemProvider = contextItemProvider;
				// hasFound turns true only in the same step that sets ancestor, so leaving the
				// loop this way always returns a found ancestor.
				while (!hasFound) {
					Object parent = currentContextItemProvider.getParent(object);
					// End of the ContextItemProvider chain. ancestor is still null here, because a
					// match ends the loop before another parent is read.
					if (parent == null || !(parent instanceof ContextItemProvider)) {
						return ancestor;
					}
					ContextItemProvider parentContextItemProvider = (ContextItemProvider)parent; 
					// Subclasses of AbstractDialogTreeItem match as well, since the test is
					// instanceof.
					if (parentContextItemProvider.getJavaItemProvider() instanceof AbstractDialogTreeItem) {
						ancestor = parentContextItemProvider;
						hasFound = true;
					}
					currentContextItemProvider = parentContextItemProvider;
				}
				return ancestor;
			}
		};

		// The bundle checked in the constructor becomes the factory's target editor bundle.
		result.setTargetEditorBundle(treeItemBundle);
		// The plug-in's resource locator is set as the factory's target resource locator.
		result.setTargetResourceLocator(Activator.INSTANCE.getPluginResourceLocator());
		// Each call creates its own ResourceSetImpl, so two factories built by separate calls
		// never share a resource set.
		result.setResourceSet(new ResourceSetImpl());

		// Returned fully configured; createComposedAdapterFactory adds it to the composed factory
		// ahead of all business factories.
		return result;
	}

	/**
	 * @return All business model adapter factories for the tree editor
	 */
	protected List<AdapterFactory> getBusinessModelAdapterFactories(ComposedAdapterFactory parentAdapterFactory) {
		// Every call builds a new mutable list filled with newly created factories. Nothing is
		// cached, so two calls yield two independent sets, each wired to the parent passed in.
		List<AdapterFactory> businessModelAdapterFactories = new ArrayList<AdapterFactory>();

		// Each block below follows the same three steps: create the generated item provider
		// factory, set parentAdapterFactory as its parent so that its notifications and root
		// adapter factory lead to the composed factory, and append it. The append order is the
		// order in which createComposedAdapterFactory adds them.
		AutosarItemProviderAdapterFactory autosarItemProviderAdapterFactory = new AutosarItemProviderAdapterFactory();
		autosarItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(autosarItemProviderAdapterFactory);

		CommunicationItemProviderAdapterFactory communicationItemProviderAdapterFactory = new CommunicationItemProviderAdapterFactory();
		communicationItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(communicationItemProviderAdapterFactory);

		SensoractuatorItemProviderAdapterFactory sensoractuatorItemProviderAdapterFactory = new SensoractuatorItemProviderAdapterFactory();
		sensoractuatorItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(sensoractuatorItemProviderAdapterFactory);

		PeripheralsItemProviderAdapterFactory peripheralsItemProviderAdapterFactory = new PeripheralsItemProviderAdapterFactory();
		peripheralsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(peripheralsItemProviderAdapterFactory);

		AdmindataItemProviderAdapterFactory admindataItemProviderAdapterFactory = new AdmindataItemProviderAdapterFactory();
		admindataItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(admindataItemProviderAdapterFactory);

		SwmappingItemProviderAdapterFactory swmappingItemProviderAdapterFactory = new SwmappingItemProviderAdapterFactory();
		swmappingItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(swmappingItemProviderAdapterFactory);

		FilterItemProviderAdapterFactory filterItemProviderAdapterFactory = new FilterItemProviderAdapterFactory();
		filterItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(filterItemProviderAdapterFactory);

		VfberrorsItemProviderAdapterFactory vfberrorsItemProviderAdapterFactory = new VfberrorsItemProviderAdapterFactory();
		vfberrorsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(vfberrorsItemProviderAdapterFactory);

		DatamappingItemProviderAdapterFactory datamappingItemProviderAdapterFactory = new DatamappingItemProviderAdapterFactory();
		datamappingItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(datamappingItemProviderAdapterFactory);

		CharacteristicItemProviderAdapterFactory characteristicItemProviderAdapterFactory = new CharacteristicItemProviderAdapterFactory();
		characteristicItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(characteristicItemProviderAdapterFactory);

		PortinterfaceItemProviderAdapterFactory portinterfaceItemProviderAdapterFactory = new PortinterfaceItemProviderAdapterFactory();
		portinterfaceItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(portinterfaceItemProviderAdapterFactory);

		DatatypesItemProviderAdapterFactory datatypesItemProviderAdapterFactory = new DatatypesItemProviderAdapterFactory();
		datatypesItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(datatypesItemProviderAdapterFactory);

		ConstantsItemProviderAdapterFactory constantsItemProviderAdapterFactory = new ConstantsItemProviderAdapterFactory();
		constantsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(constantsItemProviderAdapterFactory);

		CompositionItemProviderAdapterFactory compositionItemProviderAdapterFactory = new CompositionItemProviderAdapterFactory();
		compositionItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(compositionItemProviderAdapterFactory);

		EcuresourceItemProviderAdapterFactory ecuresourcetemplateItemProviderAdapterFactory = new EcuresourceItemProviderAdapterFactory();
		ecuresourcetemplateItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(ecuresourcetemplateItemProviderAdapterFactory);

		ServercallItemProviderAdapterFactory servercallItemProviderAdapterFactory = new ServercallItemProviderAdapterFactory();
		servercallItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(servercallItemProviderAdapterFactory);

		RteeventsItemProviderAdapterFactory rteeventsItemProviderAdapterFactory = new RteeventsItemProviderAdapterFactory();
		rteeventsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(rteeventsItemProviderAdapterFactory);

		ComponentsItemProviderAdapterFactory componentsItemProviderAdapterFactory = new ComponentsItemProviderAdapterFactory();
		componentsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(componentsItemProviderAdapterFactory);

		BasetypesItemProviderAdapterFactory basetypesItemProviderAdapterFactory = new BasetypesItemProviderAdapterFactory();
		basetypesItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(basetypesItemProviderAdapterFactory);

		EcucparameterdefItemProviderAdapterFactory ecucparameterdeftemplateItemProviderAdapterFactory = new EcucparameterdefItemProviderAdapterFactory();
		ecucparameterdeftemplateItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(ecucparameterdeftemplateItemProviderAdapterFactory);

		EcucdescriptionItemProviderAdapterFactory ecucdescriptiontemplateItemProviderAdapterFactory = new EcucdescriptionItemProviderAdapterFactory();
		ecucdescriptiontemplateItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(ecucdescriptiontemplateItemProviderAdapterFactory);

		BasicelementsItemProviderAdapterFactory basicelementsItemProviderAdapterFactory = new BasicelementsItemProviderAdapterFactory();
		basicelementsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(basicelementsItemProviderAdapterFactory);

		InlinesItemProviderAdapterFactory inlinesItemProviderAdapterFactory = new InlinesItemProviderAdapterFactory();
		inlinesItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(inlinesItemProviderAdapterFactory);

		BswmoduleItemProviderAdapterFactory bswmoduletemplateItemProviderAdapterFactory = new BswmoduleItemProviderAdapterFactory();
		bswmoduletemplateItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(bswmoduletemplateItemProviderAdapterFactory);

		EcuelectronicsItemProviderAdapterFactory ecuelectronicsItemProviderAdapterFactory = new EcuelectronicsItemProviderAdapterFactory();
		ecuelectronicsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(ecuelectronicsItemProviderAdapterFactory);

		ByteorderItemProviderAdapterFactory byteorderItemProviderAdapterFactory = new ByteorderItemProviderAdapterFactory();
		byteorderItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(byteorderItemProviderAdapterFactory);

		ApplicationattributesItemProviderAdapterFactory applicationattributesItemProviderAdapterFactory = new ApplicationattributesItemProviderAdapterFactory();
		applicationattributesItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(applicationattributesItemProviderAdapterFactory);

		TopologyItemProviderAdapterFactory topologyItemProviderAdapterFactory = new TopologyItemProviderAdapterFactory();
		topologyItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(topologyItemProviderAdapterFactory);

		SpecialdataItemProviderAdapterFactory specialdataItemProviderAdapterFactory = new SpecialdataItemProviderAdapterFactory();
		specialdataItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(specialdataItemProviderAdapterFactory);

		// Fully qualified because the simple name CommunicationItemProviderAdapterFactory is
		// already taken by the imported system communication factory. Both are registered, with
		// the system one earlier in the list.
		autosar21.swcomponent.communication.providers.CommunicationItemProviderAdapterFactory swComponentCommunicationItemProviderAdapterFactory = new autosar21.swcomponent.communication.providers.CommunicationItemProviderAdapterFactory();
		swComponentCommunicationItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(swComponentCommunicationItemProviderAdapterFactory);

		SystemsignalItemProviderAdapterFactory systemsignalItemProviderAdapterFactory = new SystemsignalItemProviderAdapterFactory();
		systemsignalItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(systemsignalItemProviderAdapterFactory);

		ImplementationItemProviderAdapterFactory implementationItemProviderAdapterFactory = new ImplementationItemProviderAdapterFactory();
		implementationItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(implementationItemProviderAdapterFactory);

		SignalpathsItemProviderAdapterFactory signalpathsItemProviderAdapterFactory = new SignalpathsItemProviderAdapterFactory();
		signalpathsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(signalpathsItemProviderAdapterFactory);

		CommunicationprotocolItemProviderAdapterFactory communicationprotocolItemProviderAdapterFactory = new CommunicationprotocolItemProviderAdapterFactory();
		communicationprotocolItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(communicationprotocolItemProviderAdapterFactory);

		SystemItemProviderAdapterFactory systemtemplateItemProviderAdapterFactory = new SystemItemProviderAdapterFactory();
		systemtemplateItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(systemtemplateItemProviderAdapterFactory);

		ComputationmethodItemProviderAdapterFactory computationmethodItemProviderAdapterFactory = new ComputationmethodItemProviderAdapterFactory();
		computationmethodItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(computationmethodItemProviderAdapterFactory);

		GlobalconstraintsItemProviderAdapterFactory globalconstraintsItemProviderAdapterFactory = new GlobalconstraintsItemProviderAdapterFactory();
		globalconstraintsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(globalconstraintsItemProviderAdapterFactory);

		MeasurementpropertyItemProviderAdapterFactory measurementpropertyItemProviderAdapterFactory = new MeasurementpropertyItemProviderAdapterFactory();
		measurementpropertyItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(measurementpropertyItemProviderAdapterFactory);

		DataelementsItemProviderAdapterFactory dataelementsItemProviderAdapterFactory = new DataelementsItemProviderAdapterFactory();
		dataelementsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(dataelementsItemProviderAdapterFactory);

		UnitsItemProviderAdapterFactory unitsItemProviderAdapterFactory = new UnitsItemProviderAdapterFactory();
		unitsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(unitsItemProviderAdapterFactory);

		ExecutiontimeItemProviderAdapterFactory executiontimeItemProviderAdapterFactory = new ExecutiontimeItemProviderAdapterFactory();
		executiontimeItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(executiontimeItemProviderAdapterFactory);

		ServicesItemProviderAdapterFactory servicesItemProviderAdapterFactory = new ServicesItemProviderAdapterFactory();
		servicesItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(servicesItemProviderAdapterFactory);

		ExclusiveareaItemProviderAdapterFactory exclusiveareaItemProviderAdapterFactory = new ExclusiveareaItemProviderAdapterFactory();
		exclusiveareaItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(exclusiveareaItemProviderAdapterFactory);

		InternalbehaviorItemProviderAdapterFactory internalbehaviorItemProviderAdapterFactory = new InternalbehaviorItemProviderAdapterFactory();
		internalbehaviorItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(internalbehaviorItemProviderAdapterFactory);

		InterrunnablecommunicationItemProviderAdapterFactory interrunnablecommunicationItemProviderAdapterFactory = new InterrunnablecommunicationItemProviderAdapterFactory();
		interrunnablecommunicationItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(interrunnablecommunicationItemProviderAdapterFactory);

		ProcessingunitItemProviderAdapterFactory processingunitItemProviderAdapterFactory = new ProcessingunitItemProviderAdapterFactory();
		processingunitItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(processingunitItemProviderAdapterFactory);

		LocalconstraintsItemProviderAdapterFactory localconstraintsItemProviderAdapterFactory = new LocalconstraintsItemProviderAdapterFactory();
		localconstraintsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(localconstraintsItemProviderAdapterFactory);

		LanguagedatamodelItemProviderAdapterFactory languagedatamodelItemProviderAdapterFactory = new LanguagedatamodelItemProviderAdapterFactory();
		languagedatamodelItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(languagedatamodelItemProviderAdapterFactory);

		HeapusageItemProviderAdapterFactory heapusageItemProviderAdapterFactory = new HeapusageItemProviderAdapterFactory();
		heapusageItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(heapusageItemProviderAdapterFactory);

		StackusageItemProviderAdapterFactory stackusageItemProviderAdapterFactory = new StackusageItemProviderAdapterFactory();
		stackusageItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(stackusageItemProviderAdapterFactory);

		MemoryItemProviderAdapterFactory memoryItemProviderAdapterFactory = new MemoryItemProviderAdapterFactory();
		memoryItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(memoryItemProviderAdapterFactory);

		MultilanguagedataItemProviderAdapterFactory multilanguagedataItemProviderAdapterFactory = new MultilanguagedataItemProviderAdapterFactory();
		multilanguagedataItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(multilanguagedataItemProviderAdapterFactory);

		ModedeclarationItemProviderAdapterFactory modedeclarationItemProviderAdapterFactory = new ModedeclarationItemProviderAdapterFactory();
		modedeclarationItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(modedeclarationItemProviderAdapterFactory);

		ModedeclarationgroupItemProviderAdapterFactory modedeclarationgroupItemProviderAdapterFactory = new ModedeclarationgroupItemProviderAdapterFactory();
		modedeclarationgroupItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(modedeclarationgroupItemProviderAdapterFactory);

		PdustructureItemProviderAdapterFactory pdustructureItemProviderAdapterFactory = new PdustructureItemProviderAdapterFactory();
		pdustructureItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(pdustructureItemProviderAdapterFactory);

		NvrammappingItemProviderAdapterFactory nvrammappingItemProviderAdapterFactory = new NvrammappingItemProviderAdapterFactory();
		nvrammappingItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(nvrammappingItemProviderAdapterFactory);

		ObjectfilesectionItemProviderAdapterFactory objectfilesectionItemProviderAdapterFactory = new ObjectfilesectionItemProviderAdapterFactory();
		objectfilesectionItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(objectfilesectionItemProviderAdapterFactory);

		PerinstancememoryItemProviderAdapterFactory perinstancememoryItemProviderAdapterFactory = new PerinstancememoryItemProviderAdapterFactory();
		perinstancememoryItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(perinstancememoryItemProviderAdapterFactory);

		PerinstancememorysizeItemProviderAdapterFactory perinstancememorysizeItemProviderAdapterFactory = new PerinstancememorysizeItemProviderAdapterFactory();
		perinstancememorysizeItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(perinstancememorysizeItemProviderAdapterFactory);

		PortapioptionsItemProviderAdapterFactory portapioptionsItemProviderAdapterFactory = new PortapioptionsItemProviderAdapterFactory();
		portapioptionsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(portapioptionsItemProviderAdapterFactory);

		ResourcesItemProviderAdapterFactory resourcesItemProviderAdapterFactory = new ResourcesItemProviderAdapterFactory();
		resourcesItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(resourcesItemProviderAdapterFactory);

		SinglelanguagedataItemProviderAdapterFactory singlelanguagedataItemProviderAdapterFactory = new SinglelanguagedataItemProviderAdapterFactory();
		singlelanguagedataItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(singlelanguagedataItemProviderAdapterFactory);

		AuxillaryobjectsItemProviderAdapterFactory auxillaryobjectsItemProviderAdapterFactory = new AuxillaryobjectsItemProviderAdapterFactory();
		auxillaryobjectsItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(auxillaryobjectsItemProviderAdapterFactory);

		DatadefpropertiesItemProviderAdapterFactory datadefpropertiesItemProviderAdapterFactory = new DatadefpropertiesItemProviderAdapterFactory();
		datadefpropertiesItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(datadefpropertiesItemProviderAdapterFactory);

		AxisItemProviderAdapterFactory axisItemProviderAdapterFactory = new AxisItemProviderAdapterFactory();
		axisItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(axisItemProviderAdapterFactory);

		CalibrationparameterItemProviderAdapterFactory calibrationparameterItemProviderAdapterFactory = new CalibrationparameterItemProviderAdapterFactory();
		calibrationparameterItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(calibrationparameterItemProviderAdapterFactory);

		DatadictionaryproxiesItemProviderAdapterFactory datadictionaryproxiesItemProviderAdapterFactory = new DatadictionaryproxiesItemProviderAdapterFactory();
		datadictionaryproxiesItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(datadictionaryproxiesItemProviderAdapterFactory);

		VariableItemProviderAdapterFactory variableItemProviderAdapterFactory = new VariableItemProviderAdapterFactory();
		variableItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(variableItemProviderAdapterFactory);

		// A metamodel package with no factory in this list is served only by the tree editor
		// factory ahead of it or by the descriptor registry of the composed factory, so adding a
		// package to the tree needs one more block of the same shape.
		ValuemodelItemProviderAdapterFactory valuemodelItemProviderAdapterFactory = new ValuemodelItemProviderAdapterFactory();
		valuemodelItemProviderAdapterFactory.setParentAdapterFactory(parentAdapterFactory);
		businessModelAdapterFactories.add(valuemodelItemProviderAdapterFactory);

		// Handed back to createComposedAdapterFactory, which adds each factory in this order after
		// the tree editor factory.
		return businessModelAdapterFactories;
	}

	/**
	 * Recursively register parent context suppliers for the given class and all its subclasses.
	 * 
	 * @param treeEditorItemProviderAdapterFactory
	 * @param eClass
	 * @param parentContextSupplier
	 */
	protected void registerParentContextSupplier(TreeEditorItemProviderAdapterFactory treeEditorItemProviderAdapterFactory, EClass eClass, ParentContextSupplier parentContextSupplier){
		// Registers the class itself, then each direct subclass that
		// Autosar21Package.getESubClasses reports, recursing into each one. A subclass is
		// registered once by the loop and again at the start of its own recursive call, and a
		// class reached through several supertypes is registered again on each path. Example: A
		// with subclass B, and B with subclass C, registers A, B, B, C, C.
		treeEditorItemProviderAdapterFactory.registerParentContextSupplier(eClass, parentContextSupplier);
		Collection<EClass> subClasses = Autosar21Package.eINSTANCE.getESubClasses(eClass);
		// A null subclass collection ends the recursion at this class; an empty collection does
		// the same through the loop.
		if (subClasses != null) {
			for (EClass eSubClass : subClasses) {
				treeEditorItemProviderAdapterFactory.registerParentContextSupplier(eSubClass, parentContextSupplier);
				// Recursion ends at classes without subclasses; it terminates as long as the
				// subclass relation returned by the package has no cycles.
				registerParentContextSupplier(treeEditorItemProviderAdapterFactory, eSubClass, parentContextSupplier);
			}
		}
	}
}
