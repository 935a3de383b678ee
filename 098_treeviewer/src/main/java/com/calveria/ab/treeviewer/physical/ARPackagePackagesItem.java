/*
 * Presents AUTOSAR packages from four release metamodels as tree nodes. Each node is labelled by
 * its short name, shown with one cached icon, and has the wrapped package's sub-packages as its
 * children. Its single action, "Create SubPackage", is bound by method name to createPackage. That
 * method asks for a short name in a dialog and checks it against the siblings and a naming
 * pattern. It then builds a new package of the same class with a fresh UUID, appends it and
 * reveals it in the view.
 */
package com.calveria.ab.treeviewer.physical;

import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.ab.treeviewer.Activator;
import com.calveria.commons.treeviewer.IDelegatingItemProvider;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import gautosar.ggenericstructure.ginfrastructure.GARPackage;

import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.artop.aal.common.util.IdentifiableUtil;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;

@Tree(parents="default", 
	extendedClasses={
			autosar20.genericstructure.infrastructure.ARPackage.class,
			autosar21.genericstructure.infrastructure.autosar.ARPackage.class,
			autosar3x.genericstructure.infrastructure.autosar.ARPackage.class,
			autosar40.genericstructure.generaltemplateclasses.arpackage.ARPackage.class
	},
	onlyDelegatings=com.calveria.ab.treeviewer.physical.FileDelegatingItemProvider.class
	)
public class ARPackagePackagesItem extends AbstractDialogTreeItem {
	
	public static final String ID = "com.calveria.ab.treeviewer.physical.ARPackagePackagesItem";
	public static final String DEFAULT_IMG = "/icons/full/obj16/ARPackage.gif"; //$NON-NLS-1$
	
	

	public ARPackagePackagesItem(IDelegatingItemProvider delegating) {
		super(delegating);
	}

	public ARPackagePackagesItem() {
		super(null);
	}

	@Override
	public Image getImage_2(Object element) {
		// The image registry is checked first, so the bundle entry is decoded into an SWT image
		// only once and later calls reuse it.
		Image image = Activator.getDefault().getImageRegistry().get(DEFAULT_IMG);
		if (image ==null){
			URL url = Activator.getDefault().getBundle().getEntry(DEFAULT_IMG);
			if (url!=null) {
				try {
					// If the entry is missing or unreadable, nothing is registered and null is
					// returned, so the next call tries again.
					image = new org.eclipse.swt.graphics.Image(null, url.openStream());
					Activator.getDefault().getImageRegistry().put(DEFAULT_IMG, image);
				} catch (Exception e) {
					// We can't do anything
				}
			}
		}
		return image;
	}
	
	@Override
	public String getText(Object element) {
		return IdentifiableUtil.getShortName(element);
	}
	
	@Override
	public java.util.List<org.eclipse.jface.action.IAction>  getActions(final Object object) {
		return Arrays.asList(new IAction[]{action("Create SubPackage","createPackage")});
	}

	
	public void createPackage(Object object) throws org.eclipse.core.runtime.OperationCanceledException {
		if (object instanceof GARPackage) {
			GARPackage arPackage = (GARPackage)object;
			final EClass arPackageEClass=arPackage.eClass();
	        // Created through the factory of the parent's own EPackage, so the child belongs to
	        // the same AUTOSAR release metamodel as the parent.
	        final GARPackage subPackage = (GARPackage) arPackageEClass.getEPackage().getEFactoryInstance().create(arPackageEClass);
			String shortName = arPackage.gGetShortName();
			List<GARPackage> subPackages = arPackage.gGetSubPackages(); 
			// Sibling short names are collected before the dialog opens, so the duplicate check
			// compares against the names present when the action started.
			final java.util.Set<String> shortnames = new HashSet<String>();
			for (GARPackage currentSubPackage: subPackages){
				shortnames.add(currentSubPackage.gGetShortName());				
			}

			final TextField fShortName = new TextField("Short name", shortName, null);
			fShortName.setValidator(new ValueValidator<String>() {
				@Override
				public boolean isValid(String value) {
					if (fShortName.isEnabled()==false) return true;
					// Duplicates are rejected before the pattern check, so an existing name gets
					// the more specific message.
					if (shortnames.contains(value)){
						setMessage("Shortname already exists");
						return false;
					}
					// A letter followed by at most 31 letters, digits or underscores, 1 to 32
					// characters in all: "Pkg_1" passes, while "1Pkg" and null fail.
					if (value!=null && value.matches("[a-zA-Z][a-zA-Z0-9_]{0,31}")) return true;
					setMessage("Invalid shortname");
					return false;
				}
			});
			openDialog(CREATE_DLG, "Create SubPackage", fShortName);
		
            // Runs only if openDialog returns normally; the package gets the entered name and a
            // generated UUID before it is added to the parent's sub-package list and shown.
            subPackage.gSetShortName(fShortName.getValue());
            subPackage.gSetUuid(IdentifiableUtil.generateUUID());
            subPackages.add(subPackage);
            showObjectsInView(Collections.singleton(subPackage));
		}
	}
	
	

	@Override
	public Collection<?> getChildren(Object parent) {
		// Reads the inherited wrapped object, not the parent argument; anything that is not a
		// package has no children.
		if (wrapped instanceof GARPackage) {
			GARPackage gARPackage = (GARPackage) wrapped;
			return gARPackage.gGetSubPackages();
		}
		return Collections.emptyList();
	}



	@Override
	protected boolean isReadOnlyResource(Resource res) {
		return false;
	}



	@Override
	protected ResourceLocator getPluginResourceLocator() {
		return Activator.getDefault().getResourceLocator();
	}



	@Override
	protected String print(Object o) {
		return String.valueOf(o);
	}

	@Override
	public Object getImage(Object o) {
		return getImage_2(o);
	}
	
}
