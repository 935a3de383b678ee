/*
 * Shows an AUTOSAR package in the system-mapping view, listing its sub-packages and the System
 * elements it holds. It adds an action that builds a system mapping environment from a single
 * dialog. The dialog collects a system short name, one composition type and any number of
 * communication clusters. The action then creates a System in the package, wraps the chosen
 * composition in a new SoftwareComposition and attaches a fresh SystemMapping. Finally it adds the
 * clusters as fibex elements and has System_ExtendedApi refresh the software-component-to-ECU
 * mapping.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.mapping;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.system.SoftwareComposition;
import autosar3x.system.SystemMapping;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackagePackagesItem;
import com.calveria.ab.common30.ui.extendedapi.system.System_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = ARPackage.class, onlyDelegatings = {
		FileDelegatingItemProvider.class, ProjectDelegatingItemProvider.class })
public class ARPackagePackagesSystemMappingItem extends ARPackagePackagesItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem";

	@Override
	public Collection<?> getChildren(Object object) {
		// Sub-packages come first, then the System elements, each in the order its call returns
		// them; other element kinds in the package are not listed.
		final ARPackage aRPackage = (ARPackage) object;
		List<Object> elements = new ArrayList<Object>();
		elements.addAll(aRPackage.getSubPackages());
		elements.addAll(ARPackageUtil.getAllElementsIn(aRPackage, autosar3x.system.System.class));
		return elements;
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		List<IAction> actions = new ArrayList<>();
		// Keeps every action of the base package item and appends the system-mapping action; its
		// second string must match the method name createSystemMapping.
		actions.addAll(super.getActions(aRPackageObject));
		actions.add(action("Create System Mapping Environment", "createSystemMapping"));
		return actions;
	}

	// The package parameter is final because the anonymous composition-type field below captures
	// it.
	public void createSystemMapping(final ARPackage arpackage) {
		autosar3x.system.System sys = Autosar3xFactory.eINSTANCE.createSystem();
		// shortname field
		TextField fShortname = UiUtil.createShortNameTextField(arpackage);
		// shortname field and package field
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(sys, arpackage, fShortname,
				this);
		// Relabels the same field object the composite already holds, so the new label shows in
		// the dialog.
		fShortname.setLabel("System Shortname");
		// composition type field
		AbstractDialogTreeItem.DynamicChoiceField<CompositionType> fCompositionType = new AbstractDialogTreeItem.DynamicChoiceField<CompositionType>("Composition Type *") {

			@Override
			public String getText(CompositionType element) {
				return element.getShortName();
			}

			// Composition types are fetched each time the value range is asked for, sorted. The
			// clusters field instead gets a list built once, when it is constructed.
			@Override
			protected List<CompositionType> getDynamicValueRange() {
				return ARPackageUtil.getAllIdentifiablesSorted(arpackage, CompositionType.class);
			}
		};
		fCompositionType.setOptional(false);
		// communication clusters field
		ListField<CommunicationCluster> fComClusters = new ListField<CommunicationCluster>(
				"Communication Clusters *",
				ARPackageUtil.getAllIdentifiablesSorted(arpackage,
						CommunicationCluster.class)) {
			@Override
			public String getText(CommunicationCluster element) {
				return element.getShortName();
			}
		};
		// Ten visible rows with several selections allowed; choosing none adds no clusters.
		fComClusters.setNumLines(10);
		fComClusters.setMultiple(true);
		// open dialog
		openDialog(CREATE_DLG, "Create System Mapping Environment", new IField[] { shortNameAndPackageFields,
				fCompositionType, fComClusters });
		sys.setARPackage(arpackage);
		sys.setShortName(shortNameAndPackageFields.getValue());
		SoftwareComposition softcomp = Autosar3xFactory.eINSTANCE.createSoftwareComposition();
		// The SoftwareComposition takes the chosen type's short name and references that type.
		// getValue is dereferenced with no null check, and the field was marked non-optional.
		softcomp.setShortName(fCompositionType.getValue().getShortName());
		softcomp.setSoftwareComposition(fCompositionType.getValue());
		sys.setSoftwareComposition(softcomp);
		SystemMapping sysmap = Autosar3xFactory.eINSTANCE.createSystemMapping();
		sys.setMapping(sysmap);
		sysmap.setShortName(sys.getShortName());
		List<Identifiable> elements = new ArrayList<Identifiable>();
		elements.add(sys.getSoftwareComposition());
		// For a system named "Sys1" the candidate is "Sys1Mapping". It goes to
		// computeValidShortname with a list holding only the software composition.
		sysmap.setShortName(
				IdentifiableUtil30.computeValidShortname(sys.getShortName() + "Mapping", elements));
		List<CommunicationCluster> clusters = fComClusters.getSelections();
		sys.getFibexElements().addAll(clusters);
		// Called last, after the composition, mapping and clusters are all attached to the system.
		System_ExtendedApi.updateSwcToEcuMapping(sys);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ARPackage.gif";
	}

}
