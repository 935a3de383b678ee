/*
 * Tree category under a calprm component type item. It lists the component's provided ports, and
 * its menu action creates several at once through the extended API. After that it refreshes each
 * port interface the new ports provide. A second public method creates a single provided port
 * through a dialog that needs a short name and a port interface. It then adds the port to the
 * component.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentsFactory;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.portinterface.PortInterface;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.PPortPrototype_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents = {"com.calveria.ab.aat21.ui.mainBrowser.software.CalprmComponentTypeCalibrationParameterComponentsItem"})
public class CalprmComponentTypeProvidedPortsCategory extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.CalprmComponentTypeProvidedPortsCategory";
	
    // Filters the component's ports down to PPortPrototype instances, keeping their order.
    @Override
    public Collection<?> getChildren(Object calprmComponentTypeObject) {
        CalprmComponentType calprmComponentType = (CalprmComponentType) calprmComponentTypeObject;
        List<PPortPrototype> result = new ArrayList<PPortPrototype>();
        for (PortPrototype port : calprmComponentType.getPorts()) {
            if (port instanceof PPortPrototype) {
                result.add((PPortPrototype) port);
            }
        }
        return result;
    }

    // Only the several-ports creation is offered from the menu.
    @Override
    public List<IAction> getActions(Object calprmComponentTypeObject) {
        return Arrays.asList(action("Create Provided Port Prototypes", "createSeveralProvidedPortPrototypes"));
    }
    

    // Unlike the atomic variant, the extended API gets no dialog util argument here.
    public void createSeveralProvidedPortPrototypes(CalprmComponentType currentCalprmComponentType) throws OperationCanceledException {
    	Set<ARObject> inters = new HashSet<>();
    	List<PPortPrototype> newList = PPortPrototype_ExtendedApi.createSeveralPPortPrototypes(currentCalprmComponentType);
    	showObjectsInView(newList);
    	for(PPortPrototype pp : newList)
    	{
    		// Searches every PortInterface reachable from the new port for the one equal to its
    		// provided interface; gathering them into a set means each is refreshed once.
    		for (PortInterface pi : ARPackageUtil.getAllElements(pp, PortInterface.class))
    		{
        		if (pp.getProvidedInterface() != null && pp.getProvidedInterface().equals(pi))
        		{
        			inters.add(pi);
        		}
    		}
    	}
    	for(ARObject o : inters)
    	{
    		this.refreshContainer(o);
    	}

    }
    
    
    // Opens one dialog for both the short name and the interface, then names the port and sets its
    // interface. It then computes identifiers and adds the port to the component's ports. It
    // returns the new port.
    public PPortPrototype createProvidedPortPrototype(CalprmComponentType currentCalprmComponentType) throws OperationCanceledException {
        PPortPrototype newPPortPrototype = ComponentsFactory.eINSTANCE.createPPortPrototype();
        // field to enter PPortPrototype shortname
        PortInterface temp = null;
        // The short name is checked against the identifiables already inside the component.
        TextField fShortName = UiUtil.createShortNameTextField(newPPortPrototype.getShortName(),
                IdentifiableUtil21.getIdentifiables(currentCalprmComponentType));

        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(//
                newPPortPrototype, // the evaluated element
                currentCalprmComponentType, // the parent element
                fShortName, // field to set PPortPrototype's short name
                this);

        // Offers every PortInterface under the AUTOSAR root of the component's root package. Each
        // entry shows the short name, three spaces and the bracketed fully qualified name.
        ChoiceField<PortInterface> fInterface = //
        new ChoiceField<PortInterface>("interface", temp, //
                ARPackageUtil.getAllElements(//
                        IdentifiableUtil21.getRootPackage(currentCalprmComponentType).getAUTOSAR(), //
                        PortInterface.class)) {

            @Override
            public String getText(PortInterface port) {
                return port.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(port) + "]";
            }
        };


        // Filtre de validation : elt a rendre OBLIGATOIREMENT non null (ou ni null ni blank)
        fInterface.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));


        // A cancel leaves through OperationCanceledException, so the port is never added to the
        // component.
        openDialog(CREATE_DLG, //
                "Create Provided Port Prototype", //
                new IField[] {shortNameAndPackageFields, fInterface});

        newPPortPrototype.setShortName(shortNameAndPackageFields.getValue());


        // ----- set associated PortInterface
        // get the selected PortInterface
        temp = fInterface.getValue();
        // The interface chosen in the dialog becomes the port's provided interface.
        newPPortPrototype.setProvidedInterface(temp);

        // Runs after both the name and the interface are set, and before the port joins the
        // component.
        IdentifiableUtil21.computeIdentifiers(newPPortPrototype);

        // add the PPortPrototype to the CalprmComponentType
        currentCalprmComponentType.getPorts().add(newPPortPrototype);

        showObjectsInView(Collections.singleton(newPPortPrototype));
        // The caller gets the same port that was just added to the component and shown.
        return newPPortPrototype;
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }
    
    @Override
    public String getText(Object element) {
        return "Provided Ports";
    }
    
}
