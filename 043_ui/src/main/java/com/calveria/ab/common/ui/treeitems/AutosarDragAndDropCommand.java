/*
 * Lets EMF's drag-and-drop command act on model objects when the dragged items are tree context
 * items, by replacing each one with its value before the command sees the collection.
 */
package com.calveria.ab.common.ui.treeitems;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

import com.calveria.emf.extras.treeviewer.ContextItemProvider;

/**
 * Drag and drop of tree items: the items dropped are tree context items, so the command works on
 * the model objects they show.
 */
public class AutosarDragAndDropCommand extends DragAndDropCommand {

	public AutosarDragAndDropCommand( EditingDomain domain, Object owner, float location, int operations, int operation,
			Collection<?> collection ) {
		super( domain, owner, location, operations, operation, values( collection ) );
	}

	/**
	 * Static because it runs inside the super call, before the object exists. The new list keeps
	 * the original order, and elements that are not context items pass through unchanged.
	 */
	private static Collection<?> values( Collection<?> collection ) {
		List<Object> values = new ArrayList<Object>();
		for ( Object o : collection ) {
			values.add( o instanceof ContextItemProvider ? ( ( ContextItemProvider ) o ).getValue() : o );
		}
		return values;
	}
}
