/*
 * Shows a property page for the selection made in navigator, diagram or workflow parts, and acts
 * as a saveable part for that selection. Each source part gets its own page, which it supplies as
 * an adapter; the page is created once, cached in partMapping, shown in the PageBook and disposed
 * when the part closes. After each committed model change, a global resource set listener
 * refreshes the current tabbed page on the UI thread. Dirty state comes from the last selected
 * navigator, and saving resolves the stored selection to a workspace resource and saves its
 * project.
 */
package com.calveria.ab.common.ui;

import com.geensoft.workflow.diagram.editor.WorkFlowView;
import com.geensoft.workflow.diagram.editor.WorkflowManagerEditor;
import com.geensoft.workflow.diagram.structure.ITask;
import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.internal.Activator;
import com.calveria.commons.treeviewer.DelegateItemProvider;
import com.calveria.commons.treeviewer.IWrapper;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;
import com.calveria.swt.diagrams.rcp.AbstractDiagramEditor;

import java.util.HashMap;
import java.util.Map;

import org.artop.ecl.emf.explorer.ExtendedCommonNavigator;
import org.artop.ecl.emf.workspace.domain.WorkspaceEditingDomainManager;
import org.artop.ecl.emf.workspace.saving.ModelSaveManager;
import org.artop.ecl.emf.workspace.ui.saving.BasicModelSaveableFilter;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.ISaveablePart;
import org.eclipse.ui.ISaveablePart2;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.PageSite;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Registered for selections on its own page and for part events on the site's part service; both
 * registrations, and the global resource set listener, are made in createPartControl and undone in
 * dispose.
 */
public class PropertyView extends PropertySheet 
	implements ISelectionListener, IAdaptable, ISaveablePart2, IPartListener {
	
  protected PageBook book;
  
  protected IPropertySheetPage currentPropertySheetPage;
  
  public ExtendedCommonNavigator extendedCommonNavigator;

  protected IStructuredSelection structuredSelection;

  /**
   * One page per source part, so switching parts brings back the earlier page instead of building
   * a new one; entries are only removed, and their pages disposed, in partClosed.
   */
  protected Map<IWorkbenchPart, IPropertySheetPage> partMapping= 
  	new HashMap<IWorkbenchPart, IPropertySheetPage>();

  
  private PropertyListener propertyListener;
  
  private ResourceSetListenerImpl resourceSetListener;
  
  /**
   * Get Current Explorer Selection
   */
  public IStructuredSelection getSelection() {
    return structuredSelection;
  }

  public void createPartControl(Composite parent) {
  	book=new PageBook(parent,SWT.NONE);

   //Hook into the page
  	getViewSite().getPage().addSelectionListener(this);
    // hook into the parts
    IPartService service = getSite().getService(IPartService.class);
    service.addPartListener(this);
    
    
    
    
    // A single instance serves every navigator; its part and selection are overwritten on each
    // accepted selection.
    propertyListener = new PropertyListener();
    
   //Listen to resource set changes
    resourceSetListener = new ResourceSetListenerImpl() {

			// Runs only after a commit, because isPostcommitOnly returns true, and may run off the
			// UI thread, so the refresh is posted with asyncExec. The page is captured when the
			// event arrives; the refresh is skipped if its control has been disposed by then or
			// holds keyboard focus.
			public void resourceSetChanged(ResourceSetChangeEvent event) {
				if (currentPropertySheetPage!=null && currentPropertySheetPage instanceof TabbedPropertySheetPage) {
					final TabbedPropertySheetPage tabbedPropertySheetPage=(TabbedPropertySheetPage)currentPropertySheetPage;
					final Control control=tabbedPropertySheetPage.getControl();
				   PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
  		          public void run() {
    	              if (control.isDisposed()==false && control.isFocusControl()==false) {
    	            	  if (tabbedPropertySheetPage.getCurrentTab()!=null) {
    	            		  // The current tab is told it is about to be shown before the whole
    	            		  // page is refreshed.
    	            		  tabbedPropertySheetPage.getCurrentTab().aboutToBeShown();
    	            	  }
    	            	  if (tabbedPropertySheetPage!=null 
    	            			  && tabbedPropertySheetPage.getCurrentTab()!=null) {
    	            		  tabbedPropertySheetPage.refresh();
    	            	  }
    	              }
              }
   	       });
				}
  		}

			public boolean isPostcommitOnly() {
				return true;
			}
    };
    
    // Global listener, so changes in any editing domain trigger the refresh, not only the one
    // behind the current selection.
    WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping().addGlobalResourceSetListener(resourceSetListener);

   //Selection
    IWorkbenchWindow activeWorkbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    
   //Show the properties of the selection already present at startup
    if (activeWorkbenchWindow != null) {
      IWorkbenchPart part = activeWorkbenchWindow.getPartService().getActivePart();
      ISelection selection = activeWorkbenchWindow.getSelectionService().getSelection();

      // Shows the properties of whatever is already selected when the view opens; the same part
      // and element filters apply, so this may do nothing.
      selectionChanged(part, selection);
    }
  }

 
  @Override
  public void dispose() {
  	// Listeners are removed after super.dispose, so the site and page must still answer getService
  	// and removeSelectionListener at that point.
  	super.dispose();
  	
  	IPartService service = getSite().getService(IPartService.class);
    service.removePartListener(this);
  	
    
  	getViewSite().getPage().removeSelectionListener(this);
    
    WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping().removeGlobalResourceSetListener(resourceSetListener);
  }
  
  public void setFocus() {
  	if (currentPropertySheetPage != null) {
  		currentPropertySheetPage.setFocus();
  	} else {
  		// With no page yet, focus goes to the empty PageBook so the view still takes focus.
  		book.setFocus();
  	}
  }



  /**
   * Relays the navigator's dirty flag as this view's own PROP_DIRTY change, so the workbench asks
   * isDirty again, which reads the same navigator.
   */
  class PropertyListener implements IPropertyListener {
  	IWorkbenchPart part;
  	ISelection selection;


		public IWorkbenchPart getPart() {
			return part;
		}


		public void setPart(IWorkbenchPart part) {
			this.part = part;
		}


  	public ISelection getSelection() {
			return selection;
		}

  	public void setSelection(ISelection selection) {
			this.selection = selection;
		}

  	public void propertyChanged(Object source, int propId) {
      if (ISaveablePart.PROP_DIRTY == propId) {
      	try {
    	      // A NullPointerException from firing the event is caught and ignored, so the
    	      // navigator's property notification is not broken by it.
    	      firePropertyChange(propId);
      	} catch (NullPointerException e) {
      	}
      }
  	}
  }
  
  /**
   * Filters in order: structured selections only, then source part type, then empty selection,
   * then the type of the first element; only then is a page looked up or created, shown and given
   * the selection.
   */
  public void selectionChanged(IWorkbenchPart part, ISelection selection) {
    if (!(selection instanceof IStructuredSelection)) 
    {
      return;
    }

    IStructuredSelection sel = (IStructuredSelection) selection;
    
    if (
    		(part instanceof ExtendedCommonNavigator == false ) &&

    		(part instanceof AbstractDiagramEditor == false ) &&

    		(part instanceof WorkflowManagerEditor == false ) &&
    		(part instanceof WorkFlowView == false )

    		) {
      return;
    }
    
    
    // An empty selection is passed on so the current page can clear itself, but
    // structuredSelection keeps its old value, so doSave still targets the previous element.
    if (sel.getFirstElement()==null) {   //Reset
    	if (currentPropertySheetPage != null) {
    		currentPropertySheetPage.selectionChanged(part, selection);  
    	}
    	return;
    }
    
    // Only the first element is checked; a multi-selection passes or fails on it alone.
    if (sel.getFirstElement() instanceof ContextItemProvider == false
    		&& sel.getFirstElement() instanceof IFile == false
    		&& sel.getFirstElement() instanceof IProject == false
    		&& sel.getFirstElement() instanceof IFolder == false
    		&& sel.getFirstElement() instanceof IWrapper == false
    		&& sel.getFirstElement() instanceof EObject == false
    		&& sel.getFirstElement() instanceof ITask == false
    		) {      //skip
    	return;
    }
    


    // Get the current page from the mapping or create a new page
    // if none exists
    IPropertySheetPage propertySheetPage = partMapping.get(part);
    // When the part has no IPropertySheetPage adapter nothing is cached, so creation is tried
    // again on every later selection from that part.
    if (propertySheetPage == null) {
    	propertySheetPage = initializePropertySheetPage(part);
    }

    if (propertySheetPage != null) {
    	currentPropertySheetPage = propertySheetPage;
    	Control control = currentPropertySheetPage.getControl();
    	if (control != null) {
    		book.showPage(control);
    	}
    }

    // Stored even when no page could be made, so doSave and getSelection follow the latest
    // accepted selection.
    structuredSelection = sel;
    
    // Diagram and workflow parts leave extendedCommonNavigator untouched, so isDirty keeps
    // reporting the last navigator.
    if (part instanceof ExtendedCommonNavigator == false) {
    	
    	propertyListener.setPart(part);
    	propertyListener.setSelection(selection);
    	
      if (currentPropertySheetPage != null) {
      	currentPropertySheetPage.selectionChanged(part, selection);  
      }
      return;
    }
    
    extendedCommonNavigator=(ExtendedCommonNavigator)part;
    propertyListener.setPart(part);
    propertyListener.setSelection(selection);
    // Called on every selection from a navigator, always with the same listener instance.
    extendedCommonNavigator.addPropertyListener(propertyListener);

    if (currentPropertySheetPage != null) { 
    	currentPropertySheetPage.selectionChanged(part, selection);  
    }
  }
  
  /**
   * Initializes the given page with a page site.
   * <p>
   * Subclasses should reimplement this method when supplying their own page
   * implementation that does not implement <code>IPropertySheetPage</code>.
   * </p>
   */
  protected void initPage(IPageBookViewPage page) {
    try {
			// Pages that are IPageBookViewPage get a PageSite on this view's site before their
			// control is built; a PartInitException is only logged, and the page is still used.
			page.init(new PageSite(getViewSite()));
		} catch (PartInitException e) {
      PlatformLogUtil.logAsError(Activator.getDefault(), "initPage");
		}
  }
  
  /**
   * The <code>PropertySheet</code> implementation of this 
   * <code>IViewPart</code> method returns the current page.
   * 
   * @return the current <code>IPage</code>
   */
  public IPage getCurrentPage() {
    return currentPropertySheetPage;
  }
  
  private IPropertySheetPage initializePropertySheetPage(IWorkbenchPart part) {
    // Order matters: init, then createControl inside the PageBook, then caching, then action bars;
    // the control must exist before selectionChanged can show it.
    IPropertySheetPage propertySheetPage = part.getAdapter(IPropertySheetPage.class);
    if (propertySheetPage != null) {
    	if (propertySheetPage instanceof IPageBookViewPage) {
      	initPage((IPageBookViewPage) propertySheetPage);
     	}
    	propertySheetPage.createControl(book);
    	partMapping.put(part, propertySheetPage);
    	propertySheetPage.setActionBars(getViewSite().getActionBars());
    }
    return propertySheetPage;
  }

  @Override
  public int promptToSaveOnClose() {
  	// 0 is ISaveablePart2.YES, so a close prompt, if one is asked, always answers save.
  	return 	0;
  }
  
  /**
   * Unwraps the first selected element step by step, e.g. a ContextItemProvider whose value is a
   * DelegateItemProvider wrapping an EObject becomes its eResource and then that resource's IFile.
   * A selected IFile, IFolder or IProject is used as is; if any step yields null, nothing is
   * saved. The monitor is not used.
   */
  public void doSave(IProgressMonitor monitor) {
  	
  	if (structuredSelection==null) {
  		return;
  	}
  	
  	IResource resource=null;
  	
  	Object selectedElement=structuredSelection.getFirstElement();

   //Part of Treeviewer
    if (selectedElement instanceof ContextItemProvider) {
    	ContextItemProvider cip=(ContextItemProvider)selectedElement;
    	selectedElement=cip.getValue();
    }

    if (selectedElement instanceof DelegateItemProvider) {
    	DelegateItemProvider dip=(DelegateItemProvider)selectedElement;
    	selectedElement=dip.getWrapped();
    }
    
    if (selectedElement instanceof EObject) {
    	EObject o=(EObject)selectedElement;
    	selectedElement=o.eResource();
    }
    if (selectedElement instanceof Resource) {
    	Resource res=(Resource)selectedElement;
    	selectedElement=WorkspaceSynchronizer.getFile(res);
    }
    
    
    if (selectedElement instanceof IResource) {
    	resource=(IResource)selectedElement;
    }
    if (resource!=null) {
    	saveResource(resource);
    }
  }
  
   
	private void saveResource(final IResource resource) {
	  // syncExec makes the save finish before setSaved runs; SafeRunnable reports any exception
	  // instead of letting it escape.
	  PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {

		  public void run() {
			  SafeRunner.run(new SafeRunnable(
				  "Error When saving") {
				  @SuppressWarnings("synthetic-access")
				  public void run() {
					  IWorkbenchWindow w = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
					  // With no active window, the first open window is used; with none at all,
					  // the save is skipped.
					  if (w == null) {
						  IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
						  if (windows.length > 0) {
							  w = windows[0];
						  }
					  }
					  if (w != null) {
						  // The filter limits the save to saveables of the resource's project, and
						  // false saves them without asking for confirmation.
						  PlatformUI.getWorkbench().saveAll(
	  						w, w, 
	  						new BasicModelSaveableFilter(resource.getProject()),
	  						false);
					  }
				  }
			  });
		  }
	  });
	  // Runs even when the save was skipped or failed, since SafeRunner does not rethrow.
	  setSaved(resource);
  }

	private void setSaved(IResource iResource) {
		// Projects and folders are marked saved as containers, files as single files; other
		// resource kinds are ignored.
		if (iResource instanceof IContainer) {
			ModelSaveManager.INSTANCE.setSaved((IContainer) iResource);
		} else if (iResource instanceof IFile) {
			ModelSaveManager.INSTANCE.setSaved((IFile) iResource);
		}
	}

  
  /**
   * @see ISaveablePart#doSaveAs()
   */
  public void doSaveAs() {
  }
  
  /**
   * @see ISaveablePart#isDirty()
   */
  public boolean isDirty() {
  	
  	boolean isDirty=false;
  	
  	// Only the last navigator counts; with none selected, or after it closes, the view reports
  	// clean.
  	if (extendedCommonNavigator != null) {
  		return extendedCommonNavigator.isDirty();
  	}
   
  	return isDirty;
  }

  /**
   * @see ISaveablePart#isSaveAsAllowed()
   */
  public boolean isSaveAsAllowed() {
    return false;
  }
  

	public boolean isSaveOnCloseNeeded() {
		return false;
	}
  
  /**
   * @see IAdaptable#getAdapter(Class)
   */
  @SuppressWarnings("unchecked")
  public Object getAdapter(Class adapter) {
    // Returns this view for ISaveablePart so the workbench's save handling reaches doSave and
    // isDirty here.
    if (adapter == ISaveablePart.class) {
      return this;
    }
    return super.getAdapter(adapter);
  }

	public void partActivated(IWorkbenchPart part) {
		
	}

	public void partBroughtToTop(IWorkbenchPart part) {
		
	}

	public void partClosed(IWorkbenchPart part) {
		// Dropping the navigator reference makes isDirty fall back to false once the navigator
		// closes.
		if (extendedCommonNavigator == part) {
			extendedCommonNavigator = null;
		}
		IPropertySheetPage closedPage = partMapping.remove(part);
		if (closedPage != null) {
			if (closedPage == currentPropertySheetPage) {
				// Clearing the current page keeps setFocus and getCurrentPage from touching a
				// disposed page.
				currentPropertySheetPage = null;
			}
			closedPage.dispose();
		}
	}

	public void partDeactivated(IWorkbenchPart part) {
		
	}

	public void partOpened(IWorkbenchPart part) {
		
	}
	

}
