/*
 * Holds a binding's owner, property and customizer. From them it derives the feature, value types,
 * labels and default choices. Here the value owner is the property owner and the value feature is
 * the property's feature; the other derived values all go through those two public methods, which
 * subclasses may override. Changes go through execute, which picks the kind of command from the
 * editing domain found for the owner.
 */
package com.calveria.commons.emf.bindings.generic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.command.ChangeCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

/**
 * Common part of the single- and many-valued property bindings: the owner, the property, the
 * customizer, the default choice of values and the execution of changes as commands on the
 * editing domain of the value owner.
 */
public abstract class AbstractPropertyBinding implements IPropertyBinding {

	protected Object propertyOwner;

	protected IProperty property;

	protected IPropertyBindingCustomizer customizer;

	protected AbstractPropertyBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		this.propertyOwner = propertyOwner;
		this.property = property;
		this.customizer = customizer;
	}

	public IProperty getProperty() {
		return property;
	}

	public Object getPropertyOwner() {
		return propertyOwner;
	}

	/**
	 * @return the customizer of this binding.
	 */
	public IPropertyBindingCustomizer getCustomizer() {
		return customizer;
	}

	public EStructuralFeature getPropertyFeature() {
		return property == null ? null : property.getFeature();
	}

	public Object getValueOwner() {
		return propertyOwner;
	}

	public Object getValueKey() {
		return property == null ? null : property.getValueKey();
	}

	/**
	 * @return the feature of the value owner that holds the value.
	 */
	public EStructuralFeature getValueFeature() {
		return property == null ? null : property.getFeature();
	}

	/**
	 * @return the expected type of the values: the property's value type, else the instance class
	 *         of the feature's type.
	 */
	public Class<?> getValueType() {
		// The property's own value type is used first; otherwise the EType's instance class is
		// used, which may be null.
		if (property != null && property.getValueType() != null) {
			return property.getValueType();
		}
		EClassifier type = getValueEType();
		return type == null ? null : type.getInstanceClass();
	}

	public EClassifier getValueEType() {
		EStructuralFeature feature = getValueFeature();
		return feature == null ? null : feature.getEType();
	}

	/**
	 * The feature name split into capitalized words, e.g. "shortName" gives "Short Name".
	 */
	public String getDisplayName() {
		EStructuralFeature feature = getValueFeature();
		if (feature == null) {
			return ""; //$NON-NLS-1$
		}
		String name = feature.getName();
		StringBuilder result = new StringBuilder();
		// A space goes before each uppercase letter that follows a non-uppercase one, so runs of
		// capitals stay together: "ecuId" gives "Ecu Id" and "XMLName" stays "XMLName". An empty
		// name gives "".
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (i == 0) {
				result.append(Character.toUpperCase(c));
			} else {
				if (Character.isUpperCase(c) && !Character.isUpperCase(name.charAt(i - 1))) {
					result.append(' ');
				}
				result.append(c);
			}
		}
		return result.toString();
	}

	public String getValueLabel(Object value) {
		// When a customizer is set it receives the owner and the feature as context; otherwise
		// BasicPropertyBindingCustomizer's static default labels the value.
		if (customizer != null) {
			return customizer.getValueLabel(getValueOwner(), getValueFeature(), value);
		}
		return BasicPropertyBindingCustomizer.getDefaultLabel(value);
	}

	public Comparator<Object> getSortComparator() {
		return customizer == null ? null : customizer.getSortComparator(getValueFeature());
	}

	/**
	 * A property can be modified when its feature is changeable and the property owner's resource
	 * is not read-only in its editing domain.
	 */
	public boolean canModifyProperty() {
		EStructuralFeature feature = getValueFeature();
		if (feature == null || !feature.isChangeable()) {
			return false;
		}
		// The property owner is checked when it is an EObject, otherwise the value owner, so a
		// subclass with a separate value owner is still checked against a resource.
		Object owner = propertyOwner instanceof EObject ? propertyOwner : getValueOwner();
		if (owner instanceof EObject) {
			Resource resource = ((EObject) owner).eResource();
			EditingDomain domain = getEditingDomain(owner);
			// An owner outside any resource, or without an editing domain, counts as modifiable.
			if (resource != null && domain != null && domain.isReadOnly(resource)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The default choice: for a reference, the objects of its type reachable from the value owner;
	 * for an enumeration, its literals; for a boolean, true and false. Values not of the expected
	 * value type are left out; a single optional property also offers <code>null</code>.
	 */
	public List<Object> getChoiceOfValues() {
		List<Object> choices = new ArrayList<Object>();
		EStructuralFeature feature = getValueFeature();
		Object valueOwner = getValueOwner();
		if (feature == null) {
			return choices;
		}
		EClassifier type = feature.getEType();
		if (feature instanceof EReference) {
			// Containment references, and owners that are not EObjects, give no candidates.
			// Otherwise every object of the feature's type reachable from the owner is a
			// candidate, narrowed by the property's value type when one is set.
			if (valueOwner instanceof EObject && !((EReference) feature).isContainment()) {
				Collection<EObject> reachable = ItemPropertyDescriptor.getReachableObjectsOfType((EObject) valueOwner, type);
				Class<?> valueType = property == null ? null : property.getValueType();
				for (EObject candidate : reachable) {
					if (valueType == null || valueType.isInstance(candidate)) {
						choices.add(candidate);
					}
				}
			}
		} else if (type instanceof EEnum) {
			for (EEnumLiteral literal : ((EEnum) type).getELiterals()) {
				choices.add(literal.getInstance());
			}
		} else if (type instanceof EDataType && (type.getInstanceClass() == boolean.class || type.getInstanceClass() == Boolean.class)) {
			choices.add(Boolean.TRUE);
			choices.add(Boolean.FALSE);
		}
		// Null is added once, at the end, only for a single optional feature that already has
		// choices. E.g. an optional enum with literals A and B offers A, B, null, while a required
		// one offers only A and B.
		if (!feature.isMany() && !feature.isRequired() && !choices.isEmpty() && !choices.contains(null)) {
			choices.add(null);
		}
		return choices;
	}

	/**
	 * @return the editing domain of the given object, or <code>null</code>.
	 */
	protected static EditingDomain getEditingDomain(Object object) {
		EditingDomain domain = null;
		if (object instanceof EObject) {
			// The transactional domain found for an EObject takes precedence;
			// AdapterFactoryEditingDomain is the fallback for other objects and for EObjects
			// without one.
			domain = TransactionUtil.getEditingDomain((EObject) object);
		}
		if (domain == null) {
			domain = AdapterFactoryEditingDomain.getEditingDomainFor(object);
		}
		return domain;
	}

	/**
	 * Runs a change of the model as one command on the editing domain of the property owner (else
	 * of the value owner): a
	 * recording command on a transactional domain, a change command on another domain, or
	 * directly when the owner has no domain.
	 * 
	 * @return OK when the change ran, CANCEL when it threw an {@link OperationCanceledException},
	 *         else ERROR.
	 */
	protected IStatus execute(String label, final Runnable change) {
		// Single-element arrays let the anonymous Runnable report back, since captured locals must
		// be effectively final.
		final RuntimeException[] failure = new RuntimeException[1];
		final boolean[] done = new boolean[1];
		Runnable guarded = new Runnable() {
			public void run() {
				try {
					change.run();
					// done is set only after change returns normally, so it stays false if the
					// command never ran.
					done[0] = true;
				} catch (RuntimeException e) {
					failure[0] = e;
					// Rethrowing lets the command stack see the failure, and recording it first
					// keeps the original exception even if the stack catches it or throws another.
					throw e;
				}
			}
		};
		try {
			EditingDomain domain = getEditingDomain(propertyOwner != null ? propertyOwner : getValueOwner());
			if (domain instanceof TransactionalEditingDomain) {
				final Runnable body = guarded;
				// On a TransactionalEditingDomain the change runs inside a RecordingCommand, so it
				// executes in a write transaction and can be undone.
				domain.getCommandStack().execute(new RecordingCommand((TransactionalEditingDomain) domain, label) {
					@Override
					protected void doExecute() {
						body.run();
					}
				});
			} else if (domain != null && domain.getResourceSet() != null) {
				final Runnable body = guarded;
				// On any other domain with a resource set, ChangeCommand records the change on
				// that resource set; a domain without a resource set falls through to a direct run
				// outside any command.
				domain.getCommandStack().execute(new ChangeCommand(domain.getResourceSet()) {
					@Override
					protected void doExecute() {
						body.run();
					}
				});
			} else {
				guarded.run();
			}
		} catch (RuntimeException e) {
			// An exception raised inside the change takes precedence over whatever the command
			// stack threw around it.
			if (failure[0] == null) {
				failure[0] = e;
			}
		}
		if (failure[0] instanceof OperationCanceledException) {
			return Status.CANCEL_STATUS;
		}
		if (failure[0] != null) {
			return new Status(IStatus.ERROR, Activator.PLUGIN_ID, label + ": " + failure[0].getMessage(), failure[0]); //$NON-NLS-1$
		}
		// Without any exception, done still false gives an ERROR status saying that the command
		// was not executed.
		if (!done[0]) {
			return new Status(IStatus.ERROR, Activator.PLUGIN_ID, label + ": the command was not executed"); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + property + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
