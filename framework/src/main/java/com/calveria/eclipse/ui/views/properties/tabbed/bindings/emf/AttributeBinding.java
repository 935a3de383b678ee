/*
 * Reads, writes and lists the values of one attribute of the selected EObject for a section, and
 * refreshes the section when that object changes. Each access first tries the controller through
 * java.beans reflection, with method names built from the keyword. It falls back to the EMF
 * feature when there is no controller or the call fails. Values pass through the converter on
 * their way to and from the section. As an EMF Adapter it is attached to one subject at a time:
 * sectionAboutToBeShown moves it to the current selection, and dispose detaches it.
 */
package com.calveria.eclipse.ui.views.properties.tabbed.bindings.emf;

import com.calveria.eclipse.ui.views.properties.tabbed.bindings.AbstractSectionBinding;
import com.calveria.eclipse.ui.views.properties.tabbed.bindings.IPropertyBinding;
import com.calveria.eclipse.ui.views.properties.tabbed.converters.IConverter;
import com.calveria.eclipse.ui.views.properties.tabbed.util.Action;
import com.calveria.eclipse.ui.views.properties.tabbed.util.Util;

import java.beans.Expression;
import java.beans.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.swt.widgets.Display;

/**
 * Binds a section to an attribute of the selected EObject, the subject: the attribute is read and
 * written through the EMF feature named attributeName, or, when a controller is set, through its
 * methods get&lt;keyword&gt;(subject), set&lt;keyword&gt;(subject, value) and
 * get&lt;keyword&gt;Range(subject). The binding listens to the subject and refreshes its section
 * when the subject changes.
 */
public class AttributeBinding extends AbstractSectionBinding implements IPropertyBinding<Object>, Adapter {

	/** Name of the EMF feature of the subject. */
	protected String attributeName;

	/** Name part of the controller's methods, for example "ShortName". */
	protected String keyword;

	/** Object whose methods read and write the value, or null. */
	protected Object controller;

	/** The subject this binding listens to. */
	protected EObject currentEObject;

	/**
	 * Null lets values pass unchanged; setConverter casts any converter to Object types, so its
	 * types must match the model value and the shown value.
	 */
	protected IConverter<Object, Object> converter;

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public Object getController() {
		return controller;
	}

	public void setController(Object controller) {
		this.controller = controller;
	}

	@SuppressWarnings("unchecked")
	public void setConverter(IConverter<?, ?> converter) {
		this.converter = (IConverter<Object, Object>) converter;
	}

	/** Called before the controller is used while there is none; sets none here. */
	protected void initController() {
	}

	/** The selected object of the section as an EObject, or null. */
	public EObject getSubject() {
		// When there is no section, or the selection is neither an EObject nor adaptable to one,
		// the subject is null. The feature path then reads null, lists an empty range and writes
		// nothing.
		Object selected = section == null ? null : section.getSingleSelectedObject();
		if (selected instanceof EObject) {
			return (EObject) selected;
		}
		if (selected instanceof IAdaptable) {
			return ((IAdaptable) selected).getAdapter(EObject.class);
		}
		return null;
	}

	/** The feature named attributeName of the subject, or null. */
	protected EStructuralFeature getFeature(EObject subject) {
		if (subject == null || attributeName == null) {
			return null;
		}
		// An attribute name that the subject's class lacks also gives null.
		return subject.eClass().getEStructuralFeature(attributeName);
	}

	/** The model value as the section shows it. */
	protected Object convert(Object value) {
		return converter == null ? value : converter.convert(value);
	}

	/** The shown value as the model holds it. */
	protected Object inverseConvert(Object value) {
		return converter == null ? value : converter.inverseConvert(value);
	}

	public Object getValue() {
		EObject subject = getSubject();
		// initController runs on every access while the controller is null, which gives subclasses
		// a lazy point to supply one.
		if (controller == null) {
			initController();
		}
		if (controller != null && keyword != null) {
			try {
				// Expression looks up a public get<keyword> method that takes the subject; keyword
				// "ShortName" calls controller.getShortName(subject). Any failure, including a
				// missing method or one that throws, falls through to the feature.
				return convert(new Expression(controller, "get" + keyword, new Object[] { subject }).getValue());
			} catch (Exception e) {
				// read the feature instead
			}
		}
		EStructuralFeature feature = getFeature(subject);
		return convert(feature == null ? null : subject.eGet(feature));
	}

	public void setValue(Object value) {
		EObject subject = getSubject();
		if (controller == null) {
			initController();
		}
		// Converted once, before either path, so both receive the model value. A converter that
		// rejects the text, such as IntegerToStringConverter given "abc", passes null on.
		Object modelValue = inverseConvert(value);
		if (controller != null && keyword != null) {
			try {
				// Only a missing setter falls back to the feature; any other failure reaches the
				// caller, with checked exceptions wrapped in a RuntimeException.
				new Statement(controller, "set" + keyword, new Object[] { subject, modelValue }).execute();
				return;
			} catch (NoSuchMethodException e) {
				// write the feature instead
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		EStructuralFeature feature = getFeature(subject);
		// Without a feature, for example when attributeName is unset, the value is dropped without
		// any error.
		if (feature != null) {
			subject.eSet(feature, modelValue);
		}
	}

	/**
	 * The values the attribute may take: the controller's get&lt;keyword&gt;Range(subject), else
	 * the literals of an enumeration, else the objects of the reference's type in the subject's
	 * resource set.
	 */
	public List<?> getValueRange() {
		EObject subject = getSubject();
		if (controller == null) {
			initController();
		}
		if (controller != null && keyword != null) {
			try {
				// The result must be a List; any other result, a missing method or an exception
				// falls through to the feature.
				Object range = new Expression(controller, "get" + keyword + "Range", new Object[] { subject }).getValue();
				if (range instanceof List<?>) {
					return (List<?>) range;
				}
			} catch (Exception e) {
				// take the range from the feature
			}
		}
		EStructuralFeature feature = getFeature(subject);
		if (feature == null) {
			return Collections.emptyList();
		}
		EClassifier type = feature.getEType();
		List<Object> range = new ArrayList<Object>();
		// Enumeration attributes offer the instances of their literals, which are the values the
		// model stores.
		if (type instanceof EEnum) {
			for (EEnumLiteral literal : ((EEnum) type).getELiterals()) {
				range.add(literal.getInstance());
			}
		} else if (feature instanceof EReference && subject.eResource() != null) {
			// References offer every object of the reference type, subtypes included, found in the
			// subject's resource set, or in its resource alone when there is no set. The true flag
			// resolves proxies, which may load further resources. Plain attributes, and subjects
			// outside any resource, get an empty list.
			TreeIterator<?> it = subject.eResource().getResourceSet() != null ? EcoreUtil.getAllContents(subject.eResource().getResourceSet(), true)
					: EcoreUtil.getAllContents(subject.eResource(), true);
			while (it.hasNext()) {
				Object candidate = it.next();
				if (type.isInstance(candidate)) {
					range.add(candidate);
				}
			}
		}
		return range;
	}

	/** The text that shows a value. */
	public String getText(Object value) {
		return value == null ? "" : value.toString();
	}

	@Override
	public void sectionAboutToBeShown() {
		// Re-targets the adapter each time the section is shown, so only the displayed selection
		// is listened to.
		setCurrentEObject(getSubject());
	}

	/** Listens to the new subject instead of the old one. */
	protected void setCurrentEObject(EObject newEObject) {
		// Returning early for the same object also keeps the adapter from being added twice to one
		// eAdapters list.
		if (currentEObject == newEObject) {
			return;
		}
		if (currentEObject != null) {
			currentEObject.eAdapters().remove(this);
		}
		currentEObject = newEObject;
		if (currentEObject != null) {
			currentEObject.eAdapters().add(this);
		}
	}

	/**
	 * Runs the controller method named after the keyword and the action, with the subject:
	 * "initValue" + "Insert" + "Action" for keyword InitValue and action Insert.
	 */
	protected void basicExecute(Action action) throws Exception {
		if (controller == null) {
			initController();
		}
		// Unlike reading and writing there is no feature fallback: a missing method or a failing
		// call throws to the caller, and without a controller nothing runs.
		if (controller != null) {
			String methodName = Util.uncapitalized(keyword) + Util.capitalized(action.getName()) + "Action";
			new Statement(controller, methodName, new Object[] { getSubject() }).execute();
		}
	}

	@Override
	public void dispose() {
		setCurrentEObject(null);
	}

	public void notifyChanged(Notification notification) {
		// Touch notifications change no value, and nothing can be refreshed while no section is
		// set.
		if (notification.isTouch() || section == null) {
			return;
		}
		Display display = Display.getDefault();
		// The refresh is queued on the UI thread and runs later, so the section may be disposed by
		// then, which the check inside handles.
		display.asyncExec(new Runnable() {
			public void run() {
				if (section != null && section.getControl() != null && !section.getControl().isDisposed()) {
					section.refresh();
				}
			}
		});
	}

	public Notifier getTarget() {
		return currentEObject;
	}

	/**
	 * The target is always currentEObject, managed by setCurrentEObject, so the notifier EMF
	 * passes here is not stored.
	 */
	public void setTarget(Notifier newTarget) {
		// the subject is kept in currentEObject
	}

	public boolean isAdapterForType(Object type) {
		return false;
	}
}
