package com.calveria.ab.common.ui.editors.pages;

import com.calveria.ab.common.ui.editors.sections.BaseTypesListSection;
import com.calveria.commons.emf.ui.forms.generic.pages.md.AbstractMasterFieldDetailsBlock;
import com.calveria.commons.emf.ui.forms.generic.pages.md.GenericPropertiesDetailsPage;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;
import com.calveria.commons.emf.ui.generic.adapters.GenericListAdapter;

import org.artop.ecl.emf.editors.forms.layouts.LayoutFactory;
import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.properties.PropertyFilter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IManagedForm;

public class BaseTypesBlock extends AbstractMasterFieldDetailsBlock {

	/**
	 * Set only by the two-argument constructor; null when the one-argument constructor is used.
	 */
	protected Class<? extends GenericListAdapter> listAdapterType;

	/**
	 * Null until setDetailsPropertyFilter is called, and a null value is passed on unchanged to
	 * the details pages.
	 */
	protected PropertyFilter detailsPropertyFilter;

	protected AbstractFieldFormSection masterFieldSection;

	/**
	 * Constructs a new masterDetailsBlock associated with the specified
	 * formPage.
	 * 
	 * @param formPage
	 *        The owner form page.
	 */
	public BaseTypesBlock(AbstractFormPage formPage) {
		super(formPage);
	}

	/**
	 * Constructs a new masterDetailsBlock associated with the specified
	 * formPage.
	 * 
	 * @param formPage
	 *        The owner form page.
	 * @param listAdapterType
	 *        The list adapter type.
	 */
	public BaseTypesBlock(AbstractFormPage formPage, Class<? extends GenericListAdapter> listAdapterType) {
		super(formPage);
		this.listAdapterType = listAdapterType;
	}

	/**
	 * Sets the details property filter.
	 * 
	 * @param propertyFilter
	 *        The property filter to set.
	 */
	public void setDetailsPropertyFilter(PropertyFilter propertyFilter) {
		// Read in doGetPage, so only details pages created after this call get the new filter.
		this.detailsPropertyFilter = propertyFilter;
	}

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @see com.calveria.commons.emf.ui.forms.generic.pages.md.
	 *      AbstractMasterFieldDetailsBlock
	 *      #doCreateMasterPart(org.eclipse.ui.forms.IManagedForm
	 *      , org.eclipse.swt.widgets.Composite, java.lang.Object)
	 */
	@Override
	protected void doCreateMasterPart(IManagedForm managedForm, Composite parent, Object pageInput) {
		parent.setLayout(LayoutFactory.createMasterTableWrapLayout(false, 1));
		masterFieldSection = new BaseTypesListSection(formPage, pageInput);
		masterFieldSection.createContent(managedForm, parent);
	}

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @see com.calveria.commons.emf.ui.forms.generic.pages.md.
	 *      AbstractMasterFieldDetailsBlock#doGetPage(java.lang.Object)
	 */
	@Override
	protected IDetailsPage doGetPage(Object key) {
		// Builds a new details page for each requested key, capturing the filter that is current
		// at that moment.
		return new GenericPropertiesDetailsPage(formPage, key, detailsPropertyFilter);
	}

}
