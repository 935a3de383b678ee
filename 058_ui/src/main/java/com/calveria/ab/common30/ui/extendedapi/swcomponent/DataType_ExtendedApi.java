/*
 * Builds the dialog controllers and entry points for creating and editing AUTOSAR data types and
 * for picking an initial value constant. DataTypeController is a compound controller with one
 * sub-controller per datatype kind. createFields builds one page per kind, setSubject selects the
 * page that matches the subject's runtime type, and a type choice can swap the subject for a new
 * object of another kind. createType and createSeveralDatatypes wrap that controller in a single
 * or multiple creation dialog and put the results into the given package.
 * ConstantChooserController lists the value specifications of the context package that have a
 * given type, and createInitValueField opens it from an action on a read-only text field.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.RecordType;
import autosar3x.swcomponent.datatype.datatypes.StringType;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.swcomponent.ArrayTypeController;
import com.calveria.ab.common30.ui.controller.swcomponent.CharTypeController;
import com.calveria.ab.common30.ui.controller.swcomponent.IntegerTypeController;
import com.calveria.ab.common30.ui.controller.swcomponent.OpaqueTypeController;
import com.calveria.ab.common30.ui.controller.swcomponent.RealTypeController;
import com.calveria.ab.common30.ui.controller.swcomponent.RecordTypeController;
import com.calveria.ab.common30.ui.controller.swcomponent.StringTypeController;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.swt.actions.Action;
import com.calveria.swt.actions.ActionExecuter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;

public class DataType_ExtendedApi {

	/**
	 * Single-selection chooser over the value specifications in the context package whose type is
	 * the exact datatype object given to the constructor. The default constructor uses DEFAULT
	 * style. createFields must run before refreshFields, updateModel or getSelection, because all
	 * of them use valuesFields.
	 */
	public static class ConstantChooserController extends ABController<ValueSpecification> {

		public ConstantChooserController(Datatype elementType) {
			super();
			this.type = elementType;
			style = ABStyles.DEFAULT;
		}

		public ConstantChooserController(Datatype elementType, int style) {
			super();
			this.type = elementType;
			this.style = style;
		}

		protected ListField<ValueSpecification> valuesFields;
		/**
		 * Compared by identity in getAvailableConstants, so a specification that refers to an
		 * equal but different datatype object is not listed.
		 */
		protected Datatype type;

		@Override
		public CompositeField createFields() {
			List<ValueSpecification> values = getAvailableConstants();
			valuesFields = new ListField<ValueSpecification>("Constants", values) {

				@Override
				public String getText(ValueSpecification element) {
					return PrintService.instance.print(element);
				}

			};
			// Single selection, so getSelection yields at most one specification.
			valuesFields.setMultiple(false);
			// In READ_ONLY style no New button is added, and updateModel also returns false, so
			// the list only allows selection.
			if (!hasStyle(ABStyles.READ_ONLY)) {
				ListFieldStandardActions<ValueSpecification> action = new ListFieldStandardActions<ValueSpecification>(valuesFields) {
					@Override
					public ValueSpecification newElement() {
						// When this returns null, nothing is added to the package and null goes
						// back to the list action. Otherwise the value is wrapped in a constant
						// specification, added to the package, and the list is reloaded from the
						// package so the new entry appears in its sorted position.
						ValueSpecification newValueSpecification = ValueSpecification_ExtendedApi.createValueSpecification(getARPackage(), type);
						if (newValueSpecification != null) {
							getARPackage().getElements().add(ConstantSpecification_ExtendedApi.createConstantSpecificationWithValue(newValueSpecification));
							valuesFields.getValue().clear();
							valuesFields.setValue(getAvailableConstants());
						}
						return newValueSpecification;
					}
				};
				action.addNewButton();
			}
			return new CompositeField("Constants", new IField[] { valuesFields });
		}

		@Override
		public void refreshFields() {
			valuesFields.getValue().clear();
			valuesFields.setValue(getAvailableConstants());
		}

		/**
		 * Set while updateModel reloads the list, so a nested updateModel call made during the
		 * reload returns false instead of reloading again.
		 */
		protected boolean updating = false;

		@Override
		public boolean updateModel(IField field) {
			if (updating) return false;
			if (hasStyle(ABStyles.READ_ONLY)) return false;
			// Any change to the list only reloads it from the package and reports an update. The
			// chosen specification is not written to a model object here; callers read it through
			// getSelection.
			if (field == valuesFields) {
				updating = true;
				valuesFields.getValue().clear();
				valuesFields.setValue(getAvailableConstants());
				updating = false;
				return true;
			}
			return false;
		}

		/**
		 * Walks every ValueSpecification that ARPackageUtil finds under the context package, in
		 * its sorted order, and keeps those whose type is identical to type. The result is a new
		 * list, and it is empty when nothing matches.
		 */
		final List<ValueSpecification> getAvailableConstants() {
			List<ValueSpecification> values = new ArrayList<ValueSpecification>();
			for (ValueSpecification spec : ARPackageUtil.getAllIdentifiablesSorted(getARPackage(), ValueSpecification.class)) {
				if (spec.getType() == type) values.add(spec);
			}
			return values;
		}

		/**
		 * Returns null when the controller context is not an ARPackage.
		 */
		protected ARPackage getARPackage() {
			if (getControllerContext() instanceof ARPackage) {
				return (ARPackage) getControllerContext();
			}
			return null;
		}

		public ValueSpecification getSelection() {
			return valuesFields.getSelection();
		}

	}

	/**
	 * Sub-controllers are registered in a fixed order: Integer, Boolean, Char, String, Real,
	 * Opaque, Array, Record. The page indices, the instanceof chain in setSubject and both switch
	 * statements in this file depend on that order, so adding or reordering a sub-controller means
	 * changing all of them. The IDENTIFIABLE and TYPESELECTION style flags decide whether a name
	 * controller and a type choice exist, and only IntegerTypeController receives the style.
	 */
	public static class DataTypeController extends ABCompoundController<Datatype> {

		public DataTypeController() {
			this(ABStyles.NONE);
		}

		public DataTypeController(int style) {
			super();
			this.style = style;
			// identifiableController exists only with IDENTIFIABLE, and every later use is guarded
			// by the same flag.
			if (hasStyle(ABStyles.IDENTIFIABLE)) {
				identifiableController = new PackageableElementController();
			}
			includes(new IntegerTypeController(style));
			includes(new PrimitiveType_ExtendedApi.BooleanTypeController());
			includes(new CharTypeController());
			includes(new StringTypeController());
			includes(new RealTypeController());
			includes(new OpaqueTypeController());
			includes(new ArrayTypeController());
			includes(new RecordTypeController());
		}

		protected IdentifiableController identifiableController;
		/**
		 * Filled once in createFields with one page per sub-controller in registration order. It
		 * is also the value range of typeSelectionChoice, so the choice lists the page labels.
		 */
		protected List<CompositeField> pages = new ArrayList<CompositeField>();
		protected ChoiceField<CompositeField> typeSelectionChoice;
		protected MultiPageCompositeField multipageComposite;
		protected CompositeField compositeField;

		@Override
		public CompositeField createFields() {
			compositeField = new CompositeField("Type");
			if (hasStyle(ABStyles.IDENTIFIABLE)) {
				compositeField.addField(identifiableController.createFields());
			}
			if (hasStyle(ABStyles.TYPESELECTION)) {
				typeSelectionChoice = new ChoiceField<CompositeField>("Type") {
					@Override
					public String getText(CompositeField element) {
						return element.getLabel();
					}
				};
				typeSelectionChoice.setValueRange(pages);
				// A null choice fails validation with an error, so the dialog cannot finish
				// without a type.
				typeSelectionChoice.setValidator(new NotNullValidator("Choose a type to create", IMessageProvider.ERROR));
				compositeField.addField(typeSelectionChoice);
			}
			for (int i = 0; i < getSubControllerCount(); i++) {
				pages.add(getSubController(i).createFields());
			}
			// Pages go into one multi-page composite, and setSubject and updateModel work with its
			// single selected page.
			multipageComposite = new MultiPageCompositeField("Type Specials", pages.toArray(new CompositeField[pages.size()]));
			compositeField.addField(multipageComposite);
			return compositeField;
		}

		@Override
		public void setSubject(Datatype subject) {
			// createFields must have run first, because multipageComposite is used below. For
			// example, a RealType subject maps to index 4, which selects the Real page and, with
			// TYPESELECTION, the same choice entry. A null subject or one of another kind gives -1
			// and a null selection. refreshFields runs last, so the fields show the new subject.
			super.setSubject(subject);
			if (hasStyle(ABStyles.IDENTIFIABLE)) {
				identifiableController.setSubject(subject);
			}
			int selectedPageIndex = -1;

			// page indices follow the order of the sub-controllers registered in the constructor
			if (subject instanceof IntegerType) {
				selectedPageIndex = 0;
			} else if (subject instanceof BooleanType) {
				selectedPageIndex = 1;
			} else if (subject instanceof CharType) {
				selectedPageIndex = 2;
			} else if (subject instanceof StringType) {
				selectedPageIndex = 3;
			} else if (subject instanceof RealType) {
				selectedPageIndex = 4;
			} else if (subject instanceof OpaqueType) {
				selectedPageIndex = 5;
			} else if (subject instanceof ArrayType) {
				selectedPageIndex = 6;
			} else if (subject instanceof RecordType) {
				selectedPageIndex = 7;
			}
			CompositeField selectedPage = null;
			if (selectedPageIndex >= 0) {
				selectedPage = pages.get(selectedPageIndex);
			}
			multipageComposite.setSelection(selectedPage);
			if (hasStyle(ABStyles.TYPESELECTION)) {
				typeSelectionChoice.setValue(selectedPage);
			}
			refreshFields();
		}

		@Override
		public void refreshFields() {
			if (hasStyle(ABStyles.IDENTIFIABLE)) {
				identifiableController.refreshFields();
			}
			super.refreshFields();
		}

		@Override
		public boolean updateModel(IField field) {
			if (hasStyle(ABStyles.IDENTIFIABLE)) {
				if (identifiableController.updateModel(field)) return true;
			}
			if (hasStyle(ABStyles.TYPESELECTION) && field == typeSelectionChoice) {
				// -1 when the choice is null or holds something that is not one of the pages.
				int index = pages.indexOf(typeSelectionChoice.getValue());
				if (index < 0) return false;
				// When this sub-controller already holds the current subject, the kind has not
				// changed and the subject is kept. For example, with an IntegerType subject and
				// Real chosen, index 4's subject differs, so createRealType makes a new object.
				Datatype subject = (Datatype) getSubController(index).getSubject();
				if (subject == null || subject != getSubject()) {
					// Case numbers must match the sub-controller order in the constructor. A
					// subject is created unless the current subject is already of that kind, so an
					// object made earlier for that kind is never reused.
					switch (index) {
					case 0:
						subject = PrimitiveType_ExtendedApi.createIntegerType();
						break;
					case 1:
						subject = Autosar3xFactory.eINSTANCE.createBooleanType();
						break;
					case 2:
						subject = Autosar3xFactory.eINSTANCE.createCharType();
						break;
					case 3:
						subject = Autosar3xFactory.eINSTANCE.createStringType();
						break;
					case 4:
						subject = PrimitiveType_ExtendedApi.createRealType();
						break;
					case 5:
						subject = Autosar3xFactory.eINSTANCE.createOpaqueType();
						break;
					case 6:
						subject = Autosar3xFactory.eINSTANCE.createArrayType();
						break;
					case 7:
						subject = Autosar3xFactory.eINSTANCE.createRecordType();
						break;
					}
				}
				// Short and long names are copied so that switching kind keeps what the user
				// typed. Returning false means no subject changed in place; the swap is visible
				// only through getSubject.
				if (getSubject() != null) {
					subject.setShortName(getSubject().getShortName());
					subject.setLongName(getSubject().getLongName());
				}
				setSubject(subject);
				return false;
			}
			{
				int index = pages.indexOf(multipageComposite.getSelection());
				if (index >= 0) {
					if (getSubController(index).updateModel(field)) {
						return true;
					}
				}
			}
			return false;
		}

		@Override
		public void setActionExecuter(ActionExecuter actionExecuter) {
			if (hasStyle(ABStyles.IDENTIFIABLE)) {
				identifiableController.setActionExecuter(actionExecuter);
			}
			super.setActionExecuter(actionExecuter);
		}

		@Override
		public void setContext(ARObject context) {
			if (hasStyle(ABStyles.IDENTIFIABLE)) {
				identifiableController.setContext(context);
			}
			super.setContext(context);
		}
	}

	/**
	 * Opens a modal dialog seeded with a new integer type. On OK, the controller's current
	 * subject, which may have been replaced through the type choice, is added to the package and
	 * returned. On cancel, null is returned and the package is unchanged.
	 */
	public static Datatype createType(ARPackage currentPackage) {
		// IDENTIFIABLE adds the name fields, and TYPESELECTION adds the type choice.
		DataTypeController controller = new DataTypeController(ABStyles.IDENTIFIABLE | ABStyles.TYPESELECTION);
		controller.setContext(currentPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentPackage));
		ABControllerDialog dialog = new ABControllerDialog("Create Type", controller);
		// Seeding with an integer type selects page 0 and the Integer choice at start.
		dialog.setSubject(PrimitiveType_ExtendedApi.createIntegerType());
		if (dialog.open() != Window.OK) return null;
		currentPackage.getElements().add(controller.getSubject());
		return controller.getSubject();
	}

	/**
	 * One controller is shared by all objects in the dialog, and refreshFields and updateObject
	 * point it at whichever object is being edited. On cancel, every created object is deleted
	 * with EcoreUtil.delete and the list is still returned.
	 */
	public static List<Datatype> createSeveralDatatypes(final ARPackage currentPackage) {
		final DataTypeController controller = new DataTypeController(ABStyles.IDENTIFIABLE | ABStyles.TYPESELECTION);
		controller.setContext(currentPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentPackage));
		MultipleCreationDialog<Datatype> dialog = new MultipleCreationDialog<Datatype>(ABControllerDialog.getActiveShell(), "Create DataTypes", new IField[] {controller.createFields()}) {

			public void addObjectsToModel() {
				// For integer and real types, a lower or upper limit whose interval type is
				// INFINITE has its value set to null, so an infinite bound keeps no number.
				// Objects that already belong to a package stay where they are, and the rest are
				// added to currentPackage.
				if (getCreatedObjectList().size() > 0) {
					for (Datatype dt : getCreatedObjectList()) {
						if (dt instanceof IntegerType && ((IntegerType) dt).getLowerLimit() != null &&
								((IntegerType) dt).getLowerLimit().getIntervalType() == IntervalTypeEnum.INFINITE) {
							((IntegerType) dt).getLowerLimit().setValue(null);
						}
						if (dt instanceof IntegerType && ((IntegerType) dt).getUpperLimit() != null &&
								((IntegerType) dt).getUpperLimit().getIntervalType() == IntervalTypeEnum.INFINITE) {
							((IntegerType) dt).getUpperLimit().setValue(null);
						}
						if (dt instanceof RealType && ((RealType) dt).getLowerLimit() != null &&
								((RealType) dt).getLowerLimit().getIntervalType() == IntervalTypeEnum.INFINITE) {
							((RealType) dt).getLowerLimit().setValue(null);
						}
						if (dt instanceof RealType && ((RealType) dt).getUpperLimit() != null &&
								((RealType) dt).getUpperLimit().getIntervalType() == IntervalTypeEnum.INFINITE) {
							((RealType) dt).getUpperLimit().setValue(null);
						}
						if (dt.getARPackage() == null) {
							currentPackage.getElements().add(dt);
						}
					}
				}
			}

			@Override
			public String getText(Datatype object) {
				return object.getShortName();
			}

			@Override
			public Datatype newObject() {
				Datatype o = null;
				// The new object's kind follows the current type choice, with the same index
				// mapping as DataTypeController.updateModel. With no choice made yet the index is
				// -1, and an integer type is created.
				int index = controller.pages.indexOf(controller.typeSelectionChoice.getValue());
				if (index < 0){
					o= PrimitiveType_ExtendedApi.createIntegerType();
				}
				else{
						switch (index) {
						case 0:
							o = PrimitiveType_ExtendedApi.createIntegerType();
							break;
						case 1:
							o = Autosar3xFactory.eINSTANCE.createBooleanType();
							break;
						case 2:
							o = Autosar3xFactory.eINSTANCE.createCharType();
							break;
						case 3:
							o = Autosar3xFactory.eINSTANCE.createStringType();
							break;
						case 4:
							o = PrimitiveType_ExtendedApi.createRealType();
							break;
						case 5:
							o = Autosar3xFactory.eINSTANCE.createOpaqueType();
							break;
						case 6:
							o = Autosar3xFactory.eINSTANCE.createArrayType();
							break;
						case 7:
							o = Autosar3xFactory.eINSTANCE.createRecordType();
							break;
						}
				}
				
				// computeIdentifiers is called on every new object before the dialog receives it.
				IdentifiableUtil30.computeIdentifiers((Identifiable) o);
				return o;
			}

			@Override
			public void refreshFields(Datatype subject) {
				// setSubject reselects the page and refreshes, so it runs only when the edited
				// object changes, while the refresh always runs.
				if (controller.getSubject() != subject) {
					controller.setSubject(subject);
				}
				controller.refreshFields();
			}

			// Nested updateObject calls made while one is running, for example through setSubject
			// inside controller.updateModel, return at once.
			boolean updating = false;

			@Override
			public void updateObject(Datatype subject, IField field) {
				if (updating) return;
				updating = true;
				controller.updateModel(field);
				// When the type choice replaced the subject, the new object takes the old one's
				// position and selection in objectList, and the old object leaves
				// invalidObjectSet. For example, [A as Integer, B] with Real chosen for A becomes
				// [A' as Real, B] with A' selected.
				if (subject != controller.getSubject()) {
					ArrayList<Datatype> newValue = new ArrayList<Datatype>(objectList.getValue());
					int index = newValue.indexOf(subject);
					newValue.remove(index);
					newValue.add(index, controller.getSubject());
					objectList.setValue(newValue);
					objectList.setSelection(controller.getSubject());
					invalidObjectSet.remove(subject);
				}
				updating = false;
			}

		};
		int result = dialog.open();
		if (result != Window.OK) {
			for (Datatype dt : dialog.getCreatedObjectList()) {
				EcoreUtil.delete(dt);
			}
			dialog.getCreatedObjectList();
		}
		return dialog.getCreatedObjectList();
	}

	/**
	 * The text field is never directly editable. Unless style has READ_ONLY, a "…" action is added
	 * that is disabled while the type field has no value. The action opens a chooser for constants
	 * of the type field's selected datatype, with currentPackage as context. On OK, the field
	 * shows the reference name of the chosen value specification, and on cancel the field is left
	 * unchanged.
	 */
	public static TextField createInitValueField(final ARPackage currentPackage, final ListField<? extends Datatype> typeChoiceField, final int style) {
		final TextField initValueTextField = new TextField("Init Value");
		initValueTextField.setReadOnly(true);
		if (!ABStyles.hasStyle(style, ABStyles.READ_ONLY)) {
			initValueTextField.addAction(new Action.Stub("\u2026") {
				public int getVisibility() {
					return typeChoiceField.getValue() == null ? Action.DISABLED : Action.VISIBLE;
				}

				@Override
				public void run() {
					ConstantChooserController constantChooserController = new ConstantChooserController((Datatype) typeChoiceField.getSelection());
					ABCompoundController<ValueSpecification> controller = new ABCompoundController<ValueSpecification>(constantChooserController);
					controller.setContext(currentPackage);
					controller.setActionExecuter(DialogToolkit.createActionExecuter(currentPackage));
					ABControllerDialog dialog = new ABControllerDialog("Create Value", controller);
					if (dialog.open() == Window.OK) {
						initValueTextField.setValue(IdentifiableUtil30.getRefName(constantChooserController.getSelection()));
					}
				}
			});
		}
		return initValueTextField;
	}

}
