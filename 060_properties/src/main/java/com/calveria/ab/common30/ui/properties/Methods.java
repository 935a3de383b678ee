package com.calveria.ab.common30.ui.properties;

import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.genericstructure.commonpatterns.admindata.AdminData;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.L2;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.L4;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.LEnum;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelFactory;
import autosar3x.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataFactory;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.ui.util.GceUtil30;

import java.util.Iterator;
import java.util.List;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.NotificationImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

/**
 * Utility functions (intended to extend the in-built functions in the XPand
 * language) for the properties view XPand metamodel.
 * 
 * @see Identifiable
 */
public class Methods {

	/**
	 * These fields are mutable static state shared by every caller in the process. The description
	 * language starts as FOR_ALL.
	 */
	static public LEnum CurrentDescriptionLanguage = LEnum.FOR_ALL;
	static public Object GLOBAL10 = null;
	static public Object GLOBAL11 = null;
	static public Object GLOBAL12 = null;
	static public Object GLOBAL13 = null;
	
	/***********************************************************************
	 * Autosar Generic Structure Helper functions
	 ***********************************************************************/

	/**
	 * <p>
	 * Return the ShortName.
	 * </p>
	 * <p>
	 * In case of unresolved proxy, returns a special string built from the
	 * AutoSAR fully qualified name.
	 * </p>
	 * 
	 * @param subject
	 *            The contextual object.
	 * @return String The ShortName
	 */
	public static String getSHORTNAME(Identifiable subject) {

		// if the object is stated as unresolved proxy, compute an ugly name
		if (subject.eIsProxy()) {
			String absQualName = AutosarURIFactory
					.getAbsoluteQualifiedName(subject);
			return absQualName.replaceFirst(".*/", "") + " (unresolved)";
		}
		// else, call standard autosar adapter
		else {
			return subject.getShortName();
		}
	}

	/**
	 * Handle changes on the ShortName.
	 * 
	 * @param subject
	 *            The contextual object.
	 * @param entity
	 *            The currently selected object.
	 * @param currentString
	 *            The entered short name.
	 * @param oldObject
	 *            The original short name.
	 * @return null value
	 */
	public static Object changeShortname(Identifiable subject, String entity,
			String currentString, Object oldObject) {

		// The entity and oldObject arguments are ignored. The null return is the contract expected
		// by the caller.
		IdentifiableUtil30.setShortName(subject, currentString);
		return null;
	}

	/**
	 * Return the LONG-NAME
	 * 
	 * @param subject
	 *            The contextual object.
	 * @return String Returns the LONG-NAME
	 */
	public static String getLONGNAME(Identifiable subject) {
		// This returns null when there is no long name. Otherwise it concatenates the L4 texts of
		// every language in list order with no separator, e.g. "Foo" and "Bar" give "FooBar".
		if (subject.getLongName() == null) {
			return null;
		}

		StringBuilder s = new StringBuilder();
		for (L4 laux : subject.getLongName().getL4s()) {
			s.append(laux.getText());
		}
		return s.toString();
	}

	/**
	 * Set the LONG NAME
	 * 
	 * @param currentString
	 *            The new string.
	 */
	public static Object setLONGNAME(Identifiable subject, String currentString) {
		subject.setLongName(IdentifiableUtil30.createLongName(currentString));
		return null;
	}

	/**
	 * Return the UUID
	 * 
	 * @param subject
	 *            The contextual object.
	 * @return String The UUID
	 */
	public static String getUUID(Identifiable subject) {

		return subject.getUuid();

	}

	/**
	 * Get a language from an object that contains a least one description
	 * 
	 * @param subject
	 *            The contextual object.
	 * @param defaut
	 *            The default LEnum.
	 * @return LEnum The LEnum language
	 */
	public static LEnum getNonEmptyLang(Identifiable subject, LEnum defaut) {
		if (subject.getDesc() != null) {
			for (L2 laux : subject.getDesc().getL2s()) {
				// The first description whose text is not blank wins. Texts made only of
				// whitespace are skipped.
				if (laux.getText() != null && laux.getText().trim().length() > 0)
					return laux.getL();
			}
		}
		return defaut;
	}

	/**
	 * Return the description of the object for a given language
	 * 
	 * @param subject
	 *            The contextual object.
	 * @param lang
	 *            The LEnum language to consider
	 * @return String The corresponding description
	 */
	@Deprecated
	public static String getDescription(Identifiable subject, LEnum lang) {
		if (subject.getDesc() != null) {
			for (L2 laux : subject.getDesc().getL2s()) {
				// Only the first entry for the language is returned, and its text may be null.
				// When there is no match, "" is returned instead of null.
				if (laux.getL() == lang)
					return laux.getText();
			}
		}
		return "";
	}

	/**
	 * Set a description for the contextual object
	 * 
	 * @param subject
	 *            The contextual object.
	 * @param currentString
	 *            The string to store
	 * @param lang
	 *            The LEnum language
	 */
	@Deprecated 
	public static void setDescription(Identifiable subject,
			String currentString, LEnum lang) {
		// if currentString is null, remove the descriptions of that language
		if (currentString == null) {
			
			if (subject.getDesc() == null)
				return;
			// Removing through the iterator avoids a ConcurrentModificationException. Every entry
			// of that language is removed. The description container is kept even when it becomes
			// empty.
			Iterator<L2> i = subject.getDesc().getL2s().iterator();
			while (i.hasNext()) {
				if (i.next().getL() == lang)
					i.remove();
			}
			return;
		}

		// ok, not null
		if (subject.getDesc() == null) {
			// The container is created lazily so that a first description can be stored.
			subject.setDesc(MultilanguagedataFactory.eINSTANCE
					.createMlData2());
		}
		for (L2 laux : subject.getDesc().getL2s()) {
			// Only the first entry of the language is updated, and any later entries with the same
			// language are left as they are.
			if (laux.getL() == lang) {
				laux.setText(currentString);
				return;
			}
		}

		L2 l2 = LanguagedatamodelFactory.eINSTANCE.createL2();
		l2.setL(lang);
		l2.setText(currentString);
		subject.getDesc().getL2s().add(l2);
	}

	/**
	 * Return the ADMINDATA of the selected object.
	 * 
	 * @param subject
	 *            The selected object.
	 * @return AdminData The ADMINDATA.
	 */
	public static AdminData getADMINDATA(ARElement subject) {
		return subject.getAdminData();
	}

	/**
	 * Return the CATEGORY of the selected object.
	 * 
	 * @param subject
	 *            The selected object.
	 * @return String The CATEGORY.
	 */
	public static String getCATEGORY(ARElement subject) {
		return subject.getCategory();
	}

	/**
	 * Set the category for the contextual object.
	 * 
	 * @param currentString
	 *            The category to the set.
	 */
	public static void setCATEGORY(ARElement subject, String currentString) {
		subject.setCategory(currentString);
	}

	/**
	 * Get the file in which the object is saved.
	 * 
	 * @param subject
	 *            The contextual object.
	 * 
	 * @return String the save file of the contextual object
	 */
	public static String getSaveFile(ARObject subject) {
		// The object must belong to a resource, otherwise eResource() is null. Platform URIs are
		// returned without decoding, e.g. "platform:/resource/proj/a.arxml" gives "/proj/a.arxml".
		URI uri = subject.eResource().getURI();
		if (uri.isPlatform()) {
			return uri.toPlatformString(false);
		} else {
			if (uri.isFile())
				return uri.toFileString();
			else
				return uri.toString();
		}
	}

	/**
	 * Refresh the current form and the tree info.
	 * 
	 * @param suject
	 *            The contextual object.
	 */
	public static void refreshCurrentForm(final Object suject) {

		// if not an EOBject, leave
		if (!(suject instanceof EObject)) {
			return;
		}

		final EObject obj = (EObject) suject;

		// get the adapters of the object
		Iterator<Adapter> adapters = obj.eAdapters().iterator();

		// create a notification
		NotificationImpl o = new NotificationImpl(Notification.SET, null, null) {
			@Override
			public Object getNotifier() {
				return obj;
			}
		};

		// refresh
		while (adapters.hasNext()) {
			Adapter adapt = adapters.next();
			adapt.notifyChanged(o);
		}

	}

	/**
	 * Get the absolute path of the current Identifiable object.
	 * 
	 * @param obj
	 *            The object.
	 * @return The absolute path of the Identifiable object.
	 */
	public static String getAbsoluteQualifiedName(Identifiable obj) {
		return IdentifiableUtil30.getFullyQualifiedName(obj);
	}

	/**
	 * Get the relative path of the current Identifiable object.
	 * 
	 * @param obj
	 *            The object.
	 * @return The relative path of the Identifiable object.
	 */
	public static String getRefName(Identifiable obj) {
		return IdentifiableUtil30.getRefName(obj);
	}

	/**
	 * Print a dynamic label for a parameter value
	 * 
	 * @param pv
	 *            The parameter
	 * @return String The label
	 */
	public static String printFormDynLabel(ParameterValue pv) {
		// calls a common service
		return GceUtil30.printFormDynLabel(pv);
	}

	/**
	 * Print a dynamic label for a reference value
	 * 
	 * @param crf
	 *            The reference
	 * @return String The label
	 */
	public static String printFormDynLabel(ConfigReferenceValue crf) {
		// calls a common service
		return GceUtil30.printFormDynLabel(crf);
	}

	/**
	 * @param obj which is a root element of type ARPackage
	 * @return the List of all types contained in the list of ARPackage (recursively) 
	 * defined at the top level of the model. 
	 */
	public static List<Datatype> getAllTypes(EObject obj) {
	    return ARPackageUtil.getAllElements(obj, Datatype.class);
	}

	/**
	 * Compute the identifiers of the given identifiable by delegating to
	 * IdentifiableUtil30.computeIdentifiers.
	 * 
	 * @param ident
	 *            The identifiable whose identifiers are computed.
	 * @param rien
	 *            Ignored.
	 */
	@Deprecated
	public static void computeIdentifiers(Identifiable ident, EObject rien) {
		// The rien argument is ignored.
		IdentifiableUtil30.computeIdentifiers(ident);
	}


	/**
	 * Get the parent of the contextual object.
	 * 
	 * @param obj
	 *            The contextual object.
	 * @return EObject The parent of the object.
	 */
	public static EObject getContainer(EObject obj) {
		return obj.eContainer();
	}


}
