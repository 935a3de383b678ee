/*
 * Shows an AUTOSAR ECUC configuration container as a tree node and supplies its child list, label,
 * icon, context actions and drag-and-drop handling. Children are the container's subcontainers,
 * narrowed first by an optional per-item definition filter and then by three static flags that
 * ContainerParametersCategory also reads. The action handlers edit the model directly: they create
 * subcontainers from the definition's allowed sub-definitions, clone the container up to its upper
 * multiplicity, delete the selected containers, and rerun the multiplicity update that matches the
 * configuration the container belongs to. Drag-and-drop only builds a DragAndDropCommand for a
 * single container dropped somewhere other than its current parent or grandparent.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.ChoiceContainerDef;
import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21UserUpdate;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.emf.extras.treeviewer.DefaultFilter;
import com.calveria.emf.extras.treeviewer.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.ui.actions.ActionFactory;

@Tree(parents = "default", extendedClasses = Container.class)
public class ContainerContainersItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.gce21.ui.bundleconfiguration.treeitems.ContainerContainersItem";
	/**
	 * Definition filter for this item, or null when none is active.
	 * selectOnlyParamConfContainerDef sets it and removeFilter clears it. While it is set,
	 * getChildren hides subcontainers of other definitions, getText lists the kept definition, and
	 * getActions offers "Remove filter".
	 */
	protected Filter paramConfContainerDefFilter = null;
	/**
	 * Static, so the three flags are shared by every instance and also read by
	 * ContainerParametersCategory. Each is flipped by the filterOn method of the same name.
	 */
	public static boolean filterOnUnsetParameters = false;
	public static boolean filterOnPreconfigured = false;
	public static boolean filterOnRecommended = false;

	public void selectOnlyParamConfContainerDef(Container currentContainer) throws OperationCanceledException {
		// The choice is limited to definitions already used by at least one direct subcontainer.
		// Duplicates and null definitions are dropped.
		List<ParamConfContainerDef> availableDefs = getAvailableParamConfContainerDefs(currentContainer);
		ParamConfContainerDef selectedDef = null;
		ChoiceField<ParamConfContainerDef> fAvailableContainerDefinitions = new ChoiceField<ParamConfContainerDef>(
				"Available Container Definitions", selectedDef, availableDefs) {
			@Override
			public String getText(ParamConfContainerDef p) {
				return UiUtil.getText(p);
			}
		};

		// If the user cancels, openDialog's OperationCanceledException propagates out of this
		// method and the filter is left unchanged.
		openDialog(DO_DLG, "Select Container Definition to keep", fAvailableContainerDefinitions);
		selectedDef = fAvailableContainerDefinitions.getValue();
		if (selectedDef != null) {

			paramConfContainerDefFilter = new DefaultFilter(selectedDef) {
				public boolean select(Object child) {

					boolean result = true;

					// Children that are not Containers always pass. A Container passes only if its
					// definition is the very same object (==) as one of the filter arguments.
					if ((child != null) && (child instanceof Container)) {
						for (Object arg : arguments) {
							if (arg == ((Container) child).getDefinition()) {
								return true;
							}
						}
						return false;
					}
					return result;
				}
			};

			refreshContainer(currentContainer);
		}
	}

	public void removeFilter(Container currentContainer) throws OperationCanceledException {
		paramConfContainerDefFilter = null;
		refreshContainer(currentContainer);
	}

	/**
	 * get the list of ParameterDefinitions from the currentContainer
	 * 
	 * @param currentContainer
	 *            the current choice of the user
	 * @return the list of possible ParamConfContainerDef
	 */
	protected List<ParamConfContainerDef> getAvailableParamConfContainerDefs(Container currentContainer) {
		List<ParamConfContainerDef> availableDefs = new ArrayList<ParamConfContainerDef>();

		List<Container> containers = currentContainer.getSubContainers();
		// Keeps first-seen order. For subcontainers with definitions A, B, A, null the result is
		// [A, B].
		for (Container container : containers) {
			ParamConfContainerDef def = container.getDefinition();
			if (def != null && !availableDefs.contains(def)) {
				availableDefs.add(def);
			}
		}
		return availableDefs;
	}

	@Override
	protected String getImageName(Object object) {
		Container cont = (Container) object;
		// Picks one of four icons. Removability chooses between the plain and the mandatory icon,
		// and isUpperMore adds the "More" variant.
		if (GceUtil21.canBeRemoved(cont)) {
			return GceUtil21.isUpperMore(cont) ? "trContainerMore" : "trContainer";
		} else {
			return GceUtil21.isUpperMore(cont) ? "trContainerMandatoryMore" : "trContainerMandatory";
		}
	}

	@Override
	public String getText(Object containerObject) {
		Container container = (Container) containerObject;
		String prefix = container.getShortName();
		// With a definition filter active, the definition short names are appended in braces. For
		// example, a container "Can" filtered on definition "CanController" is shown as "Can
		// (definition in {CanController})".
		if (paramConfContainerDefFilter != null && paramConfContainerDefFilter.getArguments() != null && paramConfContainerDefFilter.getArguments().size() > 0) {
			StringBuffer buffer = new StringBuffer(prefix == null ? "" : prefix);
			buffer.append(" (definition in {");
			boolean needsComma = false;
			for (Object argument : paramConfContainerDefFilter.getArguments()) {
				if (needsComma) {
					buffer.append(", ");
				}
				buffer.append(((ParamConfContainerDef) argument).getShortName());
			}
			buffer.append("})");
			prefix = buffer.toString();
		}

		// A missing definition and an EMF proxy that never resolved are both flagged in the label.
		if (container.getDefinition() == null || container.getDefinition().eIsProxy()) {
			prefix += " (unresolved definition)";
		}

		return prefix;
	}

	public Collection<?> getChildren(Object containerObject) {
		Container container = (Container) containerObject;

		List<Container> containers = container.getSubContainers();
		List<Container> filteredContainers = new ArrayList<Container>();
		// The filters narrow one after another: definition filter, then unset parameters, then
		// recommended, then preconfigured. When no filter applies, the model's own subcontainer
		// list is returned unchanged.
		if (paramConfContainerDefFilter != null) {
			for (Container c : containers) {
				if (paramConfContainerDefFilter.select(c)) {
					filteredContainers.add(c);
				}
			}
		} else {
			filteredContainers = containers;

		}

		if (filterOnUnsetParameters) {
			List<Container> newFilter = new ArrayList<Container>();
			for (Container c : filteredContainers) {
				if (GceUtil21.hasUnsetParameters(c))
					newFilter.add(c);
			}
			filteredContainers = newFilter;
		}
		if (filterOnRecommended) {
			List<Container> newFilter = new ArrayList<Container>();
			for (Container c : filteredContainers) {
				if (GceUtil21.hasUnRecommended(c))
					newFilter.add(c);
			}
			filteredContainers = newFilter;
		}
		if (filterOnPreconfigured) {
			List<Container> newFilter = new ArrayList<Container>();
			for (Container c : filteredContainers) {
				if (GceUtil21.hasUnPreconfigured(c))
					newFilter.add(c);
			}
			filteredContainers = newFilter;
		}
		return filteredContainers;

	}

	public List<IAction> getActions(Object containerObject) {

		// The global copy, cut and paste handlers are disabled every time this item's actions are
		// built.
		getNavigator().getViewSite().getActionBars().getGlobalActionHandler(ActionFactory.COPY.getId()).setEnabled(false);
		getNavigator().getViewSite().getActionBars().getGlobalActionHandler(ActionFactory.CUT.getId()).setEnabled(false);
		getNavigator().getViewSite().getActionBars().getGlobalActionHandler(ActionFactory.PASTE.getId()).setEnabled(false);

		List<IAction> res = new ArrayList<IAction>();
		Container container = (Container) containerObject;
		// The second argument of each action matches the name of a handler method in this class,
		// which receives the selected Container.
		res.add(action("Create Container", "createContainer"));
		res.add(action("Duplicate Container n times", "duplicateContainerNTimes"));
		// Exactly one multiplicity update action is offered. A container in a preconfigured
		// configuration gets updateMultiplicityInContainer, one in a recommended configuration
		// gets the preconfigured variant, and any other gets the full
		// preconfigured/recommended/default variant.
		if (GceUtil21.isInPreconfiguredModuleConfiguration(container)) {
			res.add(action("Update Multiplicity specifications in Container", "updateMultiplicityInContainer"));
		} else if (GceUtil21.isInRecommendedModuleConfiguration(container)) {
			res.add(action("Update Preconfigured -- Multiplicity specifications in Container", "updatePreconfiguredMultiplicityInContainer"));
		} else {
			res.add(action("Update Preconfigured -- Recommended -- Default" + " -- Multiplicity specifications in Container", "updatePreconfiguredRecommendedDefaultMultiplicityInContainer"));

		}

		res.add(action("Filter on Container Definition", "selectOnlyParamConfContainerDef"));
		if (paramConfContainerDefFilter != null) {
			res.add(action("Remove filter", "removeFilter"));
		}

		return res;
	}

	public void createContainer(Container currentContainer) throws OperationCanceledException {

		List<ParamConfContainerDef> validContdefs = new ArrayList<ParamConfContainerDef>();

		if (currentContainer.getDefinition() == null) {
			Ops.INFO("Cannot create: no valid container definition");
			return;
		}
		// Candidate definitions are the ParamConfContainerDefs among the definition's
		// subcontainers. Every other sub-definition is cast to ChoiceContainerDef and contributes
		// all of its choices instead.
		for (ContainerDef cd : currentContainer.getDefinition().getSubContainers()) {
			if (cd instanceof ParamConfContainerDef) {
				validContdefs.add((ParamConfContainerDef) cd);
			} else {
				validContdefs.addAll(((ChoiceContainerDef) cd).getChoices());
			}
		}

		ParamConfContainerDef contDef = null;
		ChoiceField<ParamConfContainerDef> fAvailableContainerDefinitions = new ChoiceField<ParamConfContainerDef>("Available Container Definitions", contDef, validContdefs) {
			@Override
			public String getText(ParamConfContainerDef p) {
				return UiUtil.getText(p);
			}
		};
		// The field is marked mandatory with a NotNullValidator. Cancelling this dialog, or the
		// short-name dialog below, returns without changes.
		fAvailableContainerDefinitions.setValidator(new NotNullValidator("Container def is mandatory", IMessageProvider.ERROR));
		fAvailableContainerDefinitions.setOptional(false);
		try {
			openDialog(DO_DLG, "Create Container", fAvailableContainerDefinitions);
		} catch (OperationCanceledException e) {
			return;
		}

		contDef = fAvailableContainerDefinitions.getValue();

		if (contDef != null) {

			GceUtil21.checkCardToInstanciateIn(currentContainer, contDef, UI());
			if (GceUtil21.checkCardToInstanciateIn(currentContainer, contDef, UI())) {

				ModuleConfiguration mod = null;
				Container cont = currentContainer;
				// Climbs to the top-level container, because only that one holds the
				// ModuleConfiguration. Its AR package's identifiables are handed to the short-name
				// field.
				while (cont.getContainer() != null) {
					cont = cont.getContainer();
				}
				mod = cont.getModuleConfiguration();

				TextField fShortName = UiUtil.createShortNameTextField(contDef.getShortName(), IdentifiableUtil21.getIdentifiables(mod.getARPackage()));
				try {
					openDialog(DO_DLG, "Create Container", fShortName);
				} catch (OperationCanceledException e) {
					return;
				}
				List<ARObject> instanciateModuleConfiguration = GceUtil21.instanciateModuleConfiguration(contDef, currentContainer, UI());

				// An empty instantiation result is reported as the upper multiplicity having been
				// reached.
				if (instanciateModuleConfiguration.size() == 0) {
					Ops.INFO("Cannot create: upper multiplicity already reached");
					return;
				}

				// All new containers first get a common temporary short name. The second pass then
				// gives each one the user's name, recomputes its identifiers, adds it to this
				// container and reveals it in the view.
				for (ARObject ar : instanciateModuleConfiguration) {
					Container newContainer = (Container) ar;
					IdentifiableUtil21.setShortName(newContainer, "_xxxxxxxxxxx");
				}

				for (ARObject ar : instanciateModuleConfiguration) {
					Container newContainer = (Container) ar;
					IdentifiableUtil21.setShortName(newContainer, fShortName.getValue());
					IdentifiableUtil21.computeIdentifiers(newContainer);
					currentContainer.getSubContainers().add(newContainer);
					showObjectsInView(Collections.singleton(newContainer));
				}
			} else {
				Ops.INFO("Cannot create: upper multiplicity already reached");
				return;
			}

		} else {
			Ops.INFO("Cannot create: no valid container definition");
			return;
		}

	}

	public void duplicateContainerNTimes(Container currentContainer) throws OperationCanceledException {

		// The dialog starts at 2 and its text is parsed with Integer.parseInt after the dialog
		// closes. Cancelling propagates OperationCanceledException.
		Integer n = 2;
		TextField fNumberofduplication = new TextField("number of duplication", n.toString(), DialogUtils.getIntegerValidator(1));
		openDialog(DO_DLG, "Duplicate Container n times", fNumberofduplication);
		n = Integer.parseInt(fNumberofduplication.getValue());

		Boolean canDoIt = true;
		Integer nbDone = 0;
		// Runs max(n, 1) iterations and stops cloning after the first cardinality check that
		// fails. Each clone is added to the parent before the next check. Example: n = 3 with room
		// for 2 more gives two clones and the message "(2 duplication done)".
		for (int i = 1; i <= (n > 1 ? n : 1); i++) {
			if (canDoIt) {
				boolean val = false;
				// The parent may be a ModuleConfiguration (top-level container) or a Container,
				// and each uses its own cardinality check and child list.
				if (currentContainer.eContainer() instanceof ModuleConfiguration) {
					val = GceUtil21.checkCardToInstanciateIn((ModuleConfiguration) currentContainer.eContainer(), currentContainer.getDefinition());
				}
				if (currentContainer.eContainer() instanceof Container) {
					val = GceUtil21.checkCardToInstanciateIn((Container) currentContainer.eContainer(), currentContainer.getDefinition(), UI());
				}
				if (val) {

					Container newContainer = GceUtil21.clone(currentContainer);
					List<Container> existings = null;
					if (currentContainer.eContainer() instanceof ModuleConfiguration) {
						existings = ((ModuleConfiguration) currentContainer.eContainer()).getContainers();
					}
					if (currentContainer.eContainer() instanceof Container) {
						existings = ((Container) currentContainer.eContainer()).getSubContainers();
					}
					// The clone's short name is derived from the original's, using the parent's
					// existing children.
					String newName = IdentifiableUtil21.computeValidShortname(currentContainer.getShortName(), existings);
					IdentifiableUtil21.setShortName(newContainer, newName);
					IdentifiableUtil21.computeIdentifiers(newContainer);
					if (currentContainer.eContainer() instanceof ModuleConfiguration) {
						((ModuleConfiguration) currentContainer.eContainer()).getContainers().add(newContainer);
					}
					if (currentContainer.eContainer() instanceof Container) {
						((Container) currentContainer.eContainer()).getSubContainers().add(newContainer);
					}
					nbDone++;
				} else {
					canDoIt = false;
				}
			}
		}
		if (!canDoIt) {
			Ops.INFO("Cannot duplicate any more (" + nbDone + " duplication done) : upper multiplicity already reached");
			return;
		}

	}

	public void updatePreconfiguredRecommendedDefaultMultiplicityInContainer(Container currentContainer) {
		ModuleConfiguration mc = GceUtil21.getModuleConfiguration(currentContainer);
		// The specific-values flag reset and the mark recomputation are run both before and after
		// the user update.
		GceUtil21.setSpecificValuesAreSet(mc, false);
		GceUtil21.getMODULESandSetMarks(mc.getARPackage(), UI());
		GceUtil21UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(mc.getModuleDescription(), currentContainer,GceUtil21UserUpdate.ModuleConfigurationContext.epcModuleConfiguration);
		GceUtil21.setSpecificValuesAreSet(mc, false);
		GceUtil21.getMODULESandSetMarks(mc.getARPackage(), UI());
	}

	public void updateMultiplicityInContainer(Container currentContainer) {
		ModuleConfiguration mc = GceUtil21.getModuleConfiguration(currentContainer);
		BswModuleDescription moduleDescription = GceUtil21.getBswModuleDescription(mc);
		// Uses the preconfigured configuration of the module's BSW description, refreshing its
		// defaults before and after the user update.
		GceUtil21.getPRECONFIGUREDCONFIGURATIONandUpdateDefault(moduleDescription, UI());
		GceUtil21UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(moduleDescription, currentContainer,GceUtil21UserUpdate.ModuleConfigurationContext.preconfiguredModuleConfiguration);
		GceUtil21.getPRECONFIGUREDCONFIGURATIONandUpdateDefault(moduleDescription, UI());
	}

	public void updatePreconfiguredMultiplicityInContainer(Container currentContainer) {
		ModuleConfiguration mc = GceUtil21.getModuleConfiguration(currentContainer);
		BswModuleDescription moduleDescription = GceUtil21.getBswModuleDescription(mc);
		// The reset and mark recomputation apply to the recommended configuration of the BSW
		// description, both before and after the update.
		GceUtil21.setSpecificValuesAreSet(moduleDescription.getRecommendedConfiguration(), false);
		GceUtil21.getRECOMMENDEDCONFIGURATIONandUpdateMarks(moduleDescription, UI());
		GceUtil21UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(moduleDescription, currentContainer,GceUtil21UserUpdate.ModuleConfigurationContext.recommendedModuleConfiguration);
		GceUtil21.setSpecificValuesAreSet(moduleDescription.getRecommendedConfiguration(), false);
		GceUtil21.getRECOMMENDEDCONFIGURATIONandUpdateMarks(moduleDescription, UI());
	}

	public void delete(Container currentContainer) {

		String error = "The reference lower multiplicity is > 0 : cannot delete\n";
		boolean hasError = false;
		// Works on the whole current selection, not just the argument, and casts each selected
		// object to Container. Removable ones are removed. The names of the others are collected
		// into a single message.
		for (Object o : getSelectedEObjects()) {
			EObject eo = (EObject) o;
			Container c = (Container) eo;
			if (GceUtil21.canBeRemoved(c)) {
				EcoreUtil.remove(c);
			} else {
				hasError = true;
				error += c.getShortName() + "\n";
			}
		}
		if (hasError) {
			Ops.INFO(error);
		}
		// The tree is refreshed even when some deletions were refused.
		refreshAll();

	}

	public void filterOnUnsetParameters(Container currentContainer) {
		// Flips the shared static flag, so the change affects every container item and the
		// parameters category.
		filterOnUnsetParameters = !filterOnUnsetParameters;

	}

	public void filterOnRecommended(Container currentContainer) {
		filterOnRecommended = !filterOnRecommended;

	}

	public void filterOnPreconfigured(Container currentContainer) {
		filterOnPreconfigured = !filterOnPreconfigured;

	}

	public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass, CommandParameter commandParameter) {

		// Only drag-and-drop is handled here. Any other command class gets null.
		if (commandClass == DragAndDropCommand.class) {
			EObject parentContainer;
			// A drop is refused unless it holds exactly one Container. It is also refused when the
			// target is that container's current parent or grandparent, or a container without a
			// definition.
			if (commandParameter.collection.size() != 1) {
				return UnexecutableCommand.INSTANCE;
			}
			Object droppedObject = ((List<?>) commandParameter.collection).get(0);
			if (!(droppedObject instanceof Container)) {
				return UnexecutableCommand.INSTANCE;
			}
			Container droppedContainer = (Container) droppedObject;

			parentContainer = droppedContainer.eContainer();
			if (parentContainer == commandOwner) {
				// pasting on the same owner
				return UnexecutableCommand.INSTANCE;
			}
			if ((parentContainer != null) && (parentContainer.eContainer() == commandOwner)) {
				// pasting on the parentContainer
				return UnexecutableCommand.INSTANCE;
			}
			if ((commandOwner instanceof Container && ((Container) commandOwner).getDefinition() == null)) {
				return UnexecutableCommand.INSTANCE;
			}

			DragAndDropCommand.Detail detail = (DragAndDropCommand.Detail) commandParameter.getFeature();

			return new DragAndDropCommand(domain, commandParameter.getOwner(), detail.location, detail.operations, detail.operation, commandParameter.getCollection());
		}
		return null;
	}

}
