/*
 * Keeps a bounded list of tree selections across navigator views and replays them on request.
 * propertyChanged records a NavigationLocation whenever a CommonNavigator reports PROP_DIRTY.
 * moveBackward and moveForward shift currentLocationIndex and reactivate the location found there.
 * After each of these, updateActions syncs the enabled state and tooltips of the two actions. The
 * two actions reach the one shared instance through getInstance.
 */
package com.calveria.ab.treeviewer.history;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IWorkbenchPartConstants;
import org.eclipse.ui.navigator.CommonNavigator;

public class NavigationHistory implements IPropertyListener
{
	protected static NavigationHistory instance = null;
	public static final int MAX_SIZE = 100;
	
	protected List<NavigationLocation> history = new ArrayList<NavigationLocation>(MAX_SIZE);
	/**
	 * True while a location is being replayed, so property events raised by that replay are not
	 * recorded as new locations.
	 */
	protected boolean isActionDriven = false;
	/**
	 * < 0 if there is no current location
	 */
	protected int currentLocationIndex = -1;
	
	protected NavigateBackwardAction navigateBackwardAction = null;
	protected NavigateForwardAction navigateForwardAction = null;
	
	public NavigationHistory()
	{
		super();
	}
	
	public static NavigationHistory getInstance()
	{
		if(instance == null)
		{
			instance = new NavigationHistory();
		}
		return instance;
	}
	
	/**
	 * @see org.eclipse.ui.IPropertyListener#propertyChanged(java.lang.Object, int)
	 */
	public void propertyChanged(Object source, int propId)
	{
		if (isActionDriven == false 
				&& propId == IWorkbenchPartConstants.PROP_DIRTY
				&& source instanceof CommonNavigator)
		{
			NavigationLocation location = new NavigationLocation((CommonNavigator)source);
			// drop the locations ahead of the current one
			if(currentLocationIndex < history.size()-1)
				for(int i = history.size()-1; i>currentLocationIndex;)
					history.remove(i--);
			history.add(location);
			currentLocationIndex = history.size()-1;
			// When the list reaches 101 entries, the oldest is dropped and the index moves back by
			// one, so it still points at the new last entry, index 99.
			if(history.size()>MAX_SIZE)
			{
				history.remove(0);
				currentLocationIndex--;
			}
		}
		updateActions();
	}

	protected void updateActions()
	{
		getNavigateBackwardAction().setEnabled(isBackwardNavigationEnabled());
		if(isBackwardNavigationEnabled())
		{
			// The tooltip shows the target's paths in List.toString form, for example "Back to
			// [[Root, Child]]".
			getNavigateBackwardAction().setToolTipText("Back to "+history.get(currentLocationIndex-1).selectedItemsByText.toString());
		}
		else
		{
			getNavigateBackwardAction().setToolTipText("Back ...");
		}
		getNavigateForwardAction().setEnabled(isForwardNavigationEnabled());
		if(isForwardNavigationEnabled())
		{
			getNavigateForwardAction().setToolTipText("Forward to "+history.get(currentLocationIndex+1).selectedItemsByText.toString());
		}
		else
		{
			getNavigateForwardAction().setToolTipText("Forward ...");
		}
	}

	protected NavigationLocation getCurrentLocation()
	{
		if(currentLocationIndex>=0 && currentLocationIndex<history.size())
		{
			return history.get(currentLocationIndex);
		}
		return null;
	}
	
	protected boolean isBackwardNavigationEnabled()
	{
		if(currentLocationIndex>0)
			return true;
		return false;
	}

	protected boolean isForwardNavigationEnabled()
	{
		if(currentLocationIndex<history.size()-1)
			return true;
		return false;
	}

	public void moveBackward()
	{
		// The index is moved before activate, so the events that activate raises see the new
		// position.
		if(currentLocationIndex>0 && history.size()>currentLocationIndex-1)
		{
			currentLocationIndex--;
			NavigationLocation navigationLocation = history.get(currentLocationIndex);
			isActionDriven = true;
			navigationLocation.activate();
			isActionDriven = false;
		}
		updateActions();
	}
	
	public void moveForward()
	{
		if(currentLocationIndex<history.size()-1)
		{
			currentLocationIndex++;
			NavigationLocation navigationLocation = history.get(currentLocationIndex);
			isActionDriven = true;
			navigationLocation.activate();
			isActionDriven = false;
		}
		updateActions();
	}

	public NavigateBackwardAction getNavigateBackwardAction()
	{
		if(navigateBackwardAction == null)
		{
			navigateBackwardAction = new NavigateBackwardAction("Back ..."); //$NON-NLS-1$
			// The first enabled state reflects the history at creation; later changes come from
			// updateActions.
			navigateBackwardAction.setEnabled(isBackwardNavigationEnabled());
		}
		return navigateBackwardAction;
	}
	
	public NavigateForwardAction getNavigateForwardAction()
	{
		if(navigateForwardAction == null)
		{
			navigateForwardAction = new NavigateForwardAction("Forward ..."); //$NON-NLS-1$
			navigateForwardAction.setEnabled(isForwardNavigationEnabled());
		}
		return navigateForwardAction;
	}
	
}
