/*
 * Edits the short name, long name, description and category of an Identifiable. Style flags choose
 * which of these text fields createFields adds, and each field is created lazily by its getter.
 * refreshFields copies values from the current subject into whichever fields exist and disables
 * them all when there is no subject. updateModel writes an edited field back. A flag set by
 * setSubject makes refreshFields rebuild the short-name uniqueness validator only when the subject
 * has changed.
 */
package com.calveria.ab.aat21.ui.controller.genericstructure;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.aat21.ui.controller.ABStyles;
import com.calveria.ab.aat21.ui.extendedapi.Documentation_ExtendedApi;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.List;

public class IdentifiableController extends ABController<Identifiable> {
	/**
	 * Set by setSubject when a different object is given and cleared at the end of every
	 * refreshFields. Subclasses read it before calling super.refreshFields, because the call
	 * clears it.
	 */
	protected boolean subjectchangedSinceLastRefresh = false;
	protected TextField shortnameField;
	protected TextField longnameField;
	protected TextField descriptionField;
	protected TextField categoryField;

	/**
	 * Passes the style value 3 to the style constructor.
	 */
	public IdentifiableController() {
		this(3);
	}

	public IdentifiableController(int style) {
		this.style = style;
	}

	public TextField getShortnameField() {
		if (shortnameField == null) {
			shortnameField = new TextField("Short Name");
			// Each getter also attaches the model documentation for its Identifiable feature to
			// the field.
			Documentation_ExtendedApi.installFor(shortnameField, Identifiable.class, "shortName");
		}
		return shortnameField;
	}

	protected TextField getLongnameField() {
		if (longnameField == null) {
			longnameField = new TextField("Long Name");
			Documentation_ExtendedApi.installFor(longnameField, Identifiable.class, "longName");
		}
		return longnameField;
	}

	protected TextField getDescriptionField() {
		if (descriptionField == null) {
			descriptionField = new TextField("Description");
			descriptionField.setMultiLine(true);
			descriptionField.setNumLines(6);
			Documentation_ExtendedApi.installFor(descriptionField, Identifiable.class, "desc");
		}
		return descriptionField;
	}

	protected TextField getCategoryField() {
		if (categoryField == null) {
			categoryField = new TextField("Category");
			Documentation_ExtendedApi.installFor(categoryField, Identifiable.class, "category");
		}
		return categoryField;
	}

	/**
	 * Only fields that have already been created are touched, so this is safe to call before or
	 * without createFields.
	 */
	protected void refreshWithNoSubject() {
		if (shortnameField != null) {
			shortnameField.setEnabled(false);
		}
		if (longnameField != null) {
			longnameField.setEnabled(false);
		}
		if (descriptionField != null) {
			descriptionField.setEnabled(false);
		}
		if (categoryField != null) {
			categoryField.setEnabled(false);
		}
	}

	public CompositeField createFields() {
		CompositeField composite = new CompositeField("Identifiable");
		if (hasStyle(ABStyles.SHORTNAME)) {
			composite.addField(getShortnameField());
		}
		if (hasStyle(ABStyles.LONGNAME)) {
			composite.addField(getLongnameField());
		}
		if (hasStyle(ABStyles.DESCRIPTION)) {
			composite.addField(getDescriptionField());
		}
		if (hasStyle(ABStyles.CATEGORY)) {
			composite.addField(getCategoryField());
		}
		// Fields start disabled, and the first refreshFields with a subject enables them.
		refreshWithNoSubject();
		return composite;
	}

	public void refreshFields() {
		if (subject == null) {
			refreshWithNoSubject();
			subjectchangedSinceLastRefresh = false;
			return;
		}
		if (shortnameField != null) {
			shortnameField.setEnabled(true);
			shortnameField.setValue(subject.getShortName());
			if(subjectchangedSinceLastRefresh == true)
			{
				// The subject is removed from the candidate list so its own current name does not
				// count as a clash. The validator is only rebuilt when the subject has changed, so
				// it reflects the namespace as it was at that refresh.
				List<Identifiable> identifables = IdentifiableUtil21.getIdentifiables(getControllerNamespace());
				identifables.remove(subject);

				UiUtil.setShortNameTextFieldValidator(shortnameField, identifables);
				shortnameField.validate();
			}
		}
		if (longnameField != null) {
			longnameField.setEnabled(true);
			longnameField.setValue(Methods.getLONGNAME(subject));
		}
		if (descriptionField != null) {
			descriptionField.setEnabled(true);
			descriptionField.setValue(Methods.getDescription(subject));
		}
		if (categoryField != null) {
			categoryField.setEnabled(true);
			categoryField.setValue(subject.getCategory());
		}
		subjectchangedSinceLastRefresh = false;
	}

	/**
	 * Returns true whenever the field belongs to this controller, so callers stop looking for
	 * another handler; false means the field is unknown or there is no subject. A null short name
	 * or category is written as null, while a null long name or description leaves the model
	 * unchanged.
	 */
	public boolean updateModel(IField field) {
		if (subject == null) { return false; }
		// The null check keeps a null field argument from matching a field that was never created.
		if ((field == shortnameField) && (shortnameField != null)) {
			subject.setShortName(shortnameField.getValue());
			return true;
		}
		if ((field == longnameField) && (longnameField != null)) {
			if (longnameField.getValue() != null) {
				Methods.setLONGNAME(subject, longnameField.getValue());
			}
			return true;
		}
		if ((field == descriptionField) && (descriptionField != null)) {
			if (descriptionField.getValue() != null) {
				Methods.setDescription(subject, descriptionField.getValue());
			}
			return true;
		}
		if ((field == categoryField) && (categoryField != null)) {
			subject.setCategory(categoryField.getValue());
			return true;
		}
		return false;
	}

	/**
	 * The comparison is by reference, so passing the same object again leaves the flag as it is
	 * and refreshFields will not revalidate the short name.
	 */
	public void setSubject(final Identifiable subject) {
		// Determine if the subject is changed
		if (subject != this.subject) {
			subjectchangedSinceLastRefresh = true;
			this.subject = subject;
		}
	}
}
