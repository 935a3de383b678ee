/*
 * Adds an error or warning overlay to ARPackage elements shown in the viewer whose id is
 * com.calveria.ab.treeviewer.physical. decorate filters the element step by step, then gathers
 * every descendant of the package inside an exclusive read on its editing domain. It then asks
 * StructuralTree for each descendant's highest marker severity. The two overlay descriptors live
 * in static fields, so they are built once and shared by every instance. The font, color and
 * listener methods do nothing, so only the overlay changes.
 */
package com.calveria.ab.treeviewer.decorator;

import com.calveria.commons.treeviewer.Activator;
import com.calveria.commons.treeviewer.IDelegateItemProvider;
import com.calveria.commons.treeviewer.IWrapper;
import com.calveria.commons.treeviewer.decorator.StructuralTree;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IColorDecorator;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.IFontDecorator;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.ui.navigator.CommonViewer;

public class Decorator implements ILightweightLabelDecorator, IFontDecorator, IColorDecorator {

	/**
	 * Null until the first warning is found; after that every Decorator reuses the same
	 * descriptor, as errorOverlayImageDescriptor does for errors.
	 */
	protected static ImageDescriptor warningOverlayImageDescriptor = null;
	protected static ImageDescriptor errorOverlayImageDescriptor = null;
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILightweightLabelDecorator#decorate(java.lang.Object, org.eclipse.jface.viewers.IDecoration)
	 */
	@Override
	public void decorate(Object element, IDecoration decoration) {

		// Elements that pass this check are also cast to IDelegateItemProvider below, so any
		// element reaching this point must implement both interfaces.
		if(!(element instanceof IWrapper)){
			return;
		}
		
		IWrapper wrapper = (IWrapper)element;
		
		IDelegateItemProvider delegate = (IDelegateItemProvider)element;
		
		if(delegate.getDelegatingItemProvider() == null){
			return;
		}
		
		// The viewer must be a CommonViewer; the id check then keeps overlays off every other
		// navigator that shows the same wrappers.
		CommonViewer viewer = (CommonViewer)delegate.getDelegatingItemProvider().getViewer();
		
		if(!"com.calveria.ab.treeviewer.physical".equals(viewer.getNavigatorContentService().getViewerId())){
			return;
		}
		
		Object wrapped = wrapper.getWrapped();
		if(!(wrapped instanceof EObject)){
			return;
		}
		
		EObject value = (EObject)wrapped;

		// Only the EClass simple name is compared, so any class named ARPackage qualifies whatever
		// EPackage it belongs to.
		if(!value.eClass().getName().equals("ARPackage")){
			return;
		}
		
		List<EObject> contents = new ArrayList<EObject>();
		
		TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(value);
		// If runExclusive throws, the exception is swallowed and contents stays empty, because
		// addAll only runs after a successful return; the loop below then adds no overlay.
		try{
			RunnableWithResult<List<EObject>> r = new RunnableWithResult<List<EObject>>() {
				List<EObject> c = new ArrayList<EObject>();
				
				@Override
				public List<EObject> getResult() {
					return c;
				}
				
				@Override
				public IStatus getStatus() {
					return null;
				}
				
				@Override
				public void setStatus(IStatus status) {
					
				}
				
				@Override
				public void run() {
					// eAllContents yields every descendant at any depth but not the package
					// itself, so the package's own markers are never checked here.
					TreeIterator<EObject> eAllContents = value.eAllContents();
					while(eAllContents.hasNext()){
						EObject next = eAllContents.next();
						c.add(next);
					}
				}
			};
			
			TransactionUtil.runExclusive(editingDomain, r);
			contents.addAll(r.getResult());
		}
		catch(Exception ex){
			//Consume and perform check on list values if available.
		}
		
		//Check all the modeled element severity levels...
		boolean warningFound = false;
		for(EObject eObject:contents){
			// The first descendant with severity 2 decides the error overlay and ends the scan. A
			// severity 1 only gives the warning overlay when no error is found. Other values add nothing.
			int highestSeverity = StructuralTree.getInstance().getHighestSeverity(eObject);
			if(highestSeverity == IMarker.SEVERITY_ERROR){
				if(errorOverlayImageDescriptor == null){
					URL url = null;
					try {
						URL installURL = Activator.getDefault().getBundle().getEntry("/");
						url = new URL(installURL, "icons/decorators/error.gif");
					}
					catch(MalformedURLException e){
						//Ignore
					}
					errorOverlayImageDescriptor = ImageDescriptor.createFromURL(url);
				}
				// Both overlays go to the bottom-left quadrant.
				decoration.addOverlay(errorOverlayImageDescriptor, IDecoration.BOTTOM_LEFT);
				return;
			}
			else if(highestSeverity == IMarker.SEVERITY_WARNING){
				if(warningOverlayImageDescriptor == null){
					URL url = null;
					try {
						URL installURL = Activator.getDefault().getBundle().getEntry("/");
						url = new URL(installURL, "icons/decorators/warning.gif");
					}
					catch(MalformedURLException e){
						//Ignore
					}
					warningOverlayImageDescriptor = ImageDescriptor.createFromURL(url);
				}
				// Only flagged here; the warning overlay is added after the loop so a later error
				// can still win. With descendant severities 1, 0, 2 the third one returns with the
				// error overlay and no warning is drawn.
				warningFound = true;
			}
		}
		if(warningFound){
			decoration.addOverlay(warningOverlayImageDescriptor, IDecoration.BOTTOM_LEFT);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	@Override
	public void addListener(ILabelProviderListener listener) {
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	@Override
	public void dispose() {
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	@Override
	public boolean isLabelProperty(Object element, String property) {
		// Returning false means no property change ever makes the viewer re-run this decorator for
		// an element.
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	@Override
	public void removeListener(ILabelProviderListener listener) {
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IFontDecorator#decorateFont(java.lang.Object)
	 */
	@Override
	public Font decorateFont(Object element) {
		// Null leaves the viewer's own font; the two color methods below do the same for colors.
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IColorDecorator#decorateBackground(java.lang.Object)
	 */
	@Override
	public Color decorateBackground(Object element) {
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IColorDecorator#decorateForeground(java.lang.Object)
	 */
	@Override
	public Color decorateForeground(Object element) {
		return null;
	}
	
}
