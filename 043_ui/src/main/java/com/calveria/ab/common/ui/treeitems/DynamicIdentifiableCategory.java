package com.calveria.ab.common.ui.treeitems;

import com.calveria.emf.extras.treeviewer.ContextItemProvider;
import com.calveria.emf.extras.treeviewer.DefaultItemProvider;
import com.calveria.treeviewer.tree.Item;
import com.calveria.treeviewer.tree.TreeFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.CopyCommand;
import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Handle a category, and allows to refine the category to put the current in it dynamically
 *
 */
public class DynamicIdentifiableCategory extends DefaultItemProvider {
	
	/**
	 * Sub-categories come first, then the elements filed under exactly this category. Without a
	 * dialog ancestor the list is empty.
	 */
	public Collection<?> getChildren(Object object) {
		List<Object> children = new ArrayList<Object>();
		AbstractDialogTreeItem ancestor = findAncestor(object);
		
		if (ancestor != null) {
			Map<String, List<Object>> categoryToChildrenMap = ancestor.getCategoryToChildrenMap();
			String category = getItem(object).getLabel();
			Map<String, Item> rootItems = new HashMap<String, Item>(); 
			if (!categoryToChildrenMap.isEmpty()) {
				// Add sub elements pseudo elements : AAA/BBB
				// For category AAA/BBB/CCC/DDD, in rootitem AAA_path: AAA/BBB/CCC/DDD, name CCC
				for (String currentCategory : categoryToChildrenMap.keySet()) {
					// The '/' test keeps "AAAX" out of category "AAA", and the length test drops a
					// bare "AAA/". For category "AAA" with keys "AAA/BBB/CCC" and "AAA/DDD", items
					// for BBB and DDD result.
					if (currentCategory.startsWith(category + '/') && currentCategory.length()>category.length()+1) {
						String subCategory = currentCategory.substring(category.length() +1);
						String[] subCategories = subCategory.split("/");
						Item rootItem = null;
						// A key such as "AAA//" leaves "/", which splits to an empty array, so no
						// item is made.
						if (subCategories.length >0) {
							// add at least the root element
							rootItem = rootItems.get(subCategories[0]);
							// One item per next segment: keys sharing BBB reuse the first item
							// made, whose label is this category's path plus that segment.
							if (rootItem == null) {
								rootItem = TreeFactory.eINSTANCE.createItem();
								rootItem.setLabel(category + '/' + subCategories[0]);
								rootItem.setIcon("full/obj16/DynamicFolder");
								rootItem.setClass("com.calveria.ab.ui.DynamicIdentifiableCategory");
								rootItems.put(subCategories[0], rootItem);
							}
						}
					}
				}
				
			}
			// Fill intermediate categories
			// For intermediate categories, same only 1 level tree
			for (Item item : rootItems.values()) {
				// Inserting at the front keeps every sub-category ahead of the categorized
				// elements.
				children.add(0, item);
			}
			// Put categorized elements after sub categories
			List<Object> categorizedChildren = categoryToChildrenMap.get(category);
			if (categorizedChildren!=null) {
				children.addAll(ancestor.getCategoryToChildrenMap().get(category));
			}
			
		}
		
		return children;
	}

	/**
	 * Walks up parent providers until one wraps an AbstractDialogTreeItem. Returns null once a
	 * parent is null or not a ContextItemProvider.
	 */
	protected AbstractDialogTreeItem findAncestor(Object object) {
		// Get the ancestor dialog, as a shortcut and fast return
		// Can't use context, because the context don't contains parent item but directly the "AbstractDialogItem"
		
		AbstractDialogTreeItem ancestor = null;
		boolean hasFound = false;
		ContextItemProvider currentContextItemProvider = getContextItemProvider();
		while (!hasFound) {
			Object parent = currentContextItemProvider.getParent(object);
			if (parent !=null && parent instanceof ContextItemProvider) {
				ContextItemProvider parentContextItemProvider = (ContextItemProvider)parent;
				if (parentContextItemProvider.getJavaItemProvider() instanceof AbstractDialogTreeItem) {
					ancestor = (AbstractDialogTreeItem)parentContextItemProvider.getJavaItemProvider();
					hasFound = true;
				}
				currentContextItemProvider = parentContextItemProvider;
			} else {
				break;
			}
		}
		return ancestor;
	}


	/**
	 * Returns the label text for the specified object.
	 * For labels, hide the path of the category
	 */
	@Override
	public String getText(Object object) {
		
		String label = getItem(object).getLabel();
		// Only the last path segment is shown, so "AAA/BBB" shows "BBB". A slash only at the start
		// ("/AAA") or at the end ("AAA/") leaves the label whole.
		int position = label.lastIndexOf('/');
		if ((position > 0) && label.length() > position +1) {
			label = label.substring(position + 1);
		}
		return label;
	}

	/**
	 * Updates the category of the element to the new category : the category name
	 * For dropped children, change their categories
	 * For other children, don't allow removal nor copy
	 */
	@Override
	public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass,
			CommandParameter commandParameter) {
		if (commandClass == RemoveCommand.class) {
			return UnexecutableCommand.INSTANCE; // Move to another folder or destroy. Don't destory at all
		}
		if (commandClass == CopyCommand.class) {
			return UnexecutableCommand.INSTANCE;
		}
		if (commandClass == DragAndDropCommand.class) {
			// Dropped elements take this category's full path label as their new category value.
			String category = getItem(null).getLabel();
			Collection<?> droppedObjects = commandParameter.getCollection();
			CompoundCommand compoundCommand = new CompoundCommand();
			// All or nothing: one element that is not an EObject or lacks a "category" feature
			// refuses the whole drop. An empty drop gives an empty compound, which EMF will not
			// execute.
			for (Object object : droppedObjects) {
				if (object instanceof ContextItemProvider) {
					object = ((ContextItemProvider) object).getValue();
				}
				if (!(object instanceof EObject)) {
					return UnexecutableCommand.INSTANCE;
				}
				// Try to change the attribute myself
				// Will be another category load after..
				EStructuralFeature structuralFeature = ((EObject)object).eClass().getEStructuralFeature("category");
				if (structuralFeature == null) {
					return UnexecutableCommand.INSTANCE;
				}
				SetCommand setCommand = new SetCommand(domain, (EObject)object, structuralFeature, category);
				compoundCommand.append(setCommand);
			}
			return compoundCommand;
		}
			
		// Any other command whose collection holds a category item is refused.
		if (commandParameter!=null) {
			if (commandParameter.getCollection()!=null) {
				for (Object dropped : commandParameter.getCollection()) {
					if (dropped instanceof ContextItemProvider) {
						ContextItemProvider contextItemProvider = (ContextItemProvider) dropped;
						if (contextItemProvider.getJavaItemProvider() instanceof DynamicIdentifiableCategory) {
							return UnexecutableCommand.INSTANCE;
						}
					}
				}
			}
		}
		return null;
	}

}
