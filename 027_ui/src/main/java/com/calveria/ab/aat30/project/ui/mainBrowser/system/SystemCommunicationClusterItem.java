/*
 * Shows a communication cluster reached through a system's software-to-ECU mapping, sorted by name
 * and labelled with its short name. Deletion is suppressed when the node's level-1 parent value is
 * a software-component-to-ECU mapping, so deleting the cluster there leaves the model unchanged.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.swmapping.SwcToEcuMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import org.eclipse.emf.ecore.EObject;

@Tree(parents={
		"{com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoECUMappingItem}", 
		"{com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoECUMappingItem}"},
		extendedClasses=CommunicationCluster.class)

public class SystemCommunicationClusterItem  extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SystemCommunicationClusterItem";

	// Returning true asks the tree to sort sibling clusters alphabetically.
	public boolean isSortedAlphabetically() {
		return true;
	}
	
 	@Override
	public String getText(Object object) {
		CommunicationCluster current = (CommunicationCluster)object;
		return current.getShortName();
	}

 	@Override
	protected String getImageName(Object object) {
 		// The image name is built from the simple name of the first interface the runtime class
 		// implements, and no extension is added. For example, an implementation whose first
 		// interface is CommunicationCluster gives "full/obj16/CommunicationCluster". This depends
 		// on interface order in the model implementation class.
 		return "full/obj16/" + object.getClass().getInterfaces()[0].getSimpleName();
	}
	
	@Override
	public void delete(EObject obj) {
		// The level-1 parent value decides the outcome: under a SwcToEcuMapping the method returns
		// without deleting, and anywhere else it uses the inherited delete.
		Object parentElement = getParentValue(1);
		if (parentElement instanceof SwcToEcuMapping){
			return;
		}
		super.delete(obj);
	}

}
