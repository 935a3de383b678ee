/*
 * Static helpers that the 2.1 property forms call to read and write an element's short name, long
 * name and description as plain strings. They also report its UUID, reference name and file, and
 * push a refresh to the adapters that observe it. The long-name and description setters replace
 * all entries with a single one, so reading back after a set returns the same text.
 */
package com.calveria.ab.common21.ui.properties;

import autosar21.genericstructure.commonpatterns.languagedatamodel.L2;
import autosar21.genericstructure.commonpatterns.languagedatamodel.L4;
import autosar21.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelFactory;
import autosar21.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataFactory;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.NotificationImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

/**
 * What the 2.1 property controllers share: the short name, the long name (an ML-DATA4 of L-4
 * texts) and the description (an ML-DATA2 of L-2 texts) as plain strings, the element's file, and
 * the refresh of the forms that show an element.
 */
public class Methods {

	public static String getSHORTNAME(Identifiable subject) {
		// A proxy shows the last segment of its reference with the "(unresolved)" marker, which
		// getOrCreateObjectByReference strips again. Example: a proxy for "/Pkg/Sig" shows "Sig
		// (unresolved)".
		if (subject.eIsProxy()) {
			return AutosarURIFactory.getAbsoluteQualifiedName(subject).replaceFirst(".*/", "") + " (unresolved)";
		} else {
			return subject.getShortName();
		}
	}

	/**
	 * entity and extra are not used. The return value is always null.
	 */
	public static Object changeShortname(Identifiable subject, String entity, String currentString, Object extra) {
		// No validation happens in this method.
		IdentifiableUtil21.setShortName(subject, currentString);
		return null;
	}

	/**
	 * The text of the first L-4 of the long name, or null when there is none.
	 */
	public static String getLONGNAME(Identifiable subject) {
		// Any further L-4 entries are ignored.
		if (subject.getLongName() == null || subject.getLongName().getL4s().isEmpty())
			return null;
		return subject.getLongName().getL4s().get(0).getText();
	}

	/**
	 * The long name becomes one L-4 holding the text; null or empty text removes the long name.
	 */
	public static Object setLONGNAME(Identifiable identifiable, String longName) {
		if (longName == null || longName.isEmpty()) {
			identifiable.setLongName(null);
			return null;
		}
		if (identifiable.getLongName() == null)
			identifiable.setLongName(Autosar21Factory.eINSTANCE.createMlData4());
		// An existing ML-DATA4 is reused. Clearing it leaves exactly one L-4, which getLONGNAME
		// then reads back.
		identifiable.getLongName().getL4s().clear();
		L4 l4 = Autosar21Factory.eINSTANCE.createL4();
		l4.setText(longName);
		identifiable.getLongName().getL4s().add(l4);
		return null;
	}

	public static String getUUID(Identifiable subject) {
		return subject.getUuid();
	}

	/**
	 * Texts of all L-2 entries joined with no separator; "" without a description.
	 */
	public static String getDescription(Identifiable subject) {
		// Example: entries "ab" and "cd" give "abcd". Entries with null text are skipped.
		String result = "";
		if (subject.getDesc() != null)
			for (L2 l2 : subject.getDesc().getL2s()) {
				if (l2.getText() != null)
					result += l2.getText();
			}
		return result;
	}

	/**
	 * The description becomes one L-2 holding the whole string; null empties it.
	 */
	public static void setDescription(Identifiable subject, String currentString) {
		// Unlike setLONGNAME, null keeps the ML-DATA2 and only empties it. An empty string is
		// stored as one L-2 with empty text.
		if (currentString == null) {
			if (subject.getDesc() != null)
				subject.getDesc().getL2s().clear();
			return;
		}
		if (subject.getDesc() == null)
			subject.setDesc(MultilanguagedataFactory.eINSTANCE.createMlData2());
		subject.getDesc().getL2s().clear();
		L2 newData2 = LanguagedatamodelFactory.eINSTANCE.createL2();
		newData2.setText(currentString);
		subject.getDesc().getL2s().add(newData2);
	}

	/**
	 * Platform URIs give a workspace path, file URIs a local file path, and any other scheme gives
	 * the full URI text.
	 */
	public static String getSaveFile(EObject subject) {
		// The object must belong to a resource, otherwise eResource() is null.
		URI uri = subject.eResource().getURI();
		if (uri.isPlatform())
			return uri.toPlatformString(false);
		else if (uri.isFile())
			return uri.toFileString();
		else
			return uri.toString();
	}

	public static String getRefName(Identifiable subject) {
		return IdentifiableUtil21.getRefName(subject);
	}

	/**
	 * Print a dynamic label for a parameter or reference value
	 */
	public static String printFormDynLabel(ARObject instanceValue) {
		// calls a common service
		return GceUtil21.printFormDynLabel(instanceValue);
	}

	public static void refreshCurrentForm(Object subject) {
		if (!(subject instanceof EObject))
			return;
		final EObject obj = (EObject) subject;
		// A SET notification with no feature and no old or new value: it only tells adapters to
		// refresh, not what changed.
		NotificationImpl notification = new NotificationImpl(Notification.SET, null, null) {
			@Override
			public Object getNotifier() {
				return obj;
			}
		};
		// The adapters are copied to an array first, so an adapter that adds or removes adapters
		// while handling the notification does not disturb the loop.
		for (Adapter adapter : obj.eAdapters().toArray(new Adapter[0])) {
			adapter.notifyChanged(notification);
		}
	}
}
