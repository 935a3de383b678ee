/*
 * Builds the editing UI for primitive data types and the dialog that creates one in a package.
 * PrimitiveTypeController combines an optional identity section, an optional type chooser and one
 * page per concrete type, taken from its six included sub-controllers. The page order follows the
 * include order, and setSubject and updateModel repeat that order as fixed indexes. createFields
 * must run before setSubject, because setSubject reads pages and multipageComposite. Picking
 * another type in the chooser replaces the subject with an instance of that type, and
 * createPrimitiveType adds whatever subject is current when the dialog closes with OK.
 */
package com.calveria.ab.aat21.ui.extendedapi.swcomponent;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.datatype.datatypes.BooleanType;
import autosar21.swcomponent.datatype.datatypes.CharType;
import autosar21.swcomponent.datatype.datatypes.IntegerType;
import autosar21.swcomponent.datatype.datatypes.OpaqueType;
import autosar21.swcomponent.datatype.datatypes.PrimitiveType;
import autosar21.swcomponent.datatype.datatypes.RealType;
import autosar21.swcomponent.datatype.datatypes.StringType;
import autosar21.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.controller.ABCompoundController;
import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.aat21.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.aat21.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.aat21.ui.controller.swcomponent.CharTypeController;
import com.calveria.ab.aat21.ui.controller.swcomponent.IntegerTypeController;
import com.calveria.ab.aat21.ui.controller.swcomponent.OpaqueTypeController;
import com.calveria.ab.aat21.ui.controller.swcomponent.RealTypeController;
import com.calveria.ab.aat21.ui.controller.swcomponent.StringTypeController;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.StaticText;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.swt.actions.ActionExecuter;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.dialogs.IMessageProvider;

public class PrimitiveType_ExtendedApi {


	/**
	 * Controller for boolean types, which have no specific fields
	 */
	public static class BooleanTypeController extends ABController<BooleanType> {

		/**
		 * @see com.calveria.ab.aat21.ui.controller.ABController#createFields()
		 */
		@Override
		public CompositeField createFields() {
			return new CompositeField("Boolean", new IField[] {
					 new StaticText("Nothing specific for boolean types.")
			});
		}


		/**
		 * @see com.calveria.ab.aat21.ui.controller.ABController#setSubject(EObject)
		 */
		@Override
		public void setSubject(BooleanType subject) {
			// isInstance is false for null, so a null or non-boolean subject is ignored and the
			// previous subject stays.
			if (BooleanType.class.isInstance(subject)) {
				super.setSubject(subject);
			}
		}
	}

	/**
	 * Controller for primitive types, with one page per concrete type
	 */
	public static class PrimitiveTypeController extends ABCompoundController<PrimitiveType> {

		/**
		 * Style bits: TYPESELECTION is 1 and IDENTIFIABLE is 2, so both together give 3; NONE
		 * shows only the type-specific pages.
		 */
		public static final int NONE = 0;
		public static final int IDENTIFIABLE = 1<<1;
		public static final int TYPESELECTION = 1<<0;
		protected final int style;
		
		/**
		 * Created only when the IDENTIFIABLE bit is set and null otherwise, which is why every use
		 * is guarded by hasStyle(IDENTIFIABLE).
		 */
		protected IdentifiableController identifiableController;
		
		
		public PrimitiveTypeController() {
			this(NONE);
		}
		
		public PrimitiveTypeController(int style) {
			this.style = style;
			
			if (hasStyle(IDENTIFIABLE)) identifiableController = new PackageableElementController();
			
			// The include order fixes each type's page index: integer 0, boolean 1, char 2, string
			// 3, real 4, opaque 5. setSubject and updateModel rely on exactly these indexes.
			includes(new IntegerTypeController());
			includes(new BooleanTypeController());
			includes(new CharTypeController());
			includes(new StringTypeController());
			includes(new RealTypeController());
			includes(new OpaqueTypeController());
		}
		

		@Override
		public int getStyle() {
			return style;
		}
		/**
		 * Tests if the given style is currently set.
		 */
		@Override
		public final boolean hasStyle(int styleMask) {
			// True when any bit of the mask is set; e.g. style 3 with mask 2 gives 3 & 2 = 2, so
			// true.
			return (getStyle() & styleMask) != 0;
		}


		/**
		 * Filled by createFields with one composite per sub-controller, in sub-controller order;
		 * it also serves as the chooser's value range.
		 */
		protected List<CompositeField> pages = new ArrayList<CompositeField>();
		protected MultiPageCompositeField multipageComposite;
		protected ChoiceField<CompositeField> typeSelectionChoice;
		protected CompositeField compositeField;

		/**
		 * @see com.calveria.ab.aat21.ui.controller.ABController#createFields()
		 */
		@Override
		public CompositeField createFields() {

			compositeField = new CompositeField("Type");

			if (hasStyle(IDENTIFIABLE)) compositeField.addField(identifiableController.createFields());
			
			if (hasStyle(TYPESELECTION)) {
				typeSelectionChoice = new ChoiceField<CompositeField>("Type") {

					@Override
					public String getText(CompositeField element) {
						return element.getLabel();
					}
					
				};
				// The chooser's choices are the page composites themselves, so updateModel can map
				// its value back to an index with pages.indexOf.
				typeSelectionChoice.setValueRange(pages);
				typeSelectionChoice.setValidator(new NotNullValidator("Choose a type to create", IMessageProvider.ERROR));
				compositeField.addField(typeSelectionChoice);
			}
			
			// add the SpecificTypeControllers
			for (int i=0; i<getSubControllerCount(); i++) pages.add(getSubController(i).createFields());
			multipageComposite = new MultiPageCompositeField("Type Specials", pages.toArray(new CompositeField[pages.size()]));
			compositeField.addField(multipageComposite);
			
			return compositeField;
		}


		@Override
		public void setSubject(PrimitiveType subject) {
			super.setSubject(subject);

			if (hasStyle(IDENTIFIABLE))  identifiableController.setSubject(subject);
			
			// Stays -1 when the subject is none of the six types, e.g. null; then no page is
			// selected and the chooser is set to null.
			int selectedPageIndex = -1;
			if (subject instanceof IntegerType) selectedPageIndex = 0;
			else if (subject instanceof BooleanType) selectedPageIndex = 1;
			else if (subject instanceof CharType) selectedPageIndex = 2;
			else if (subject instanceof StringType) selectedPageIndex = 3;
			else if (subject instanceof RealType) selectedPageIndex = 4;
			else if (subject instanceof OpaqueType) selectedPageIndex = 5;

			
			CompositeField selectedPage = null;
			if (selectedPageIndex>=0) selectedPage = pages.get(selectedPageIndex);

			multipageComposite.setSelection(selectedPage);
			if (hasStyle(TYPESELECTION)) typeSelectionChoice.setValue(selectedPage);
			
			refreshFields();
		}
		
		

		@Override
		public void refreshFields() {
			if (hasStyle(IDENTIFIABLE)) identifiableController.refreshFields();
			super.refreshFields();
		}



		/**
		 * @see com.calveria.ab.aat21.ui.controller.ABController#updateModel(IField)
		 */
		@Override
		public boolean updateModel(IField field) {
			
			// The identity section gets the first chance at every field change; if it handles the
			// field, nothing else is updated.
			if (hasStyle(IDENTIFIABLE) && identifiableController.updateModel(field)) return true;

			if (hasStyle(TYPESELECTION) && field == typeSelectionChoice) {
				// Maps the chosen page back to its type index; -1 when nothing is chosen, and then
				// the change is ignored.
				int index = pages.indexOf(typeSelectionChoice.getValue());
				if (index<0) return false;
				// Reuses the page controller's current subject if it has one; otherwise a new
				// instance of the chosen type is made, integer and real types with their default
				// limits.
				PrimitiveType subject = (PrimitiveType)getSubController(index).getSubject();
				if (subject==null) {
					switch(index) {
					case 0:		subject = createIntegerType(); break;
					case 1:		subject = Autosar21Factory.eINSTANCE.createBooleanType(); break;
					case 2:		subject = Autosar21Factory.eINSTANCE.createCharType(); break;
					case 3:		subject = Autosar21Factory.eINSTANCE.createStringType(); break;
					case 4:		subject = createRealType(); break;
					case 5:		subject = Autosar21Factory.eINSTANCE.createOpaqueType(); break;
					}
				}
				// Copies the names so the identity entered so far survives the type switch.
				if (getSubject()!=null) {
					subject.setShortName(getSubject().getShortName());
					subject.setLongName(getSubject().getLongName());
				}
				// Re-entering setSubject selects the matching page, sets the chooser and refreshes
				// all fields; false is still returned even though the subject changed.
				setSubject(subject);
				return false;
			}

			// Remaining fields go only to the controller of the visible page; if no page is
			// selected the change is not applied.
			int index = pages.indexOf(multipageComposite.getSelection());
			if (index>=0  && getSubController(index).updateModel(field)) return true;
			
			return false;
		}


		/**
		 * @see com.calveria.ab.aat21.ui.controller.ABController#setActionExecuter(ActionExecuter)
		 */
		@Override
		public void setActionExecuter(ActionExecuter actionExecuter) {
			// The identity controller is not a sub-controller, so it must get the executer itself
			// before the inherited call passes it to the rest.
			if (hasStyle(IDENTIFIABLE)) identifiableController.setActionExecuter(actionExecuter);
			super.setActionExecuter(actionExecuter);
		}


		/**
		 * @see com.calveria.ab.aat21.ui.controller.ABController#setContext(ARObject)
		 */
		@Override
		public void setContext(ARObject context) {
			// Same as the executer: the identity controller gets the context separately from the
			// sub-controllers.
			if (hasStyle(IDENTIFIABLE)) identifiableController.setContext(context);
			super.setContext(context);
		}
	}


	/**
	 * Returns a new integer type with closed limits [-2147483648, 2147483647], stored as the
	 * decimal strings of Integer.MIN_VALUE and MAX_VALUE.
	 */
	public static IntegerType createIntegerType() {
		Autosar21Factory factory = Autosar21Factory.eINSTANCE;
		IntegerType newType = factory.createIntegerType();
		newType.setLowerLimit(factory.createARLimit());
		newType.getLowerLimit().setValue(Integer.toString(Integer.MIN_VALUE));
		newType.getLowerLimit().setIntervalType(IntervalTypeEnum.CLOSED);
		newType.setUpperLimit(factory.createARLimit());
		newType.getUpperLimit().setValue(Integer.toString(Integer.MAX_VALUE));
		newType.getUpperLimit().setIntervalType(IntervalTypeEnum.CLOSED);
		return newType;
	}
	
	/**
	 * Closed interval built from the Float constants: lower "-3.4028235E38", upper "3.4028235E38".
	 */
	public static RealType createRealType() {
		Autosar21Factory factory = Autosar21Factory.eINSTANCE;
		RealType newType = factory.createRealType();
		newType.setLowerLimit(factory.createARLimit());
		newType.getLowerLimit().setValue(Float.toString(-Float.MAX_VALUE));
		newType.getLowerLimit().setIntervalType(IntervalTypeEnum.CLOSED);
		newType.setUpperLimit(factory.createARLimit());
		newType.getUpperLimit().setValue(Float.toString(Float.MAX_VALUE));
		newType.getUpperLimit().setIntervalType(IntervalTypeEnum.CLOSED);
		return newType;
	}

	public static PrimitiveType createPrimitiveType(ARPackage currentARPackage) {

		// Both style bits are set (value 3), so the dialog shows the identity fields and the type
		// chooser.
		PrimitiveTypeController controller = new PrimitiveTypeController(PrimitiveTypeController.IDENTIFIABLE
				| PrimitiveTypeController.TYPESELECTION
				);
		
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		ABControllerDialog dialog = new ABControllerDialog("Create Type", controller);
		// Starting with an integer type preselects page 0 in both the chooser and the page field.
		dialog.setSubject(createIntegerType());
		// On any result other than OK nothing is added to the package and null is returned.
		if (dialog.open()!=Window.OK) {
			return null;
		}
		
		// The subject read here may differ from the one passed to setSubject, since a type switch
		// replaces it; it joins the package only after OK.
		currentARPackage.getElements().add((PackageableElement) controller.getSubject());
		
		return controller.getSubject();
	}
	
	
}
