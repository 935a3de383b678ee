/*
 * A tree navigator view that ties its viewer to a license feature, the shared navigation history,
 * a double-click dispatcher and three action groups. createCommonViewer picks the feature from the
 * view id and checks a license out; without a license it swaps in a content provider that shows
 * nothing, and the viewer's dispose checks the feature back in. createPartControl attaches the
 * action groups after the base class has built the viewer, and dispose detaches them. The part
 * name and the viewer's own state pass through the memento.
 */
package com.calveria.ab.treeviewer.navigators;

import com.calveria.ab.common.ui.views.explorer.TreeAwareCommonNavigator;
import com.calveria.ab.licensing.AutosarBuilderLicenseManagement;
import com.calveria.ab.treeviewer.Activator;
import com.calveria.ab.treeviewer.IStatefulViewer;
import com.calveria.ab.treeviewer.actions.NewViewActionGroup;
import com.calveria.ab.treeviewer.history.NavigationHistory;
import com.calveria.commons.treeviewer.dynamic.DynamicDispatcherRegistry;
import com.calveria.commons.treeviewer.event.DelegatingDoubleClickListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.expressions.TestExpression;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.navigator.CommonViewer;

/**
 * Autosar Navigator
 */
public class Navigator extends TreeAwareCommonNavigator {

    protected  static Log log = LogFactory.getLog(Navigator.class);

    protected DelegatingDoubleClickListener doubleClickListener = new DelegatingDoubleClickListener();
    protected AutosarActionGroup autosarActionGroup = null;
    protected NewViewActionGroup newViewActionGroup = null;
    protected DelegateActionGroup delegateActionGroup = null;

    private static final String TAG_PART_NAME = "partName";

    protected CommonViewer createCommonViewer(Composite aParent) {

    	// Worked cases: an id containing "com.calveria.ab.gce" gives GCE, and one containing
    	// "com.calveria.ab.aat" gives AAT, with this later test winning if both match. Exactly
    	// "com.calveria.ab.treeviewer.physical" gives null, and any other id keeps the AAT
    	// default. A null feature means no license is needed.
    	feature = "AAT";
    	if( getViewSite().getId().contains("com.calveria.ab.gce") )
    		feature = "GCE";

    	if( getViewSite().getId().contains("com.calveria.ab.aat") )
    		feature = "AAT";

    	if( getViewSite().getId().equals("com.calveria.ab.treeviewer.physical") )
    	    feature = null;
    	
    	StatefulViewer viewer = new StatefulViewer(getViewSite().getId(),
		aParent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI, memento) {
	    // Checks the feature back in when the viewer goes away, pairing the checkout below;
	    // nothing is checked in for a null feature.
	    public void dispose() {
		super.dispose();

		if( feature != null )
		    AutosarBuilderLicenseManagement.getDefault().checkin(
			feature);
	    };
	};
	// Looks up the workspace property tester up front; if it cannot be loaded, the error is logged
	// and viewer creation carries on.
	try {
		TestExpression.testGetTypeExtensionManager()
		    .getProperty(
			IResource.class,
			"org.artop.aal.workspace", //$NON-NLS-1$
			"enclosingProjectAutosarReleaseDescriptorId", true); //$NON-NLS-1$
	    } catch (CoreException coreException) {
		Activator
		    .getDefault()
		    .getLog()
		    .log(new Status(
			    IStatus.ERROR,
			    "com.calveria.ab.treeviewer",
			    "Could not load org.artop.aal.workspace property tester correctly ! Content providers do not work appropriately.", //$NON-NLS-1$
			    coreException));
	    }

    // A null feature counts as licensed without any checkout call.
    hasLicense = feature == null ? true : AutosarBuilderLicenseManagement
		.getDefault().checkout(feature);

	if( !hasLicense ) {
	    // The replacement provider yields no elements and no children, so the tree stays empty.
	    // Each time it is asked for root elements it beeps and puts an error on the status line.
	    viewer.setContentProvider(new ITreeContentProvider() {
		
		@Override
		public void inputChanged(Viewer viewer, Object oldInput,
			Object newInput) {
		}
		
		@Override
		public void dispose() {
		}
		
		@Override
		public Object[] getElements(Object inputElement) {
		    Display.getDefault().beep();
		    getViewSite().getActionBars().getStatusLineManager().setErrorMessage(
			"Feature \"" + feature +"\" is not enabled. Either feature \""+feature +"\" is not checked or no valid license is found. Open \"License management\" dialog for more details.");
		    return new Object [0];
		}
		
		@Override
		public boolean hasChildren(Object element) {
		    return false;
		}
		
		@Override
		public Object getParent(Object element) {
		    return null;
		}
		
		@Override
		public Object[] getChildren(Object parentElement) {
		    return null;
		}
	    });
	}
	    
	initListeners(viewer);

	viewer.getNavigatorContentService().restoreState(memento);
	return viewer;
    }

    /**
     * Registers the navigation history as a property listener on this view and forwards
     * double-clicks to the delegating listener.
     */
    protected void initListeners(TreeViewer viewer) {
	addPropertyListener(NavigationHistory.getInstance());
	viewer.addDoubleClickListener(doubleClickListener);
    }

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.ui.navigator.CommonNavigator#dispose()
     */
    @Override
    public void dispose() {
	// Undoes what createPartControl and initListeners attached; the viewer is null-checked so
	// dispose also works when no viewer exists.
	CommonViewer commonViewer = getCommonViewer();
	if (commonViewer != null) {
	    commonViewer.removeSelectionChangedListener(autosarActionGroup);
	    commonViewer.removeSelectionChangedListener(delegateActionGroup);
	    commonViewer.removeDoubleClickListener(doubleClickListener);
	    DynamicDispatcherRegistry.unregister(commonViewer);
	}

	removeListenerObject(NavigationHistory.getInstance());

	super.dispose();
    }

    @Override
    public void saveState(IMemento memento) {
	super.saveState(memento);
	// The part name is written after the base state, and the viewer adds its own state only if it
	// is an IStatefulViewer.
	memento.putString(TAG_PART_NAME, getPartName());
	Viewer viewer = getViewer();
	if (viewer instanceof IStatefulViewer) {
	    ((IStatefulViewer) viewer).saveState(memento);
	}
    }

    public void restoreState(IMemento memento) {

	if (getViewer() instanceof IStatefulViewer) {
	    // Deferred with asyncExec so the viewer restores its state on a later turn of the UI
	    // thread, not inside the current call.
	    Display.getDefault().asyncExec(new Runnable() {
		public void run() {
		    ((IStatefulViewer) getViewer()).restoreState();
		}
	    });
	}
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * org.eclipse.ui.navigator.CommonNavigator#init(org.eclipse.ui.IViewSite,
     * org.eclipse.ui.IMemento)
     */
    @Override
    public void init(IViewSite site, IMemento memento) throws PartInitException {
	super.init(site, memento);

	if (memento != null && memento.getString(TAG_PART_NAME) != null) {
	    setPartName(memento.getString(TAG_PART_NAME));
	} else {
	    return;
	}
    }

    @Override
    public void createPartControl(Composite aParent) {
	super.createPartControl(aParent);

	// Each group fills the action bars before it is added as a selection listener.
	// AutosarActionGroup needs that order, since its listener uses the bars stored by
	// fillActionBars.
	autosarActionGroup = new AutosarActionGroup(this, getViewSite());
	autosarActionGroup.fillActionBars(getViewSite().getActionBars());
	getCommonViewer().addSelectionChangedListener(autosarActionGroup);

	delegateActionGroup = new DelegateActionGroup(this, getViewSite());
	delegateActionGroup.fillActionBars(getViewSite().getActionBars());
	getCommonViewer().addSelectionChangedListener(delegateActionGroup);

	newViewActionGroup = new NewViewActionGroup(getCommonViewer());
	newViewActionGroup.fillActionBars(getViewSite().getActionBars());

	if (memento != null && memento.getString(TAG_PART_NAME) != null) {
	    setPartName(memento.getString(TAG_PART_NAME));
	} else {
	    return;
	}
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.part.WorkbenchPart#setPartName(java.lang.String)
     */
    @Override
    public void setPartName(String title) {
    	super.setPartName(title);
    }

}
