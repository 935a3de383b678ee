/*
 * Shows, under a BSW module description node, a category whose only possible child is the
 * description's preconfigured ModuleConfiguration, and offers one action that builds that
 * configuration anew from the vendor-specific module definition. getChildren refreshes the default
 * values of an existing configuration the first time it finds one, guarded by a per-instance flag.
 * The create action asks for confirmation when a configuration already exists, then asks for a
 * short name and instantiates the new configuration. It then removes the old one and links the new
 * one to the description and to its package, before revealing it and refreshing the tree.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.EcucdescriptionFactory;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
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
 * Item: <<<BswModuleDescription>>>BswModuleDescriptionsItem >> "preconfigured module configuration" item
 */
@Tree(parents = "com.calveria.ab.gce21.ui.bmd.treeitems.bswmoduledescription.BswModuleDescriptionBSWModuleDescriptionsItem"
, priority=100
)
public class BswModuleDescriptionPreconfiguredModuleConfigurationCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.gce21.ui.bmd.treeitems.bswmoduledescription.BswModuleDescriptionPreconfiguredModuleConfigurationCategory"; //$NON-NLS-1$

	/**
	 * Set to true by the first getChildren call that finds a preconfigured configuration; from
	 * then on this item instance skips the default update, whichever description it is asked
	 * about.
	 */
	private boolean updateMarks = false;

	/** {@inheritDoc} */
	public Collection<?> getChildren(final Object bswModuleDescriptionObject) {
		// Any object other than a BswModuleDescription makes this cast throw ClassCastException.
		BswModuleDescription bswModuleDescription = (BswModuleDescription) bswModuleDescriptionObject;
		// return setOf<EObject>
		List<ModuleConfiguration> result = new ArrayList<ModuleConfiguration>();
		if (bswModuleDescription.getPreconfiguredConfiguration() != null) {
			if(!updateMarks) {
				// update the default values of the preconfigured module configuration once, at the first load
				GceUtil21.getPRECONFIGUREDCONFIGURATIONandUpdateDefault(bswModuleDescription, null);
				updateMarks=true;
			}

			result.add(bswModuleDescription.getPreconfiguredConfiguration());
		}
		// With no preconfigured configuration the list is empty, so the category shows no
		// children; otherwise it holds exactly one.
		return result;
	}

	/** {@inheritDoc} */
	public List<IAction> getActions(final Object bswModuleDescriptionObject) {
		// return listOf<IAction>
		List<IAction> actions = new ArrayList<IAction>();
		// The second argument matches the name of the create method below.
		actions.add(action(GceUIMessages.createPreconfiguredModuleConfiguration,"createPreconfiguredModuleConfiguration"));
		return actions;
	}

	/**
	 * init a new preconfigured module configuration
	 * from the vendor specific module definition of the BSW module description,
	 * replacing the existing one after confirmation
	 *
	 * @param currentBswModuleDescription
	 * @throws OperationCanceledException
	 */
	public void createPreconfiguredModuleConfiguration(BswModuleDescription currentBswModuleDescription) throws OperationCanceledException {
		// confirm if existing, delete

		ModuleConfiguration newModuleConfiguration;
		// Starts as true so that, when no configuration exists yet, creation goes ahead without
		// asking.
		Boolean doIt=true;

		ModuleConfiguration oldPreconfiguredConfiguration = currentBswModuleDescription.getPreconfiguredConfiguration();
		if(oldPreconfiguredConfiguration!=null) {
			doIt = getDialogUtil().confirm("A preconfigured module configuration already exists,"+"\n"
					+"and will be deleted by instanciating again the vendor module definition :"+"\n"
			+"do you confirm ?");
		}

		// When the user declines, nothing is created or deleted, but refreshParent at the end
		// still runs.
		if(doIt) {
			// name the new one
			// different from all identifiables of the package, except the one to delete
			List<Identifiable> identifiables = IdentifiableUtil21.getIdentifiables(currentBswModuleDescription.getARPackage());
			// The old configuration is taken out of the clash list so the new one may reuse its
			// short name; it is deleted before the new one joins the package, so the package never
			// holds both.
			if (oldPreconfiguredConfiguration != null) {
				identifiables.remove(oldPreconfiguredConfiguration);
			}
			newModuleConfiguration = EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();
			// The proposed name is the description's short name plus "_preconfigured", e.g. Can
			// becomes Can_preconfigured; the other identifiables of the package are passed so the
			// name can be kept apart from theirs.
			TextField fShortName = UiUtil.createShortNameTextField(currentBswModuleDescription.getShortName()+"_preconfigured", identifiables);
			openDialog(CREATE_DLG, GceUIMessages.createPreconfiguredModuleConfiguration, new IField[]{fShortName});
			// The name is read from the field only after the dialog returns, and identifiers are
			// computed once the short name is set.
			IdentifiableUtil21.setShortName(newModuleConfiguration,fShortName.getValue());
			IdentifiableUtil21.computeIdentifiers(newModuleConfiguration);

			// then instanciate module configuration and container
			GceUtil21.instanciateModuleConfigurationInit(currentBswModuleDescription.getVendorSpecificModuleDef(),newModuleConfiguration,currentBswModuleDescription, UI());

			// delete the old
			if (oldPreconfiguredConfiguration != null) {
				// EcoreUtil.delete detaches the old configuration from its container and removes
				// references to it, so the description's slot is then free for the new one.
				EcoreUtil.delete(oldPreconfiguredConfiguration);
			}
			// update the BswModuleDescription
			currentBswModuleDescription.setPreconfiguredConfiguration(newModuleConfiguration);

			GceUtil21.resetDefaultValue(newModuleConfiguration);

			// The new configuration becomes an element of the description's package and points
			// back at the description, matching the preconfigured-configuration link set just
			// above.
			currentBswModuleDescription.getARPackage().getElements().add(newModuleConfiguration);
			newModuleConfiguration.setModuleDescription(currentBswModuleDescription);

			showObjectsInView(Collections.singleton(newModuleConfiguration));
		}
		refreshParent();
	}

	/**
	 * Updates the default values and the container multiplicities
	 * of the preconfigured module configuration, then updates the default values again.
	 */
	@Deprecated
	public void updateMultiplicityInPreconfiguredModule(BswModuleDescription currentBswModuleDescription) {
		ModuleConfiguration preconfiguredconfiguratioNandUpdateDefault = GceUtil21.getPRECONFIGUREDCONFIGURATIONandUpdateDefault(currentBswModuleDescription,UI());
		// A null result ends the method here, so neither the multiplicity update nor the second
		// default update runs.
		if (preconfiguredconfiguratioNandUpdateDefault == null) {
			return;
		}
		GceUtil21UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(currentBswModuleDescription,
				currentBswModuleDescription.getPreconfiguredConfiguration(),
				GceUtil21UserUpdate.ModuleConfigurationContext.preconfiguredModuleConfiguration);
		GceUtil21.getPRECONFIGUREDCONFIGURATIONandUpdateDefault(currentBswModuleDescription,UI());
	}

	/** {@inheritDoc} */
	@Override
	public String getImageName(final Object element) {
		return "/icons/full/obj16/Folder.gif"; //$NON-NLS-1$
	}

	/** {@inheritDoc} */
	@Override
	public String getText(final Object element) {
		return "Preconfigured Module Configuration"; //$NON-NLS-1$
	}
}
