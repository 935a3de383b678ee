/*
 * Frames category for a package: it lists the package's Frame elements as children and offers one
 * Create Frame action. The action names createFrame, which takes the selected object, resolves it
 * to an ARPackage directly or through getPackageFromProject for an IProject, and hands it to
 * doCreateFrame, which leaves the actual creation to Frame_ExtendedApi.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.extendedapi.system.Frame_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = "{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.ui.mainBrowser.system.ARPackageSystemCommunicationCategory}", priority=200)
public class ARPackageSystemFramesCategory extends AutosarCategory {
	
    /**
     * Unique identifier of this class.
     */
    public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ARPackageSystemFramesCategory";
    
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<?> doGetChildren(Object pack) {
		ARPackage currentPackage = (ARPackage) pack;

		// The list comes straight from ARPackageUtil filtered by the Frame type, without the
		// separate SubstitutionFrame branch that ARPackageFramesCategory uses.
		List<Frame> frames = ARPackageUtil.getElementsForType(currentPackage, Frame.class);
		
		return frames;
	}
	
	public List<IAction> getActions(Object currentSystem) {
        // The string createFrame matches the public method below; keep the two in step when
        // renaming either.
        return Arrays.asList(new IAction[]{action("Create Frame", "createFrame")});
    }
	
	/**
	 * Create a frame for the package in argument.
	 * 
	 * @param currentPackage The package where the frame will be created.
	 * @throws OperationCanceledException To cancel the operation.
	 */
	public void doCreateFrame(ARPackage currentPackage)
					 throws OperationCanceledException {
		Frame_ExtendedApi.createFrame(currentPackage);
	}
	
	/**
	 * Objects that are neither ARPackage nor IProject are ignored without notice; an
	 * OperationCanceledException from the creation step propagates to the caller.
	 */
	public void createFrame(Object object) throws OperationCanceledException {
        if (object instanceof ARPackage) {
            doCreateFrame((ARPackage) object);
        } else if (object instanceof IProject) {
            doCreateFrame(getPackageFromProject());
        }
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Frames - DataLink Layer";
	}
}
