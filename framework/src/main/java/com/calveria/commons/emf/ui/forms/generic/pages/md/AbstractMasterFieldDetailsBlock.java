/*
 * Base of a master-details block for form pages. It remembers the managed form, builds the master
 * part from the page's input element, and supplies a details page per kind of selected element
 * through doGetPage. Selected EObjects are keyed by their EClass and other objects by their Java
 * class, so all elements of one model class share a page key. refreshBlock and refreshMessages let
 * the owning page refresh all form parts and show its messages.
 */
package com.calveria.commons.emf.ui.forms.generic.pages.md;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.ui.forms.messages.IFormMessage;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IDetailsPageProvider;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.MasterDetailsBlock;

/**
 * Master-details block of a form page: subclasses create the master part and the details page of
 * a kind of selected element (its model class).
 */
public abstract class AbstractMasterFieldDetailsBlock extends MasterDetailsBlock {

	protected AbstractFormPage formPage;

	protected IManagedForm managedForm;

	protected AbstractMasterFieldDetailsBlock(AbstractFormPage formPage) {
		this.formPage = formPage;
	}

	@Override
	public void createContent(IManagedForm managedForm) {
		// The form is stored before the block's content is built, so it is already known while the
		// parts are created and later in refreshBlock.
		this.managedForm = managedForm;
		super.createContent(managedForm);
	}

	@Override
	protected void createMasterPart(IManagedForm managedForm, Composite parent) {
		// The master part is built from the page's element, or from null when it cannot be read.
		doCreateMasterPart(managedForm, parent, getPageInput());
	}

	/**
	 * @return the element of the form page (its protected <code>pageInput</code>).
	 */
	protected Object getPageInput() {
		if (formPage == null) {
			return null;
		}
		try {
			// Reads the page's pageInput field by reflection. A null page, or any failure while
			// reading, gives null instead of an exception.
			java.lang.reflect.Field field = AbstractFormPage.class.getDeclaredField("pageInput"); //$NON-NLS-1$
			field.setAccessible(true);
			return field.get(formPage);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Creates the master part, e.g. a list or tree of elements whose selection the details show.
	 */
	protected abstract void doCreateMasterPart(IManagedForm managedForm, Composite parent, Object pageInput);

	/**
	 * @return the details page of the elements of the key (their model class).
	 */
	protected abstract IDetailsPage doGetPage(Object key);

	@Override
	protected void registerPages(DetailsPart detailsPart) {
		detailsPart.setPageProvider(new IDetailsPageProvider() {
			public Object getPageKey(Object object) {
				// EObjects map to their EClass, null maps to null, and anything else maps to its
				// Java class. For example, two selected elements of the same EClass yield the same
				// key and so share one details page.
				return object instanceof EObject ? ((EObject) object).eClass() : object == null ? null : object.getClass();
			}

			public IDetailsPage getPage(Object key) {
				return doGetPage(key);
			}
		});
	}

	@Override
	protected void createToolBarActions(IManagedForm managedForm) {
	}

	/**
	 * Refreshes the parts of the block.
	 */
	public void refreshBlock() {
		// Before createContent there is no managed form, and nothing is refreshed.
		if (managedForm != null) {
			for (IFormPart part : managedForm.getParts()) {
				part.refresh();
			}
		}
	}

	/**
	 * Shows the messages of the page in its message manager.
	 */
	public void refreshMessages(IMessageManager messageManager, Map<EStructuralFeature, Set<IFormMessage>> messages) {
		// All earlier messages are removed first, so the manager ends up showing exactly the given
		// ones.
		messageManager.removeAllMessages();
		List<IFormMessage> all = new ArrayList<IFormMessage>();
		// The messages of every feature are gathered into one list, and each is added with itself
		// as its key, no data and its own message type.
		for (Set<IFormMessage> set : messages.values()) {
			all.addAll(set);
		}
		for (IFormMessage message : all) {
			messageManager.addMessage(message, message.getMessage(), null, message.getMessageType());
		}
	}
}
