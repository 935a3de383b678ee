/*
 * Builds a modal dialog that lists the model elements related to one or more elements about to be
 * deleted, grouped by search kind, and deletes the ones the user checks. The constructor creates
 * one TreeController per search kind (the mandatory one first, then the varargs) inside a
 * MultiListController, and builds the dialog message from the targets' names. Each tree gets its
 * elements from the NeighborhoodSelector through getObjectList, which caches every result per
 * (target, search, action type) in neighborhoodData. The tree then groups those results under
 * NeighborhoodTreeClassifier nodes, one per target and concrete class. deleteSelection removes the
 * checked elements and, when deleteTarget is set, the targets themselves.
 */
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
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.window.Window;

public class NeighborhoodDeleteDialog<T extends ARObject> {

	/**
	 * Holds one tree per search kind; open, deleteSelection, setContext and setActionExecuter all
	 * delegate to it.
	 */
	protected MultiListController controller;
	/**
	 * Elements whose neighborhoods are searched; when deleteTarget is true they are also deleted
	 * by deleteSelection.
	 */
	protected List<T> target;
	protected String title;
	protected int style;
	protected NeighborhoodSelector<T> selector;
	/**
	 * Search kinds in the order their trees were added to the controller, mandatory search first.
	 */
	protected List<NeighborhoodEnum> args;
	protected boolean deleteTarget;
	/**
	 * Cache of selector results, filled lazily by getObjectList and read by tree building, child
	 * lookup and parent lookup; entries are never removed.
	 */
	protected List<NeighborhoodDeleteData> neighborhoodData = new ArrayList<NeighborhoodDeleteData>();
	
	/**
	 * Constructor.
	 * @param toDelete : element which will be deleted.
	 * @param selector : <T> NeighborhoodSelector used to find relations.
	 */
	public NeighborhoodDeleteDialog(String deleteInfo, T toDelete, NeighborhoodSelector<T> selector, NeighborhoodEnum mandatorySearchType, NeighborhoodEnum ... searches) {
		// Wraps the single element in an immutable one-element list so all constructors share the
		// list path.
		this(deleteInfo, Collections.singletonList(toDelete), selector, mandatorySearchType, searches);
	}
	/**
	 * Constructor.
	 * @param list : list which will be deleted.
	 * @param selector : <T> NeighborhoodSelector used to find relations.
	 */
	public NeighborhoodDeleteDialog(String deleteInfo, List<T> listToDelete, NeighborhoodSelector<T> selector, NeighborhoodEnum mandatorySearchType, NeighborhoodEnum ... searches) {
		// Default style filters, shows default icons and hides the dialog entirely when no related
		// element is found.
		this(deleteInfo, listToDelete, selector, ABStyles.FILTER | ABStyles.DEFAULT_ICONS | ABStyles.HIDE_EMPTY_LIST, mandatorySearchType, searches);
	}
	/**
	 * Constructor.
	 * @param list : list which will be deleted.
	 * @param selector : <T> NeighborhoodSelector used to find relations.
	 * @param style : MultiListController style.
	 */
	public NeighborhoodDeleteDialog(String deleteInfo, List<T> listToDelete, NeighborhoodSelector<T> selector, int style, NeighborhoodEnum mandatorySearchType, NeighborhoodEnum ... searches) {
		// Defaults doDelete to true, so the targets are deleted together with the checked
		// selection.
		this(deleteInfo, listToDelete, true, selector, style, mandatorySearchType, searches);
	}
	/**
	 * Constructor.
	 * @param toDelete : element which will be deleted.
	 * @param doDelete : true if the deleted element is also deleted
	 * @param selector : <T> NeighborhoodSelector used to find relations.
	 */
	public NeighborhoodDeleteDialog(String deleteInfo, T toDelete, boolean doDelete, NeighborhoodSelector<T> selector, int style, NeighborhoodEnum mandatorySearchType, NeighborhoodEnum ... searches) {
		this(deleteInfo, Collections.singletonList(toDelete), doDelete, selector, style, mandatorySearchType, searches);
	}
	/**
	 * Constructor.
	 * @param list : list which will be deleted.
	 * @param doDelete : true if the deleted element is also deleted
	 * @param selector : <T> NeighborhoodSelector used to find relations.
	 * @param style : MultiListController style.
	 */
	public NeighborhoodDeleteDialog(String deleteInfo, List<T> listToDelete, boolean doDelete, NeighborhoodSelector<T> selector, int style, NeighborhoodEnum mandatorySearchType, NeighborhoodEnum ... searches) {
	    super();
	    
	    // Store parameters.
	    this.style = style;
	    // The list is kept by reference, not copied, and is read again each time a tree computes
	    // its elements.
	    this.target = listToDelete;
	    this.selector = selector;
	    this.deleteTarget = doDelete;
	    this.args = new ArrayList<NeighborhoodSelector.NeighborhoodEnum>();
	    
	    // Build controller.
	    this.args.add(mandatorySearchType);
	    // The mandatory search builds the first tree, so the MultiListController always has at
	    // least one tree even when no varargs are given.
	    this.controller = new MultiListController(createTreeController(mandatorySearchType), this.style);
	    for (NeighborhoodEnum searche : searches) {
	        this.args.add(searche);
	        this.controller.addTreeController(createTreeController(searche));
	    }
	    
	    // Compute title.
	    String strElts = "";
	    boolean first = true;
	    // Joins target names with ", ", e.g. two Identifiables named A and B give "A, B"; other
	    // objects are rendered by PrintService.
	    for (T elt : listToDelete) {
	        if (!first) strElts += ", ";
	        if (elt instanceof Identifiable) {
	            strElts += ((Identifiable)elt).getShortName();
	        }
	        else {
	            strElts += PrintService.instance.print(elt);
	        }
	        first = false;
	    }
	    String str = "";
	    // With deleteInfo "Info" and targets A, B this yields "Info\nTo delete: A, B\nSelect below
	    // related elements to delete too\n"; an empty or null deleteInfo adds no line.
	    if (deleteTarget) {
	        if (deleteInfo != null	&&	deleteInfo.length() > 0) {
	            str += deleteInfo + "\n";
	        }
	        str += "To delete: " + strElts + "\n";
	        str += "Select below related elements to delete too\n";
	    } else {
	        if (deleteInfo != null	&&	deleteInfo.length() > 0) {
	            str += deleteInfo + "\n";
	        }
	        // The message states the targets stay, matching deleteSelection skipping them when
	        // deleteTarget is false.
	        str += "Delete actions around: " + strElts + " (won't be deleted)\n";
	        str += "Select below related elements to delete\n";
	    }
	    this.title = str;
    }

	/**
	 * True when any bit of the mask is set in style, so a multi-bit mask matches if only one of
	 * its flags is present.
	 */
	public boolean hasStyle(int styleMask) {
		if ((style & styleMask) != 0) return true;
		return false;
	}

	
	/**
	 * Open modal Dialog wrapping the controller, with a title. 
	 * @return : dialog open return status. 
	 */
	public int open() {
        // Acquires the shared resources needed for the title image; the close override below
        // releases them.
        ABResources resources = SwtResources.getSharedInstance(ABResources.class);
        if (hasStyle(ABStyles.HIDE_EMPTY_LIST)) {
            // With HIDE_EMPTY_LIST and nothing found in any tree, no dialog is shown and the
            // method returns the same status as a confirmed dialog.
            if (controller.isEmpty()) return Window.OK;
        }
	    ABControllerDialog dialog = new ABControllerDialog(title, controller) {
	        @Override
	        public boolean close() {
	            // Release happens on close so the shared instance stays held for as long as the
	            // dialog is displayed.
	            SwtResources.releaseSharedInstance(ABResources.class);
	            return super.close();
	        }
	    };
	    dialog.setTitleImage(resources.getImage("recycler.png"));
	    return dialog.open();
	}

	/**
	 * Delete checked elements from the dialog controller.
	 */
	public void deleteSelection() {
        // Checked related elements are removed first, then the targets; EcoreUtil.delete detaches
        // each object from its container and clears references to it.
        for (ARObject oneElement : controller.getSelection()) {
            EcoreUtil.delete(oneElement);
        }
        if (deleteTarget) {
            for (T elt : target) {
                EcoreUtil.delete(elt);
            }
        }
	}
	
	private ListController<ARObject> createListController(final NeighborhoodEnum search) {
		ListController<ARObject> listController = 
				new ListController<ARObject>(search.getDescription(), style) {
			@Override
			public List<ARObject> getElements() {
			    List<ARObject> list = new ArrayList<ARObject>();
			    for (T elt : target) {
			        list.addAll(getObjectList(elt, search, ActionTypeEnum.Delete));
                }
				return list;
			}
			@Override
			public String getText(ARObject element) {
			    String result = NeighborhoodDeleteDialog.this.getText(element, search);
			    if (result != null) return result;
			    return super.getText(element);
			}
			@Override
			public boolean startAsChecked(ARObject element) {
				return NeighborhoodDeleteDialog.this.startAsChecked(element, search);
			}
		};
		return listController;
	}
	
	/**
	 * Each tree is bound to one search kind through the captured search value; all its lookups use
	 * that search with the Delete action type.
	 */
	private TreeController<ARObject> createTreeController(final NeighborhoodEnum search) {
		TreeController<ARObject> treeController =
				new TreeController<ARObject>(search.getDescription(), style) {
			@Override
			public List<ARObject> getElements() {
			    // Concatenates the related elements of every target; an element related to two
			    // targets appears twice.
			    List<ARObject> list = new ArrayList<ARObject>();
			    for (T elt : target) {
			        list.addAll(getObjectList(elt, search, ActionTypeEnum.Delete));
                }
				return list;
			}
			@Override
			public List<Object> getTreeList() {
			    // Built lazily; an empty result is recomputed on every call because emptiness is
			    // treated the same as not yet computed.
			    if (treeList==null || treeList.isEmpty()) {
			        // Called for its side effect: it fills neighborhoodData for every target,
			        // which computeTreeList only reads and would otherwise find empty.
			        getElements();
			        treeList = computeTreeList(search);
			    }
            	return treeList;
            }
            @Override
            public List<ARObject> getChildren(Object element) {
                // Children of a classifier node are the related elements of its target whose
                // runtime class is exactly the node's class; a subclass does not match, and any
                // other node gets an empty list.
                List<ARObject> result = new ArrayList<ARObject>();
                if (element instanceof NeighborhoodDeleteDialog.NeighborhoodTreeClassifier) {
                    NeighborhoodTreeClassifier treeCl = (NeighborhoodTreeClassifier)element;
                    NeighborhoodDeleteData data = getNeighborhoodDeleteData(treeCl.getDeleteElement(), search, ActionTypeEnum.Delete);
                    if (data != null) {
                        for (ARObject arobj : data.getRelatedElements()) {
                            if (arobj.getClass()==treeCl.getRelatedElementClass()) result.add(arobj);
                        }
                        return result;
                    }
                }
            	return result;
            }
            @Override
            public Object getParent(ARObject element) {
                // Finds a cache entry containing the element, then returns the classifier in
                // treeList for the same target and exact class; it relies on getTreeList having
                // already filled treeList and returns null when nothing matches.
                for (NeighborhoodDeleteData data : neighborhoodData) {
                    if (data.getRelatedElements().contains(element)) {
                        for (Object treeElt : treeList) {
                            if (treeElt instanceof NeighborhoodDeleteDialog.NeighborhoodTreeClassifier) {
                                NeighborhoodTreeClassifier treeCl = (NeighborhoodTreeClassifier)treeElt;
                                if (data.getActionType()==ActionTypeEnum.Delete
                                        && data.getSearchKind()==search
                                        && treeCl.getDeleteElement()== data.getDeleteElement()
                                        && treeCl.getRelatedElementClass()==element.getClass()) {
                                    return treeElt;
                                }
                            }
                        }
                    }
                }
                return null;
            }
            @Override
            public String getText(ARObject element) {
                // getText never returns null in this class, so the superclass fallback is reached
                // only when a subclass override returns null.
                String result = NeighborhoodDeleteDialog.this.getText(element, search);
                if (result != null) return result;
                return super.getText(element);
            }
            @Override
            public String getClassifierText(Object element) {
                String result = NeighborhoodDeleteDialog.this.getClassifierText(element, search);
                if (result != null) return result;
                return super.getClassifierText(element);
            }
            @Override
            public boolean equals(Object elt1, Object elt2) {
                // Two classifier nodes are equal when they share the same target instance and
                // class; any other pair of arguments compares unequal.
                if (elt1 instanceof NeighborhoodDeleteDialog.NeighborhoodTreeClassifier
                        && elt2 instanceof NeighborhoodDeleteDialog.NeighborhoodTreeClassifier) {
                    NeighborhoodTreeClassifier treeCl1 = (NeighborhoodTreeClassifier)elt1;
                    NeighborhoodTreeClassifier treeCl2 = (NeighborhoodTreeClassifier)elt2;
                    return treeCl1.equals(treeCl2);
                }
                return false;
            }
			@Override
			public boolean startAsChecked(ARObject element) {
				return NeighborhoodDeleteDialog.this.startAsChecked(element, search);
			}
		};
		return treeController;
	}
	
	/**
	 * Labels list items with name and path for Identifiables, giving more context than the short
	 * name used in classifier labels.
	 */
	public String getText(ARObject element, NeighborhoodEnum search) {
        if (element instanceof Identifiable) {
            return IdentifiableUtil30.getNameAndPath((Identifiable)element);
        } else {
            return PrintService.instance.print(element);
        }
    }
	
	/**
	 * Short form used in classifier labels and sort keys; the search argument is ignored, so
	 * compareTo can pass null.
	 */
	public String simplePrint(ARObject element, NeighborhoodEnum search) {
        if (element instanceof Identifiable) {
            return ((Identifiable)element).getShortName();
        } else {
            return PrintService.instance.print(element);
        }
    }
	
	/**
	 * A related class named PortImpl gives "Port elements"; with two or more targets it appends
	 * the target, e.g. "Port elements for A". Non-classifier nodes return null so the controller's
	 * default text is used.
	 */
	public String getClassifierText(Object element, NeighborhoodEnum search) {
	    if (element instanceof NeighborhoodDeleteDialog.NeighborhoodTreeClassifier) {
	        NeighborhoodTreeClassifier treeCl = (NeighborhoodTreeClassifier)element;
            String text = getClassname(treeCl.getRelatedElementClass());
            text += " elements";
            if (target.size()>1) {
                text += " for "+simplePrint(treeCl.getDeleteElement(), search);
            }
	        return text;
	    }
        return null;
	}

	/**
	 * Must be overridden to start an element as checked.
	 * @param element : element to insert in selector.
	 * @return : true if element has to be checked.
	 */
	public boolean startAsChecked(ARObject element, NeighborhoodEnum search) {
		return false;
	}

	public void setContext(ARObject newContext) {
		controller.setContext(newContext);
	}
	
	public void setActionExecuter(ActionExecuter actionExecuter) {
		controller.setActionExecuter(actionExecuter);
	}

	@SuppressWarnings("rawtypes")
	private String getClassname(Class element) {
		// Strips a trailing "Impl" only when the name is longer than four characters: "PortImpl"
		// becomes "Port", while "Impl" stays unchanged.
		String simpleName = element.getSimpleName();
		if (simpleName.length()>4 && simpleName.substring(simpleName.length()-4, simpleName.length()).equals("Impl")) {
			simpleName=simpleName.substring(0, simpleName.length()-4);
		}
		return simpleName;
	}

	/**
	 * Cache lookup compares target, search and action type by identity; on a miss the selector is
	 * queried once and its collection is stored as returned.
	 */
	private Collection<ARObject> getObjectList(T elt, NeighborhoodEnum search, ActionTypeEnum actionType) {
	    for (NeighborhoodDeleteData data : neighborhoodData) {
	        if (data.getDeleteElement() == elt
	                && data.getSearchKind() == search
	                && data.getActionType() == actionType) {
	            return data.getRelatedElements();
	        }
	    }
        Collection<ARObject> objectList = selector.getObjectList(elt, search, actionType);
        neighborhoodData.add(new NeighborhoodDeleteData(elt, search, objectList, actionType));
        return objectList;
    }
	
    /**
     * Read-only lookup that returns null when getObjectList has not yet run for this key.
     */
    private NeighborhoodDeleteData getNeighborhoodDeleteData(T elt, NeighborhoodEnum search, ActionTypeEnum actionType) {
        for (NeighborhoodDeleteData data : neighborhoodData) {
            if (data.getDeleteElement() == elt
                    && data.getSearchKind() == search
                    && data.getActionType() == actionType) {
                return data;
            }
        }
        return null;
    }

    /**
     * Makes one classifier per distinct concrete class per target, so two targets sharing a class
     * get separate nodes.
     */
    private List<Object> computeTreeList(NeighborhoodEnum search) {
        List<Object> result = new ArrayList<Object>();
        for (T elt : target) {
            NeighborhoodDeleteData data = getNeighborhoodDeleteData(elt, search, ActionTypeEnum.Delete);
            if (data != null) {
                List<Class> localClasses = new ArrayList<Class>();
                for (ARObject arobj : data.getRelatedElements()) {
                    if (!localClasses.contains(arobj.getClass())) {
                        result.add(new NeighborhoodTreeClassifier(elt, arobj.getClass()));
                        localClasses.add(arobj.getClass());
                    }
                }
            }
        }
        // Orders nodes by target short name followed by class simple name, so target A with
        // PortImpl ("APortImpl") sorts before target B with FrameImpl ("BFrameImpl").
        Collections.sort(result, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                if (o1 instanceof NeighborhoodDeleteDialog.NeighborhoodTreeClassifier
                        && o2 instanceof NeighborhoodDeleteDialog.NeighborhoodTreeClassifier) {
                    NeighborhoodTreeClassifier treeCl1 = (NeighborhoodTreeClassifier) o1;
                    NeighborhoodTreeClassifier treeCl2 = (NeighborhoodTreeClassifier) o2;
                    return treeCl1.compareTo(treeCl2);
                }
                return 0;
            }
        });
        return result;
    }



    /**
     * One cached selector result, keyed by target, search kind and action type.
     */
    private class NeighborhoodDeleteData {
        private T deleteElement;
        private NeighborhoodEnum searchKind;
        private Collection<ARObject> relatedElements;
        private ActionTypeEnum actionType;
        
        NeighborhoodDeleteData(T deleteElement, NeighborhoodEnum searchKind, Collection<ARObject> relatedElements, ActionTypeEnum actionType) {
            this.deleteElement = deleteElement;
            this.searchKind = searchKind;
            this.relatedElements = relatedElements;
            this.actionType = actionType;
        }

        public T getDeleteElement() {
            return deleteElement;
        }
        public NeighborhoodEnum getSearchKind() {
            return searchKind;
        }
        public Collection<ARObject> getRelatedElements() {
            return relatedElements;
        }
        public ActionTypeEnum getActionType() {
            return actionType;
        }
    }
    
    /**
     * Tree group node standing for all related elements of one target that have one concrete
     * class.
     */
    private class NeighborhoodTreeClassifier {
        private T deleteElement;
        private Class relatedElementClass;
        
        NeighborhoodTreeClassifier(T deleteElement, Class relatedElementClass) {
            this.deleteElement = deleteElement;
            this.relatedElementClass = relatedElementClass;
        }

        public T getDeleteElement() {
            return deleteElement;
        }
        public Class getRelatedElementClass() {
            return relatedElementClass;
        }
        
        /**
         * Overloads rather than overrides Object.equals, so it is used only when called with a
         * classifier argument, as in the tree controller's equals.
         */
        public boolean equals(NeighborhoodTreeClassifier elt) {
            boolean bool1 = (deleteElement == elt.getDeleteElement());
            boolean bool2 = (relatedElementClass == elt.getRelatedElementClass());
            if ( bool1 && bool2 ) {
                return true;
            }
            return false;
        }
        
        /**
         * Compares the concatenated keys as strings; the class is not Comparable, so sorting goes
         * through the comparator in computeTreeList.
         */
        public int compareTo(NeighborhoodTreeClassifier elt) {
            return (simplePrint(deleteElement, null) + relatedElementClass.getSimpleName())
                    .compareTo(
                    simplePrint(elt.getDeleteElement(), null) + elt.getRelatedElementClass().getSimpleName());
        }
    }
}
