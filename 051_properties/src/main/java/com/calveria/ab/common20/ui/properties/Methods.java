/*
 * Static helpers that read and write AUTOSAR model properties (short name, long name, description,
 * category, admin data) and look up the save file, qualified names, datatypes and container of an
 * object. Long-name and description text sit in an EMF "mixed" feature map, which the private
 * eGet, getText and setText helpers reach by feature name, reading or replacing the Text entries.
 * Writers first create a missing MlData4 or MlData2 holder through Autosar20Factory, then write
 * into it. The public static fields are shared mutable state that any caller can read or
 * overwrite.
 */
package com.calveria.ab.common20.ui.properties;

import autosar20.genericstructure.commonpatterns.admindata.AdminData;
import autosar20.genericstructure.commonpatterns.singlelanguagedata.SlData2;
import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.List;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.artop.aal.common.util.IdentifiableUtil;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.NotificationImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

public class Methods {

	/**
	 * Starts at FOR_ALL; being a public mutable static, a change by one caller is seen by all
	 * others.
	 */
	public static LEnum CurrentDescriptionLanguage = LEnum.FOR_ALL;

	public static Object GLOBAL10 = null;
	public static Object GLOBAL11 = null;
	public static Object GLOBAL12 = null;
	public static Object GLOBAL13 = null;

	public static String getSHORTNAME(Identifiable subject) {
		if (subject.eIsProxy()) {
			return AutosarURIFactory.getAbsoluteQualifiedName(subject)
					.replaceFirst(".*/", "") + " (unresolved)";
		} else {
			return subject.getShortName();
		}
	}

	public static Object changeShortname(Identifiable subject, String entity,
			String currentString, Object extra) {
		// The entity and extra arguments are ignored, and the result is always null.
		IdentifiableUtil20.setShortName(subject, currentString);
		return null;
	}

	public static String getLONGNAME(Identifiable subject) {
		if (subject.getLongName() == null)
			return null;
		String ret = null;
		// When the subject does not pass this check, ret is still null and that is what is
		// returned.
		if (IdentifiableUtil.isIdentifiable(subject)) {
			EObject desc = (EObject) eGet(subject, "longName");
			if (desc != null) {
				FeatureMap featureMap = (FeatureMap) eGet(desc, "mixed");
				if (featureMap != null) {
					// With resolve set to true, this yields the list of Text entries. Only the
					// first entry is returned, so text split over several entries comes back as
					// its first part only.
					Object result = featureMap.get(
							XMLTypePackage.eINSTANCE
									.getXMLTypeDocumentRoot_Text(), true);
					if (result instanceof FeatureMapUtil.FeatureEList) {
						FeatureMapUtil.FeatureEList featureEList = (FeatureMapUtil.FeatureEList) result;
						if (featureEList.size() == 0)
							return null;
						Object value = featureEList.get(0);
						if (value instanceof String)
							return (String) value;
					}
				}
				return null;
			}
		}
		return ret;
	}

	public static Object setLONGNAME(Identifiable identifiable,
			String longName) {
		// The holder is created before the write. If "mixed" is missing or no FeatureEList is
		// found, no text is written, but the new empty holder stays attached.
		if (identifiable.getLongName() == null)
			identifiable.setLongName(Autosar20Factory.eINSTANCE
					.createMlData4());
		FeatureMap featureMap = (FeatureMap) eGet(
				identifiable.getLongName(), "mixed");
		if (featureMap != null) {
			Object result = featureMap.get(XMLTypePackage.eINSTANCE
					.getXMLTypeDocumentRoot_Text(), true);
			if (result instanceof FeatureMapUtil.FeatureEList) {
				FeatureMapUtil.FeatureEList featureEList = (FeatureMapUtil.FeatureEList) result;
				// Clearing before adding leaves exactly one text entry, the new long name.
				featureEList.clear();
				featureEList.add(longName);
			}
		}
		return null;
	}

	public static String getUUID(Identifiable subject) {
		return subject.getUuid();
	}

	public static String getDescription(Identifiable subject) {
		// Returns "" when there is no description. Otherwise the text of each L2 entry is appended
		// in list order with no separator, so entries "ab" and "cd" give "abcd".
		String result = "";
		if (subject.getDesc() != null)
			for (SlData2 l2 : subject.getDesc().getL2s()) {
				String text = getText(l2);
				result += text;
			}
		return result;
	}

	private static String getText(EObject l2) {
		FeatureMap featureMap = (FeatureMap) eGet(l2, "mixed");
		if (featureMap != null) {
			Object result = featureMap.get(XMLTypePackage.eINSTANCE
					.getXMLTypeDocumentRoot_Text(), true);
			if (result instanceof FeatureMapUtil.FeatureEList) {
				FeatureMapUtil.FeatureEList featureEList = (FeatureMapUtil.FeatureEList) result;
				if (featureEList.size() == 0)
					return null;
				Object value = featureEList.get(0);
				if (value instanceof String)
					return (String) value;
			}
		}
		return null;
	}

	private static void setText(EObject l4, String text) {
		FeatureMap featureMap = (FeatureMap) eGet(l4, "mixed");
		if (featureMap != null) {
			Object result = featureMap.get(XMLTypePackage.eINSTANCE
					.getXMLTypeDocumentRoot_Text(), true);
			if (result instanceof FeatureMapUtil.FeatureEList) {
				FeatureMapUtil.FeatureEList featureEList = (FeatureMapUtil.FeatureEList) result;
				featureEList.clear();
				featureEList.add(text);
			}
		}
	}

	/**
	 * Looks the feature up by name on the object's EClass. It returns null both for a null object
	 * and for an unknown feature name, so callers cannot tell those cases from an unset value. The
	 * unchecked cast means a wrong E only fails where the caller uses the result.
	 */
	@SuppressWarnings("unchecked")
	private static <E> E eGet(EObject eObject, String feature) {
		if (eObject == null)
			return null;
		EStructuralFeature structuralFeature = eObject.eClass()
				.getEStructuralFeature(feature);
		if (structuralFeature != null) {
			E value = (E) eObject.eGet(structuralFeature);
			return value;
		}
		return null;
	}

	/**
	 * A null value on an unsettable feature is unset rather than stored. An unknown feature name
	 * is ignored without error.
	 */
	private static <E> void eSet(EObject eObject, String feature, E value) {
		EStructuralFeature structuralFeature = eObject.eClass()
				.getEStructuralFeature(feature);
		if (structuralFeature != null) {
			if (value == null && structuralFeature.isUnsettable())
				eObject.eUnset(structuralFeature);
			else
				eObject.eSet(structuralFeature, value);
		}
	}

	public static void setDescription(Identifiable subject,
			String currentString) {
		// For a null value, all L2 entries are cleared but the MlData2 holder is kept. For any
		// other value, all entries are replaced by a single new SlData2 holding the text.
		if (currentString == null) {
			if (subject.getDesc() == null)
				return;
			subject.getDesc().getL2s().clear();
			return;
		}
		if (subject.getDesc() == null)
			subject
					.setDesc(Autosar20Factory.eINSTANCE.createMlData2());
		subject.getDesc().getL2s().clear();
		SlData2 newData2 = Autosar20Factory.eINSTANCE.createSlData2();
		setText(newData2, currentString);
		subject.getDesc().getL2s().add(newData2);
	}

	public static AdminData getADMINDATA(ARElement subject) {
		return subject.getAdminData();
	}

	public static String getCATEGORY(ARElement subject) {
		return subject.getCategory();
	}

	public static void setCATEGORY(ARElement subject, String currentString) {
		subject.setCategory(currentString);
	}

	public static String getSaveFile(EObject subject) {
		// The subject must belong to a resource. Platform URIs become workspace paths left
		// undecoded, file URIs become OS paths, and any other URI is returned as its string form.
		URI uri = subject.eResource().getURI();
		if (uri.isPlatform())
			return uri.toPlatformString(false);
		else if (uri.isFile())
			return uri.toFileString();
		else
			return uri.toString();
	}

	public static void refreshCurrentForm(Object subject) {
		if (!(subject instanceof EObject))
			return;
		final EObject obj = (EObject) subject;
		// A SET notification with no feature and null old and new values; getNotifier is
		// overridden so that adapters see obj as the source.
		NotificationImpl notification = new NotificationImpl(
				Notification.SET, null, null) {
			@Override
			public Object getNotifier() {
				return obj;
			}
		};

		// Notify all adapters of the object so that they refresh.
		for (Adapter adapter : obj.eAdapters()) {
			// Each adapter is called synchronously, in the order of the object's adapter list.
			adapter.notifyChanged(notification);
		}
	}

	/**
	 * @return the fully qualified name of the identifiable
	 */
	public static String getAbsoluteQualifiedName(Identifiable subject) {
		return IdentifiableUtil20.getFullyQualifiedName(subject);
	}

	public static String getRefName(Identifiable subject) {
		return IdentifiableUtil20.getRefName(subject);
	}

	/**
	 * @param obj
	 *            the object the search starts from
	 * @return all the <code>Datatype</code> elements found from obj
	 */
	public static List<Datatype> getAllTypes(EObject obj) {
		// Collects every element of type Datatype that ARPackageUtil reaches from obj.
		return ARPackageUtil.getAllElements(obj, Datatype.class);
	}

	/**
	 * Recomputes the identifiers of the given identifiable. The second
	 * parameter is ignored.
	 */
	@Deprecated
	public static void computeIdentifiers(Identifiable subject, EObject object) {
		IdentifiableUtil20.computeIdentifiers(subject);
	}

	/**
	 * @return the container of the given object
	 */
	public static EObject getContainer(EObject subject) {
		// Returns null when the subject has no container, for example a root object of its
		// resource.
		return subject.eContainer();
	}
}
