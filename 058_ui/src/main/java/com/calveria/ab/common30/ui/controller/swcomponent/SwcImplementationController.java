/*
 * Edits which InternalBehavior a SwcImplementation points to, through one required choice field
 * whose range is every InternalBehavior that ARPackageUtil finds in the controller context.
 * refreshFields reloads that range only when the subject has changed since the last refresh, then
 * shows the subject's behavior. updateModel lets the superclass handle its own fields first and
 * writes the behavior only when the read-only style is absent. A "New…" action creates a behavior
 * in the context package and selects it.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.InternalBehavior_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.swt.actions.Action;

import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Class to create a composite of fields for a software component implementation. 
 */
public class SwcImplementationController extends ABController<SwcImplementation>{


	protected ChoiceField<InternalBehavior> behaviorField;


	/**
	 * Constructor
	 */
	public SwcImplementationController() {
		this(ABStyles.DEFAULT);
	}
	/**
	 * Constructor
	 */
	public SwcImplementationController(int style) {
		// These style flags are checked later through hasStyle, for example ABStyles.READ_ONLY in
		// updateModel.
		this.style = style;
	}

	protected List<InternalBehavior> getBehaviorRange() {
		return ARPackageUtil.getAllElements(context, InternalBehavior.class);
	}

	/**
	 * this method can be overridden in order to create your own needed widgets.
	 */
	public CompositeField createFields() {
		behaviorField = new ChoiceField<InternalBehavior>("Behavior") {
			@Override
			public String getText(InternalBehavior element) {
				return element.getShortName();
			}
		};
		behaviorField.setValidator(new ValueValidator<InternalBehavior>("Please select an Internal Behavior",IMessageProvider.ERROR) {
			@Override public boolean isValid(InternalBehavior element) {
				// An empty selection is reported with the error message given above.
				if (behaviorField.getValue() == null) {
					return false;
				}
				return true;			
			}
		});
		behaviorField.addAction(new Action.Stub("New…"){
			public int getVisibility() { return Action.VISIBLE; }
			@Override
			public void run() {
				behaviorField.setValue(InternalBehavior_ExtendedApi.createInternalBehavior(getARPackage()));
			}
		});
		behaviorField.setOptional(false);
		behaviorField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(behaviorField, SwcImplementation.class, "behavior");
		CompositeField common = new CompositeField("Common Setting",new IField[] {behaviorField});
		return common;
	}

	@Override
	public void refreshFields() {
		if (subject==null) return;
		// The range is rebuilt from the context only after the subject changes. The behavior value
		// is set after the range, so it is chosen from the fresh range.
		if (subjectchangedSinceLastRefresh) {
			behaviorField.setValueRange(getBehaviorRange());
		}
		behaviorField.setValue(subject.getBehavior());
		super.refreshFields();
	}

	@Override
	public boolean updateModel(IField field) {
		if (super.updateModel(field)) {
			return true;
		}
		// Fields that the superclass handles were already written even in read-only style; only
		// the behavior is guarded here.
		if (hasStyle(ABStyles.READ_ONLY)) return false;
		if (field == behaviorField) {
			subject.setBehavior(behaviorField.getValue());
			return true;
		}
		return false;
	}


	protected ARPackage getARPackage() {
		// Returns null when the context is not an ARPackage, and that null is what the "New…"
		// action passes on.
		if (getControllerContext() instanceof ARPackage) {
			return (ARPackage) getControllerContext();
		}
		return null;
	}
}
