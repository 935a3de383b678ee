/*
 * Groups the System elements of a package into a category node under the system-mapping package
 * item and offers one-dialog creation of a system mapping environment there. Children are Systems
 * only, not sub-packages. createSystemMapping gathers a short name, one composition type and a set
 * of communication clusters. It then creates the System in the package with a SoftwareComposition
 * that points at the chosen type and a SystemMapping named after the system. Last, it attaches the
 * clusters and asks System_ExtendedApi to update the software-component-to-ECU mapping.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.mapping;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.system.SoftwareComposition;
import autosar3x.system.SystemMapping;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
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

/**
 * Placed under ARPackagePackagesSystemMappingItem with priority 100, limited to the two delegating
 * providers listed.
 */
@Tree(parents = { ARPackagePackagesSystemMappingItem.ID }, priority = 100, onlyDelegatings = {
		FileDelegatingItemProvider.class, ProjectDelegatingItemProvider.class })
public class AUTOSARSystemMappingCategory extends AutosarCategory {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.mapping.AUTOSARSystemMappingCategory";

	@SuppressWarnings("unchecked")
	@Override
	public Collection<?> doGetChildren(Object object) {
		// Only the package's System elements become children; an argument that is not an ARPackage
		// throws ClassCastException.
		ARPackage arPackage = (ARPackage) object;
		return ARPackageUtil.getAllElementsIn(arPackage, autosar3x.system.System.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		List<IAction> actions = new ArrayList<>();
		// Keeps the base category actions and appends the create action, whose second string must
		// match the method name below.
		actions.addAll(super.getActions(aRPackageObject));
		actions.add(action("Create System Mapping Environment", "createSystemMapping"));
		return actions;
	}

	// The package is final so the anonymous composition-type field can query it whenever its value
	// range is needed.
	public void createSystemMapping(final ARPackage arpackage) {
		autosar3x.system.System sys = Autosar3xFactory.eINSTANCE.createSystem();
		// shortname field
		TextField fShortname = UiUtil.createShortNameTextField(arpackage);
		// shortname field and package field
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(sys, arpackage, fShortname,
				this);
		fShortname.setLabel("System Shortname");
		// composition type field
		AbstractDialogTreeItem.DynamicChoiceField<CompositionType> fCompositionType = new AbstractDialogTreeItem.DynamicChoiceField<CompositionType>("Composition Type *") {

			@Override
			public String getText(CompositionType element) {
				return element.getShortName();
			}

			@Override
			protected List<CompositionType> getDynamicValueRange() {
				return ARPackageUtil.getAllIdentifiablesSorted(arpackage, CompositionType.class);
			}
		};
		// A composition type must be chosen; its value is used after the dialog with no null
		// check.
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
		fComClusters.setNumLines(10);
		fComClusters.setMultiple(true);
		// open dialog
		openDialog(CREATE_DLG, "Create System Mapping Environment", new IField[] { shortNameAndPackageFields,
				fCompositionType, fComClusters });
		// The model is written only after openDialog returns normally, so an exception from the
		// dialog leaves the package unchanged.
		sys.setARPackage(arpackage);
		sys.setShortName(shortNameAndPackageFields.getValue());
		SoftwareComposition softcomp = Autosar3xFactory.eINSTANCE.createSoftwareComposition();
		softcomp.setShortName(fCompositionType.getValue().getShortName());
		softcomp.setSoftwareComposition(fCompositionType.getValue());
		sys.setSoftwareComposition(softcomp);
		SystemMapping sysmap = Autosar3xFactory.eINSTANCE.createSystemMapping();
		sys.setMapping(sysmap);
		sysmap.setShortName(sys.getShortName());
		List<Identifiable> elements = new ArrayList<Identifiable>();
		elements.add(sys.getSoftwareComposition());
		// The mapping's final name comes from computeValidShortname. For a system "Sys1" the
		// candidate is "Sys1Mapping", checked with a list holding only the software composition.
		sysmap.setShortName(
				IdentifiableUtil30.computeValidShortname(sys.getShortName() + "Mapping", elements));
		// Every selected cluster becomes a fibex element of the system; an empty selection adds
		// nothing.
		List<CommunicationCluster> clusters = fComClusters.getSelections();
		sys.getFibexElements().addAll(clusters);
		// Called only once the composition, mapping and clusters are all in place on the system.
		System_ExtendedApi.updateSwcToEcuMapping(sys);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ARPackage.gif";
	}

}
