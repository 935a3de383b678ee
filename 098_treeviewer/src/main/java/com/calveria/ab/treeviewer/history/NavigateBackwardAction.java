/*
 * Toolbar action that steps the shared NavigationHistory back by one location. The history sets
 * its enabled state and tooltip, and run only forwards the request.
 */
package com.calveria.ab.treeviewer.history;

import com.calveria.ab.treeviewer.Activator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class NavigateBackwardAction extends Action
{

	protected static Log log = LogFactory.getLog(NavigateBackwardAction.class);
	/**
	 * The canonical class name serves as the action id that getId returns.
	 */
	public static final String ID = NavigateBackwardAction.class.getCanonicalName();


	public NavigateBackwardAction(String text)
	{
		super(text);
	}

	public String getId()
	{
		return ID;
	}

	@Override
	public void run()
	{
		NavigationHistory instance = NavigationHistory.getInstance();
		instance.moveBackward();
	}


	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#getImageDescriptor()
	 */
	@Override
	public ImageDescriptor getImageDescriptor()
	{
        // A new descriptor is resolved through the plugin Activator on each call.
        ImageDescriptor imageDescriptor = Activator.getImageDescriptor("/icons/full/elcl16/prev_step.gif"); //$NON-NLS-1$
		return imageDescriptor;
	}
}
