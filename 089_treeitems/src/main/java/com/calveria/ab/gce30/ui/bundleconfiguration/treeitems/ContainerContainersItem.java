/*
 * Serves one AUTOSAR ECU configuration Container node in a tree view. It supplies the node's
 * label, icon, filtered child list and context-menu actions, and runs the handlers that create,
 * duplicate, delete, filter and update sub-containers. getActions pairs each menu label with a
 * string that matches a public handler method of this class. The per-instance definition filter is
 * set by selectOnlyParamConfContainerDef and cleared by removeFilter, and getText, getChildren and
 * getActions all read it. The static filter flags are toggled by their same-named methods and
 * applied in sequence by getChildren, while createCommand limits single-object adds to the
 * definition's upper multiplicity.
 */
package com.calveria.ab.gce30.ui.bundleconfiguration.treeitems;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common30.commands.AutosarAddCommand;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.ab.gce30.ui.util.GceUtil30UserUpdate;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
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
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ContainerContainersItem extends AbstractItem {

	/**
	 * Filter on sub-container definitions; null means no definition filter. It belongs to this
	 * instance, unlike the static flags further down.
	 */
	protected Filter paramConfContainerDefFilter = null;

	public ContainerContainersItem() {
	}

	//----------------------------------------------------------------------------
	//----------- Context menu ---------------------------------------------------
	//----------------------------------------------------------------------------

	@SuppressWarnings("unchecked")
	public void selectOnlyParamConfContainerDef(Container currentContainer)	throws OperationCanceledException {

		// Candidates are only the definitions already used by existing sub-containers, so the
		// dialog never offers a definition with no instances.
		List<ParamConfContainerDef> availableDefs = getAvailableParamConfContainerDefs(currentContainer); 

		// Filter dialog
		ParamConfContainerDef selectedDef = null;
		// Starts with no preselection; each entry is labelled through UiUtil.
		ChoiceField<ParamConfContainerDef> fAvailableContainerDefinitions = new ChoiceField<ParamConfContainerDef>(
				"Available Container Definitions", 
				selectedDef, 
				availableDefs) {
			public String getText(ParamConfContainerDef p) {
				return UiUtil.getText(p);
			}
		};

		// Any OperationCanceledException from the dialog is not caught here, so it leaves the
		// method before the filter is touched.
		openDialog(DO_DLG,  "Select Container Definition to keep", new IField[]{fAvailableContainerDefinitions});

		// Apply filter
		selectedDef = fAvailableContainerDefinitions.getValue();
		// An empty selection keeps whatever filter was active and skips the refresh.
		if( selectedDef != null ) {
			// DefaultFilter keeps the selected definition as its single argument, which select and
			// getText later iterate.
			paramConfContainerDefFilter = new DefaultFilter(new Object[]{selectedDef}) {
				public boolean select(Object child) {
					boolean result = true;
					// only Containers are filtered on their definition
					if( child != null && child instanceof Container ) {
						result = false;
						Iterator<?> iterator = arguments.iterator();
						for( Object arg = null ; iterator.hasNext(); ) {
							arg = iterator.next();
							// Identity comparison: a Container passes only if its definition is
							// the very object that was chosen.
							if( arg == ((Container)child).getDefinition() ) {
								result = true;
								break;
							}
						}
					}
					return result;
				}
			};
			// Refreshing makes getChildren and getText run again with the new filter.
			refreshContainer(currentContainer);
		}
	}
	
	/**
	 * Clearing the field also drops the "Remove filter" entry from getActions on the next menu
	 * build.
	 */
	@SuppressWarnings("unchecked")
	public void removeFilter(Container currentContainer) throws OperationCanceledException {

		// remove filter
		paramConfContainerDefFilter = null;
		
		// refresh
		refreshContainer(currentContainer);
		
	}

	//--------------------------------------------
	// Filter Management
	//--------------------------------------------
	@SuppressWarnings("unchecked")
	protected List<ParamConfContainerDef> getAvailableParamConfContainerDefs(Container currentContainer) {
		// Order follows first appearance among the sub-containers, and contains() drops repeats.
		// With no sub-containers the list is empty.
		List<ParamConfContainerDef> availableDefs = new ArrayList<ParamConfContainerDef>();
		List<Container> containers = currentContainer.getSubContainers();
		for (Container container : containers) {
			ParamConfContainerDef def = container.getDefinition();
			if( def != null && !availableDefs.contains(def) ) {
				availableDefs.add(def);		
			}
		}
		return availableDefs;
	}

	//----------------------------------------------------------------------------------------------
	//  ItemsProvider
	//----------------------------------------------------------------------------------------------
	protected String getImageName(Object object) {
		// Picks the icon from three cases. A missing definition gives "trContainerMore". A
		// removable container gives "trContainer", or "trContainerMore" when isUpperMore is true.
		// A non-removable one gives "trContainerMandatory", or "trContainerMandatoryMore" when
		// isUpperMore is true.
		String imageName = "trContainer";
		Container cont = (Container)object;
		if (cont.getDefinition()== null) imageName = "trContainerMore";
		else if (GceUtil30.canBeRemoved(cont)) {
			 imageName = "trContainer";
			if(GceUtil30.isUpperMore(cont) ) {
				imageName = "trContainerMore";
			}
		} else {
			imageName = "trContainerMandatory";
			if(GceUtil30.isUpperMore(cont) ) {
				imageName = "trContainerMandatoryMore";
			}
		}
		return imageName;
	}

	public String getText(Object containerObject) {
		Container container = (Container)containerObject;
		// Label is built in up to three parts: short name, active definition filter,
		// unresolved-definition marker.
		String prefix = container.getShortName();

		// Shows the filter only when it has at least one argument; for example, short name "A"
		// filtered on definition "B" reads "A (definition in {B})".
		if( paramConfContainerDefFilter != null && paramConfContainerDefFilter.getArguments() != null && paramConfContainerDefFilter.getArguments().size() > 0) {
			// A null short name becomes an empty string inside the buffer.
			StringBuffer buffer = new StringBuffer(prefix == null ? "" : prefix);
			
			buffer.append(" (definition in {");
			Iterator<?> iterator = paramConfContainerDefFilter.getArguments().iterator();
			boolean needsComma = false;
			while( iterator.hasNext() ) {
				Object argument = iterator.next();
				if( needsComma )buffer.append(", ");
				// The cast relies on the arguments coming from selectOnlyParamConfContainerDef,
				// which only stores ParamConfContainerDef objects.
				buffer.append( ((ParamConfContainerDef)argument).getShortName() );
			}
			buffer.append("})");
			prefix = buffer.toString();
		}
		// A proxy definition is an EMF reference that has not been resolved to a real object.
		if( container.getDefinition() == null || container.getDefinition().eIsProxy() ) {
			prefix = prefix + " (unresolved definition)";
		}
		return prefix;
	}

	@SuppressWarnings("unchecked")
	public Collection<?> getChildren(Object containerObject) {
		Container container = (Container)containerObject;

		// Child filters run in a fixed order (definition, unset parameters, recommended,
		// preconfigured), and each narrows the previous result, so an active filter combines with
		// the others as a logical AND.
		List<Container> containers = container.getSubContainers();
	
		List<Container> filteredContainers = new ArrayList<Container>();
		
		if( paramConfContainerDefFilter != null) {
			for( Container c : containers) {
				if( paramConfContainerDefFilter.select(c) ) {
					filteredContainers.add(c);
				}
			}
		}
		else {
			// With no definition filter the variable refers to the live sub-container list itself,
			// which is returned directly if no static flag is on.
			filteredContainers = containers;
		}
		
		// These flags are static, so toggling one changes the children of every
		// ContainerContainersItem.
		if(filterOnUnsetParameters){
			List<Container> newFilter = new ArrayList<Container>();
			for( Container c : filteredContainers ) {
				if( GceUtil30.hasUnsetParameters(c))
					
					newFilter.add(c);
			}
			filteredContainers = newFilter;
		}
		if(filterOnRecommended) {
			List<Container> newFilter = new ArrayList<Container>();
			for( Container c : filteredContainers ) {
				if( GceUtil30.hasUnRecommended(c))
					newFilter.add(c);
			}
			filteredContainers = newFilter;
		}
		if(filterOnPreconfigured) {
			List<Container> newFilter = new ArrayList<Container>();
			for( Container c : filteredContainers ) {
				if( GceUtil30.hasUnPreconfigured(c))
					newFilter.add(c);
			}
			filteredContainers = newFilter;
		}
		return filteredContainers;
	}

	//----------------------------------------------------------------------------------------------
	// Actions
	//----------------------------------------------------------------------------------------------

	public List<IAction> getActions(Object containerObject) {
		// Each action's second argument is the name of the handler method in this class that the
		// menu entry triggers.
		Container container = (Container) containerObject;
		List<IAction> res = new ArrayList<IAction>();
		res.add(action("Create Container", "createContainer"));
		res.add(action("Duplicate Container n times", "duplicateContainerNTimes"));
		res.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
		// Only one update action is offered, chosen by the kind of module configuration holding
		// the container: preconfigured, then recommended, otherwise the full update.
		if (GceUtil30.isInPreconfiguredModuleConfiguration(container)){
			res.add(action("Update Multiplicity specifications in Container", "updateMultiplicityInContainer"));
		} 
		else if (GceUtil30.isInRecommendedModuleConfiguration(container)) {
			res.add(action("Update Preconfigured/Multiplicity specifications in Container", "updatePreconfiguredMultiplicityInContainer"));
		}
		else{
			res.add(action("Update Preconfigured/Recommended/Default/Multiplicity specifications in Container", "updatePreconfiguredRecommendedDefaultMultiplicityInContainer"));

		}
		res.add(action("Filter on Container Definition", "selectOnlyParamConfContainerDef"));
		// "Remove filter" appears only while a definition filter is active.
		if( paramConfContainerDefFilter != null ) {
			res.add(action("Remove filter", "removeFilter"));
		}
		return res;
	}

	/**
	 * Collects candidate definitions from the parent definition and asks for one, then checks
	 * multiplicity. It then finds the owning module, asks for a short name, instantiates the
	 * container, renames it, attaches it under currentContainer and reveals it.
	 */
	public void createContainer(final Container currentContainer)
			throws OperationCanceledException {

		// ask the user to choose one among the ContainerDef of the parent
		List<ParamConfContainerDef> validContdefs = new ArrayList<ParamConfContainerDef>();
		// Without a definition there are no candidate sub-definitions, so it informs the user and
		// returns before any dialog.
		if (currentContainer.getDefinition() == null) {
			Ops.INFO("Cannot create: no valid container definition");
			return;
		}
		// A ParamConfContainerDef is offered directly; any other sub-definition is cast to
		// ChoiceContainerDef and its choices are offered in its place.
		for (ContainerDef cd : currentContainer
				.getDefinition().getSubContainers()) {
			if (cd instanceof ParamConfContainerDef) {
				validContdefs.add((ParamConfContainerDef) cd);
			} else {
				validContdefs.addAll(((ChoiceContainerDef) cd).getChoices());
			}
		}

		ParamConfContainerDef contDef = null;
		ChoiceField<ParamConfContainerDef> fAvailableContainerDefinitions = new ChoiceField<ParamConfContainerDef>(
				"Available Container Definitions", contDef, validContdefs) {
			public String getText(ParamConfContainerDef p) {
				return UiUtil.getText(p);
			}
		};
		
		
		// The validator and setOptional(false) together require a selection before the dialog can
		// be confirmed.
		fAvailableContainerDefinitions.setValidator(new NotNullValidator(
				"Container def is mandatory", IMessageProvider.ERROR));
		fAvailableContainerDefinitions.setOptional(false);

		// A cancelled dialog returns quietly and leaves the model unchanged.
		try {
			openDialog(DO_DLG, "Create Container",
					new IField[]{fAvailableContainerDefinitions});
		} catch (OperationCanceledException e) {
			return;
		}

		
		
		// get the selected value
		contDef = fAvailableContainerDefinitions
				.getValue();

		if (contDef != null) {

			// check there is no upper cardinality problem ;
		
			GceUtil30.checkCardToInstanciateIn(currentContainer, contDef, UI());

		// Only a true result from the multiplicity check against currentContainer creates
		// anything; otherwise the upper limit is reported.
		if (GceUtil30.checkCardToInstanciateIn(currentContainer, contDef, UI())) {

			// create the new instance
			
			ModuleConfiguration mod = null;
			// Walks getContainer() up to the outermost Container and reads its module
			// configuration. The identifiables of that module's AR package are passed in with the
			// proposed name.
			Container cont = currentContainer;
			while (cont.getContainer() != null)
				cont = cont.getContainer();
			mod = cont.getModuleConfiguration();
			
			// ask the short name
			final TextField fShortName = UiUtil.createShortNameTextField( contDef.getShortName(), IdentifiableUtil30.getIdentifiables(mod.getARPackage()));
	
			// Cancelling the name dialog returns before anything is instantiated.
			try {
				openDialog(DO_DLG, "Create Container", new IField[]{fShortName});
			} catch (OperationCanceledException e) {
				return;
			}

			// instanciate a new Container
			Container newContainer = (Container) GceUtil30.instanciateModuleConfiguration(contDef,  currentContainer, UI()).get(0);

			// modify the short name
		
			IdentifiableUtil30.setShortName(newContainer, fShortName.getValue());
			// Identifiers are recomputed after the short name is set, so they follow the chosen
			// name.
			IdentifiableUtil30.computeIdentifiers(newContainer);

			// add it in the containers
	
			currentContainer.getSubContainers().add(newContainer);
		
			// Reveals the new node in the view.
			showObjectsInView(Collections.singleton(newContainer));

		} else {
			Ops.INFO ("Cannot create: upper multiplicity already reached");
		}
		} else {
			Ops.INFO ("Cannot create: no valid container definition");
		}
	

	}

	/**
	 * Clones a container once into the same parent. The multiplicity check depends on the parent
	 * kind: the ModuleConfiguration overload takes no UI, the Container overload does.
	 */
	public void duplicateContainer(Container currentContainer)
			throws OperationCanceledException {

		Container newContainer;

		// Stays false when the parent is neither a ModuleConfiguration nor a Container, which
		// reports the multiplicity message.
		boolean val = false;
		// check there is no upper cardinality problem

		if (currentContainer.eContainer() instanceof ModuleConfiguration)
			val = GceUtil30
					.checkCardToInstanciateIn(
							(ModuleConfiguration) currentContainer
									.eContainer(),
							currentContainer
									.getDefinition());
		if (currentContainer.eContainer() instanceof Container)
			val = GceUtil30
					.checkCardToInstanciateIn(
							(Container) currentContainer.eContainer(),
							currentContainer
									.getDefinition(), UI());
		if (val) {

			// clone the existing Container

			newContainer = GceUtil30.clone(currentContainer);
		

			// Field is pre-filled with the clone's short name as GceUtil30.clone produced it.
			TextField fShortName = new TextField("short name", newContainer.getShortName(), null);

			IdentifiableUtil30.setShortName(newContainer, fShortName.getValue());
			IdentifiableUtil30.computeIdentifiers(newContainer);

			// change the short name
			openDialog(DO_DLG, "Duplicate Container", new IField[]{fShortName});

			// The name from the dialog replaces the clone's short name before the clone is
			// attached.
			newContainer.setShortName(fShortName.getValue());
			// add it in upper parameters
			if (currentContainer.eContainer() instanceof ModuleConfiguration)
				 ((ModuleConfiguration) currentContainer
						.eContainer()).getContainers().add(newContainer);
			// The clone goes into the same parent list as the original.
			if (currentContainer.eContainer() instanceof Container)
				((Container) currentContainer.eContainer())
						.getSubContainers().add(newContainer);
		} else {
			Ops.INFO( "Cannot duplicate: upper multiplicity already reached");
		}
	}
	
	/**
	 * Duplicate n time the selected Container
	 * @param currentContainer 
	 * @throws OperationCanceledException
	 */
	public void duplicateContainerNTimes(Container currentContainer)
			throws OperationCanceledException {
		
		Container newContainer;
		// Default count shown in the dialog; the integer validator restricts the input to
		// integers.
		Integer n = 2;
		Integer nbDone = 0;
		TextField fNumberofduplication = new TextField("number of duplication", n.toString(),
				DialogUtils.getIntegerValidator());
		
		openDialog(DO_DLG, "Duplicate Container n times", new IField[]{fNumberofduplication});
		
		// Counts below 1 still run one iteration because of the n>1?n:1 bound: n=0 makes one copy,
		// n=3 makes three.
		n = Integer.parseInt(fNumberofduplication.getValue());
		
		// After the first failed multiplicity check this turns false, and the remaining iterations
		// do nothing.
		Boolean canDoIt = true;
		for(int i = 1 ; i <= (n>1?n:1) ; i++){
			if (canDoIt ) {

				boolean val = false;
				// check there is no upper cardinality problem
				if (currentContainer.eContainer() instanceof ModuleConfiguration)
					val = GceUtil30
							.checkCardToInstanciateIn(
									(ModuleConfiguration) currentContainer
											.eContainer(),
									currentContainer
											.getDefinition());
				if (currentContainer.eContainer() instanceof Container)
					val = GceUtil30
							.checkCardToInstanciateIn(
									(Container) currentContainer.eContainer(),
									currentContainer
											.getDefinition(), UI());
				if (val) {

					// clone the existing Container

					newContainer = GceUtil30.clone(currentContainer);
					List<Container> existings = null;
					if(currentContainer.eContainer() instanceof ModuleConfiguration ) 
						 existings = ((ModuleConfiguration)currentContainer.eContainer()).getContainers();
					if (currentContainer.eContainer() instanceof Container)
						existings = ((Container) currentContainer.eContainer())
							.getSubContainers();
					// Each clone is added before the next iteration, so the next computed name
					// already takes the earlier clones in the sibling list into account.
					String newName = IdentifiableUtil30.computeValidShortname(currentContainer.getShortName(), existings);

					IdentifiableUtil30.setShortName(newContainer, newName);
					IdentifiableUtil30.computeIdentifiers(newContainer);
					
					// add it in upper parameters
					if (currentContainer.eContainer() instanceof ModuleConfiguration)
						((ModuleConfiguration)currentContainer.eContainer()).getContainers().add(newContainer);
					if (currentContainer.eContainer() instanceof Container)
						((Container) currentContainer.eContainer()).getSubContainers().add(newContainer);
					nbDone++;
				} else {
					canDoIt = false;
				}
			}
		}
		// Reports partial progress. For example, n=5 with room for only two more instances gives
		// "2 duplication done".
		if (!canDoIt) {
			Ops.INFO("Cannot duplicate any more ("+nbDone+" duplication done) : upper multiplicity already reached"
					);
		}
	}
	/**
	 * Duplicat this Container and paste in a ModuleConfiguration which have the same ModuleDef
	 * @param currentContainer
	 * @throws OperationCanceledException
	 */
	public void duplicateRootContainerInModule(Container currentContainer)
			throws OperationCanceledException {

		// Copies this container into another module configuration that shares the current one's
		// definition, after the user picks the target.
		final ModuleConfiguration currentModuleConfiguration = currentContainer.getModuleConfiguration();

		@SuppressWarnings("unchecked")
		List<ModuleConfiguration> l = new ArrayList<ModuleConfiguration>();
		for (ModuleConfiguration mc : ARPackageUtil
				.getAllElements(currentContainer, ModuleConfiguration.class)) {
			// A target must pass isBMDfile, differ from the current module and share its
			// definition, compared by identity.
			if (  GceUtil30.isBMDfile(mc))
					if (mc != currentModuleConfiguration && mc.getDefinition() == currentModuleConfiguration.getDefinition() )			
				l.add(mc);
		}

		// With no eligible target only an info message is shown.
		if (l.isEmpty()) {

			dialogUtil.info("Cannot duplicate: no other module configuration available");
		}

		else {
			// A null result from the list input does nothing.
			ModuleConfiguration modu = dialogUtil.inputfromlist(l, "Module Configurations");

			if (modu != null ){
				// Multiplicity is checked against the target module, not the source.
				if (GceUtil30.checkCardToInstanciateIn(modu, currentContainer.getDefinition())){

					Container clone = GceUtil30.clone(currentContainer);

					// The short name is set once in the target's context to propose a name, then
					// again with the user's entry.
					IdentifiableUtil30.setShortName(clone, currentContainer.getShortName(), modu);

		
					final TextField fShortName = UiUtil.createShortNameTextField( clone.getShortName(), IdentifiableUtil30.getIdentifiables(modu));

					// Cancellation here is not caught, so the clone is never attached.
					openDialog(DO_DLG, "Duplicate Root Container in Module ...", new IField[]{fShortName});

					IdentifiableUtil30.setShortName(clone, fShortName.getValue(), modu);

					IdentifiableUtil30.computeIdentifiers(clone);

					// Setting the module configuration attaches the clone to the target module.
					clone.setModuleConfiguration(modu);
				}
				else {
					dialogUtil.info("Cannot duplicate: upper multiplicity already reached");
				}
			}
		}
	}
	/**
	 * Update definitions, default, preconfigured- recommended-default and multiplicity specifications in this Container.
	 * @param currentContainer
	 */
	public void updatePreconfiguredRecommendedDefaultMultiplicityInContainer(Container currentContainer){

		// Uses the EPC module-configuration context. The flag reset and the mark computation over
		// the module's AR package run both before and after the user update, so marks are current
		// at its start and after it changes values.
		final ModuleConfiguration currentModuleConfiguration = GceUtil30.getModuleConfiguration(currentContainer);
		GceUtil30.setSpecificValuesAreSet(currentModuleConfiguration, false);

			GceUtil30.getMODULESandSetMarks(
					currentModuleConfiguration.getARPackage(), UI());
			GceUtil30UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(
					currentModuleConfiguration.getModuleDescription(),
					currentContainer,
					GceUtil30UserUpdate.ModuleConfigurationContext.epcModuleConfiguration);
			GceUtil30.setSpecificValuesAreSet(currentModuleConfiguration, false);

			GceUtil30.getMODULESandSetMarks(
					currentModuleConfiguration.getARPackage(), UI());

	}
	/**
	 * Update the multipplicity specifications in this Container.
	 * @param currentContainer
	 */
	public void updateMultiplicityInContainer(Container currentContainer){
		// Offered for preconfigured modules; it updates through the module's BswImplementation in
		// the preconfigured context and refreshes the preconfigured defaults before and after.
		final ModuleConfiguration currentModuleConfiguration = GceUtil30
				.getModuleConfiguration(currentContainer);
		final BswImplementation bswImplementation = GceUtil30
				.getBswImplementation(currentModuleConfiguration);
			GceUtil30.getPRECONFIGUREDCONFIGURATIONandUpdateDefault(
					bswImplementation, UI());

			GceUtil30UserUpdate
					.userUpdatePreconfRecomDefaultMultiplicity(
							bswImplementation,
							currentContainer,
							GceUtil30UserUpdate.ModuleConfigurationContext.preconfiguredModuleConfiguration);
			GceUtil30.getPRECONFIGUREDCONFIGURATIONandUpdateDefault(
					bswImplementation, UI());
	}
	/**
	 * Update preconfigured, default, recommended marks and multiplicity specifications in this Container.
	 * @param currentContainer
	 */
	public void updatePreconfiguredMultiplicityInContainer(Container currentContainer){

		// Offered for recommended modules; it uses the recommended context and resets flags on the
		// implementation's recommended configuration before and after the update.
		final ModuleConfiguration currentModuleConfiguration = GceUtil30
				.getModuleConfiguration(currentContainer);
		final BswImplementation bswImplementation = GceUtil30
					.getBswImplementation(currentModuleConfiguration);
		GceUtil30.setSpecificValuesAreSet(bswImplementation
					.getRecommendedConfiguration(), false);

			GceUtil30.getRECOMMENDEDCONFIGURATIONandUpdateMarks(
					bswImplementation, UI());

			GceUtil30UserUpdate
					.userUpdatePreconfRecomDefaultMultiplicity(
							bswImplementation,
							currentContainer,
							GceUtil30UserUpdate.ModuleConfigurationContext.recommendedModuleConfiguration);

		GceUtil30.setSpecificValuesAreSet(bswImplementation
					.getRecommendedConfiguration(), false);
			GceUtil30.getRECOMMENDEDCONFIGURATIONandUpdateMarks(
					bswImplementation, UI());

	}

	/**
	 * Remove a Container
	 * 
	 * @param currentContainer
	 *            container which is removed
	 */
	public void delete(Container currentContainer) {

		// Acts on the whole current selection, not only currentContainer, and every selected
		// object is cast to Container.
		String error = "The reference lower multiplicity is > 0 : cannot delete\n";
		boolean hasError = false;
		boolean okDelete = true;

		Iterator<?> it = getSelectedObjects().iterator();
		while (it.hasNext()) {
			EObject eo = (EObject) it.next();
			Container c = (Container) eo;
			// Containers that pass canBeRemoved are removed at once while the others are only
			// listed, so a mixed selection is partly deleted.
			okDelete = GceUtil30.canBeRemoved(c);
			if (!okDelete) {
				error += c.getShortName() + "\n";
				hasError = true;
			}
			else EcoreUtil.remove(c);
		}


		// The message appears only when at least one container was kept.
		if (hasError)
			Ops.INFO( error);

	}


	/**
	 * Static, so shared by all instances; each call of the toggle method below flips it.
	 */
	public static boolean filterOnUnsetParameters = false;
	public void filterOnUnsetParameters(Container currentContainer) {
		filterOnUnsetParameters = !filterOnUnsetParameters;	
		
	}
	
	/**
	 * Static like the flag above; getChildren applies it after the recommended filter.
	 */
	public static boolean filterOnPreconfigured = false;
	/**
	 * Static like the flag above; getChildren applies it after the unset-parameter filter.
	 */
	public static boolean filterOnRecommended = false;
	public void filterOnRecommended(Container currentContainer) {
		filterOnRecommended = !filterOnRecommended;
		
	}
	
	public void filterOnPreconfigured(Container currentContainer) {
		filterOnPreconfigured = !filterOnPreconfigured;
		
	}
	
	/**
	 * Handles single-object AddCommands into a List collection. It refuses the add when the
	 * definition's upper multiplicity would be exceeded, and returns null for every other case.
	 */
	public Command createCommand(Object commandOwner, EditingDomain domain,
			Class<? extends Command> commandClass,
			CommandParameter commandParameter) {
		if (commandClass==AddCommand.class
			&& commandParameter.getCollection() instanceof List<?>){
			List<?> list = (List<?>) commandParameter.getCollection();
			if (list.size()==1){
				// Simple add only
				try {
					// Get the instance to copy
					Object object = list.get(0);
					// Only Container payloads are handled; anything else yields null.
					if (!(object instanceof Container))
						return null;
					Container cont = (Container) object;
					// Find definition
					ParamConfContainerDef c_def = cont.getDefinition();
					int max = GceUtil30.getUpperCard(c_def);
					// -1 means no upper bound, so the count is skipped.
					if (max!=-1){
						// Current number of instance for definition
						int n = 1;
						// The owner is treated as either a ModuleConfiguration or a Container; any
						// other owner fails the cast and reaches the catch below.
						List<Container> siblings = commandOwner instanceof ModuleConfiguration ? ((ModuleConfiguration) commandOwner).getContainers() : ((Container) commandOwner).getSubContainers();
						for (Container container : siblings) {
							if (container.getDefinition()==c_def){
								n++;
								if (n>max)
									return UnexecutableCommand.INSTANCE;
							}
						}
					}
					// Builds the add with the owner's structural feature looked up by index on its
					// EClass and no insertion index.
					return new AutosarAddCommand(domain, (EObject) commandOwner,
							((EObject) commandOwner).eClass().getEStructuralFeature(20),
							commandParameter.getCollection(), CommandParameter.NO_INDEX);
				}
				catch (Exception e) {
					// Any exception during these checks yields null instead of a command.
					return null;
				}
			}
		}
		// Multi-object adds, non-list collections and all other command classes yield null.
		return null;
	}
	
	
	
	
}
