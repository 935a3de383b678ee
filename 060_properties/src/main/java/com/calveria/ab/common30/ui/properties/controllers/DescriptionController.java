/*
 * Builds and syncs a two-field property section for an identifiable's description: a language
 * selector and a multi-line description text. All model access goes through an internal
 * IdentifiableController, which supplies the language list, the current language and description,
 * their setters, and the comment-migration action. createFields must run first because it creates
 * the fields that refreshFields and updateModel use. refreshFields copies the model into the
 * fields, and updateModel writes an edited field back.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.genericstructure.commonpatterns.languagedatamodel.LEnum;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.Field;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.RadioButtonRowField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.swt.actions.Action;

import java.util.List;

public class DescriptionController extends ABController<Identifiable> {

    protected IdentifiableController ref_ctrl = new IdentifiableController();

    /**
     * Typed as the common Field base because its concrete class depends on the language count;
     * setLangValue and getLangValue dispatch on it with instanceof.
     */
    protected Field lang;
    protected TextField desc;

    @Override
    public CompositeField createFields() {
        List<LEnum> range = ref_ctrl.getLanguageRange(null);
        // Fewer than 8 languages are shown as a row of radio buttons and more as a choice field;
        // for example, 3 languages give radio buttons and 8 give a choice field.
        if (range.size() < 8) {
            lang = new RadioButtonRowField<LEnum>("Language", range) {

                @Override
                public String getText(LEnum element) {
                    return element.getName();
                }
            };
        } else {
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

        desc.addAction(new Action.Stub("Migrate comments from a language to another...", null, 3) {
            @Override
            public void run() {
                Identifiable sub = getSubject();
                if (sub != null) {
                    ref_ctrl.descriptionMigrateCommentsFromALanguageToAnotherAction(sub);
                }
            }

            @Override
            public int getVisibility() {
                return getSubject() != null ? 1 : 4;
            }
        });

        return new CompositeField("Description", new IField[] { lang, desc });
    }

    @Override
    public void refreshFields() {
        Identifiable subject = getSubject();
        // Without a subject, both fields are disabled and emptied so no values from a previous
        // subject remain.
        if (subject == null) {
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

    @SuppressWarnings("unchecked")
    protected void setLangValue(LEnum value) {
        Field f = lang;
        if (f instanceof RadioButtonRowField) {
            ((RadioButtonRowField<LEnum>) f).setSelection(value);
        }
        if (f instanceof ChoiceField) {
            ((ChoiceField<LEnum>) f).setValue(value);
        }
    }

    @SuppressWarnings("unchecked")
    protected LEnum getLangValue() {
        Field f = lang;
        if (f instanceof RadioButtonRowField) {
            return ((RadioButtonRowField<LEnum>) f).getSelection();
        }
        if (f instanceof ChoiceField) {
            return ((ChoiceField<LEnum>) f).getValue();
        }
        return null;
    }

    /**
     * Null-safe equality: two nulls are equal, and a null and a non-null value never are.
     */
    protected boolean eq(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    @Override
    public boolean updateModel(IField field) {
        if (field == lang) {
            // The language is written only when it differs from the model; both fields are then
            // reloaded from the model.
            if (!eq(getLangValue(), ref_ctrl.getLanguage(getSubject()))) {
                ref_ctrl.setLanguage(getSubject(), getLangValue());
                refreshFields();
                return true;
            }
        }
        if (field == desc) {
            // The description is written on every edit, without comparing it to the current value.
            ref_ctrl.setDescription(getSubject(), desc.getValue());
            return true;
        }
        return super.updateModel(field);
    }
}
