/*
 * Presents an AUTOSAR package's port interfaces as a browser tree category, and creates
 * sender-receiver and client-server interfaces through dialogs, together with their data elements,
 * mode group prototypes, operations and arguments. Each create method first builds a detached
 * model object and then opens a dialog. The dialog's list fields read that object's live child
 * lists, and nested "Create ..." menus attach children straight to it. The field values are copied
 * onto the object only after openDialog returns, and only then is a top-level interface added to
 * the package and shown in the view. A separate wizard creates initial-value constant
 * specifications for data elements that have none yet.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.swcomponent.datatype.constants.ConstantSpecification;
import autosar20.swcomponent.datatype.constants.ValueSpecification;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar20.swcomponent.portinterface.ArgumentPrototype;
import autosar20.swcomponent.portinterface.ClientServerInterface;
import autosar20.swcomponent.portinterface.DataElementPrototype;
import autosar20.swcomponent.portinterface.DirectionKind;
import autosar20.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar20.swcomponent.portinterface.OperationPrototype;
import autosar20.swcomponent.portinterface.PortInterface;
import autosar20.swcomponent.portinterface.PortinterfaceFactory;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.ConstantSpecificationUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * This item represents the categories of portinterfaces.
 * From it you can create various portinterfaces.
 */
public class ARPackagePortInterfacesCategory extends AbstractItem {

	/**
	 * Return all the <em><b>portinterfaces</b></em> elements of the given <em><b>ARPackage</b></em>.
	 * @param aRPackageObject the ARPackage.
	 */
	@Override
	public Collection<?> getChildren(Object aRPackageObject) {
		// The cast requires the tree to pass an ARPackage; any other object throws
		// ClassCastException.
		ARPackage aRPackage = (ARPackage)aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, PortInterface.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// Each action pairs a menu label with the name of a create method below that takes the
		// current ARPackage.
		return Arrays.asList(
			action("Create Sender-Receiver Interface", "createSenderReceiverInterface"),
			action("Create Client-Server Interface", "createClientServerInterface"));
	}
	
	public void initializationWizardforDataElements(ARPackage currentARPackage){

		// Only short names are collected, so the later check compares names, not objects.
		List<ConstantSpecification> constantSpecs = ARPackageUtil.getElementsForType(currentARPackage, ConstantSpecification.class);
		List<String> constantSpecNames = new ArrayList<>();
		for (ConstantSpecification cs : constantSpecs) {
			constantSpecNames.add(cs.getShortName());
		}

		// Only sender-receiver interfaces directly in this package are scanned, not those in
		// nested or other packages.
		List<SenderReceiverInterface> sris = ARPackageUtil.getElementsForType(currentARPackage, SenderReceiverInterface.class);
		List<DataElementPrototype> deps = new ArrayList<>();
		for (SenderReceiverInterface sri : sris) {
			for (DataElementPrototype dep : sri.getDataElements()) {
				// A data element is offered only when no constant specification in this package
				// already has its derived init name. For example, if the package holds a constant
				// with that name, the element is left out.
				if (!constantSpecNames.contains(ConstantSpecificationUtil.getCSpecInitName(dep))) {
					deps.add(dep);
				}		
			}
		}

		// The selected elements come back from the user's multi-selection; an empty selection
		// creates nothing.
		List<DataElementPrototype> selectedDeps = dialogUtil.inputfrommlist(deps, "Select Data Elements Prototypes");
		for (DataElementPrototype dep : selectedDeps) {
			Datatype dataTyp = dep.getType();
			// Elements without a type are skipped silently, because the value specification is
			// instantiated from the type.
			if (dataTyp != null) {
				ConstantSpecification cspec = Autosar20Factory.eINSTANCE.createConstantSpecification();
				cspec.setARPackage(currentARPackage);
				cspec.setShortName(ConstantSpecificationUtil.getCSpecInitName(dep));
				// If no value specification can be built for this type, the constant specification
				// has still been created and given its package and name, but it gets no named
				// value and no message is printed.
				ValueSpecification valueSpec = ConstantSpecificationUtil.instanciateConstantFrom(dataTyp, cspec);
				if (valueSpec != null) {
					valueSpec.setShortName(ConstantSpecificationUtil.getValueInitName(dep));
					System.out.println("CONSTANT-SPECIFICATION '" + cspec.getShortName() + "' and " + valueSpec.getClass().getSimpleName() + " '" + valueSpec.getShortName() + "' created in current package");
				}
			}
		}
	}
	
	public SenderReceiverInterface createSenderReceiverInterface(ARPackage currentARPackage) throws OperationCanceledException {
		SenderReceiverInterface newSenderReceiverInterface = PortinterfaceFactory.eINSTANCE.createSenderReceiverInterface();
		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
		CheckBoxField fIsService = new CheckBoxField("is service", false);
		// The list shows the unsaved interface's own data elements. The "Create Data Element" menu
		// links each new element to this interface, so it appears here at once.
		com.calveria.ab.common.ui.dialogs.fields.DynamicListField<DataElementPrototype> fDataelements = new com.calveria.ab.common.ui.dialogs.fields.DynamicListField<DataElementPrototype>("data elements") {
				@Override
				protected List<DataElementPrototype> getDynamicValue() {
					return newSenderReceiverInterface.getDataElements();
				}
				@Override
				public String getText(DataElementPrototype element) {
					return UiUtil.getText(element);
				}
			}.withDeleteMenu();
			new Menu("Create Data Element") {
				@Override
				protected void doRun() throws OperationCanceledException {
					createDataElement(ARPackagePortInterfacesCategory.this, currentARPackage, newSenderReceiverInterface);
				}
			}.forField(fDataelements);
		// The list works like the data element list, but over the interface's mode groups,
		// labelled by short name.
		com.calveria.ab.common.ui.dialogs.fields.DynamicListField<ModeDeclarationGroupPrototype> fModedeclarationgroupprototype = new com.calveria.ab.common.ui.dialogs.fields.DynamicListField<ModeDeclarationGroupPrototype>("mode declaration group prototypes") {
				@Override
				protected List<ModeDeclarationGroupPrototype> getDynamicValue() {
					return newSenderReceiverInterface.getModeGroups();
				}
				@Override
				public String getText(ModeDeclarationGroupPrototype element) {
					return element.getShortName();
				}
			}.withDeleteMenu();
			new Menu("Create Mode Declaration Group Prototype") {
				@Override
				protected void doRun() throws OperationCanceledException {
					createModeDeclarationGroupPrototype(ARPackagePortInterfacesCategory.this, currentARPackage, newSenderReceiverInterface);
				}
			}.forField(fModedeclarationgroupprototype);

		// The dialog edits a detached interface, so the package changes only through the
		// statements after this call.
		openDialog(CREATE_DLG, "Create Sender-Receiver Interface", 
				fShortName, 
				fIsService, 
				fDataelements, 
				fModedeclarationgroupprototype
				);
			newSenderReceiverInterface.setShortName(fShortName.getValue());
			newSenderReceiverInterface.setIsService(fIsService.getValue());
			// The field values are copied back into the same lists the dynamic fields read from.
			newSenderReceiverInterface.getDataElements().addAll(fDataelements.getValue());
			newSenderReceiverInterface.getModeGroups().addAll(fModedeclarationgroupprototype.getValue());
			IdentifiableUtil20.computeIdentifiers(newSenderReceiverInterface);
			// The interface joins the package only after its name, flag, children and identifiers
			// are set.
			currentARPackage.getElements().add(newSenderReceiverInterface);
			showObjectsInView(Collections.singleton(newSenderReceiverInterface));
			return newSenderReceiverInterface;
		}
		
		/**
		 * Static so any AbstractItem can open the dialog. The type choices cover every Datatype in
		 * the whole AUTOSAR model reached from the root package, not just this package. The type
		 * starts unselected and "is queued" starts false.
		 */
		protected static DataElementPrototype createDataElement(final AbstractItem item, final ARPackage currentARPackage, final SenderReceiverInterface senderReceiverInterface) throws OperationCanceledException{
			final DataElementPrototype newDep = PortinterfaceFactory.eINSTANCE.createDataElementPrototype();
			final TextField sn = UiUtil.createShortNameTextField(senderReceiverInterface);
		    final ChoiceField<Datatype> dt = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllElements(IdentifiableUtil20.getRootPackage(currentARPackage).getAUTOSAR(), Datatype.class));
			final CheckBoxField qd = new CheckBoxField("is queued",false);
			item.openDialog(CREATE_DLG, "Create Data Element",sn,dt,qd);
			newDep.setShortName(sn.getValue());
			IdentifiableUtil20.computeIdentifiers(newDep);
			newDep.setType(dt.getValue());
			newDep.setIsQueued(qd.getValue());
			// Linking to the interface is what makes the element appear in the caller's dynamic
			// list; the element itself is returned as well.
			newDep.setSenderReceiverInterface(senderReceiverInterface);

			return newDep;
		}

		/**
		 * The name field is checked against the identifiables of the interface. The
		 * prototype is added to the interface at once.
		 */
		protected static ModeDeclarationGroupPrototype createModeDeclarationGroupPrototype(final AbstractItem item, final ARPackage currentARPackage, final SenderReceiverInterface senderReceiverInterface) throws OperationCanceledException {
			final ModeDeclarationGroupPrototype newModeDeclarationGroupPrototype = PortinterfaceFactory.eINSTANCE.createModeDeclarationGroupPrototype();
			ModeDeclarationGroup mdg = null;
			TextField fShortName = UiUtil.createShortNameTextField(senderReceiverInterface);
			ListField<ModeDeclarationGroup> fModedeclarationgroups = new ListField<ModeDeclarationGroup>(
					"mode declaration groups",
					ARPackageUtil.getAllElements(IdentifiableUtil20.getRootPackage(currentARPackage).getAUTOSAR(), ModeDeclarationGroup.class)) {
			@Override
			public String getText(ModeDeclarationGroup m) {
				return m.getShortName();
			}
			};
			// Only one mode declaration group can be picked.
			fModedeclarationgroups.setMultiple(false);
			item.openDialog(CREATE_DLG
					, "Create Mode Declaration Group Prototype"
					, fShortName
					, fModedeclarationgroups);
			newModeDeclarationGroupPrototype.setShortName(fShortName.getValue());
			mdg = fModedeclarationgroups.getSelection();
			IdentifiableUtil20.computeIdentifiers(newModeDeclarationGroupPrototype);
			// If no group was picked, the prototype keeps no type but is still added to the
			// interface.
			if (mdg != null) {
				newModeDeclarationGroupPrototype.setType(mdg);
			}
			senderReceiverInterface.getModeGroups().add(newModeDeclarationGroupPrototype);
			return newModeDeclarationGroupPrototype;
		}
		/**
		 * Unlike the sender-receiver variant, the short-name field here is built from the
		 * package's identifiables and seeded with the new interface's current short name.
		 */
		public ClientServerInterface createClientServerInterface(final ARPackage currentARPackage) throws OperationCanceledException {
			final ClientServerInterface newClientServerInterface = PortinterfaceFactory.eINSTANCE.createClientServerInterface();
			List<OperationPrototype> opp =null;
			TextField fShortName = UiUtil.createShortNameTextField(newClientServerInterface.getShortName(),
					(IdentifiableUtil20.getIdentifiables(currentARPackage))
					);
			CheckBoxField fIsService = new CheckBoxField("is service",false);
			DynamicListField<OperationPrototype> fOperations = (DynamicListField<OperationPrototype>) new DynamicListField<OperationPrototype>("operations") {
					@Override
					public String getText(OperationPrototype o) {
						return UiUtil.getText(o);
					}
					@Override
					protected List<OperationPrototype> getDynamicValue() {
						return newClientServerInterface.getOperations();
					}
				}.withDeleteMenu();
				new Menu("Create Operation Prototype") {
					@Override
					protected void doRun() throws OperationCanceledException {
						// The item's own dialogUtil serves as the toolkit, so the nested dialogs
						// come from this item.
						createOperationPrototype(ARPackagePortInterfacesCategory.this.dialogUtil, currentARPackage, newClientServerInterface);
					}
				}.forField(fOperations);
	
			openDialog(CREATE_DLG, "Create Client-Server Interface", fShortName
					, fIsService
					, fOperations
					);
				newClientServerInterface.setShortName(fShortName.getValue());
				newClientServerInterface.setIsService(fIsService.getValue());
				opp = fOperations.getValue();
				newClientServerInterface.getOperations().addAll(opp);
				IdentifiableUtil20.computeIdentifiers(newClientServerInterface);
				currentARPackage.getElements().add(newClientServerInterface);
				showObjectsInView(Collections.singleton(newClientServerInterface));
				return newClientServerInterface;
			}

		/**
		 * Nothing is returned. The caller sees the new operation only because it is linked to the
		 * interface after its dialog, which makes it appear in the operations list.
		 */
		public static void createOperationPrototype(final DialogToolkit tk, final ARPackage currentARPackage, final ClientServerInterface currentClientServerInterface) throws OperationCanceledException {
			final OperationPrototype newOperationPrototype = PortinterfaceFactory.eINSTANCE.createOperationPrototype();
			final TextField shortName = UiUtil.createShortNameTextField(currentClientServerInterface);
			// The list shows the arguments already linked to the unsaved operation, which nested
			// argument creation fills.
			com.calveria.ab.common.ui.dialogs.fields.DynamicListField<ArgumentPrototype> args = new com.calveria.ab.common.ui.dialogs.fields.DynamicListField<ArgumentPrototype>("arguments") {
				@Override
				public String getText(ArgumentPrototype element) {
					return UiUtil.getText(element);
				}
				@Override
				protected List<ArgumentPrototype> getDynamicValue() {
					return newOperationPrototype.getArguments();
				}
			}.withDeleteMenu();
			new Menu("Create Argument Prototype") {
				@Override
				protected void doRun() throws OperationCanceledException {
					createArgumentPrototype(tk, currentARPackage, newOperationPrototype);
				}
			}.forField(args);
			tk.openDialog(CREATE_DLG, "Create Operation Prototype", shortName, args);
			newOperationPrototype.setShortName(shortName.getValue());
			IdentifiableUtil20.computeIdentifiers(newOperationPrototype);
			newOperationPrototype.setClientServerInterface(currentClientServerInterface);
		}
		public static ArgumentPrototype createArgumentPrototype(final DialogToolkit tk, final ARPackage currentARPackage, final OperationPrototype currentOperationPrototype) throws OperationCanceledException {
			final ArgumentPrototype newArgumentPrototype = PortinterfaceFactory.eINSTANCE.createArgumentPrototype();
			final TextField shortName = UiUtil.createShortNameTextField(currentOperationPrototype);
			// Types here are a sorted list drawn from the root package's AUTOSAR model.
			final ChoiceField<Datatype> type = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(IdentifiableUtil20.getRootPackage(currentARPackage).getAUTOSAR(), Datatype.class));
			// The direction starts as INOUT, and every DirectionKind value is offered.
			final ChoiceField<DirectionKind> dir = new ChoiceField<DirectionKind>("direction", DirectionKind.INOUT, DirectionKind.VALUES);
			tk.openDialog(CREATE_DLG, "Create Argument Prototype", shortName, type, dir);
			newArgumentPrototype.setShortName(shortName.getValue());
			newArgumentPrototype.setType(type.getValue());
			newArgumentPrototype.setDirection(dir.getValue());
			IdentifiableUtil20.computeIdentifiers(newArgumentPrototype);
			// Linking the argument to the operation places it in the operation's argument list,
			// which feeds the parent dialog's arguments field.
			newArgumentPrototype.setOperationPrototype(currentOperationPrototype);
			return newArgumentPrototype;
		}
}
