/*
 * Stand-in for EMF Validation's org.eclipse.emf.validation.service.ConstraintRegistry (not served):
 * the registered constraint descriptors by id, and the listeners told of their registration and
 * enablement.
 */
package org.eclipse.emf.validation.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConstraintRegistry {

	private static final ConstraintRegistry INSTANCE = new ConstraintRegistry();

	private final Map<String, IConstraintDescriptor> descriptors = new LinkedHashMap<String, IConstraintDescriptor>();

	private final List<IConstraintListener> listeners = new CopyOnWriteArrayList<IConstraintListener>();

	public static ConstraintRegistry getInstance() {
		return INSTANCE;
	}

	public synchronized IConstraintDescriptor getDescriptor(String id) {
		return descriptors.get(id);
	}

	public synchronized Collection<IConstraintDescriptor> getAllDescriptors() {
		return new ArrayList<IConstraintDescriptor>(descriptors.values());
	}

	public void register(IConstraintDescriptor descriptor) throws ConstraintExistsException {
		synchronized (this) {
			if (descriptors.containsKey(descriptor.getId())) {
				throw new ConstraintExistsException(descriptor.getId());
			}
			descriptors.put(descriptor.getId(), descriptor);
		}
		broadcast(new ConstraintChangeEvent(descriptor, ConstraintChangeEventType.REGISTERED));
	}

	/** Enables or disables the registered constraint of that id, telling the listeners. */
	public void setEnabled(String id, boolean enabled) {
		IConstraintDescriptor descriptor = getDescriptor(id);
		if (descriptor != null && descriptor.isEnabled() != enabled) {
			descriptor.setEnabled(enabled);
			broadcast(new ConstraintChangeEvent(descriptor,
					enabled ? ConstraintChangeEventType.ENABLED : ConstraintChangeEventType.DISABLED));
		}
	}

	public void addConstraintListener(IConstraintListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	private void broadcast(ConstraintChangeEvent event) {
		for (IConstraintListener listener : listeners) {
			listener.constraintChanged(event);
		}
	}
}
