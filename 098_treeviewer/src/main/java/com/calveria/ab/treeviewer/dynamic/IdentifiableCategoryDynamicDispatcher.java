/*
 * Groups tree children by the string that each child's getCategory method returns, placing them
 * under category nodes that are reused from one refresh to the next. dispatch_fast collects the
 * category nodes already in childrenMap, files each child under an existing or a new node, and
 * then rewrites the children list so that category nodes come first, followed by the uncategorized
 * children. canDispatch decides from the first few children whether this grouping applies, and
 * getLabel names it. getCategMap and canDispatchMap persist between calls as caches keyed by
 * class.
 */
package com.calveria.ab.treeviewer.dynamic;

import com.calveria.commons.treeviewer.Activator;
import com.calveria.commons.treeviewer.IWrapper;
import com.calveria.commons.treeviewer.dynamic.DynamicCategory;
import com.calveria.commons.treeviewer.dynamic.IDynamicDispatcher;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;

public class IdentifiableCategoryDynamicDispatcher implements IDynamicDispatcher
{
	/**
	 * Holds one entry per runtime class seen; a class mapped to NONE is skipped at once on later
	 * calls.
	 */
	protected Map<Class<?>, Method> getCategMap = new HashMap<Class<?>, Method>();
	/**
	 * Marker stored in getCategMap for classes that have no usable getCategory method
	 */
	protected Method NONE;
	protected static URL installURL = Activator.getDefault().getBundle().getEntry("/"); //$NON-NLS-1$

	/**
	 * @see com.calveria.commons.treeviewer.dynamic.IDynamicDispatcher#dispatch(com.calveria.commons.treeviewer.IWrapper, java.util.List, java.util.Map)
	 */
	public void dispatch(IWrapper wrapper, List<Object> children, Map<Object, IWrapper> childrenMap)
	{
		dispatch_fast(wrapper, children, childrenMap);
	}

	public void dispatch_fast(IWrapper wrapper, List<Object> children, Map<Object, IWrapper> childrenMap)
	{
		assert(children!=null);
		assert(wrapper!=null);
		Object wrapped = wrapper.getWrapped();
		// Nothing is grouped beneath a node that is itself a category node, so categories never
		// nest.
		if(wrapper.getWrapped() instanceof DynamicIdentifiableCategory)
		{
			return;
		}
		
		// For each category node from the previous pass, its children are remembered, and any not
		// seen again in this pass are removed at the end. Example: node "A" held x and y, and now
		// x and z report "A"; x is crossed off the list, z is added, and y is dropped afterwards.
		Map<String, DynamicIdentifiableCategory> existingCategories = new HashMap<String, DynamicIdentifiableCategory>();
		Map<DynamicIdentifiableCategory, List<Object>> obsoleteChildrenByExistingCategory = new HashMap<DynamicIdentifiableCategory, List<Object>>();
		if(childrenMap != null)
		{
			for(Object previousChild : childrenMap.keySet())
			{
				if(previousChild instanceof DynamicIdentifiableCategory)
				{
					DynamicIdentifiableCategory dynamicCategory = (DynamicIdentifiableCategory)previousChild;
					String category = dynamicCategory.getCategory();
					existingCategories.put(category, dynamicCategory);
					List<Object> obsoleteChildren = new ArrayList<Object>();
					obsoleteChildren.addAll(dynamicCategory.getChildren());
					obsoleteChildrenByExistingCategory.put(dynamicCategory, obsoleteChildren);
				}
			}
		}
		
		URL url = null;
		try
		{
			url = new URL(installURL, "icons/dynamicCategory.gif"); //$NON-NLS-1$
		}
		catch (MalformedURLException ignore)
		{
		}
		ImageDescriptor imageDescriptor = ImageDescriptor.createFromURL(url);
		
		List<Object> categorizedChildren = new ArrayList<Object>();
		Map<Object, DynamicIdentifiableCategory> addedCategories = new HashMap<Object, DynamicIdentifiableCategory>();
		for(Object child : children)
		{
			Class<? extends Object> childClass = child.getClass();

			Method method = null;
			try
			{
				// NONE is filled lazily with some real Method so it can act as an identity marker
				// that a getCategory lookup never returns.
				if(NONE == null)
				{
					NONE = getClass().getMethod("getLabel"); //$NON-NLS-1$
				}
				method = getCategMap.get(childClass);
				if(method == NONE)
				{
					continue;
				}

				// The class is marked NONE before the lookup, so if getMethod throws, the marker
				// stays and later children of that class are skipped.
				getCategMap.put(childClass, NONE);
				try
				{
					method = childClass.getMethod("getCategory"); //$NON-NLS-1$
					getCategMap.put(childClass, method);
				}
				catch (Exception e)
				{
					continue;
				}
				
				// A non-String result fails the cast and, like any invoke failure, is swallowed by
				// the outer catch, which leaves the child uncategorized.
				String category = (String) method.invoke(child);
				if(category == null || category.length() == 0)
				{
					continue;
				}
				
				// Previous nodes are matched by category string first, so a category seen in the
				// last pass keeps its node object; otherwise one new node per string is shared by
				// every child in this pass.
				DynamicIdentifiableCategory dynamicCategory = existingCategories.get(category);
				if(dynamicCategory == null)
				{
					dynamicCategory = addedCategories.get(category);
					if(dynamicCategory == null)
					{
						dynamicCategory = new DynamicIdentifiableCategory(wrapped, category);
						addedCategories.put(category, dynamicCategory);
						dynamicCategory.setImageDescriptor(imageDescriptor);
						dynamicCategory.setText(category);
					}
					dynamicCategory.getChildren().add(child);
				}
				else
				{
					List<Object> obsoleteChildren = obsoleteChildrenByExistingCategory.get(dynamicCategory);
					// A child the existing node already holds is only crossed off the obsolete
					// list, because adding it again would duplicate it.
					if(obsoleteChildren.remove(child) == false)
					{
						dynamicCategory.getChildren().add(child);
					}
				}
				categorizedChildren.add(child);
			}
			catch(Exception ignore)
			{}
		}

		// removeAll relies on equals, so any child equal to a categorized one also leaves the top
		// level.
		children.removeAll(categorizedChildren);

		for(DynamicCategory existingCategory : existingCategories.values())
		{
			List<Object> childrenToBeRemoved = obsoleteChildrenByExistingCategory.get(existingCategory);
			if(childrenToBeRemoved!=null)
			{
				existingCategory.getChildren().removeAll(childrenToBeRemoved);
			}
			// Existing categories left with no children are not put back. Each surviving one is
			// inserted at index 0, which puts them ahead of the plain children, and the new
			// categories added next end up ahead of them.
			if(existingCategory.getChildren().size()>0)
			{
				children.add(0, existingCategory);
			}
		}
		children.addAll(0, addedCategories.values());
		
	}

	Map<EClass, Boolean> canDispatchMap = new HashMap<EClass, Boolean>();

	/**
	 * @see com.calveria.commons.treeviewer.dynamic.IDynamicDispatcher#canDispatch(java.util.List)
	 */
	public boolean canDispatch(List<Object> children)
	{
		if(children == null)
		{
			return false;
		}
		int count = 0;
		for(Object object : children)
		{
			if(object instanceof IWrapper && ((IWrapper)object).getWrapped() instanceof EObject)
			{
				EClass eClass = ((EObject)((IWrapper)object).getWrapped()).eClass();
				// A child whose EClass is already cached as TRUE decides the answer; a class
				// cached as FALSE does not end the search, and is not looked at again.
				Boolean b = canDispatchMap.get(eClass);
				if(b!=null && b.booleanValue())
					return true;
				
				if(b == null)
				{
					// getEAllSuperTypes leaves out the EClass itself, so a child whose own class
					// is named Identifiable qualifies only if one of its supertypes has that name
					// too.
					EList<EClass> allSuperTypes = eClass.getEAllSuperTypes();
					for(EClass superType : allSuperTypes)
					{
						if("Identifiable".equals(superType.getName())) //$NON-NLS-1$
						{
							canDispatchMap.put(eClass, Boolean.TRUE);
							return true;
						}
					}
					canDispatchMap.put(eClass, Boolean.FALSE);
				}
			}
			// only the first few children are inspected
			if(count++ > 5)
			{
				return false;
			}
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.calveria.commons.treeviewer.dynamic.IDynamicDispatcher#getLabel()
	 */
	public String getLabel()
	{
		return "By category"; //$NON-NLS-1$
	}
}
