/*
 * An EMF adapter that claims no adapter type and ignores every change notification it gets.
 */
package com.calveria.ab.common.ui.diagrams;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class CustomAdapter extends AdapterImpl {
	@Override
	public boolean isAdapterForType(Object type) {
		return false;
	}
	@Override
	public void notifyChanged(Notification notification) {
	}
}
