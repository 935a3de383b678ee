/*
 * A dynamic category that keeps a second object, the ARPackage, besides the wrapped value; its
 * item provider reads getArPackage and assigns that object to elements dropped on the category.
 */
package com.calveria.ab.treeviewer.dynamic;

import com.calveria.commons.treeviewer.IDelegatingItemProvider;
import com.calveria.commons.treeviewer.dynamic.DynamicCategory;
import com.calveria.commons.treeviewer.dynamic.DynamicCategoryDelegateItemProvider;

public class ARPackageCategory extends DynamicCategory {

	protected Object arPackage;
	
	public ARPackageCategory(Object wrapped, Object arPackage) {
		super(wrapped);
		this.arPackage = arPackage;
	}

	/**
	 * @return the arPackage
	 */
	public Object getArPackage() {
		return arPackage;
	}

	/**
	 * @param arPackage the arPackage to set
	 */
	public void setArPackage(Object arPackage) {
		this.arPackage = arPackage;
	}

	/**
	 * Each call returns a new provider bound to the given delegating provider.
	 */
	public DynamicCategoryDelegateItemProvider createDynamicCategoryDelegateItemProvider(IDelegatingItemProvider delegating) {
		return new ARPackageCategoryDelegateItemProvider(delegating);
	}

}
