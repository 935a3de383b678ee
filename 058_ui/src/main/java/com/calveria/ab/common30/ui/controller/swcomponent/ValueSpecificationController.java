/*
 * Edits a ValueSpecification by holding one sub-controller per concrete kind and showing the
 * matching sub-form as a page of a multi-page field. The constructor registers eight
 * sub-controllers in a fixed order, and createFields builds one page per sub-controller in that
 * same order, so page i belongs to sub-controller i. setSubject and updateModel both rely on that
 * index mapping. With the TYPESELECTION style, a choice lets the user pick the kind, which creates
 * or reuses a value of that kind and makes it the subject. main opens a standalone dialog with
 * type selection.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.swcomponent.datatype.constants.ArraySpecification;
import autosar3x.swcomponent.datatype.constants.BooleanLiteral;
import autosar3x.swcomponent.datatype.constants.CharLiteral;
import autosar3x.swcomponent.datatype.constants.IntegerLiteral;
import autosar3x.swcomponent.datatype.constants.OpaqueLiteral;
import autosar3x.swcomponent.datatype.constants.RealLiteral;
import autosar3x.swcomponent.datatype.constants.RecordSpecification;
import autosar3x.swcomponent.datatype.constants.StringLiteral;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.swt.actions.ActionExecuter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;

public class ValueSpecificationController extends
		ABCompoundController<ValueSpecification> {

	public ValueSpecificationController() {
		this(ABStyles.NONE);
	}

	/**
	 * The order of the includes calls fixes the indices used by setSubject's instanceof chain and
	 * updateModel's switch, so all three must change together.
	 */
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
	}

	protected MultiPageCompositeField multipageComposite;
	/**
	 * Filled by createFields. It also serves as the value range of the type choice, so a page can
	 * be mapped back to its index with indexOf.
	 */
	protected List<CompositeField> pages = new ArrayList<CompositeField>();
	protected ChoiceField<CompositeField> typeSelectionChoice;
	protected CompositeField compositeField;

	public CompositeField createFields() {
		compositeField = new CompositeField("Type");
		// style 64 shows a choice for the type to create
		if (hasStyle(ABStyles.TYPESELECTION)) {
			typeSelectionChoice = new ChoiceField<CompositeField>("Type") {
				@Override
				public String getText(CompositeField element) {
					return element.getLabel();
				}
			};
			typeSelectionChoice.setValueRange(pages);
			typeSelectionChoice.setValidator((IValueValidator) new NotNullValidator(
					"Choose a type to create", IMessageProvider.ERROR));
			compositeField.addField(typeSelectionChoice);
		}
		// One page is built per sub-controller, keeping page index i aligned with sub-controller
		// i.
		for (int i = 0; i < getSubControllerCount(); i++) {
			pages.add(getSubController(i).createFields());
		}
		multipageComposite = new MultiPageCompositeField("Type Specials", pages
				.toArray(new CompositeField[pages.size()]));
		compositeField.addField(multipageComposite);
		return compositeField;
	}

	@Override
	public void setSubject(ValueSpecification subject) {
		super.setSubject(subject);
		// The concrete type selects a page index. For example, a RealLiteral gives 4 and shows the
		// fifth page. Null or an unlisted type leaves -1, so no page is selected and the type
		// choice is cleared.
		int theIndex = -1;
		if (subject instanceof IntegerLiteral) {
			theIndex = 0;
		} else if (subject instanceof BooleanLiteral) {
			theIndex = 1;
		} else if (subject instanceof CharLiteral) {
			theIndex = 2;
		} else if (subject instanceof StringLiteral) {
			theIndex = 3;
		} else if (subject instanceof RealLiteral) {
			theIndex = 4;
		} else if (subject instanceof OpaqueLiteral) {
			theIndex = 5;
		} else if (subject instanceof ArraySpecification) {
			theIndex = 6;
		} else if (subject instanceof RecordSpecification) {
			theIndex = 7;
		}
		CompositeField theField = null;
		if (theIndex >= 0) {
			theField = pages.get(theIndex);
		}
		// This uses multipageComposite, and with TYPESELECTION also typeSelectionChoice, so
		// createFields must have run before any subject is set.
		multipageComposite.setSelection(theField);
		if (hasStyle(ABStyles.TYPESELECTION)) {
			typeSelectionChoice.setValue(theField);
		}
		refreshFields();
	}

	@Override
	public boolean updateModel(IField modifiedField) {
		if (hasStyle(ABStyles.TYPESELECTION) && modifiedField == typeSelectionChoice) {
			// If no listed page is chosen, the index is -1 and nothing changes.
			int i = pages.indexOf(typeSelectionChoice.getValue());
			if (i < 0) {
				return false;
			}
			// The sub-controller's current subject is reused when it has one, so switching back to
			// a kind keeps its earlier edits. Otherwise a fresh instance of the kind at index i is
			// created.
			ValueSpecification theSpecification = (ValueSpecification) getSubController(
					i).getSubject();
			if (theSpecification == null) {
				switch (i) {
				case 0:
					theSpecification = Autosar3xFactory.eINSTANCE
							.createIntegerLiteral();
					break;
				case 1:
					theSpecification = Autosar3xFactory.eINSTANCE
							.createBooleanLiteral();
					break;
				case 2:
					theSpecification = Autosar3xFactory.eINSTANCE
							.createCharLiteral();
					break;
				case 3:
					theSpecification = Autosar3xFactory.eINSTANCE
							.createStringLiteral();
					break;
				case 4:
					theSpecification = Autosar3xFactory.eINSTANCE
							.createRealLiteral();
					break;
				case 5:
					theSpecification = Autosar3xFactory.eINSTANCE
							.createOpaqueLiteral();
					break;
				case 6:
					theSpecification = Autosar3xFactory.eINSTANCE
							.createArraySpecification();
					break;
				case 7:
					theSpecification = Autosar3xFactory.eINSTANCE
							.createRecordSpecification();
					break;
				}
			}
			// The new or reused value takes over the short name and long name of the current
			// subject.
			if (getSubject() != null) {
				theSpecification.setShortName(getSubject().getShortName());
				theSpecification.setLongName(getSubject().getLongName());
			}
			setSubject(theSpecification);
			// The result is false because the change happened by replacing the subject through
			// setSubject, not by writing a field into the existing subject.
			return false;
		} else {
			// Every other field is passed only to the sub-controller whose page is currently
			// shown, and the result is true only if that sub-controller reports a model update.
			int i = pages.indexOf(multipageComposite.getSelection());
			if (i >= 0) {
				if (getSubController(i).updateModel(modifiedField)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Opens a "New literal" dialog with type selection and the raw action executer, so the
	 * controller can be tried on its own.
	 */
	public static void main(String[] args) {
		ABControllerDialog dialog = new ABControllerDialog("New literal",
				new ValueSpecificationController(ABStyles.TYPESELECTION));
		dialog.setActionExecuter(ActionExecuter.RawActionExecuter.instance);
		dialog.open();
	}
}
