/*
 * Shows a "Target package" row above a navigator tree and tracks which ARPackage new elements
 * should go into. Selection events from the navigator go through updateSelection, which enables
 * the row only for an IAutosarCategory, climbs to its project and then picks a package through
 * defineNewTargetPackage. The package is kept both in currentPackage and as text in selectorText,
 * in the form "platformPath#qualifiedName". getPackageAsString writes that text and
 * getPackageFromString reads it back. When the Lock box is checked, the current package is kept
 * across selections until the project changes, and it can be replaced from the text field or from
 * the selection dialog.
 */
package com.calveria.ab.treeviewer.navigators;

import com.calveria.ab.treeviewer.Activator;
import com.calveria.ab.treeviewer.IAutosarCategory;
import com.calveria.commons.treeviewer.IDelegateItemProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.navigator.CommonNavigator;

/**
 * Utility class to support the detection of an arPackage container in the current selection of
 * different Navigators, this information is given to it in order to allow the user to choose the
 * containing package of the future element.
 */
public class PackageSelector implements ISelectionChangedListener, ISelectionProvider {

	/**
	 * Shown when no package resolves. It contains no "#", so getPackageFromString always returns
	 * null for it.
	 */
	private static final String NO_SELECTED_PACKAGE_CREATE_ONE = "No selected package. Create one.";

	/**
	 * Four-column row holding the label, the text field, the dialog toolbar and the Lock check
	 * box, in that order.
	 */
	protected Composite firstLine;

	/**
	 * Holds the package in the form written by getPackageAsString. It is read-only and stays
	 * disabled until a category is selected.
	 */
	protected Text selectorText;

	/**
	 * Lock check box. While checked, defineNewTargetPackage keeps currentPackage unless the
	 * project changes.
	 */
	protected Button keepSelectionButton;

	/**
	 * Project of the last selected category. It is the input for the dialog and the scope for
	 * package lookups.
	 */
	protected IProject currentProject;

	/**
	 * Packages found in currentProject, rebuilt from scratch by updateCurrentPackages each time
	 * the project changes.
	 */
	protected List<EObject> currentPackages = new ArrayList<EObject>();

	/**
	 * Package returned by getCurrentPackage. It can differ from the text until Lock is checked.
	 */
	protected EObject currentPackage;

	protected ToolItem openDialogItem;

	/**
	 * Created lazily by getPackageImage and released by dispose.
	 */
	protected Image packageImage = null;

	protected Composite packageSelector;

	protected CommonNavigator navigator = null;

	/**
	 * Constructor.
	 * 
	 * @param parent the parent GUI composite.
	 * @param commonNavigator the common navigator to get some information.
	 */
	public PackageSelector(Composite parent, CommonNavigator commonNavigator) {
		// Kept so that getSelection can read the navigator viewer's live selection.
		navigator = commonNavigator;
		// Create the composite
		packageSelector = new Composite(parent, SWT.NONE);
		// Moving the composite above all its siblings puts the selector row on top of the
		// navigator content.
		packageSelector.moveAbove(null);
		GridLayout selectorLayout = new GridLayout();
		selectorLayout.marginHeight = 0;
		selectorLayout.marginWidth = 0;
		selectorLayout.verticalSpacing = 0;
		packageSelector.setLayout(selectorLayout);
		packageSelector.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		firstLine = new Composite(packageSelector, SWT.NONE);
		GridLayout firstLineLayout = new GridLayout(4, false);
		firstLineLayout.marginHeight = 0;
		firstLineLayout.marginWidth = 0;
		firstLineLayout.verticalSpacing = 0;
		firstLine.setLayout(firstLineLayout);
		firstLine.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		Link description = new Link(firstLine, SWT.NONE);
		GridData gridData = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gridData.horizontalIndent = 5;
		description.setLayoutData(gridData);
		description.setText("Target package: ");
		selectorText = new Text(firstLine, SWT.BORDER);
		selectorText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		selectorText.setText(NO_SELECTED_PACKAGE_CREATE_ONE);
		selectorText.setEnabled(false);
		selectorText.setEditable(false);
		selectorText.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// The text field only changes currentPackage while Lock is checked. Text that does
				// not parse leaves the old package in place.
				if (keepSelectionButton.getSelection()) {
					// The selection is locked. Analyze the text in the field
					// and use it from now on, if it's a correct one.
					EObject packageFromString = getPackageFromString(selectorText.getText());
					if (packageFromString != null) {
						currentPackage = packageFromString;
					}
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		ToolBar bar = new ToolBar(firstLine, SWT.HORIZONTAL);
		openDialogItem = new ToolItem(bar, SWT.PUSH);
		openDialogItem.setImage(getPackageImage());
		openDialogItem.setToolTipText("Open package selection dialog");
		openDialogItem.setEnabled(false);
		openDialogItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The dialog is rooted at currentProject, so only that project's packages are
				// offered.
				PackageSelectionDialog dialog = new PackageSelectionDialog(Display.getDefault().getActiveShell(),
						PackageSelectionDialog.getLabelProvider(), PackageSelectionDialog.getContentProvider());
				dialog.setInput(currentProject);
				dialog.setTitle("Choose package for object creation");
				if (dialog.open() == Window.OK) {
					// Copy the chosen package into the selectorText
					Object firstResult = dialog.getFirstResult();
					// Anything other than an ARPackage is ignored. The text always changes here.
					// currentPackage follows here when Lock is already checked, otherwise when
					// Lock is checked later.
					if (firstResult instanceof EObject && "ARPackage".equals(((EObject) firstResult).eClass().getName())) {
						selectorText.setText(getPackageAsString((EObject) firstResult));
						if (keepSelectionButton.getSelection()) {
							currentPackage = (EObject) firstResult;
						}
					}
				}
			}
		});
		keepSelectionButton = new Button(firstLine, SWT.CHECK);
		keepSelectionButton.setText("Lock");
		keepSelectionButton.setEnabled(false);
		keepSelectionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// If the user locks the selection, use the package shown in the selectorText
				if (keepSelectionButton.getSelection()) {
					String text = selectorText.getText();
					EObject packageFromString = getPackageFromString(text);
					if (packageFromString != null) {
						currentPackage = packageFromString;
					}
				}
			}
		});
		Label separator = new Label(packageSelector, SWT.SEPARATOR | SWT.HORIZONTAL);
		separator.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
	}

	/**
	 * When the selection changes, detect if a package is involved.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// Get the selected elements
		ISelection selection = event.getSelection();
		// Also reached from getSelection, so the same rules apply to pushed and pulled selections.
		updateSelection(selection);
	}

	/**
	 * Walks getParent upward from the selected item until it finds a provider that wraps an
	 * IProject. It returns null if the chain ends on something that is not an
	 * IDelegateItemProvider, or on null.
	 */
	protected IProject getContainingProject(IDelegateItemProvider selected) {
		IDelegateItemProvider parent = selected;
		while (parent != null && !(parent.getWrapped() instanceof IProject)) {
			Object p = parent.getParent();
			if (p instanceof IDelegateItemProvider) {
				parent = (IDelegateItemProvider) p;
			} else {
				parent = null;
			}
		}
		return parent == null ? null : (IProject) parent.getWrapped();
	}

	/**
	 * Return the current selected package.
	 * 
	 * @return the currently selected package.
	 */
	public EObject getCurrentPackage() {
		return currentPackage;
	}

	/**
	 * Keeps currentPackage only while Lock is checked and the project is unchanged. Otherwise a
	 * category supplies its most frequent package, and any other item supplies the ARPackage
	 * containing its wrapped object. The result, even null, replaces currentPackage and the text.
	 */
	protected void defineNewTargetPackage(Object selected, boolean hasChangedProject) {
		// Look for a new package
		EObject newTargetPackage = null;
		if (keepSelectionButton.getSelection() && !hasChangedProject) {
			// The package selection is protected AND the project has not changed --> continue to use selected package
			newTargetPackage = currentPackage;
		} else {
			// Normal selection mode, look for a new selected package
			if (selected instanceof IAutosarCategory) {
				newTargetPackage = ((IAutosarCategory) selected).getMostFrequentPackage();
			} else {
				IDelegateItemProvider selectedDelegate = (IDelegateItemProvider) selected;
				Object wrapped = selectedDelegate.getWrapped();
				newTargetPackage = getContainingPackage(wrapped);
			}
		}
		currentPackage = newTargetPackage;
		selectorText.setText(getPackageAsString(newTargetPackage));
	}

	/**
	 * Climbs eContainer from the wrapped object to the nearest ancestor, or the object itself,
	 * whose EClass is named "ARPackage". It returns null for non-EObjects and for objects outside
	 * any package.
	 */
	protected EObject getContainingPackage(Object wrapped) {
		// Detect where we are in a package
		if (wrapped instanceof EObject) {
			EObject currentEObject = (EObject) wrapped;
			while (currentEObject != null && !"ARPackage".equals(currentEObject.eClass().getName())) {
				currentEObject = currentEObject.eContainer();
			}
			if (currentEObject != null && "ARPackage".equals(currentEObject.eClass().getName())) {
				return currentEObject;
			}
		}
		return null;
	}

	/**
	 * Changing the project always rebuilds the package list.
	 */
	private void setCurrentProject(IProject project) {
		this.currentProject = project;
		updateCurrentPackages();
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
	}

	/**
	 * First refreshes from the viewer's current selection. It then returns the package parsed from
	 * the text, not currentPackage, or EMPTY when the text does not resolve.
	 */
	public ISelection getSelection() {
		updateSelection(navigator.getCommonViewer().getSelection());
		EObject element = getPackageFromString(selectorText.getText());
		return element != null ? new StructuredSelection(element) : StructuredSelection.EMPTY;
	}

	/**
	 * Only the first IAutosarCategory is used; updateSelection returns right after handling it.
	 * Each non-category met before it clears and disables the row, so a selection holding no
	 * category leaves the row empty and disabled. An empty or non-structured selection changes
	 * nothing.
	 */
	private void updateSelection(ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			Iterator<?> iterator = ((IStructuredSelection) selection).iterator();
			while (iterator.hasNext()) {
				Object selected = iterator.next();
				if (selected instanceof IAutosarCategory) {
					selectorText.setEnabled(true);
					keepSelectionButton.setEnabled(true);
					openDialogItem.setEnabled(true);
					// The category is treated as an IDelegateItemProvider so that its tree parents
					// can be climbed. A null project keeps the previous one and does not count as
					// a change.
					IProject project = getContainingProject((IDelegateItemProvider) selected);
					boolean hasChangedProject = false;
					if (project != null && !project.equals(currentProject)) {
						setCurrentProject(project);
						hasChangedProject = true;
					}
					defineNewTargetPackage(selected, hasChangedProject);
					// Take the first if multiple selection
					return;
				} else {
					selectorText.setText("");
					selectorText.setEnabled(false);
					keepSelectionButton.setEnabled(false);
					openDialogItem.setEnabled(false);
				}
			}
		}
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
	}

	public void setSelection(ISelection selection) {
	}

	/**
	 * This method recalculates the list of available packages in the current project. Internal call.
	 */
	public void updateCurrentPackages() {
		// Rebuilt from scratch, skipping resources with no root object. With "topLevelPackages"
		// the whole tree is flattened. Otherwise only the direct "arPackages" entries are added,
		// without sub-packages.
		currentPackages.clear();
		List<Resource> filteredResources = EcorePlatformUtil.getFilteredResources(currentProject, AutosarPreferenceUtil
				.getAutosarRelease(currentProject));
		for (Resource resource : filteredResources) {
			if (resource.getContents().isEmpty()) {
				continue;
			}
			EObject object = resource.getContents().get(0);
			EStructuralFeature structuralFeature = object.eClass().getEStructuralFeature("topLevelPackages");
			if (structuralFeature == null) {
				structuralFeature = object.eClass().getEStructuralFeature("arPackages");
				// Unchecked cast: the feature value is assumed to be a list of package EObjects.
				currentPackages.addAll((List<EObject>) object.eGet(structuralFeature));
			} else {
				List<EObject> topLevelPackages = (List<EObject>) object.eGet(structuralFeature);
				currentPackages.addAll(getAllPackages(topLevelPackages));
			}
		}
	}

	/**
	 * Depth-first pre-order flattening: each package is followed by all of its descendants. The
	 * "subPackages" feature is read from the first package and reused for every package at this
	 * level. An empty list returns an empty result.
	 */
	private List<EObject> getAllPackages(List<EObject> packages) {
		List<EObject> result = new ArrayList<EObject>();
		EStructuralFeature subPackagesFeature = null;
		for (EObject pack : packages) {
			result.add(pack);
			if (subPackagesFeature == null) {
				subPackagesFeature = pack.eClass().getEStructuralFeature("subPackages");
			}
			List<EObject> subPackages = (List<EObject>) pack.eGet(subPackagesFeature);
			result.addAll(getAllPackages(subPackages));
		}
		return result;
	}

	/**
	 * For example, a package with qualified name "/P/Q" in a resource at platform path
	 * "/proj/f.arxml" gives "/proj/f.arxml#/P/Q". A package that is null or has no resource gives
	 * the placeholder text.
	 */
	private static String getPackageAsString(EObject pack) {
		if (pack == null || pack.eResource() == null) {
			return NO_SELECTED_PACKAGE_CREATE_ONE;
		}
		String prefix = pack.eResource().getURI().toPlatformString(true);
		String suffix = AutosarURIFactory.getAbsoluteQualifiedName(pack);
		return prefix + "#" + suffix;
	}

	/**
	 * Splits on "#", so text with no "#" or with nothing after it returns null. Any parts after
	 * the second are ignored.
	 */
	protected EObject getPackageFromString(String s) {
		String[] parts = s.split("#");
		if (parts.length < 2) {
			return null;
		}
		URI fileUri = URI.createPlatformResourceURI(parts[0], true);
		TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(currentProject,
				AutosarPreferenceUtil.getAutosarRelease(currentProject));
		// The false flag means only resources already loaded in the project's editing domain are
		// found. Nothing is loaded here.
		Resource resource = editingDomain.getResourceSet().getResource(fileUri, false);
		if (resource == null) {
			return null;
		}
		// The part after "#" is used as a URI fragment with "?type=ARPackage" added, so the
		// package is resolved by its qualified name.
		return resource.getEObject(parts[1] + "?type=ARPackage");
	}

	protected Image getPackageImage() {
		// The image is recreated if it was disposed. If the icon descriptor cannot be found, the
		// method returns null.
		if (packageImage == null || packageImage.isDisposed()) {
			ImageDescriptor imageDescriptor = Activator.getImageDescriptor("icons/ARPackage.gif");
			if (imageDescriptor != null) {
				packageImage = imageDescriptor.createImage(true);
			}
		}
		return packageImage;
	}

	public void dispose() {
		if (packageImage != null) {
			packageImage.dispose();
		}
	}

}
