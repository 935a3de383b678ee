/*
 * Edits any one kind of value specification by holding eight sub-controllers, one per literal or
 * specification kind, each contributing one page to a multi-page field. Page order, sub-controller
 * order, the instanceof chain in setSubject and the factory switch in updateModel all use the same
 * indices, from 0 for integer to 7 for record, so changing one requires changing all. setSubject
 * shows the page that matches the subject's kind. With the TYPESELECTION style, a choice of page
 * replaces the subject with a value of the chosen kind. Otherwise, edits are forwarded to the
 * sub-controller of the visible page.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.swcomponent.datatype.constants.ArraySpecification;
import autosar21.swcomponent.datatype.constants.BooleanLiteral;
import autosar21.swcomponent.datatype.constants.CharLiteral;
import autosar21.swcomponent.datatype.constants.IntegerLiteral;
import autosar21.swcomponent.datatype.constants.OpaqueLiteral;
import autosar21.swcomponent.datatype.constants.RealLiteral;
import autosar21.swcomponent.datatype.constants.RecordSpecification;
import autosar21.swcomponent.datatype.constants.StringLiteral;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.controller.ABCompoundController;
import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.swt.actions.ActionExecuter;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ValueSpecificationController extends ABCompoundController<ValueSpecification> {
	/**
	 * Style values are bit flags tested with a mask in hasStyle.
	 */
	public static final int NONE = 0;
	public static final int TYPESELECTION = 1;

	protected final int style;

	protected MultiPageCompositeField multipageComposite;

	public ValueSpecificationController() {
		this(NONE);
	}

	public ValueSpecificationController(int style) {
		super();
		this.style = style;
		includes(new IntegerLiteralController());
		includes(new BooleanLiteralController());
		includes(new CharLiteralController());
		includes(new StringLiteralController());
		includes(new RealLiteralController());
		includes(new OpaqueLiteralController());
		includes(new ArraySpecificationController());
		includes(new RecordSpecificationController());
		// Each included sub-controller receives this controller's namespace as its context.
		for (ABController<?> c : getSubControllers()) {
			c.setContext(getControllerNamespace());
		}
	}

	@Override
	public int getStyle() {
		return style;
	}

	@Override
	public final boolean hasStyle(int styleMask) {
		// Bitwise test: with style TYPESELECTION, 1 & 1 is non-zero, so it returns true. A mask of
		// NONE always gives 0, so hasStyle(NONE) is always false.
		if ((getStyle() & styleMask) != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * {@link CompositeField}s representing the dialog for creating/editing one sub-kind of {@link ValueSpecification}
	 */
	protected List<CompositeField> pages = new ArrayList<CompositeField>();

	/**
	 * The choice used to select one of the possible {@link ValueSpecification} type. Only visible for the
	 * {@link ValueSpecificationController#TYPESELECTION} style
	 */
	protected ChoiceField<CompositeField> typeSelectionChoice;

	/**
	 * The root composite field that container all the others.
	 */
	protected CompositeField compositeField;

	@Override
	public CompositeField createFields() {
		compositeField = new CompositeField("Type");

		if (hasStyle(TYPESELECTION)) {
			typeSelectionChoice = new ChoiceField<CompositeField>("Type") {
				@Override
				public String getText(CompositeField element) {
					return element.getLabel();
				}
			};

			// The pages list is handed over before the loop below fills it.
			typeSelectionChoice.setValueRange(pages);
			// The type choice reports an error until a type is chosen.
			typeSelectionChoice.setValidator(new NotNullValidator("Choose a type to create", IMessageProvider.ERROR));
			compositeField.addField(typeSelectionChoice);
		}

		// Page i comes from sub-controller i, so an index into pages is also an index into the
		// sub-controllers.
		for (int i = 0; i < getSubControllerCount(); i++) {
			pages.add(getSubController(i).createFields());
		}
		// setSubject uses multipageComposite and pages, so createFields must run before any
		// subject is set.
		multipageComposite = new MultiPageCompositeField("Type Specials", pages.toArray(new CompositeField[pages.size()]));
		compositeField.addField(multipageComposite);
		return compositeField;
	}

	@Override
	public void setSubject(ValueSpecification subject) {
		super.setSubject(subject);
		// A null subject or a kind that no branch matches keeps -1, which leaves no page selected.
		int selectedPageIndex = -1;
		if (subject instanceof IntegerLiteral) {
			selectedPageIndex = 0;
		} else if (subject instanceof BooleanLiteral) {
			selectedPageIndex = 1;
		} else if (subject instanceof CharLiteral) {
			selectedPageIndex = 2;
		} else if (subject instanceof StringLiteral) {
			selectedPageIndex = 3;
		} else if (subject instanceof RealLiteral) {
			selectedPageIndex = 4;
		} else if (subject instanceof OpaqueLiteral) {
			selectedPageIndex = 5;
		} else if (subject instanceof ArraySpecification) {
			selectedPageIndex = 6;
		} else if (subject instanceof RecordSpecification) {
			selectedPageIndex = 7;
		}
		CompositeField selectedPage = null;
		if (selectedPageIndex >= 0) {
			selectedPage = pages.get(selectedPageIndex);
		}
		multipageComposite.setSelection(selectedPage);
		if (hasStyle(TYPESELECTION)) {
			typeSelectionChoice.setValue(selectedPage);
		}
		// The fields are refreshed here so that the newly selected page shows the subject's data.
		refreshFields();
	}

	@Override
	public boolean updateModel(IField field) {
		if (hasStyle(TYPESELECTION) && field == typeSelectionChoice) {
			// An empty or unknown selection gives index -1, and nothing is changed.
			int index = pages.indexOf(typeSelectionChoice.getValue());
			if (index < 0) {
				return false;
			}
			// The subject already held by that page's sub-controller is reused; only if it has
			// none is a new object of the matching kind created.
			ValueSpecification newSubject = (ValueSpecification) getSubController(index).getSubject();
			if (newSubject == null) {
				switch (index) {
				case 0:
					newSubject = Autosar21Factory.eINSTANCE.createIntegerLiteral();
					break;
				case 1:
					newSubject = Autosar21Factory.eINSTANCE.createBooleanLiteral();
					break;
				case 2:
					newSubject = Autosar21Factory.eINSTANCE.createCharLiteral();
					break;
				case 3:
					newSubject = Autosar21Factory.eINSTANCE.createStringLiteral();
					break;
				case 4:
					newSubject = Autosar21Factory.eINSTANCE.createRealLiteral();
					break;
				case 5:
					newSubject = Autosar21Factory.eINSTANCE.createOpaqueLiteral();
					break;
				case 6:
					newSubject = Autosar21Factory.eINSTANCE.createArraySpecification();
					break;
				case 7:
					newSubject = Autosar21Factory.eINSTANCE.createRecordSpecification();
					break;
				}
			}
			// Short and long names are carried over, so switching the kind keeps the user's
			// naming.
			if (getSubject() != null) {
				newSubject.setShortName(getSubject().getShortName());
				newSubject.setLongName(getSubject().getLongName());
			}
			setSubject(newSubject);
			// The subject has been replaced and refreshed through setSubject, so false is returned
			// and no further update is made.
			return false;
		} else {
			// Non-type fields go only to the sub-controller whose page is visible. With no page
			// selected, the edit is ignored.
			int index = pages.indexOf(multipageComposite.getSelection());
			if (index >= 0) {
				return getSubController(index).updateModel(field);
			} else {
				return false;
			}
		}
	}

	/**
	 * Opens a standalone dialog in TYPESELECTION style with a raw action executer.
	 */
	public static void main(String[] args) {
		ABControllerDialog dialog = new ABControllerDialog("New literal", new ValueSpecificationController(TYPESELECTION));
		dialog.setActionExecuter(ActionExecuter.RawActionExecuter.instance);
		dialog.open();
	}
}
