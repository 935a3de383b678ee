package com.calveria.ab.common30.ui.controller;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common30.neighborhood.NeighborhoodSelector;
import com.calveria.ab.common30.neighborhood.NeighborhoodSelector.ActionTypeEnum;
import com.calveria.ab.common30.neighborhood.NeighborhoodSelector.NeighborhoodEnum;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.swt.SwtResources;
import com.calveria.swt.actions.ActionExecuter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Shows one checkable list per neighborhood search of the main element, then can delete what the
 * user kept checked.
 */
public class NeighborhoodCopyDialog <T extends ARObject> {

	protected MultiListController controller;
	protected T target;
	protected String title;
	protected int style;
	protected NeighborhoodSelector<T> selector;
	protected List<NeighborhoodEnum> args;
	protected boolean deleteTarget;
	
	/**
	 * Default Constructor
	 * @param typeName
	 * @param toDelete
	 * @param selector 
	 * @param mandatorySearchType
	 * @param searches
	 */
	public NeighborhoodCopyDialog(String typeName, T toDelete, NeighborhoodSelector<T> selector, NeighborhoodEnum mandatorySearchType, NeighborhoodEnum... searches) {
		// The default style includes HIDE_EMPTY_LIST, so empty searches are hidden and open()
		// shows nothing when every search is empty.
		this(typeName, toDelete, selector, ABStyles.FILTER | ABStyles.DEFAULT_ICONS | ABStyles.HIDE_EMPTY_LIST, mandatorySearchType, searches);
	}
	
	/**
	 * Additional Constructor with custom style
	 * @param typeName
	 * @param toDelete
	 * @param selector
	 * @param style
	 * @param mandatorySearchType
	 * @param searches
	 */
	public NeighborhoodCopyDialog(String typeName, T toDelete, NeighborhoodSelector<T> selector, int style, NeighborhoodEnum mandatorySearchType, NeighborhoodEnum... searches) {
		// doDelete is true here, so the title becomes "Delete ... and related elements" and
		// deleteSelection also removes the main element.
		this(typeName, toDelete, true, selector, style, mandatorySearchType, searches);
	}
	
	/**
	 * Additional Constructor with custom style and delete option
	 * @param typeName
	 * @param mainElement
	 * @param doDelete
	 * @param selector
	 * @param style
	 * @param mandatorySearchType
	 * @param searches
	 */
	public NeighborhoodCopyDialog(String typeName, T mainElement, boolean doDelete, NeighborhoodSelector<T> selector, int style, NeighborhoodEnum mandatorySearchType, NeighborhoodEnum... searches) {
		super();
		
		this.style = style;
		// args and the sub-controllers share one order: the mandatory search first, then the
		// searches in the order given. Its list is always created. A repeated search gives a
		// second identical list.
		args = new ArrayList<NeighborhoodEnum>();
		args.add(mandatorySearchType);
		// createListController reads this.style, so style must be assigned before this line. The
		// lists read target and selector only when they fetch elements.
		controller = new MultiListController(createListController(mandatorySearchType), this.style);
		for (int iIdx = 0; iIdx < searches.length; iIdx++) {
			args.add(searches[iIdx]);
			controller.addListController(createListController(searches[iIdx]));
		}
		if (doDelete) {
			title = new StringBuilder().append("Delete ").append(typeName).append(" and related elements").toString();
		} else {
			title = typeName;
		}
		this.target = mainElement;
		this.selector = selector;
		this.deleteTarget = doDelete;
	}
	
	/**
	 * Simple method to check a style value
	 * 
	 * @param styleMask
	 * @return
	 * 			true if the tested style is found, false otherwize
	 */
	public boolean hasStyle(int styleMask) {
		// True if any bit of the mask is set, not only when all are.
		if ((style & styleMask) != 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Open the dialog box
	 * @return 
	 * 			Related Dialog return code
	 */
	public int open() {
		// Prepare return code
		int returnCode = 0;
		// Retrieve icons
		ABResources resources = SwtResources.getSharedInstance(ABResources.class);
		// Check if dialog must be displayed
		if ((!hasStyle(ABStyles.HIDE_EMPTY_LIST)) || (!controller.isEmpty())) {
			// Overriding close pairs the release with the getSharedInstance call above whenever
			// the dialog is closed.
			ABControllerDialog dialog = new ABControllerDialog(title, controller) {
				@Override
				public boolean close() {
					// Release icons
					SwtResources.releaseSharedInstance(ABResources.class);
					// Release dialog box
					return super.close();
				}
			};
			dialog.setTitleImage(resources.getImage("recycler.png"));
			returnCode = dialog.open();
		}
		return returnCode;
	}

	/**
	 * Selected elements are deleted first, then the main element if deleteTarget is set.
	 * EcoreUtil.delete also clears references to each deleted object.
	 */
	public void deleteSelection() {
		for (ARObject oneElement : controller.getSelection()) {
			EcoreUtil.delete(oneElement);
		}
		if (deleteTarget) {
			EcoreUtil.delete(target);
		}
	}

	private ListController<ARObject> createListController(final NeighborhoodEnum search) {
		ListController<ARObject> listController = new ListController<ARObject>(search.getDescription(), style) {
			public List<ARObject> getElements() {
				List<ARObject> result = new ArrayList<ARObject>();
				// Add element to this list
				result.addAll(NeighborhoodCopyDialog.this.selector.getObjectList(NeighborhoodCopyDialog.this.target, search, ActionTypeEnum.Copy));
								
				return result;
			}

			public String getText(ARObject element) {
				// A null result falls back to the default ListController text. The shown getText
				// never returns null, but an override may.
				String result = NeighborhoodCopyDialog.this.getText(element, search);
				if (result != null) {
					return result;
				}
				return super.getText(element);
			}

			public boolean startAsChecked(ARObject element) {
				return NeighborhoodCopyDialog.this.startAsChecked(element, search);
			}
		};
		return listController;
	}

	/**
	 * Provides the text displayed for an element of the given search list
	 * 
	 * @param element
	 * @param search
	 * @return
	 */
	public String getText(ARObject element, NeighborhoodEnum search) {
		if (element instanceof Identifiable) {
			return IdentifiableUtil30.getNameAndPath((Identifiable) element);
		}
		return PrintService.instance.print(element);
	}
	
	/**
	 * Only entries of the Direct search start checked.
	 */
	public boolean startAsChecked(ARObject element, NeighborhoodEnum search) {
		if (search == NeighborhoodEnum.Direct) {
			return true;
		}
		return false;
	}
	
	public void setContext(ARObject newContext) {
		controller.setContext(newContext);
	}

	public void setActionExecuter(ActionExecuter actionExecuter) {
		controller.setActionExecuter(actionExecuter);
	}
}
