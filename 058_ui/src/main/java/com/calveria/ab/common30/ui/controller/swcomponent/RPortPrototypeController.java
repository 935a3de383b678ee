/*
 * Edits one RPortPrototype through a dialog. The user narrows the list of port interfaces with a
 * name filter, picks the port's required interface, chooses whether com specs are generated for
 * it, and edits a selected com spec through one of three nested controllers shown as pages of a
 * multi-page panel. createFields must run before refreshFields or updateModel, because both use
 * the fields it builds. For each port, the filter text and the checkbox state are kept in maps
 * keyed by that port, so switching subjects brings them back. The isServiceOnly flag limits the
 * listed interfaces to service or non-service ones and shapes the create and import actions.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.communication.ClientComSpec;
import autosar3x.swcomponent.communication.QueuedReceiverComSpec;
import autosar3x.swcomponent.communication.RPortComSpec;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.CalprmInterface_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ClientServerInterface_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ComSpecs_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortInterface_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.SenderReceiverInterface_ExtendedApi;
import com.calveria.ab.common30.ui.internal.Activator;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.swt.actions.Action;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.graphics.Image;

public class RPortPrototypeController extends ABCompoundController<RPortPrototype>
{
	
	/**
	 * Indicates if the RPort Prototype is linked to a Service Interface or not.
	 */
	protected boolean isServiceOnly;
	
	
	
    /**
     * The text is a simple wildcard pattern that refreshInterfaceValueRange matches against
     * interface short names.
     */
    protected TextField interfaceFilterField;
    /**
     * Written in updateModel whenever the filter is edited, and read back in refreshFields only
     * when the subject has changed.
     */
    protected Map<RPortPrototype, String> interfaceFilterCache = new HashMap<RPortPrototype, String>();
    
    /**
     * Holds the candidate interfaces. Its single selection is what updateModel writes to the port
     * as its required interface.
     */
    protected ListField<PortInterface> interfaceField;

    protected CheckBoxField createComSpecField;
    /**
     * On the first refresh of a port, the value is seeded from whether that port already has com
     * specs. Later toggles overwrite it, so an explicit choice survives switching away and back.
     */
    protected Map<RPortPrototype, Boolean> createComSpecFieldCache = new HashMap<RPortPrototype, Boolean>();
    
    /**
     * Shows the port's current com specs. Its selection decides which nested controller's page
     * comSpecCompositeField shows.
     */
    protected ListField<RPortComSpec> comSpecListField;
    protected MultiPageCompositeField comSpecCompositeField;
    
    /**
     * One nested controller per com spec kind. Each is created once, and the constructors register
     * it with includes. updateModel hands it the selected com spec of its kind.
     */
    protected UnqueuedReceiverComSpecController
        unqueuedSenderComSpecController = new UnqueuedReceiverComSpecController();
    protected QueuedReceiverComSpecController
        queuedSenderComSpecController = new QueuedReceiverComSpecController();
    protected ClientComSpecController
        clientComSpecController = new ClientComSpecController();

    protected CompositeField compositeField;

    public RPortPrototypeController() 
    {
        super();
        includes(unqueuedSenderComSpecController);
        includes(queuedSenderComSpecController);
        includes(clientComSpecController);
        
        //By default the RPort only offers non-service interfaces.
        this.isServiceOnly = false;
    }
    
    /**
     * Passing true lists only service interfaces, adds the import action and passes the flag to
     * the interface creators. The no-argument constructor is the same with false.
     */
    public RPortPrototypeController(boolean isServiceOnly) {
    	super();
        includes(unqueuedSenderComSpecController);
        includes(queuedSenderComSpecController);
        includes(clientComSpecController);
        
        this.isServiceOnly = isServiceOnly;
	}

	public CompositeField createFields()
    {
        // The initial filter "*" lets every interface name through.
        String match = "*"; //$NON-NLS-1$
        
        interfaceFilterField = new TextField("Filter Interface", match); //$NON-NLS-1$
        
        interfaceField = new UiUtil.SortedListField<PortInterface>("Interface"){ //$NON-NLS-1$
            
        	/**
        	 *  Select the interface
        	 */
        	@Override
            public void setSelections(List<PortInterface> value)
            {
               	// Both com spec fields are re-enabled first and disabled again only if a selected
               	// interface is a calibration parameter interface. A selection without one
               	// therefore always restores them.
               	RPortPrototypeController.this.createComSpecField.setEnabled(true);
                RPortPrototypeController.this.comSpecCompositeField.setEnabled(true);

        		for(PortInterface p : value)
        		{
        			if(p instanceof CalprmInterface)
        			{
        				RPortPrototypeController.this.createComSpecField.setEnabled(false);
                        RPortPrototypeController.this.comSpecCompositeField.setEnabled(false); 
        				break;
        			}
        		}
        		
                super.setSelections(value);
            }
        	
        	@Override
            public Image getImage(PortInterface element) 
            {
                // The icon path depends on the interface type and whether its isService flag is
                // TRUE. A null flag counts as non-service.
                String imageName = ""; //$NON-NLS-1$
                if(element instanceof CalprmInterface)
                {
                 	imageName = (Boolean.TRUE.equals(((CalprmInterface)element).getIsService())?
                 			"/icons/full/obj16/CalprmInterfaceService.gif":
                 			"/icons/full/obj16/CalprmInterface.gif");
                }
                if (element instanceof SenderReceiverInterface)
                {
                	imageName = (Boolean.TRUE.equals(((SenderReceiverInterface)element).getIsService())?
                			"/icons/full/obj16/SenderReceiverInterfaceService.gif":
                			"/icons/full/obj16/SenderReceiverInterface.gif");
                }
                if (element instanceof ClientServerInterface)
                {
                	imageName = (Boolean.TRUE.equals(((ClientServerInterface)element).getIsService())?
                			"/icons/full/obj16/ClientServerInterfaceService.gif":
                			"/icons/full/obj16/ClientServerInterface.gif");
                }
                
                // Loaded images are cached in the plugin's image registry under their path. On a
                // miss, the image is read from the bundle and stored so later calls reuse it. If
                // the entry is missing or reading fails, null is returned.
                Image image = Activator.getPlugin().getImageRegistry().get(imageName);
                if (image == null)
                {
                    final URL url = Activator.getPlugin().getBundle().getEntry(imageName);
                    if (url != null)
                    {
                        try 
                        {
                            image = new Image(null, url.openStream());
                            Activator.getPlugin().getImageRegistry().put(imageName, image );
                        }
                        catch (Exception ex)
                        {
                        }
                    }
                }

                return image;
            }
        };
        interfaceField.setNumLines(8);        
        // The check uses the field's selection, not the list value passed in, so a full list with
        // nothing selected is still invalid.
        interfaceField.setValidator(new ValueValidator<List<PortInterface>>("Interface is mandatory",IMessageProvider.ERROR) //$NON-NLS-1$
        {
        	@Override
            public boolean isValid(List<PortInterface> value)
            {
                if (interfaceField.getSelection() == null) return false;
                return true;
            }
        });
        
        // Importing is offered only for service-only ports.
        if (isServiceOnly) //importing is offered only for service-only ports.
        {
        	interfaceField.addAction(new Action.Stub("Import Service Interfaces…"){
			    public String getToolTip()
			    {
			        return "Import Service Interfaces from libraries"; //$NON-NLS-1$
			    }
				// The action is shown only while the interface list is enabled; otherwise it is
				// disabled.
				public int getVisibility() { return RPortPrototypeController.this.interfaceField.isEnabled()?Action.VISIBLE:Action.DISABLED; }
				public void run()
				{
					PortInterface_ExtendedApi.importServiceInterfaces(getARPackage(),RPortPrototypeController.this.interfaceField);
				}
			});
        }
        
        interfaceField.addAction(new Action.Stub("New"+(isServiceOnly?" service ":" ")+"S/R…"){
		    public String getToolTip()
		    {
		        return "New Sender Receiver Interface"; //$NON-NLS-1$
		    }
			public int getVisibility() { return RPortPrototypeController.this.interfaceField.isEnabled()?Action.VISIBLE:Action.DISABLED; }
			public void run()
			{
				try 
				{
					// The new interface is created in the package from getARPackage, appended to
					// the current list and selected. Cancelling the creation dialog throws
					// OperationCanceledException, which leaves the list unchanged.
					List<PortInterface> list = interfaceField.getValue();
					SenderReceiverInterface sri = SenderReceiverInterface_ExtendedApi.createSenderReceiverInterface(getARPackage(),isServiceOnly);
					if (sri != null)
					{
						list.add(sri);
						interfaceField.setValue(list);
						interfaceField.setSelection(sri);
						interfaceField.refresh(true);
					}
				} 
				catch (OperationCanceledException e1) 
				{
				}
			}
		});
        
        interfaceField.addAction(new Action.Stub("New"+(isServiceOnly?" service ":" ")+"C/S…"){
		    public String getToolTip()
		    {
		        return "New Client Server Interface"; //$NON-NLS-1$
		    }
			public int getVisibility() { return RPortPrototypeController.this.interfaceField.isEnabled()?Action.VISIBLE:Action.DISABLED; }
			public void run()
			{
				List<PortInterface> list = interfaceField.getValue();
				try 
				{
					ClientServerInterface csi = ClientServerInterface_ExtendedApi.createClientServerInterface(getARPackage(),isServiceOnly);
					
					if (csi != null)
					{
						list.add(csi);
						interfaceField.setValue(list);
						interfaceField.setSelection(csi);
						interfaceField.refresh(true);
					}
				} 
				catch (OperationCanceledException e) 
				{
				} 
			}
		});
        
        interfaceField.addAction(new Action.Stub("New"+(isServiceOnly?" service ":" ")+"CalPm…"){
		    public String getToolTip()
		    {
		        return "New Calibration Parameter Interface"; //$NON-NLS-1$
		    }
			public int getVisibility() { return RPortPrototypeController.this.interfaceField.isEnabled()?Action.VISIBLE:Action.DISABLED; }
			public void run()
			{
				List<PortInterface> list = interfaceField.getValue();
				try 
				{
					// DialogToolkit is abstract, so an empty anonymous subclass is passed.
					CalprmInterface ci = CalprmInterface_ExtendedApi.createCalibrationParameterInterface(getARPackage(),
							new DialogToolkit() {		// inner class, as DialogToolkit is an abstract class
							},
							isServiceOnly);
					if (ci != null)
					{
						list.add(ci);
						interfaceField.setValue(list);
						interfaceField.setSelection(ci);
						interfaceField.refresh(true);
					}
				} 
				catch (OperationCanceledException e) 
				{
				} 
			}
		});
        
    	// Same rule as the earlier validator: the field is valid only while some interface is
    	// selected.
    	interfaceField.setValidator(new ValueValidator<List<PortInterface>>("An interface must be selected.",IMessageProvider.ERROR) 
    	{
    		
        	@Override
            public boolean isValid(List<PortInterface> value) 
            {
        		if(interfaceField.getSelection() != null)
        		{
        			return true;
        		}
        		return false;
            }
    	});
        
        // Checked by default. refreshFields replaces this with the cached or seeded value for each
        // port.
        createComSpecField = new CheckBoxField("Create Com Specs",true); //$NON-NLS-1$
        
        comSpecListField = new ListField<RPortComSpec>("ComSpecs")
        {

            @Override
            public String getText(RPortComSpec element)
            {
                // Each com spec is shown as the text PrintService produces for it.
                return PrintService.instance.print(element);
            }
        };

        // The pages are, in order, queued, unqueued and client. The null selection starts with no
        // page chosen.
        comSpecCompositeField =
            new MultiPageCompositeField("ComSpecs", //$NON-NLS-1$
                    queuedSenderComSpecController.createFields(), 
                    unqueuedSenderComSpecController.createFields(),
                    clientComSpecController.createFields());
        comSpecCompositeField.setSelection(null);
        
        compositeField = new CompositeField("PPortPrototype", //$NON-NLS-1$
                interfaceFilterField,
                interfaceField,
                createComSpecField,
                comSpecListField,
                comSpecCompositeField);
        
        return compositeField;
    }

    /**
     * Disables the whole panel and empties the filter, interface and com spec lists when there is
     * no port to edit.
     */
    protected void refreshWithNoSubject()
    {
        compositeField.setEnabled(false);
        interfaceFilterField.setValue(null);
        interfaceField.setValue(null);
        comSpecListField.setValue(null);
    }

    /**
     * @see com.calveria.ab.common30.ui.controller.ABCompoundController#refreshFields()
     */
    public void refreshFields()
    {
        // With no subject, everything is cleared. Otherwise the filter and the full interface list
        // are rebuilt only after a subject change, while the selection, checkbox and com spec list
        // are refreshed every time.
        if (getSubject() == null)
        {
            refreshWithNoSubject();
        }
        else
        {
            if (subjectchangedSinceLastRefresh)
            {
                // A port never filtered gets null here, which refreshInterfaceValueRange then
                // turns into "*".
                interfaceFilterField.setValue(interfaceFilterCache.get(getSubject()));
                refreshInterfaceValueRange();
            }
            // The selection is always taken from the model, so it follows changes made outside
            // this dialog.
            interfaceField.setSelection(subject.getRequiredInterface());
            if (createComSpecFieldCache.containsKey(getSubject()))
            {
                createComSpecField.setValue(createComSpecFieldCache.get(getSubject()));
            }
            else
            {
                // Example: a port that already has two com specs starts with the checkbox on, and
                // a port with none starts with it off.
                boolean value = !getSubject().getRequiredComSpecs().isEmpty();
                createComSpecFieldCache.put(getSubject(), value);
                createComSpecField.setValue(value);
            }
            refreshComSpecList();
        }
        // The base refresh runs after this class has filled its own fields.
        super.refreshFields();
    }

    /**
     * Rebuilds the interface list from every PortInterface in the package. A name must fully match
     * the filter, and the isService flag must fit isServiceOnly: with false, flags that are false
     * or null pass; with true, only TRUE passes. The survivors are grouped as sender-receiver,
     * then client-server, then calibration parameter interfaces, each group sorted
     * case-insensitively. Example: sender-receiver "b" and "A" plus client-server "C" give A, b,
     * C. An interface of none of the three types is left out.
     */
    protected void refreshInterfaceValueRange()
    {
    	// An empty or null filter is reset to "*", so clearing the filter shows every interface.
    	if((interfaceFilterField.getValue() == null) ||(interfaceFilterField.getValue().equals("")))
    	{
    		interfaceFilterField.setValue("*");
    	}
    	
        // Retrieve the existing interfaces as a list.
        // Their ordering is undefined within ARPackage
    	List<PortInterface> allElements = new ArrayList<PortInterface>();
    	List<SenderReceiverInterface> sris = new ArrayList<SenderReceiverInterface>();
    	List<ClientServerInterface> csis = new ArrayList<ClientServerInterface>();
    	List<CalprmInterface> cps = new ArrayList<CalprmInterface>();
        
        final Pattern pattern =
        	UiUtil.createSimpleMatcherPattern(interfaceFilterField.getValue() != null ? interfaceFilterField.getValue() : "");
        //Retrieve all the SenderReceiverInterfaces, the ClientServerInterface & the CalibrationParameterInterface
        for (PortInterface oneInterface : ARPackageUtil.getAllElements(getARPackage(), PortInterface.class))
        {
        	// matches() needs the whole short name to fit the pattern, not just part of it.
        	if (pattern.matcher(oneInterface.getShortName()).matches()) 
        	{
        		// Filter the interface according to the context:
        		// - non-service interfaces
        		// - or service interfaces only
        		if (	(!isServiceOnly && !Boolean.TRUE.equals(oneInterface.getIsService())) ||
        				(isServiceOnly && Boolean.TRUE.equals(oneInterface.getIsService())) )	        			
        		{        		
	        		if (oneInterface instanceof SenderReceiverInterface)
	        		{
	        			sris.add((SenderReceiverInterface)oneInterface);
	        		}
	    
	        		if (oneInterface instanceof ClientServerInterface)
	        		{
	        			csis.add((ClientServerInterface)oneInterface);	
	        		}
	        		
	        		if (oneInterface instanceof CalprmInterface)
	        		{
	        			cps.add((CalprmInterface)oneInterface);	
	        		}	        		
	      
        		}      		
        	}
        }
        
        // Sort the sender receiver interface then the client server interfaces and then the calibration parameter.
        Collections.sort(sris, new Comparator<PortInterface>() {
			@Override
			public int compare(PortInterface first, PortInterface second) {
				return first.getShortName().compareToIgnoreCase(second.getShortName());
			}
		});
        
        Collections.sort(csis, new Comparator<PortInterface>() {
			@Override
			public int compare(PortInterface first, PortInterface second) {
				return first.getShortName().compareToIgnoreCase(second.getShortName());
			}
		});
        
        Collections.sort(cps, new Comparator<PortInterface>() {
			@Override
			public int compare(PortInterface first,
					PortInterface second) {
				return first.getShortName().compareToIgnoreCase(second.getShortName());
			}
		});
        
        allElements.addAll(sris);
        allElements.addAll(csis);
        allElements.addAll(cps);
        
        interfaceField.setValue(allElements);
    }

    protected void refreshComSpecList()
    {
        // The list is refilled from the model. When no com spec stays selected, the editor page is
        // cleared so it does not show a stale com spec.
        comSpecListField.setValue(getSubject().getRequiredComSpecs());
        if(comSpecListField.getSelection() ==null)
        {
         	//Clean
        	comSpecCompositeField.setSelection(null);
        }
    }

    @Override
    public boolean updateModel(IField field)
    {
        // The branches that change the port return true, and the ones that only change the view
        // return false.
        if (field == interfaceFilterField)
        {
            // The filter is cached per port before the list is rebuilt, so the text comes back
            // when the user returns to this port.
            interfaceFilterCache.put(getSubject(), interfaceFilterField.getValue());
            refreshInterfaceValueRange();
            return false;
        }
        else if (field == interfaceField)
        {
            // After the interface is stored, com specs are regenerated with updateCommSpecs only
            // when the checkbox is on and an interface is set. In every other case, including
            // deselecting the interface, they are cleared.
            getSubject().setRequiredInterface(interfaceField.getSelection());
            if (createComSpecField.getValue() && (getSubject().getRequiredInterface() != null))
            {
                ComSpecs_ExtendedApi.updateCommSpecs(getSubject());
            }
            else
            {
                ComSpecs_ExtendedApi.clearCommSpecs(getSubject());
            }
            refreshComSpecList();
            return true;
        }
        else if (field == createComSpecField)
        {
            // The new checkbox state is cached for this port, then the same update-or-clear rule
            // as for an interface change is applied.
            createComSpecFieldCache.put(getSubject(), createComSpecField.getValue());
            if (createComSpecField.getValue() && (getSubject().getRequiredInterface() != null))
            {
                ComSpecs_ExtendedApi.updateCommSpecs(getSubject());
            }
            else
            {
                ComSpecs_ExtendedApi.clearCommSpecs(getSubject());
            }
            refreshComSpecList();
            return true;
        }
        else if (field == comSpecListField)
        {
            // The selected com spec goes to the nested controller for its kind: that controller
            // gets it as subject, refreshes, and its page is shown. An unknown kind leaves the
            // page as it was, and null clears it.
            RPortComSpec selection = comSpecListField.getSelection();
            if (selection instanceof QueuedReceiverComSpec)
            {
                queuedSenderComSpecController.setSubject((QueuedReceiverComSpec) selection);
                queuedSenderComSpecController.refreshFields();
                comSpecCompositeField.setSelection(queuedSenderComSpecController.getCompositeField());
            }
            if (selection instanceof UnqueuedReceiverComSpec)
            {
            	unqueuedSenderComSpecController.setSubject((UnqueuedReceiverComSpec) selection);
            	unqueuedSenderComSpecController.refreshFields();
                comSpecCompositeField.setSelection(unqueuedSenderComSpecController.getCompositeField());
            }       
            if (selection instanceof ClientComSpec)
            {
            	clientComSpecController.setSubject((ClientComSpec) selection);
            	clientComSpecController.refreshFields();
                comSpecCompositeField.setSelection(clientComSpecController.getCompositeField());
            }     
 
            if(selection == null)
            {
               	comSpecCompositeField.setSelection(null);
            }
            return false;
        }
        // Every other field is handled by the compound base class.
        return super.updateModel(field);
    }
    
    /**
     * The package is looked up in order: the controller context itself if it is an ARPackage, then
     * the package of a ComponentType context, then the package of the subject's component type.
     * The last case needs a non-null subject.
     */
    protected ARPackage getARPackage()
    {
        if (getControllerContext() instanceof ARPackage)
        {
            return (ARPackage) getControllerContext();
        }
        if (getControllerContext() instanceof ComponentType)
        {
            return ((ComponentType) getControllerContext()).getARPackage();
        }
        return getSubject().getComponentType().getARPackage();
    }
    
}
