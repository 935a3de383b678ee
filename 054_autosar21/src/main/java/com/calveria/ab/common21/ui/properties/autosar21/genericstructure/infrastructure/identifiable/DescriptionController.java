/*
 * Builds a property form section for an Identifiable's description, pairing a language selector
 * with a ten-line description text box. createFields must run first, because refreshFields,
 * setLangValue, getLangValue and updateModel all use the lang and desc fields it assigns.
 * refreshFields copies the subject's language and description into the widgets, and updateModel
 * writes widget edits back. All reads and writes of the model go through one helper
 * IdentifiableController held in ref_ctrl.
 */
package com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable;

import autosar21.genericstructure.commonpatterns.languagedatamodel.LEnum;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.Field;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.RadioButtonRowField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.swt.actions.Action;

import java.util.List;

public class DescriptionController extends ABController<Identifiable>{

	/**
	 * Helper that does every model read and write for this section, including the migrate action.
	 */
	protected IdentifiableController ref_ctrl = new IdentifiableController();
		
	/**
	 * Typed as plain Field because it holds either a radio row or a choice, chosen in
	 * createFields.
	 */
	protected Field lang;
	protected TextField desc;

	@Override
	public CompositeField createFields() {

		// The range is requested once, with a null subject, when the fields are built, not again
		// for each subject shown.
		List<LEnum> range = ref_ctrl.getLanguageRange(null);
		// Fewer than 8 languages give a radio-button row, more give a drop-down; for example 5
		// languages give radio buttons and 8 give a choice.
		if(range.size()<8) { // Radio buttons
			lang = new RadioButtonRowField<LEnum>("Language",range) {
				@Override
				public String getText(LEnum element) {
					return element.getName();
				}
			};
		} else { // Choice
			lang = new ChoiceField<LEnum>("Language", null, range) {
				@Override
				public String getText(LEnum element) {
					return element.getName();
				}
			};
		}
		desc = new TextField("Description");
		desc.setMultiLine(true);
		desc.setNumLines(10);
		desc.addAction(new Action.Stub("Migrate comments from a language to another...", null,
				3) {
			@Override
			public void run() {
				// The subject is read when the action runs, not when it is built, so the action
				// always acts on the current element.
				Identifiable sub = getSubject();
				if(sub != null) {
					ref_ctrl.descriptionMigrateCommentsFromALanguageToAnotherAction(sub);
				}
			}

			@Override
			public int getVisibility() {
				// Returns 1 while a subject is set and 4 when none is set.
				return getSubject()!=null ? 1 : 4;
			}
		});

		return new CompositeField("Description", lang, desc);
	}

	@Override
	public void refreshFields() {
		Identifiable subject = getSubject();
		// Without a subject both widgets are disabled and cleared, so values from the previous
		// element do not stay visible.
		if(subject==null) {
			lang.setEnabled(false);
			desc.setEnabled(false);
			setLangValue(null);
			desc.setValue(null);
		} else {
			lang.setEnabled(true);
			desc.setEnabled(true);
			setLangValue(ref_ctrl.getLanguage(subject));
			desc.setValue(ref_ctrl.getDescription(subject));
		}
	}

	/**
	 * lang may be either widget type, so the value is routed by instanceof; if it is neither,
	 * nothing is set.
	 */
	protected void setLangValue(LEnum value) {
		final Field f = lang;
		if (f instanceof RadioButtonRowField<?>) { @SuppressWarnings("unchecked") final RadioButtonRowField<LEnum> rb = (RadioButtonRowField<LEnum>) f;
			rb.setSelection(value);
		}
		if (f instanceof ChoiceField<?>) { @SuppressWarnings("unchecked") final ChoiceField<LEnum> ch = (ChoiceField<LEnum>) f;
			ch.setValue(value);
		}
	}

	/**
	 * Reads the selection from whichever widget type lang holds, and returns null if it is
	 * neither.
	 */
	protected LEnum getLangValue() {
		final Field f = lang;
		if (f instanceof RadioButtonRowField<?>) { @SuppressWarnings("unchecked") final RadioButtonRowField<LEnum> rb = (RadioButtonRowField<LEnum>) f;
			return rb.getSelection();
		}
		if (f instanceof ChoiceField<?>) { @SuppressWarnings("unchecked") final ChoiceField<LEnum> ch = (ChoiceField<LEnum>) f;
			return ch.getValue();
		}
		return null;
	}

	/**
	 * Null-safe equality: two nulls are equal, and a null never equals a non-null value.
	 */
	protected boolean eq(Object o1, Object o2) {
		return o1 == null ? o2 == null : o1.equals(o2);
	}

	@Override
	public boolean updateModel(IField field) {
		// The language is written only when the selection differs from the model, compared with
		// eq; then refreshFields reloads both widgets from the model.
		if(field == lang && !eq(getLangValue(), ref_ctrl.getLanguage(getSubject()))) {
			ref_ctrl.setLanguage(getSubject(), getLangValue());
			refreshFields();
			return true;
		} else if(field == desc) {
			ref_ctrl.setDescription(getSubject(), desc.getValue());
			return true;
		}
		// A lang event whose value is unchanged falls through to here, as does any other field.
		return super.updateModel(field);
	}
}
