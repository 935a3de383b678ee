/*
 * Holds a wrapped object and one category string. It hands the delegating provider a
 * DynamicIdentifiableCategoryDelegateItemProvider through the overridden factory method.
 */
package com.calveria.ab.treeviewer.dynamic;

import com.calveria.commons.treeviewer.IDelegatingItemProvider;
import com.calveria.commons.treeviewer.dynamic.DynamicCategory;
import com.calveria.commons.treeviewer.dynamic.DynamicCategoryDelegateItemProvider;

/**
 * Category node grouping the children whose category attribute has the same value.
 */
public class DynamicIdentifiableCategory extends DynamicCategory {

	protected String category;

	public DynamicIdentifiableCategory(Object wrapped, String category) {
		super(wrapped);
		// The category is stored exactly as given, null included, and getCategory returns it
		// unchanged.
		this.category = category;
	}

	/**
	 * @return the category value shared by the children
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * Supplies the provider that sets or clears the category of the elements.
	 */
	@Override
	public DynamicCategoryDelegateItemProvider createDynamicCategoryDelegateItemProvider(IDelegatingItemProvider delegating) {
		return new DynamicIdentifiableCategoryDelegateItemProvider(delegating);
	}
}
