/*
 * Builds the dialog controls for creating and editing data types of eight kinds.
 * DataTypeController puts one kind-specific subcontroller on each page of a multi-page field.
 * Style bits decide whether name fields and a kind-selection choice are shown above the pages. The
 * page order follows the order of includes, and setSubject, updateModel and newObject each map
 * kinds to indexes 0 to 7 by hand, so all four must stay in step. createType edits one type
 * starting as an integer type and adds it to the package on OK. createSeveralDatatypes reuses one
 * controller for every entry of a MultipleCreationDialog.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.swcomponent.datatype.datatypes.ArrayType;
import autosar20.swcomponent.datatype.datatypes.BooleanType;
import autosar20.swcomponent.datatype.datatypes.CharType;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.datatype.datatypes.IntegerType;
import autosar20.swcomponent.datatype.datatypes.OpaqueType;
import autosar20.swcomponent.datatype.datatypes.RealType;
import autosar20.swcomponent.datatype.datatypes.RecordType;
import autosar20.swcomponent.datatype.datatypes.StringType;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.aat20.ui.extendedapi.ABCompoundController;
import com.calveria.ab.aat20.ui.extendedapi.Identifiable_ExtendedApi;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.swt.actions.ActionExecuter;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;

import java.util.ArrayList;
import java.util.List;

public class DataType_ExtendedApi {

	public static class DataTypeController extends ABCompoundController<Datatype> {

		/**
		 * Style flags are bit masks combined with |. For example IDENTIFIABLE|TYPESELECTION is 3,
		 * which turns on both the name fields and the kind choice.
		 */
		public static final int NONE 						= 0;

		public static final int TYPESELECTION				= 1 << 0;
		public static final int IDENTIFIABLE 				= 1 << 1;
		
		protected final int style;
		
		protected Identifiable_ExtendedApi.IdentifiableController identifiableController;
		
		/**
		 * With NONE there are no name fields and no kind choice, only the kind pages.
		 */
		public DataTypeController() {
			this(NONE);
		}
		
		public DataTypeController(int style) {
			this.style = style;
			// The identifiable controller exists only with this style, so every other use of it
			// first checks hasStyle.
			if (hasStyle(IDENTIFIABLE)) {
				identifiableController = new Identifiable_ExtendedApi.IdentifiableController();
			}
			
			// This order fixes the page indexes: integer 0, boolean 1, char 2, string 3, real 4,
			// opaque 5, array 6, record 7.
			includes(new IntegerTypeController());
			includes(new PrimitiveType_ExtendedApi.BooleanTypeController());
			includes(new CharTypeController());
			includes(new StringTypeController());
			includes(new RealTypeController());
			includes(new OpaqueTypeController());
			includes(new ArrayTypeController());
			includes(new RecordTypeController());
		}

		public int getStyle() {
			return style;
		}
		/**
		 * Filter for a specific bit-mask, if one of the specified condition is true.
		 * @return true if at least one bit of <code>mask</code> is set in the current style
		 */
		public final boolean hasStyle(final int mask) {
			// Style 3 with mask 2 gives 2, which is not zero, so the result is true. Style 0 gives
			// false for any mask.
			if( ( getStyle() & mask ) != 0 ) 
				return true;
			return false;
		}

		@Override
		public CompositeField createFields() {
			compositeField = new CompositeField("Type");
			
			if (hasStyle(IDENTIFIABLE)) compositeField.addField(identifiableController.createFields());
			
			
			// Pages...
			if (hasStyle(TYPESELECTION)) {
				// The choice offers the pages themselves, labelled by each page's label. Picking
				// one picks the kind to create.
				typeSelectionChoice = new ChoiceField<CompositeField>("Type") {
					@Override public String getText(CompositeField element) {
						return element.getLabel();
					}
				};
				typeSelectionChoice.setValueRange(pages);
				typeSelectionChoice.setValidator(new NotNullValidator("Choose a type to create",IMessageProvider.ERROR));
				
				compositeField.addField(typeSelectionChoice);
			}
			// Page i comes from subcontroller i, and the pages.indexOf lookups elsewhere depend on
			// that match.
			for (int index = 0; index<getSubControllerCount(); index++) {
				pages.add(getSubController(index).createFields());
			}
			multipageComposite = new MultiPageCompositeField("Type Specials", pages.toArray(new CompositeField[pages.size()]));
			compositeField.addField(multipageComposite);
			
			return compositeField;
		}
		
		@Override
		public void setSubject(Datatype subject) {
			super.setSubject(subject);
			if (hasStyle(IDENTIFIABLE)) identifiableController.setSubject(subject);
			
			// Select the page matching the kind of subject
			int pageIndex = -1;
			if (subject instanceof IntegerType) {
				pageIndex = 0;
			} else if (subject instanceof BooleanType) {
				pageIndex = 1;
			} else if (subject instanceof CharType) {
				pageIndex = 2;
			} else if (subject instanceof StringType) {
				pageIndex = 3;
			} else if (subject instanceof RealType) {
				pageIndex = 4;
			} else if (subject instanceof OpaqueType) {
				pageIndex = 5;				
			} else if (subject instanceof ArrayType) {
				pageIndex = 6;				
			} else if (subject instanceof RecordType) {
				pageIndex = 7;				
			}
			
			CompositeField selectedPage = null;
			if (pageIndex>=0) {
				selectedPage = pages.get(pageIndex);
			}				
			// Needs createFields to have run first, because multipageComposite and pages are built
			// there.
			multipageComposite.setSelection(selectedPage);
			if (hasStyle(TYPESELECTION)) typeSelectionChoice.setValue(selectedPage);
			
			// Refreshes after the page switch so the newly shown page shows the new subject's
			// values.
			refreshFields();
		}

		@Override
		public void refreshFields() {
			if (hasStyle(IDENTIFIABLE)) identifiableController.refreshFields();
			super.refreshFields();
		}
		
		@Override
		public boolean updateModel(IField field) {
			// The name fields are tried first. The page subcontrollers see only fields the
			// identifiable controller did not handle.
			if (hasStyle(IDENTIFIABLE) && identifiableController.updateModel(field)) {
				// that's all right...
				return true;
			}
			
			// Changing the type choice keeps the current subject if it is already of that kind, or
			// else creates a fresh instance of that kind.
			if (hasStyle(TYPESELECTION) && field == typeSelectionChoice) {
				
				// Gives -1 when nothing is chosen, and nothing is changed in that case.
				int pageIndex = pages.indexOf(typeSelectionChoice.getValue());
				if (pageIndex<0) return false;
				
				// The page's own subject is kept only if it is the very object being edited.
				// Otherwise a new instance of the chosen kind is created.
				Datatype subject = (Datatype) getSubController(pageIndex).getSubject();
				if (subject == null || subject != getSubject()) {
					switch (pageIndex) {
					case 0:
						subject = PrimitiveType_ExtendedApi.createIntegerType();
						break;
					case 1:
						subject = Autosar20Factory.eINSTANCE.createBooleanType();
						break;
					case 2:
						subject = Autosar20Factory.eINSTANCE.createCharType();
						break;
					case 3:
						subject = Autosar20Factory.eINSTANCE.createStringType();
						break;
					case 4:
						subject = PrimitiveType_ExtendedApi.createRealType();
						break;
					case 5:
						subject = Autosar20Factory.eINSTANCE.createOpaqueType();
						break;
					case 6:
						subject = Autosar20Factory.eINSTANCE.createArrayType();
						break;
					case 7:
						subject = Autosar20Factory.eINSTANCE.createRecordType();
						break;
					
					default:
						break;
					}
				}
				
				// Copies the names typed so far onto the new subject. For example, an integer type
				// named Speed that is switched to real becomes a RealType still named Speed.
				if (getSubject() != null) {
					// The work has already started, re-report page specifics : shortName & longName.
					subject.setShortName(getSubject().getShortName());
					subject.setLongName(getSubject().getLongName());					
				}
				
				// Replacing the subject also reselects the page and resets the choice through
				// setSubject.
				setSubject(subject);

				return false;
			} 
			else {
				// Any other field goes only to the subcontroller of the page that is shown.
				int pageIndex = pages.indexOf(multipageComposite.getSelection());
				if (pageIndex >= 0 && getSubController(pageIndex).updateModel(field)) {
					// that's all right...
					return true;
				}
			}
			return false;
		}
		
		@Override
		public void setActionExecuter(ActionExecuter actionExecuter) {
			// The identifiable controller is kept apart from the included subcontrollers, so the
			// executor is passed to it here by hand.
			if (hasStyle(IDENTIFIABLE)) identifiableController.setActionExecuter(actionExecuter);
			super.setActionExecuter(actionExecuter);
		}
		
		@Override
		public void setContext(ARObject context) {
			// The identifiable controller is passed the context by hand, in the same way as the
			// executor.
			if (hasStyle(IDENTIFIABLE)) identifiableController.setContext(context);
			super.setContext(context);
		}
		
		
		protected CompositeField compositeField;
		/**
		 * Index i holds the page built by subcontroller i.
		 */
		protected List<CompositeField> pages = new ArrayList<CompositeField>();
		protected ChoiceField<CompositeField> typeSelectionChoice;
		protected MultiPageCompositeField multipageComposite;
	}

	/**
	 * Returns null when the dialog is cancelled. On OK the new type is appended to the package's
	 * elements and returned.
	 */
	public static Datatype createType(final ARPackage currentPackage) {

		DataTypeController controller = new DataTypeController(DataTypeController.IDENTIFIABLE|DataTypeController.TYPESELECTION);
		controller.setContext(currentPackage);
		
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentPackage));
	
		ABControllerDialog dialog = new ABControllerDialog("Create Type", controller);
		
		// Starting as an integer type preselects page 0 and its entry in the kind choice.
		dialog.setSubject(PrimitiveType_ExtendedApi.createIntegerType());
		
		if (dialog.open()!= Window.OK ) return null;
		
		currentPackage.getElements().add((ARElement) controller.getSubject());
		return controller.getSubject();
	}
	
	/**
	 * Opens a dialog where several types are made in a row and appended to the package. One
	 * controller and one set of fields serve every entry, and the controller's subject is switched
	 * to whichever entry is being edited.
	 */
	public static List<Datatype> createSeveralDatatypes(final ARPackage currentPackage) {

		final DataTypeController controller = new DataTypeController(DataTypeController.IDENTIFIABLE|DataTypeController.TYPESELECTION);
		controller.setContext(currentPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentPackage));
		
		MultipleCreationDialog<Datatype> dialog = new MultipleCreationDialog<Datatype>(ABControllerDialog.getActiveShell(), "Create DataTypes", new IField[] { controller.createFields() }) {
		
			public void addObjectsToModel() {
				// Appends every created type to the package in one call.
				currentPackage.getElements().addAll(getCreatedObjectList());
			}
			
			@Override
			public String getText(Datatype object) {
				return object.getShortName();
			}

			@Override
			public Datatype newObject() {
				
				Identifiable object = null;
				
					// Each new entry takes the kind now shown in the kind choice. For example,
					// with the real page chosen (index 4) a new RealType is made. With nothing
					// chosen it falls back to an integer type.
					int pageIndex = controller.pages.indexOf(controller.typeSelectionChoice.getValue());
					if (pageIndex<0) {
						object = PrimitiveType_ExtendedApi.createIntegerType();
					}
					else {
						switch (pageIndex) {
						case 0:
							object = PrimitiveType_ExtendedApi.createIntegerType();
							break;
						case 1:
							object = Autosar20Factory.eINSTANCE.createBooleanType();
							break;
						case 2:
							object = Autosar20Factory.eINSTANCE.createCharType();
							break;
						case 3:
							object = Autosar20Factory.eINSTANCE.createStringType();
							break;
						case 4:
							object = PrimitiveType_ExtendedApi.createRealType();
							break;
						case 5:
							object = Autosar20Factory.eINSTANCE.createOpaqueType();
							break;
						case 6:
							object = Autosar20Factory.eINSTANCE.createArrayType();
							break;
						case 7:
							object = Autosar20Factory.eINSTANCE.createRecordType();
							break;
						
						default:
							break;
						}
					}
				
				// Fills in identifiers for the new object before it is listed.
				IdentifiableUtil20.computeIdentifiers(object);
				
				return (Datatype)object;
			}
		
			@Override
			public void refreshFields(Datatype subject) {
				// setSubject is called only for a different entry, because it reselects the page
				// and resets the kind choice.
				if (controller.getSubject() != subject) {
					controller.setSubject(subject);
				}
				controller.refreshFields();
			}
		
			// Stops re-entry while this method itself changes the list value and its selection.
			boolean updating = false;
			@Override
			public void updateObject(Datatype object, IField field) { 
				if (updating) return;
				updating = true;
				
				controller.updateModel(field);
				// A kind switch in updateModel replaced the controller's subject. The new object
				// takes the old one's place. For example, if B is replaced by B2, the list [A, B,
				// C] becomes [A, B2, C] with B2 selected. The old object is removed from the
				// invalid set so it cannot hold on to a validation error.
				if (object != controller.getSubject()){					
					// Subject has been replaced...
					java.util.ArrayList<Datatype> objectList = new java.util.ArrayList<Datatype>(this.objectList.getValue());
					int index = objectList.indexOf(object);
					objectList.remove(index);
					objectList.add(index,controller.getSubject());
					this.objectList.setValue(objectList);
					this.objectList.setSelection(controller.getSubject());
					invalidObjectSet.remove(object);
				}				
				updating = false;
			}
			
		};
		
		dialog.open();
		
		// Returns the dialog's list of created objects.
		return dialog.getCreatedObjectList();
	}
	
}
