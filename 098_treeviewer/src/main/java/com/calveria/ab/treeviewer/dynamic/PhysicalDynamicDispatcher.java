/*
 * Groups tree children under one node per object that their getARPackage method returns, reusing
 * the package nodes already present in childrenMap. dispatch follows the same pass as the category
 * grouping: collect the previous nodes and their children, file each child, remove obsolete
 * entries, then rebuild the children list with package nodes first. canDispatch checks whether one
 * of the first few wrapped EObjects has a supertype named PackageableElement. No reflection result
 * is cached here.
 */
package com.calveria.ab.treeviewer.dynamic;

import com.calveria.ab.treeviewer.Activator;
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

public class PhysicalDynamicDispatcher implements IDynamicDispatcher
{
	/**
	 * @see com.calveria.commons.treeviewer.dynamic.IDynamicDispatcher#dispatch(com.calveria.commons.treeviewer.IWrapper, java.util.List, java.util.Map)
	 */
	public void dispatch(IWrapper wrapper, List<Object> children, Map<Object, IWrapper> childrenMap)
	{
		assert(children!=null);
		assert(wrapper!=null);
		Object wrapped = wrapper.getWrapped();
		// The test is on the wrapper itself, not on the object it wraps.
		if(wrapper instanceof ARPackageCategory)
		{
			return;
		}
		// With fewer than two children there is nothing to group, and the list is left as it is.
		if(children.size()<2)
		{
			return;
		}
		
		// Previous package nodes are keyed by their package object, so a child's package finds its
		// node through that object's equals and hashCode.
		Map<Object, ARPackageCategory> existingCategories = new HashMap<Object, ARPackageCategory>();
		Map<ARPackageCategory, List<Object>> obsoleteChildrenByExistingCategory = new HashMap<ARPackageCategory, List<Object>>();
		if(childrenMap != null)
		{
			for(Object previousChild : childrenMap.keySet())
			{
				if(previousChild instanceof ARPackageCategory)
				{
					ARPackageCategory dynamicCategory = (ARPackageCategory)previousChild;
					Object arPackage = dynamicCategory.getArPackage();
					existingCategories.put(arPackage, dynamicCategory);
					List<Object> obsoleteChildren = new ArrayList<Object>();
					obsoleteChildren.addAll(dynamicCategory.getChildren());
					obsoleteChildrenByExistingCategory.put(dynamicCategory, obsoleteChildren);
				}
			}
		}
		
		List<Object> categorizedChildren = new ArrayList<Object>();
		Map<Object, ARPackageCategory> addedCategories = new HashMap<Object, ARPackageCategory>();
		for(Object child : children)
		{
			try
			{
				// Reflection runs for every child on every call; a child without getARPackage
				// throws and stays at the top level through the outer catch.
				Method method = child.getClass().getMethod("getARPackage"); //$NON-NLS-1$
				Object category = method.invoke(child);
				if(category == null)
				{
					continue;
				}
				
				ARPackageCategory dynamicCategory = existingCategories.get(category);
				if(dynamicCategory == null)
				{
					dynamicCategory = addedCategories.get(category);
					if(dynamicCategory == null)
					{
						dynamicCategory = new ARPackageCategory(wrapped, category);
						addedCategories.put(category, dynamicCategory);


						// The icon URL and descriptor are built anew for each new node; if the URL
						// cannot be formed, url stays null.
						URL url = null;
						try
						{
							URL installURL = Activator.getDefault().getBundle().getEntry("/"); //$NON-NLS-1$
							url = new URL(installURL, "icons/ARPackage.gif"); //$NON-NLS-1$
						}
						catch (MalformedURLException ignore)
						{
						}
						ImageDescriptor imageDescriptor = ImageDescriptor.createFromURL(url);
						dynamicCategory.setImageDescriptor(imageDescriptor);

						// The node text comes from the package's getShortName; if that lookup
						// fails or returns null, the exception is ignored and no text is set here.
						try
						{
							method = category.getClass().getMethod("getShortName"); //$NON-NLS-1$
							Object result = method.invoke(category);
							dynamicCategory.setText(result.toString());
						}
						catch (Exception ignore)
						{
						}
					}
					dynamicCategory.getChildren().add(child);
				}
				else
				{
					List<Object> obsoleteChildren = obsoleteChildrenByExistingCategory.get(dynamicCategory);
					// A child the reused node already holds is only crossed off the obsolete list,
					// which avoids adding it twice.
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

		children.removeAll(categorizedChildren);

		for(DynamicCategory existingCategory : existingCategories.values())
		{
			List<Object> childrenToBeRemoved = obsoleteChildrenByExistingCategory.get(existingCategory);
			if(childrenToBeRemoved!=null)
			{
				existingCategory.getChildren().removeAll(childrenToBeRemoved);
			}
			// Reused nodes left empty are dropped. Surviving ones, and then the new ones, are
			// inserted at index 0, so the order becomes new package nodes, then reused ones, then
			// ungrouped children.
			if(existingCategory.getChildren().size()>0)
			{
				children.add(0, existingCategory);
			}
		}
		children.addAll(0, addedCategories.values());
		
	}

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
				// Only supertypes count, because getEAllSuperTypes leaves out the EClass itself.
				EList<EClass> allSuperTypes = ((EObject)((IWrapper)object).getWrapped()).eClass().getEAllSuperTypes();
				for(EClass superType : allSuperTypes)
				{
					if("PackageableElement".equals(superType.getName())) //$NON-NLS-1$
					{
						return true;
					}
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
		return "By package"; //$NON-NLS-1$
	}
}
