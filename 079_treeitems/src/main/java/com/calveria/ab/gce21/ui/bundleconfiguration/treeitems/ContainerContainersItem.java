/*
 * Shows a container's sub-containers as tree children and offers the actions that edit them:
 * create, duplicate, delete, drag and drop, and the three "update specifications" commands.
 * getChildren filters the children in a fixed chain: first the optional single-definition filter
 * held in paramConfContainerDefFilter, then each static flag that is on. The three static flags
 * are shared with ContainerParametersCategory, so one toggle filters both the container children
 * and the parameter children. selectOnlyParamConfContainerDef and removeFilter set or clear the
 * definition filter, and getText and getActions read it back, so the label and the "Remove filter"
 * action follow its state.
 */
package com.calveria.ab.gce21.ui.bundleconfiguration.treeitems;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.ChoiceContainerDef;
import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21UserUpdate;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.emf.extras.treeviewer.DefaultFilter;
import com.calveria.emf.extras.treeviewer.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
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

public class ContainerContainersItem extends AbstractItem {


	/**
	 * Definition filter for getChildren; null means no definition filtering. Set by
	 * selectOnlyParamConfContainerDef and cleared by removeFilter.
	 */
	protected Filter paramConfContainerDefFilter = null;
	/**
	 * Static, so these flags hold for every instance of this item and are also read by
	 * ContainerParametersCategory.getChildren; the filterOn* methods flip them.
	 */
	public static boolean filterOnUnsetParameters = false;
	public static boolean filterOnPreconfigured = false;
	public static boolean filterOnRecommended = false;


	/**
	 * Asks the user for one definition among those used by the direct sub-containers and keeps
	 * only the sub-containers of that definition. For example, with children A(def X), B(def Y)
	 * and C(def X), the choices are [X, Y], and picking X leaves A and C. If no value is chosen,
	 * the existing filter stays as it was.
	 */
	public void selectOnlyParamConfContainerDef(final Container currentContainer) throws OperationCanceledException {
		final List<ParamConfContainerDef> validContdefs = getAvailableParamConfContainerDefs(currentContainer);
		ParamConfContainerDef contDef = null;
		final ChoiceField<ParamConfContainerDef> fAvailableContainerDefinitions = new ChoiceField<ParamConfContainerDef>("Available Container Definitions", contDef, validContdefs) {

			@Override
			public String getText(final ParamConfContainerDef p) {
				return UiUtil.getText(p);
			}

		};
		openDialog(DO_DLG, "Select Container Definition to keep", fAvailableContainerDefinitions);
		contDef = fAvailableContainerDefinitions.getValue();
		if (contDef!=null) {
			// The filter matches a Container child when its definition is one of the filter
			// arguments, compared by identity. Children that are not Containers always pass.
			paramConfContainerDefFilter = new DefaultFilter(contDef) {

				@Override
				public boolean select(final Object child) {
					boolean result = true;
					if (child!=null && child instanceof Container) {
						for (final Object arg : arguments) {
							if (arg==((Container)child).getDefinition()) return true;
						}
						result = false;
					}
					return result;
				}
			};
			// The tree must be refreshed for the new filter to take effect.
			refreshContainer(currentContainer);
		}
	}


	public void removeFilter(final Container currentContainer) throws OperationCanceledException {
		paramConfContainerDefFilter = null;
		refreshContainer(currentContainer);
	}


	/**
	 * Collects the distinct non-null definitions of the direct sub-containers, in order of first
	 * appearance, so each definition is offered once.
	 */
	protected List<ParamConfContainerDef> getAvailableParamConfContainerDefs(final Container currentContainer) {

		final List<ParamConfContainerDef> availableDefs = new ArrayList<ParamConfContainerDef>();
		final List<Container> containers = currentContainer.getSubContainers();
		for (final Container container : containers) {
			final ParamConfContainerDef def = container.getDefinition();
			if (def != null && !availableDefs.contains(def)) {
				availableDefs.add(def);
			}
		}
		return availableDefs;
	}


	@Override
	protected String getImageName(final Object object) {
		final Container cont = (Container)object;
		if (GceUtil21.canBeRemoved(cont)) {
			return GceUtil21.isUpperMore(cont) ? "trContainerMore" : "trContainer";
		} else {
			return GceUtil21.isUpperMore(cont) ? "trContainerMandatoryMore" : "trContainerMandatory";
		}
	}


	@Override
	public String getText(final Object containerObject) {
		final Container container = (Container)containerObject;
		String prefix = container.getShortName();
		// While a definition filter with arguments is active, the label shows which definitions
		// are kept, e.g. "Com (definition in {Signal})".
		if (paramConfContainerDefFilter!=null && paramConfContainerDefFilter.getArguments()!=null && paramConfContainerDefFilter.getArguments().size()>0) {
			final StringBuffer buffer = new StringBuffer(prefix==null?"":prefix);
			buffer.append(" (definition in {");
			boolean needsComma = false;
			for (final Object argument : paramConfContainerDefFilter.getArguments()) {
				if (needsComma) buffer.append(", ");
				buffer.append(((ParamConfContainerDef)argument).getShortName());
			}
			buffer.append("})");
			prefix = buffer.toString();
		}
		// A missing definition and an unresolved EMF proxy definition are flagged the same way.
		if (container.getDefinition()==null || container.getDefinition().eIsProxy()) {
			prefix += " (unresolved definition)";
		}
		return prefix;
	}


	@Override
	public Collection<?> getChildren(final Object containerObject) {
		final Container container = (Container)containerObject;
		final List<Container> containers = container.getSubContainers();
		List<Container> filteredContainers = new ArrayList<Container>();
		if (paramConfContainerDefFilter!=null) {
			for (final Container c : containers) {
				if (paramConfContainerDefFilter.select(c)) {
					filteredContainers.add(c);
				}
			}
		} else {
			// With no definition filter this is the container's own sub-container list. It is
			// returned as is when no flag is set either.
			filteredContainers = containers; 
		}
		if (filterOnUnsetParameters) {
			final List<Container> newFilter = new ArrayList<Container>();
			for (final Container c : filteredContainers) {
				// Keeps the containers for which GceUtil21.hasUnsetParameters returns true.
				if (GceUtil21.hasUnsetParameters(c)) {
					newFilter.add(c);
				}
			}
			filteredContainers = newFilter;
		}
		if (filterOnRecommended) {
			final List<Container> newFilter = new ArrayList<Container>();
			for (final Container c : filteredContainers) {
				if (GceUtil21.hasUnRecommended(c)) {
					newFilter.add(c);
				}
			}
			filteredContainers = newFilter;
		}
		if (filterOnPreconfigured) {
			final List<Container> newFilter = new ArrayList<Container>();
			for (final Container c : filteredContainers) {
				if (GceUtil21.hasUnPreconfigured(c)) {
					newFilter.add(c);
				}
			}
			filteredContainers = newFilter;
		}

		return filteredContainers;
	}


	@Override
	public List<IAction> getActions(final Object containerObject) {
		final List<IAction> res = new ArrayList<IAction>();
		final Container container = (Container)containerObject;
		res.add(action("Create Container", "createContainer"));
		res.add(action("Duplicate Container n times", "duplicateContainerNTimes"));
		if (GceUtil21.isInPreconfiguredModuleConfiguration(container)) {	
			res.add(action("Update Multiplicity specifications in Container", "updateMultiplicityInContainer"));
		} else if (GceUtil21.isInRecommendedModuleConfiguration(container)) {
			res.add(action("Update Preconfigured/Multiplicity specifications in Container", "updatePreconfiguredMultiplicityInContainer"));
		} else { // Epc
			res.add(action("Update Preconfigured/Recommended/Default/Multiplicity specifications in Container", "updatePreconfiguredRecommendedDefaultMultiplicityInContainer"));
		}
		res.add(action("Filter on Container Definition", "selectOnlyParamConfContainerDef"));
		// "Remove filter" is offered only while a definition filter is set.
		if (paramConfContainerDefFilter!=null) {
			res.add(action("Remove filter", "removeFilter"));
		}

		return res;
	}


	/**
	 * Offers every definition the parent's definition allows as a sub-container. Then it checks
	 * the upper multiplicity, instantiates the new container, asks for a short name and attaches
	 * the container under currentContainer.
	 */
	public void createContainer(final Container currentContainer) throws OperationCanceledException {
		final List<ParamConfContainerDef> validContdefs = new ArrayList<>();
		if (currentContainer.getDefinition() == null) {
			Ops.INFO("Cannot create: no valid container definition");
			return;
		}
		// Any sub-container definition that is not a ParamConfContainerDef is cast to
		// ChoiceContainerDef and replaced by its choices, so the user always picks a concrete
		// ParamConfContainerDef.
		for (final ContainerDef cd : currentContainer.getDefinition().getSubContainers()) {
			if (cd instanceof ParamConfContainerDef) {
				validContdefs.add((ParamConfContainerDef)cd);
			} else {
				validContdefs.addAll(((ChoiceContainerDef)cd).getChoices());
			}
		}
		ParamConfContainerDef contDef = null;
		final ChoiceField<ParamConfContainerDef> fAvailableContainerDefinitions = new ChoiceField<ParamConfContainerDef>("Available Container Definitions", contDef, validContdefs) {

			@Override
			public String getText(final ParamConfContainerDef p) {
				return UiUtil.getText(p);
			}

		};
		openDialog(DO_DLG, "Create Container", fAvailableContainerDefinitions);
		contDef = fAvailableContainerDefinitions.getValue();
		if (contDef!=null) {
			GceUtil21.checkCardToInstanciateIn(currentContainer, contDef, UI());
			if (GceUtil21.checkCardToInstanciateIn(currentContainer, contDef, UI())) {
				ModuleConfiguration mod = null;
				final Container newContainer = (Container)GceUtil21.instanciateModuleConfiguration(contDef, currentContainer, UI()).get(0);
				Container cont = currentContainer;
				// Climbs to the top-level container, because only that container is linked to the
				// ModuleConfiguration.
				for (; cont.getContainer()!=null; cont = cont.getContainer());
				mod = cont.getModuleConfiguration(); 
				// The name is checked against the identifiables of the module configuration's AR
				// package, and the default is the name given at instantiation.
				final TextField fShortName = UiUtil.createShortNameTextField(newContainer.getShortName(), IdentifiableUtil21.getIdentifiables(mod.getARPackage()));
				openDialog(DO_DLG, "Create Container", fShortName);
				IdentifiableUtil21.setShortName(newContainer, fShortName.getValue());	
				IdentifiableUtil21.computeIdentifiers(newContainer);
				currentContainer.getSubContainers().add(newContainer);
				showObjectsInView(Collections.singleton(newContainer));
			} else {
				Ops.INFO("Cannot create: upper multiplicity already reached");
			}
		} else {
			Ops.INFO("Cannot create: no valid container definition");
		}
	}


	/**
	 * Clones currentContainer up to n times into its own parent, which is either a
	 * ModuleConfiguration or a Container. The dialog starts with n = 2.
	 */
	public void duplicateContainerNTimes(final Container currentContainer) throws OperationCanceledException {
		Integer n = 2;
		final TextField fNumberofduplication = new TextField("number of duplication", n.toString(), DialogUtils.getIntegerValidator(1));

		openDialog(DO_DLG, "Duplicate Container n times", fNumberofduplication);
		n = Integer.parseInt(fNumberofduplication.getValue());
		Boolean canDoIt = true;
		Integer nbDone = 0;
		// The loop runs max(n, 1) times. Multiplicity is rechecked before every copy, because each
		// added clone counts toward the parent's limit.
		for (int i=1; i<=(n>1?n:1); i++) {
			if (canDoIt) {
				boolean val = false;
				if (currentContainer.eContainer() instanceof ModuleConfiguration) {
					// If the parent is neither a ModuleConfiguration nor a Container, val stays
					// false and nothing is duplicated.
					val = GceUtil21.checkCardToInstanciateIn((ModuleConfiguration)currentContainer.eContainer(), currentContainer.getDefinition());
				}
				if (currentContainer.eContainer() instanceof Container) {
					val = GceUtil21.checkCardToInstanciateIn((Container)currentContainer.eContainer(), currentContainer.getDefinition(), UI());
				}
				if (val) {
					final Container newContainer = GceUtil21.clone(currentContainer);
					List<Container> existings = null;
					if (currentContainer.eContainer() instanceof ModuleConfiguration) {
						existings = ((ModuleConfiguration)currentContainer.eContainer()).getContainers();
					}
					if (currentContainer.eContainer() instanceof Container) {
						existings = ((Container)currentContainer.eContainer()).getSubContainers();
					}
					// The new short name is computed against the siblings already in the parent,
					// so each clone gets a name not yet used there.
					final String newName = IdentifiableUtil21.computeValidShortname(currentContainer.getShortName(), existings);
					IdentifiableUtil21.setShortName(newContainer,newName);
					IdentifiableUtil21.computeIdentifiers(newContainer);
					if (currentContainer.eContainer() instanceof ModuleConfiguration) {
						((ModuleConfiguration)currentContainer.eContainer()).getContainers().add(newContainer);
					}
					if (currentContainer.eContainer() instanceof Container) {
						((Container)currentContainer.eContainer()).getSubContainers().add(newContainer);
					}
					nbDone++;
				} else {
					// After the first failed check the remaining iterations do nothing. For
					// example, n = 3 with room for only 2 more gives nbDone = 2 and the message
					// "(2 duplication done)".
					canDoIt = false;
				}
			}
		}
		if (!canDoIt) {
			Ops.INFO("Cannot duplicate any more ("+nbDone+" duplication done) : upper multiplicity already reached");
		}
	}


	/**
	 * Action for containers that are in neither a preconfigured nor a recommended configuration.
	 * The user update runs on the module description in the EPC context. The same reset-and-remark
	 * pair runs before it and again after it, so the marks match both the starting state and the
	 * edited state.
	 */
	public void updatePreconfiguredRecommendedDefaultMultiplicityInContainer(final Container currentContainer) {
		final ModuleConfiguration currentModuleConfiguration = GceUtil21.getModuleConfiguration(currentContainer);
		GceUtil21.setSpecificValuesAreSet(currentModuleConfiguration, false);
		GceUtil21.getMODULESandSetMarks(currentModuleConfiguration.getARPackage(), UI());
		GceUtil21UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(currentModuleConfiguration.getModuleDescription(), currentContainer, GceUtil21UserUpdate.ModuleConfigurationContext.epcModuleConfiguration);
		GceUtil21.setSpecificValuesAreSet(currentModuleConfiguration, false);
		GceUtil21.getMODULESandSetMarks(currentModuleConfiguration.getARPackage(), UI());
	}


	/**
	 * Action for containers inside a preconfigured configuration. The preconfigured defaults are
	 * recomputed before and after the user update on the BSW module description.
	 */
	public void updateMultiplicityInContainer(final Container currentContainer) {
		final ModuleConfiguration currentModuleConfiguration = GceUtil21.getModuleConfiguration(currentContainer);
		final BswModuleDescription bswModuleDescription = GceUtil21.getBswModuleDescription(currentModuleConfiguration);
		GceUtil21.getPRECONFIGUREDCONFIGURATIONandUpdateDefault(bswModuleDescription, UI());
		GceUtil21UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(bswModuleDescription, currentContainer, GceUtil21UserUpdate.ModuleConfigurationContext.preconfiguredModuleConfiguration);
		GceUtil21.getPRECONFIGUREDCONFIGURATIONandUpdateDefault(bswModuleDescription, UI());
	}


	/**
	 * Action for containers inside a recommended configuration. The recommended configuration's
	 * specific-value state is reset and its marks recomputed around the user update, as in the EPC
	 * variant.
	 */
	public void updatePreconfiguredMultiplicityInContainer(final Container currentContainer) {
		final ModuleConfiguration currentModuleConfiguration = GceUtil21.getModuleConfiguration(currentContainer);
		final BswModuleDescription bswModuleDescription = GceUtil21.getBswModuleDescription(currentModuleConfiguration);
		GceUtil21.setSpecificValuesAreSet(bswModuleDescription.getRecommendedConfiguration(), false);
		GceUtil21.getRECOMMENDEDCONFIGURATIONandUpdateMarks(bswModuleDescription, UI());
		GceUtil21UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(bswModuleDescription, currentContainer, GceUtil21UserUpdate.ModuleConfigurationContext.recommendedModuleConfiguration);
		GceUtil21.setSpecificValuesAreSet(bswModuleDescription.getRecommendedConfiguration(), false);
		GceUtil21.getRECOMMENDEDCONFIGURATIONandUpdateMarks(bswModuleDescription, UI());
	}	


	/**
	 * Acts on the whole current tree selection, not only on currentContainer, and assumes every
	 * selected object is a Container. Removable containers are removed one by one; the short names
	 * of those that cannot be removed are gathered into a single message.
	 */
	public void delete(final Container currentContainer) {
		String error = "The reference lower multiplicity is > 0 : cannot delete\n";
		boolean hasError = false;
		for (final Object o : getSelectedObjects()) {
			final EObject eo = (EObject)o;
			final Container c = (Container)eo;			
			if (GceUtil21.canBeRemoved(c)) {
				EcoreUtil.remove(c);
			} else {
				hasError = true;
				error+= c.getShortName()+"\n";
			}
		}
		if (hasError) {
			Ops.INFO(error);
		}
	}


	public void filterOnUnsetParameters(final Container currentContainer) {
		filterOnUnsetParameters = !filterOnUnsetParameters;
	}


	public void filterOnRecommended(final Container currentContainer) {
		filterOnRecommended = !filterOnRecommended;
	}


	public void filterOnPreconfigured(final Container currentContainer) {
		filterOnPreconfigured = !filterOnPreconfigured;
	}


	@Override
	public Command createCommand(final Object commandOwner, final EditingDomain domain, @SuppressWarnings("rawtypes") final Class<? extends Command> commandClass, final CommandParameter commandParameter)  { 
		if (commandClass == DragAndDropCommand.class) {
			if (commandParameter.collection.size() != 1) {
				return UnexecutableCommand.INSTANCE;
			}
			final Object droppedObject = ((List<?>) commandParameter.collection).get(0);
			if (droppedObject instanceof Container == false) {
				return UnexecutableCommand.INSTANCE;
			} else {
				final Container droppedContainer = (Container) droppedObject;
				final EObject parentContainer = droppedContainer.eContainer();
				if (parentContainer == commandOwner) {
					return UnexecutableCommand.INSTANCE;
				}
				if ((parentContainer != null) && (parentContainer.eContainer() == commandOwner)) {
					return UnexecutableCommand.INSTANCE;
				}
			}
			if (commandOwner instanceof Container && ((Container)commandOwner).getDefinition() == null) {
				return UnexecutableCommand.INSTANCE;
			}
			final DragAndDropCommand.Detail detail = (DragAndDropCommand.Detail)commandParameter.getFeature();
			// An accepted drop is rebuilt as a plain DragAndDropCommand with the original location
			// and operations.
			return new DragAndDropCommand(domain, commandParameter.getOwner(), detail.location, detail.operations, detail.operation, commandParameter.getCollection());
		}
		return null;
	}


}
