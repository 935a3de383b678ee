/*
 * Edits the naming attributes common to every Identifiable (short name, long name, description and
 * category), using style bits to choose which of the four fields appear. Each field is created
 * lazily by its getter, so refreshWithNoSubject, refreshFields and updateModel test the members
 * for null and act only on fields that were built. setSubject raises a changed flag, and the next
 * refreshFields uses it to rebuild the short-name validator from the identifiables in the
 * controller namespace, excluding the subject, then clears the flag. The fields stay disabled
 * until a non-null subject is refreshed.
 */
package com.calveria.ab.common30.ui.controller.genericstructure;

import autosar3x.genericstructure.commonpatterns.languagedatamodel.LEnum;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.Documentation_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.ui.util.Methods;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.List;

/**
 * Controller for Identifiable
 */
public class IdentifiableController extends ABController<Identifiable> {

	/**
	 * By default createFields shows only the short name and long name fields.
	 */
	public IdentifiableController() {
        // A caller that passes its own style replaces these bits entirely, so wanting the
        // description as well means passing SHORTNAME, LONGNAME and DESCRIPTION together.
        this(ABStyles.SHORTNAME | ABStyles.LONGNAME);
    }

	public IdentifiableController(int style) {
        this.style = style;
    }

    /**
     * Stays null until getShortnameField is first called, and the refresh and update methods rely
     * on that null to skip the field.
     */
    protected TextField shortnameField;
    public TextField getShortnameField()
	{	if (shortnameField==null) {
			shortnameField = new TextField("Short Name");
            Documentation_ExtendedApi.installFor(shortnameField, Identifiable.class, "shortName");
        }
        return shortnameField;
	}

    protected TextField longnameField;
    public TextField getLongnameField()
	{	if (longnameField==null) {
		longnameField = new TextField("Long Name");
            Documentation_ExtendedApi.installFor(longnameField, Identifiable.class, "longName");
        }
        return longnameField;
	}

    protected TextField descriptionField;
    public TextField getDescriptionField()
	{	if (descriptionField==null) {
		descriptionField = new TextField("Description");
        // The description is edited in a six-line multi-line field.
        descriptionField.setMultiLine(true);
        descriptionField.setNumLines(6);
            Documentation_ExtendedApi.installFor(descriptionField, Identifiable.class, "desc");
        }
		return descriptionField;
	}

    protected TextField categoryField;
    public TextField getCategoryField()
	{	if (categoryField==null) {
		categoryField = new TextField("Category");
            Documentation_ExtendedApi.installFor(categoryField, Identifiable.class, "category");
        }
		return categoryField;
	}




	/**
	 * Only fields that were already created are disabled, and their values are left as they are.
	 */
	protected void refreshWithNoSubject()
	{	if (shortnameField!=null)
		{	shortnameField.setEnabled(false);
		}
		if (longnameField!=null)
		{	longnameField.setEnabled(false);
		}
		if (descriptionField!=null)
		{	descriptionField.setEnabled(false);
		}
		if (categoryField!=null)
		{	categoryField.setEnabled(false);
		}
	}


    /**
     * Fields are added in a fixed order (short name, long name, description, category) for
     * whichever style bits are set, and the getters reuse existing instances, so a second call
     * puts the same field objects into a new composite.
     */
    public CompositeField createFields() {
        CompositeField composite = new CompositeField("Identifiable");
		if (hasStyle(ABStyles.SHORTNAME)) composite.addField(getShortnameField());
		if (hasStyle(ABStyles.LONGNAME)) composite.addField(getLongnameField());
		if (hasStyle(ABStyles.DESCRIPTION)) composite.addField(getDescriptionField());
		if (hasStyle(ABStyles.CATEGORY)) composite.addField(getCategoryField());
		refreshWithNoSubject();		// disable the created fields until a subject is set
        return composite;
    }

    /**
     * Starts false and is set to true by setSubject whenever a different object is assigned.
     */
    protected boolean subjectchangedSinceLastRefresh = false; // true when the subject has changed since the last time refreshFields() has been called.

    public void refreshFields()
    {
		if (subject==null)
        {	refreshWithNoSubject();
        }
        else	// subject is not null
		{	if (shortnameField != null)
			{	shortnameField.setEnabled(true); // re-enable
				shortnameField.setValue(Methods.getSHORTNAME(subject));

				// update shortname validator
				if (subjectchangedSinceLastRefresh)	// update the validator only when the subject has changed
				{	List<Identifiable> identifables = IdentifiableUtil30.getIdentifiables(getControllerNamespace()); // the shortnames that are invalid because already used by other identifables.
					identifables.remove(subject);	// remove THIS identifiable (thus a shortname already used by this identifiable is valid)
					UiUtil.setShortNameTextFieldValidator(shortnameField, identifables);
					shortnameField.validate();			// immediately revalidate the field
				}
			}
			if (longnameField != null)
			{	longnameField.setEnabled(true); // re-enable
				longnameField.setValue(Methods.getLONGNAME(subject));
			}
			if (descriptionField != null)
			{	descriptionField.setEnabled(true); // re-enable
				// The description is read in the language that Methods.getNonEmptyLang picks for
				// LEnum.FOR_ALL, and updateModel writes it back through the same lookup.
				descriptionField.setValue(Methods.getDescription(subject,Methods.getNonEmptyLang(subject,LEnum.FOR_ALL)));
			}
			if (categoryField != null)
			{	categoryField.setEnabled(true); // re-enable
				categoryField.setValue(subject.getCategory());
			}
		}
		// The flag is cleared in both branches, so a switch to a null subject is consumed too, and
		// a later switch to a real subject raises it again through setSubject.
		subjectchangedSinceLastRefresh=false;
	}
		

    public boolean updateModel(IField field)
    {	if (subject == null) return false;
    	// The extra null test keeps a null field argument from matching a short-name field that
    	// was never created.
    	if (field == shortnameField &&  shortnameField != null)
        {	Methods.changeShortname(subject,Methods.getSHORTNAME(subject),shortnameField.getValue(),null);
        	return true;
        }
    	if (field == longnameField &&  longnameField != null)
		{	if (longnameField.getValue()!=null) Methods.setLONGNAME(subject,longnameField.getValue());
			return true;
		}
    	if (field == descriptionField &&  descriptionField != null)
		{	if (descriptionField.getValue()!=null) Methods.setDescription(subject,descriptionField.getValue(),Methods.getNonEmptyLang(subject,LEnum.FOR_ALL));
			return true;
		}
		if (field == categoryField &&  categoryField != null)
		{	subject.setCategory(categoryField.getValue());
			return true;
		}
    	return false;
	}

	/**
	 * The comparison is by identity, so setting the same object again does not raise the flag and
	 * the validator is not rebuilt.
	 */
	public void setSubject(Identifiable subject)
	{	if (subject != this.subject) {
			subjectchangedSinceLastRefresh = true;
			this.subject = subject;
		}
	}

}
