/*
 * Serves the property form of any Identifiable: its short and long name, description, category,
 * UUID, qualified name, resource path and admin-data revisions, read or written through Methods or
 * the EMF model. The language chosen in the form is kept in an Extension fetched per element
 * through EntityUtil.getExtension. Renaming an enumeration literal also keeps its parameter's
 * default value pointing at that literal. The migration action runs a dialog with two linked
 * language choices and three check boxes, then rewrites the descriptions of one element or of the
 * whole project. The revision actions create, edit and delete DocRevision entries and create
 * AdminData when it is missing.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable;

import autosar20.ecucparameterdef.EnumerationLiteralDef;
import autosar20.genericstructure.commonpatterns.admindata.AdminData;
import autosar20.genericstructure.commonpatterns.admindata.DocRevision;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.properties.LEnum;
import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.EntityUtil;
import com.calveria.eclipse.dialogs.CheckBoxField;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class IdentifiableController extends ARObjectController 	{

	/**
	 * Line separator used when appending migrated descriptions, and it is not added a second time
	 * when the FROM text already ends with it.
	 */
	private static final String CRLF = "\r\n";

	public String getShortName(Identifiable currentIdentifiable) {
		return Methods.getSHORTNAME(currentIdentifiable);
	}

	/**
	 * Renames through Methods.changeShortname, passing the current name as the old one;
	 * enumeration literals get extra handling so their parameter's default follows the rename.
	 */
	public void setShortName(Identifiable currentIdentifiable, String currentString) {
	  if (currentIdentifiable instanceof EnumerationLiteralDef) {
	    EnumerationLiteralDef enumerationLiteralDef = (EnumerationLiteralDef)currentIdentifiable;
	    // Read before the rename, because the default value is compared with the literal's old
	    // short name.
	    String oldValue = enumerationLiteralDef.getEnumerationParamDef().getDefaultValue(); 
	    boolean mustChanged = false; 
      // For example, with default "ON" and literal "ON" renamed to "ENABLED", the flag is set and
      // the default becomes "ENABLED"; a null default, or a literal that is not the default,
      // leaves the default as it was.
      if (oldValue != null && oldValue.equals(enumerationLiteralDef.getShortName()))
        mustChanged = true; 
        
      Methods.changeShortname(currentIdentifiable, Methods.getSHORTNAME(currentIdentifiable), currentString, null);
      
      // The short name is read back after the rename, so the default takes whatever name
      // changeShortname actually stored.
      if (mustChanged) 
        enumerationLiteralDef.getEnumerationParamDef().setDefaultValue(enumerationLiteralDef.getShortName());
        
	  } else
	  	Methods.changeShortname(currentIdentifiable, Methods.getSHORTNAME(currentIdentifiable), currentString, null);
	}

	@SuppressWarnings("unused")
	public int getShortNameVisibility(Identifiable subject) {
		return 1;
	}

	public String getLongName(Identifiable currentIdentifiable) {
		return Methods.getLONGNAME(currentIdentifiable);
	}

	public void setLongName(Identifiable currentIdentifiable, String currentString) {
		Methods.setLONGNAME(currentIdentifiable, currentString);
	}
 

	/**
	 * Form-side state attached to an identifiable through EntityUtil.getExtension; it holds the
	 * language selected in the form and starts at FOR_ALL.
	 */
	public static class Extension {
		LEnum currentLEnum = LEnum.FOR_ALL;
	}

	public LEnum getLanguage(Identifiable currentIdentifiable) {
		return EntityUtil.getExtension(currentIdentifiable, Extension.class).currentLEnum;
	}

	/**
	 * Stores the choice on the extension, then refreshes the current form so it shows the new
	 * selection.
	 */
	public void setLanguage(Identifiable currentIdentifiable, LEnum currentLEnum) {
		EntityUtil.getExtension(currentIdentifiable, Extension.class).currentLEnum = currentLEnum;
		Methods.refreshCurrentForm(currentIdentifiable);
	}

	public List<LEnum> getLanguageRange(Identifiable currentIdentifiable) {
		return LEnum.VALUES;
	}

	public String getDescription(Identifiable currentIdentifiable) {
		return doGetDescription(currentIdentifiable);
	}

	public static String doGetDescription(Identifiable currentIdentifiable) {
		return Methods.getDescription(currentIdentifiable);
	}

	public void setDescription(Identifiable currentIdentifiable, String currentString) {
		Methods.setDescription(currentIdentifiable, currentString);
	}

	/**
	 * Asks for a FROM and a TO language and three options, then writes each chosen element's
	 * description back, either appended or plain, and clears it first if asked; cancelling the
	 * dialog returns with nothing changed.
	 */
	public void descriptionMigrateCommentsFromALanguageToAnotherAction(Identifiable currentIdentifiable) throws OperationCanceledException {
		@SuppressWarnings("unchecked")
		final DynamicChoiceField<LEnum> trick[] = new DynamicChoiceField[1];

		final DynamicChoiceField<LEnum> fMigrateFROMlanguage = new DynamicChoiceField<LEnum>("migrate FROM language") {
			@Override
			protected List<LEnum> getDynamicValueRange() {
				// Offers every language except the one picked in the TO field, and returns the
				// full list while trick[0] is still unset.
				List<LEnum> tmp = new ArrayList<LEnum>(LEnum.VALUES);
				if (trick[0] != null)
					tmp.remove(trick[0].getValue());
				return tmp;
			}

			@Override
			public String getText(LEnum element) {
				return element.getName();
			}
		};

		DynamicChoiceField<LEnum> dcf = new DynamicChoiceField<LEnum>("TO language") {
			@Override
			protected List<LEnum> getDynamicValueRange() {
				List<LEnum> tmp = new ArrayList<LEnum>(LEnum.VALUES);
				// Leaves out the FROM value so that both fields cannot hold the same language; for
				// example, FROM EN removes only EN from the TO choices.
				tmp.remove(fMigrateFROMlanguage.getValue());
				return tmp;
			}

			@Override
			public String getText(LEnum element) {
				return element.getName();
			}
		};
		// Assigned before the two fields are linked with refreshFor, so from then on the FROM
		// range sees the TO field.
		trick[0] = dcf;
		fMigrateFROMlanguage.refreshFor(dcf);
		dcf.refreshFor(fMigrateFROMlanguage);

		// The FROM field starts at the language currently selected in the form for this element.
		fMigrateFROMlanguage.setValue(EntityUtil.getExtension(currentIdentifiable, Extension.class).currentLEnum);

		// By default only this element is migrated, the FROM comments are removed, and the text
		// replaces the old one instead of being appended.
		final CheckBoxField fMigrateallcommentsintheproject = new CheckBoxField("migrate all comments in the project", false);
		final CheckBoxField fRemovecommentsoftheFROMlanguage = new CheckBoxField("remove comment(s) of the 'FROM' language", true);
		final CheckBoxField fAppend = new CheckBoxField("append comment(s) to the 'TO' language", false);
		try {
			openDialog(DO_DLG, "Migrate comments from a language to another ...", //
					fMigrateFROMlanguage, dcf, fMigrateallcommentsintheproject, fRemovecommentsoftheFROMlanguage, //
					fAppend);
		} catch (OperationCanceledException e) {
			// Cancelling ends the action quietly instead of passing the OperationCanceledException
			// on.
			return;
		}

		// Starts with the current element alone; the project-wide option replaces it with every
		// Identifiable found by ARPackageUtil.getAllElements.
		List<Identifiable> all = Collections.singletonList(currentIdentifiable);
		if (fMigrateallcommentsintheproject.getValue()) {
			all = ARPackageUtil.getAllElements(currentIdentifiable, Identifiable.class);
		}
		for (Identifiable id : all) {
			String txtFrom = Methods.getDescription(id);
			String txtTo = Methods.getDescription(id);
			// With append on, FROM "abc" and TO "def" give "abc\r\ndef", and FROM "abc\r\n" also
			// gives "abc\r\ndef" with no second separator; with append off the result is just the
			// FROM text.
			String txt = fAppend.getValue() ? (txtFrom + (txtFrom.endsWith(CRLF) ? "" : CRLF) + txtTo) : txtFrom;

			// A 2.0 description holds one text for all languages, so the FROM comments are removed
			// before the migrated text is written, which would otherwise be removed with them.
			if (fRemovecommentsoftheFROMlanguage.getValue()) {
				Methods.setDescription(id, null);
			}
			Methods.setDescription(id, txt);
		}
		// Refreshes once after the loop, for the element the action was started on.
		Methods.refreshCurrentForm(currentIdentifiable);
	}

	/**
	 * Returns FOR_ALL for every identifiable.
	 */
	public LEnum getGetADMINDATALanguage(Identifiable currentIdentifiable) {
		return LEnum.FOR_ALL;
	}

	/**
	 * Creates an empty AdminData when the element has none, then refreshes the form.
	 */
	public void setGetADMINDATALanguage(Identifiable currentIdentifiable, LEnum currentLEnum) {
		if (currentIdentifiable.getAdminData() == null) {
			currentIdentifiable.setAdminData(Autosar20Factory.eINSTANCE.createAdminData());
		}

		Methods.refreshCurrentForm(currentIdentifiable);
	}

	public List<LEnum> getGetADMINDATALanguageRange(Identifiable currentIdentifiable) {
		return LEnum.VALUES;
	}

	public String getGetADMINDATADOCREVISIONSDOCREVISIONText(DocRevision docRevision) {
		return dialogUtil.print(docRevision);
	}

	/**
	 * Returns null rather than an empty list when the element has no AdminData; otherwise it
	 * returns the AdminData's revision list.
	 */
	public List<DocRevision> getGetADMINDATADOCREVISIONSDOCREVISION(Identifiable currentIdentifiable) {
		if (currentIdentifiable.getAdminData() == null)
			return null;
		return currentIdentifiable.getAdminData().getDocRevisions();
	}

	/**
	 * The create action calls this with the new revision; AdminData is created first when missing
	 * so that the add has a list to go into.
	 */
	public void setGetADMINDATADOCREVISIONSDOCREVISION(Identifiable currentIdentifiable, DocRevision currentDocRevision) {
		if (currentIdentifiable.getAdminData() == null) {
			currentIdentifiable.setAdminData(Autosar20Factory.eINSTANCE.createAdminData());
		}
		currentIdentifiable.getAdminData().getDocRevisions().add(currentDocRevision);
	}

	/**
	 * Called with kind CREATE_DLG when creating and DO_DLG when editing. An override that throws
	 * OperationCanceledException stops a create before the revision is attached.
	 */
	protected void dlgDocRevision(int kind, String title, DocRevision docRev, LEnum lang) throws OperationCanceledException {
		// no dialog by default; subclasses may override to edit the revision
	}

	/**
	 * Builds a revision stamped with the current date and time in the default locale's date-time
	 * format and with the USERNAME environment variable as issuer, offers it to dlgDocRevision,
	 * and only then attaches it and refreshes.
	 */
	public void getADMINDATADOCREVISIONSDOCREVISIONCreateDocRevisionAction(Identifiable currentIdentifiable) throws OperationCanceledException {
		// Gives the language under which the stamped date and issuer texts are stored.
		LEnum lang = getDefaultLang(currentIdentifiable.getAdminData());

		DocRevision newDocRevision = Autosar20Factory.eINSTANCE.createDocRevision();
		newDocRevision.setDate(setText(newDocRevision.getDate(), lang, DateFormat.getDateTimeInstance().format(new Date())));
		newDocRevision.setIssuedBy(setText(newDocRevision.getIssuedBy(), lang, System.getenv("USERNAME")));

		dlgDocRevision(CREATE_DLG, "Create Doc Revision", newDocRevision, lang);
		setGetADMINDATADOCREVISIONSDOCREVISION(currentIdentifiable, newDocRevision);
		Methods.refreshCurrentForm(currentIdentifiable);
	}

	/**
	 * Each locale test applies only while lang is null; because lang starts as EN, the result is
	 * EN.
	 */
	private LEnum getDefaultLang(AdminData adminData) {
		LEnum lang = LEnum.EN;
		if (lang == null && Locale.getDefault().equals(Locale.ENGLISH))
			lang = LEnum.EN;
		if (lang == null && Locale.getDefault().equals(Locale.FRANCE))
			lang = LEnum.FR;
		if (lang == null && Locale.getDefault().equals(Locale.FRENCH))
			lang = LEnum.FR;
		if (lang == null && Locale.getDefault().equals(Locale.CANADA_FRENCH))
			lang = LEnum.FR;
		if (lang == null && Locale.getDefault().equals(Locale.GERMAN))
			lang = LEnum.DE;
		if (lang == null && Locale.getDefault().equals(Locale.GERMANY))
			lang = LEnum.DE;
		if (lang == null && Locale.getDefault().equals(Locale.ITALY))
			lang = LEnum.IT;
		if (lang == null && Locale.getDefault().equals(Locale.ITALIAN))
			lang = LEnum.IT;
		return lang;
	}

	/**
	 * A null selection is ignored; otherwise the dialog edits the revision in place and the owning
	 * element's form is refreshed.
	 */
	public void getADMINDATADOCREVISIONSDOCREVISIONEditAction(DocRevision currentDocRevision) throws OperationCanceledException {
		if (currentDocRevision == null)
			return;
		dlgDocRevision(DO_DLG, "Edit Doc Revision", currentDocRevision, getDefaultLang(currentDocRevision.getAdminData()));
		// The form to refresh belongs to the object that contains the revision's AdminData.
		Methods.refreshCurrentForm(currentDocRevision.getAdminData().eContainer());
	}

	public void getADMINDATADOCREVISIONSDOCREVISIONDeleteAction(DocRevision currentDocRevision) throws OperationCanceledException {
		if (currentDocRevision == null)
			return;
		// The owner is found before the removal, while the revision is still attached, and the
		// cast requires the AdminData's container to be an Identifiable.
		Identifiable currentIdentifiable = (Identifiable) currentDocRevision.getAdminData().eContainer();
		// EcoreUtil.remove detaches the revision from the list that contains it.
		EcoreUtil.remove(currentDocRevision);
		Methods.refreshCurrentForm(currentIdentifiable);
	}

	public String getCategory(Identifiable currentIdentifiable) {
		return currentIdentifiable.getCategory();
	}

	public void setCategory(Identifiable currentIdentifiable, String currentString) {
		currentIdentifiable.setCategory(currentString);
	}

	public String getUuid(Identifiable currentIdentifiable) {
		return Methods.getUUID(currentIdentifiable);
	}

	/**
	 * Returns 2 whatever the identifiable, the same as the qualified-name and resource
	 * visibilities below.
	 */
	@SuppressWarnings("unused")
	public int getUuidVisibility(Identifiable currentIdentifiable) {
		return 2;
	}

	public String getAbsQualNameinternal(Identifiable currentIdentifiable) {
		return Methods.getRefName(currentIdentifiable);
	}

	@SuppressWarnings("unused")
	public int getAbsQualNameinternalVisibility(Identifiable currentIdentifiable) {
		return 2;
	}

	/**
	 * Returns null for an element that is not in any resource.
	 */
	public String getResource(Identifiable currentIdentifiable) {
		if (currentIdentifiable.eResource() == null)
			return null;
		// toPlatformString(false) gives the workspace path without its platform prefix, and
		// URI.decode turns escapes back into characters, for example %20 into a space.
		return URI.decode(currentIdentifiable.eResource().getURI().toPlatformString(false));
	}

	@SuppressWarnings("unused")
	public int getResourceVisibility(Identifiable currentIdentifiable) {
		return 2;
	}

	public boolean hasSwDataDefProps(Identifiable currentIdentifiable) {
		// Looks the feature up by name on the EClass, so the result depends on the element's
		// metamodel type and not on whether swDataDefProps holds a value.
		EStructuralFeature swDataDefPropsFeature = currentIdentifiable.eClass().getEStructuralFeature("swDataDefProps");
		if (swDataDefPropsFeature != null)
			return true;
		return false;
	}

}
