/*
 * Two-way access to the value a section edits; what setValue writes is what getValue later reads.
 */
package com.calveria.eclipse.ui.views.properties.tabbed.bindings;

/**
 * A binding that reads and writes the value a section shows.
 * 
 * @param <T> type of the value
 */
public interface IPropertyBinding<T> {

	T getValue();

	void setValue(T value);
}
