/*
 * Stand-in for the in-memory extensions of Artop's (not served) AUTOSAR Identifiable
 * (Identifiable.getExtensions()): tool data attached to a model object by key, kept for the
 * object's lifetime and not written to its file.
 */
package gautosar.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;

public class ExtensionsAdapter extends AdapterImpl {

	private final Map<String, Object> extensions = new HashMap<String, Object>();

	/** The extensions of the object, created empty on first use. */
	public static Map<String, Object> getExtensions(EObject eObject) {
		for (Adapter adapter : eObject.eAdapters()) {
			if (adapter instanceof ExtensionsAdapter) {
				return ((ExtensionsAdapter) adapter).extensions;
			}
		}
		ExtensionsAdapter adapter = new ExtensionsAdapter();
		eObject.eAdapters().add(adapter);
		return adapter.extensions;
	}
}
