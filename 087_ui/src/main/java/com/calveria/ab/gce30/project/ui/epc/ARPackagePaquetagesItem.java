package com.calveria.ab.gce30.project.ui.epc;

import autosar3x.ecucdescription.EcuConfiguration;
import autosar3x.ecucdescription.EcucdescriptionFactory;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.AutosarUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.project.ui.AbstractItem;
import com.calveria.ab.gce30.project.ui.ContainerContainersItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

/**
 *	The tree node which really contains instances of ARPackage. 
 */
@Tree(parents = "default",
		extendedClasses = ARPackage.class,
		onlyDelegatings = ProjectDelegatingItemProvider.class)
public class ARPackagePaquetagesItem extends AbstractItem {
	public static final String ID ="com.calveria.ab.gce30.project.ui.epc.ARPackagePaquetagesItem";


	/**
	 * Method that return the children of the current arPackage object.
	 * It can contains sub packages and EcuConfiguration elements.
	 */
	public Collection<?> getChildren(Object arPackage){
		List<ARObject> result =new ArrayList<ARObject>();
		ARPackage aRPackage=(ARPackage)arPackage;
		result.addAll(aRPackage.getSubPackages());
		result.addAll(ARPackageUtil.getElementsForType(aRPackage, EcuConfiguration.class));
		return result; 
	}
	
	/**
	 * The name of this node is the short name of the current arPackage
	 */
	public String getText(Object arPackage){
		return ((ARPackage)arPackage).getShortName();
	}
	
	/**
	 * Method that creates the actions available on this node.
	 * We can create a sub package or an ECU configuration.
	 */
	@Override
	public List<IAction> getActions(Object aRPackageObject){

		List<IAction> actions = new ArrayList<IAction>();

		IAction act;
		
		act = action(GceUIMessages.createSubPackage, "createSubPackage");
		actions.add(act);
		
		
		act = action(GceUIMessages.createEcuConfiguration,"createECUConfiguration");
		actions.add(act);

		// The filter actions show and toggle static flags on ContainerContainersItem. They are
		// shared by every package node, not kept per package.
		act = action("Filter on unset parameters","filterOnUnsetParameters");
		act.setChecked(ContainerContainersItem.filterOnUnsetParameters);
		actions.add(act);

		act = action("Filter on recommended parameters","filterOnRecommended");
		act.setChecked(ContainerContainersItem.filterOnRecommended);
		actions.add(act);
		
		act = action("Filter on preconfigured parameters","filterOnPreconfigured");
		act.setChecked(ContainerContainersItem.filterOnPreconfigured);
		actions.add(act);
		
		return actions;
	}

	/** Action to create a sub package */
	public void createSubPackage(ARPackage arPackage) {
		// The package is created before the dialog so its default short name and the composite
		// field can use it. The name is checked against the identifiables already in the parent
		// package.
		final ARPackage newSubArPackage = Autosar3xFactory.eINSTANCE.createARPackage();
		TextField fShortName = UiUtil.createShortNameTextField(newSubArPackage.getShortName(),
																IdentifiableUtil30.getIdentifiables(arPackage));

		/*Setup the cross-reference composite field*/
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newSubArPackage, 
																						arPackage, 
																						fShortName,
																						this);

		openDialog(CREATE_DLG, GceUIMessages.createSubPackage, new IField[]{shortNameAndPackageFields});

		// The final short name is set before identifiers are computed, and both happen before the
		// package is attached to the parent and selected in the view.
		newSubArPackage.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil30.computeIdentifiers(newSubArPackage);

		arPackage.getSubPackages().add(newSubArPackage);
		showObjectsInView(Collections.singleton(newSubArPackage));
	}
	
	/** Action to create a new EcuConfiguration */
	public void createECUConfiguration(ARPackage currentARPackage) throws OperationCanceledException {
		EcuConfiguration newEcuConfiguration = EcucdescriptionFactory.eINSTANCE.createEcuConfiguration();
		
		// Find all systems
		List<autosar3x.system.System> systs = new ArrayList<autosar3x.system.System>();
		// Systems are collected from the top-level packages of every AUTOSAR root that
		// getAllAutosars returns for this package, not only from this package.
		for( AUTOSAR aut : AutosarUtil.getAllAutosars(currentARPackage) )
		{
			for( ARPackage arp : aut.getTopLevelPackages() )
			{
				systs.addAll( ARPackageUtil.getElementsForType( arp, autosar3x.system.System.class ) );
			}
		}
		
		/*One shortname field*/
		TextField fShortName = UiUtil.createShortNameTextField(newEcuConfiguration.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentARPackage));
		/*Setup the crossreference composite field*/
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newEcuConfiguration, 
				currentARPackage, 
				fShortName,
				this);
		
		final ListField<autosar3x.system.System> fSystem = new ListField<autosar3x.system.System>("system", systs )
		{
			public String getText(autosar3x.system.System s)
			{
				return UiUtil.getText(s);
			}
		};
		
		openDialog(CREATE_DLG, "Create ECU Configuration", new IField[]{shortNameAndPackageFields, fSystem});

		/*Get values and set it.*/
		newEcuConfiguration.setShortName(shortNameAndPackageFields.getValue());
		final autosar3x.system.System selectedSystem = fSystem.getSelection();
		// Choosing no system leaves the ECU extract unset.
		if( selectedSystem != null )
			newEcuConfiguration.setEcuExtract(selectedSystem);
		// Here the configuration is attached to the package before its identifiers are computed,
		// the reverse of the order used for sub packages.
		if( newEcuConfiguration.getARPackage() == null )
			currentARPackage.getElements().add(newEcuConfiguration);
		/*Compute identifiers*/
		IdentifiableUtil30.computeIdentifiers(newEcuConfiguration);
		
	}
	
	/**
	 * Method that switch to filter or not on the unset parameters.
	 * Before, invert its state and notify the tree to update its state.
	 * 
	 * @param currentARPackage	the current package.
	 */
	public void filterOnUnsetParameters(ARPackage currentARPackage){
		// Flips the shared flag and then refreshes, so the tree is redrawn with the new filter
		// state.
		ContainerContainersItem.filterOnUnsetParameters = !ContainerContainersItem.filterOnUnsetParameters;
		refreshContainer(currentARPackage);
	}
	
	/**
	 * Method that switch to filter or not on the recommended parameters.
	 * Before, invert its state and notify the tree to update its state.
	 * 
	 * @param currentARPackage	the current package.
	 */
	public void filterOnRecommended(ARPackage currentARPackage){
		// Flips the shared flag and then refreshes, so the tree is redrawn with the new filter
		// state.
		ContainerContainersItem.filterOnRecommended = !ContainerContainersItem.filterOnRecommended;
		refreshContainer(currentARPackage);
	}
	
	/**
	 * Method that switch to filter or not on the preconfigured parameters.
	 * Before, invert its state and notify the tree to update its state.
	 * 
	 * @param currentARPackage	the current package.
	 */
	public void filterOnPreconfigured(ARPackage currentARPackage){
		// Flips the shared flag and then refreshes, so the tree is redrawn with the new filter
		// state.
		ContainerContainersItem.filterOnPreconfigured = !ContainerContainersItem.filterOnPreconfigured;
		refreshContainer(currentARPackage);
	}
	
	/**
	 * Manage the move of an item in this tree node: dropping a package onto itself is forbidden.
	 */
	public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass, CommandParameter commandParameter) {
		// Only a drag and drop of exactly one object is examined. Multi-object drops and other
		// command kinds fall through to null.
		if( commandClass == DragAndDropCommand.class && commandParameter.getCollection().size() == 1 )
		{
			Object next = commandParameter.getCollection().iterator().next();
			// We could not move inside the same package
			if( next == commandOwner )
			{
				// Dropping the package onto itself yields a command that cannot execute, so the
				// move is refused.
				return UnexecutableCommand.INSTANCE;
			}
		}
		return null;
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ARPackage.gif";
	}

}
