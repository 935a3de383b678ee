package com.calveria.ab.gce21.project.ui;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.EcucdescriptionFactory;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21UserUpdate;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

/**
 * Item: <<<BswModuleDescription>>>BswModuleDescriptionsItem > "Recommended module configuration"item
 */
@Tree(parents = "com.calveria.ab.gce21.ui.bmd.treeitems.bswmoduledescription.BswModuleDescriptionBSWModuleDescriptionsItem"
, priority=200
)
public class BswModuleDescriptionRecommendedModuleConfigurationCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.gce21.ui.bmd.treeitems.bswmoduledescription.BswModuleDescriptionRecommendedModuleConfigurationCategory"; //$NON-NLS-1$

	/**
	 * One flag per item instance, never reset, so the mark update runs once, on the first
	 * getChildren call that finds a recommended configuration, whichever description that is.
	 */
	private boolean updateMarks = false;

	/** {@inheritDoc} */
	public Collection<?> getChildren(final Object bswModuleDescriptionObject) {
		BswModuleDescription bswModuleDescription = (BswModuleDescription) bswModuleDescriptionObject;
		List<ModuleConfiguration> result = new ArrayList<ModuleConfiguration>();
		if (bswModuleDescription.getRecommendedConfiguration() != null) {
			if(!updateMarks) {
				// update the marks of the recommended module configuration once, at the first load
				System.out.println("Update marks in recommended module for BswModuleDescription "+bswModuleDescription.getShortName());
				GceUtil21.getRECOMMENDEDCONFIGURATIONandUpdateMarks(bswModuleDescription,null);
				updateMarks = true;
			}

			result.add(bswModuleDescription.getRecommendedConfiguration());
		}
		return result;
	}

	/** {@inheritDoc} */
	public List<IAction> getActions(final Object bswModuleDescriptionObject) {
		// return listOf<IAction>
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action("Create Recommended Module Configuration","createRecommendedModuleConfiguration"));
		return actions;
	}

	/**
	 * init a new RECOMMENDED module configuration
	 * as a copy of the preconfigured module configuration if it exists,
	 * otherwise from the vendor specific module definition
	 *
	 * @param currentBswModuleDescription
	 * @throws OperationCanceledException
	 */
	public void createRecommendedModuleConfiguration(BswModuleDescription currentBswModuleDescription) throws OperationCanceledException {
		// confirm if existing, delete

		Boolean doIt=true;

		// Confirmation is asked only when a recommended configuration already exists; otherwise
		// doIt stays true.
		ModuleConfiguration oldRecommendedConfiguration = currentBswModuleDescription.getRecommendedConfiguration();
		if(oldRecommendedConfiguration!=null) {
			doIt = getDialogUtil().confirm("A recommended module configuration already exists,"+"\n"
					+"and will be deleted by instanciating again the vendor module definition :"+"\n"
			+"do you confirm ?");
		}

		if(doIt) {
			// name the new one
			// different from all identifiables of the package, except the one to delete
			List<Identifiable> identifiables = IdentifiableUtil21.getIdentifiables(currentBswModuleDescription.getARPackage());
			if (oldRecommendedConfiguration != null) {
				// The configuration being replaced must not block its own name, e.g.
				// "Can_recommended".
				identifiables.remove(oldRecommendedConfiguration);
			}
			TextField fShortName = UiUtil.createShortNameTextField(currentBswModuleDescription.getShortName()+"_recommended", identifiables);
			openDialog(CREATE_DLG, "Create Recommended Module Configuration", new IField[]{fShortName});

			// copy the preconfigured module configuration if it exists
			ModuleConfiguration newModuleConfiguration = null;
			if (currentBswModuleDescription.getPreconfiguredConfiguration() != null) {
				// EcoreUtil.copy makes a deep copy of the containment tree with no container.
				// References between copied objects point into the copy, and its short name is
				// overwritten just below.
				newModuleConfiguration = EcoreUtil.copy(currentBswModuleDescription.getPreconfiguredConfiguration());
			} else {
				newModuleConfiguration = EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();
			}
			IdentifiableUtil21.setShortName(newModuleConfiguration,fShortName.getValue());
			IdentifiableUtil21.computeIdentifiers(newModuleConfiguration);

			// instanciate module configuration and container only when not copied from the preconfigured one
			if (currentBswModuleDescription.getPreconfiguredConfiguration() == null) {
				GceUtil21.instanciateModuleConfigurationInit(currentBswModuleDescription.getVendorSpecificModuleDef(),newModuleConfiguration,currentBswModuleDescription, UI());
			}

			// delete the old
			if (oldRecommendedConfiguration != null) {
				// Deleted only after the new configuration is built; EcoreUtil.delete also clears
				// references to it.
				EcoreUtil.delete(oldRecommendedConfiguration);
			}
			// update the BswModuleDescription
			currentBswModuleDescription.setRecommendedConfiguration(newModuleConfiguration);

			currentBswModuleDescription.getARPackage().getElements().add(newModuleConfiguration);
			newModuleConfiguration.setModuleDescription(currentBswModuleDescription);

			showObjectsInView(Collections.singleton(newModuleConfiguration));
		}
		// Runs whether or not the user confirmed.
		refreshParent();
	}

	/**
	 * Resets the specific values marks of the recommended module configuration,
	 * updates its marks and container multiplicities, then resets and updates the marks again.
	 */
	@Deprecated
	public void updatePreconfiguredMarksInRecommendedModule(BswModuleDescription currentBswModuleDescription) {
		// Marks are reset before each update, so the update recomputes them rather than keeping
		// the earlier state.
		GceUtil21.setSpecificValuesAreSet(currentBswModuleDescription.getRecommendedConfiguration(), false);

		ModuleConfiguration recommendedconfiguratioNandUpdatePreconfigured = GceUtil21.getRECOMMENDEDCONFIGURATIONandUpdateMarks(currentBswModuleDescription,UI());
		// Returns early when there is no recommended configuration; the multiplicity update then
		// runs between two reset-and-update passes.
		if (recommendedconfiguratioNandUpdatePreconfigured == null) {
			return;
		}
		GceUtil21UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(currentBswModuleDescription,
				currentBswModuleDescription.getRecommendedConfiguration(),
				GceUtil21UserUpdate.ModuleConfigurationContext.recommendedModuleConfiguration);
		GceUtil21.setSpecificValuesAreSet(currentBswModuleDescription.getRecommendedConfiguration(), false);
		GceUtil21.getRECOMMENDEDCONFIGURATIONandUpdateMarks(currentBswModuleDescription,UI());
	}

	/** {@inheritDoc} */
	@Override
	public String getImageName(final Object element) {
		return "/icons/full/obj16/Folder.gif"; //$NON-NLS-1$
	}

	/** {@inheritDoc} */
	@Override
	public String getText(final Object element) {
		return "Recommended Module Configuration"; //$NON-NLS-1$
	}
}
