/*
 * Edits a provided port in a form. The user narrows the candidate interfaces with a name filter,
 * picks one, and decides whether com specs are generated for it. The selected com spec is then
 * edited on a page supplied by one of three child controllers. createFields must run before any
 * refresh or update, because both use the fields it assigns. refreshFields pushes the subject into
 * the fields, and updateModel writes one changed field back, regenerating or clearing the com
 * specs whenever the interface or the checkbox changes; filter text and checkbox state are
 * remembered per port in two maps.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.communication.PPortComSpec;
import autosar3x.swcomponent.communication.QueuedSenderComSpec;
import autosar3x.swcomponent.communication.ServerComSpec;
import autosar3x.swcomponent.communication.UnqueuedSenderComSpec;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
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
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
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

public class PPortPrototypeController extends ABCompoundController<PPortPrototype> {

    /**
     * In service-only mode only interfaces whose isService flag is Boolean.TRUE are listed, the
     * import action is added, and new interfaces are created with this flag passed to the creating
     * API.
     */
    protected boolean                             isServiceOnly;
    /**
     * When set, CalprmInterface candidates are listed and the action that creates them is added.
     */
    protected boolean                             showCalPrmIf;

    protected TextField                           interfaceFilterField;
    /**
     * Filter text last entered for each port, restored when refreshFields sees a new subject, so
     * each port keeps its own filter. Keys are port objects and no entry is ever removed here.
     */
    protected Map<PPortPrototype, String>         interfaceFilterCache           =
                                                                         new HashMap<PPortPrototype, String>();
    protected ListField<PortInterface>            interfaceField;
    protected CheckBoxField                       createComSpecField;
    /**
     * Checkbox state for each port. The first refresh of a port seeds it from whether the port
     * already has com specs, and later updateModel stores the user's choice here.
     */
    protected Map<PPortPrototype, Boolean>        createComSpecFieldCache        =
                                                                         new HashMap<PPortPrototype, Boolean>();
    protected ListField<PPortComSpec>             comSpecListField;
    /**
     * Holds one page per child controller, and selecting null shows no page.
     */
    protected MultiPageCompositeField                  comSpecCompositeField;
    protected UnqueuedSenderComSpecController     unqueuedSenderComSpecController =
                                                                                  new UnqueuedSenderComSpecController();
    /**
     * Declared as SenderComSpecController; updateModel hands it QueuedSenderComSpec selections,
     * and its fields form the first page.
     */
    protected SenderComSpecController                  queuedSenderComSpecController  = new SenderComSpecController();
    protected ServerComSpecController             serverComSpecController        = new ServerComSpecController();

    protected CompositeField                   compositeField;

    /**
     * Default form, with no service-only filter and no calibration parameter interfaces.
     */
    public PPortPrototypeController() {
        super();
        // Registers the three com spec controllers with the compound base controller.
        includes(unqueuedSenderComSpecController);
        includes(queuedSenderComSpecController);
        includes(serverComSpecController);

        isServiceOnly = false;
        showCalPrmIf = false;
    }

    /**
     * Same child setup as the default form, with caller-chosen service-only and CalprmInterface
     * modes.
     */
    public PPortPrototypeController(boolean isServiceOnly, boolean showCalPrmIf) {
        super();
        includes(unqueuedSenderComSpecController);
        includes(queuedSenderComSpecController);
        includes(serverComSpecController);

        this.isServiceOnly = isServiceOnly;
        this.showCalPrmIf = showCalPrmIf;
    }

    @Override
    public CompositeField createFields() {
        interfaceFilterField = new TextField("Filter Interface");
        interfaceField = new UiUtil.SortedListField<PortInterface>("Interface") {
            // If any selected interface is a CalprmInterface, the checkbox and the com spec pages
            // are disabled. Both are re-enabled first, so that picking another kind of interface
            // restores them. The two fields are assigned later in createFields, so this relies on
            // createFields having finished.
            @Override
            public void setSelections(List<PortInterface> value) {
                createComSpecField.setEnabled(true);
                comSpecCompositeField.setEnabled(true);
                for (PortInterface p : value) {
                    if (p instanceof CalprmInterface) {
                        createComSpecField.setEnabled(false);
                        comSpecCompositeField.setEnabled(false);
                        break;
                    }
                }
                super.setSelections(value);
            }

            // The icon path depends on the interface kind and its isService flag, where only
            // Boolean.TRUE counts as service and null does not. The image is looked up in the
            // plugin's registry by path and, on first use, loaded from the bundle and stored there
            // so later calls reuse the same Image. If the entry is missing or loading throws, null
            // is returned.
            @Override
            public Image getImage(PortInterface element) {
                String imageName = "";
                if (element instanceof CalprmInterface) {
                    imageName =
                                Boolean.TRUE.equals(((CalprmInterface) element).getIsService()) ? "/icons/full/obj16/CalprmInterfaceService.gif"
                                                                                               : "/icons/full/obj16/CalprmInterface.gif";
                }
                if (element instanceof SenderReceiverInterface) {
                    imageName =
                                Boolean.TRUE.equals(((SenderReceiverInterface) element).getIsService()) ? "/icons/full/obj16/SenderReceiverInterfaceService.gif"
                                                                                                       : "/icons/full/obj16/SenderReceiverInterface.gif";
                }
                if (element instanceof ClientServerInterface) {
                    imageName =
                                Boolean.TRUE.equals(((ClientServerInterface) element).getIsService()) ? "/icons/full/obj16/ClientServerInterfaceService.gif"
                                                                                                     : "/icons/full/obj16/ClientServerInterface.gif";
                }
                Image image =
                              Activator.getPlugin()
                                       .getImageRegistry()
                                       .get(imageName);
                if (image == null) {
                    URL url =
                              Activator.getPlugin()
                                       .getBundle()
                                       .getEntry(imageName);
                    if (url != null) {
                        try {
                            image =
                                    new Image(null, url.openStream());
                            Activator.getPlugin()
                                     .getImageRegistry()
                                     .put(imageName, image);
                        } catch (Exception e) {
                        }
                    }
                }
                return image;
            }
        };
        interfaceField.setNumLines(8);
        interfaceField.setValidator((IValueValidator) new NotNullValidator("Interface is mandatory", IMessageProvider.ERROR));

        // The import action exists only in service-only mode.
        if (isServiceOnly) {
            interfaceField.addAction(new Action.Stub("Import Service Interfaces\u2026") {
                public String getToolTip() {
                    return "Import Service Interfaces from libraries";
                }

                // While the list is disabled, the action reports DISABLED rather than VISIBLE.
                public int getVisibility() {
                    return interfaceField.isEnabled() ? Action.VISIBLE : Action.DISABLED;
                }

                @Override
                public void run() {
                    PortInterface_ExtendedApi.importServiceInterfaces(getARPackage(),
                                                            interfaceField);
                }
            });
        }

        // The label reads "New service S/R…" in service-only mode and "New S/R…" otherwise.
        interfaceField.addAction(new Action.Stub("New" + (isServiceOnly ? " service " : " ") + "S/R\u2026") {
            public String getToolTip() {
                return "New Sender Receiver Interface";
            }

            public int getVisibility() {
                return interfaceField.isEnabled() ? Action.VISIBLE : Action.DISABLED;
            }

            @Override
            public void run() {
                // The created interface is appended to the current candidates and selected, even
                // if it does not match the filter; the next rebuild of the list applies the filter
                // again. Cancelling creation throws OperationCanceledException, which leaves the
                // list unchanged.
                try {
                    List<PortInterface> list = interfaceField.getValue();
                    SenderReceiverInterface sri =
                                                  SenderReceiverInterface_ExtendedApi.createSenderReceiverInterface(getARPackage(),isServiceOnly);
                    if (sri != null) {
                        list.add(sri);
                        interfaceField.setValue(list);
                        interfaceField.setSelection(sri);
                        interfaceField.refresh(true);
                    }
                } catch (OperationCanceledException e) {
                    // just ignore, no interface created
                }
            }
        });
        interfaceField.addAction(new Action.Stub("New" + (isServiceOnly ? " service " : " ") + "C/S\u2026") {
            public String getToolTip() {
                return "New Client Server Interface";
            }

            public int getVisibility() {
                return interfaceField.isEnabled() ? Action.VISIBLE : Action.DISABLED;
            }

            @Override
            public void run() {
                // Same flow as the S/R action, except that the current list is read before
                // creation.
                List<PortInterface> list = interfaceField.getValue();
                try {
                    ClientServerInterface csi =
                                                ClientServerInterface_ExtendedApi.createClientServerInterface(getARPackage(),isServiceOnly);
                    if (csi != null) {
                        list.add(csi);
                        interfaceField.setValue(list);
                        interfaceField.setSelection(csi);
                        interfaceField.refresh(true);
                    }
                } catch (OperationCanceledException e) {
                    // just ignore, no interface created
                }
            }
        });
        if (showCalPrmIf) {
            // Creating a calibration parameter interface also needs a dialog toolkit, passed here
            // as an anonymous DialogToolkit with no overrides.
            interfaceField.addAction(new Action.Stub("New CalPm\u2026") {
                public String getToolTip() {
                    return "New Calibration Parameter Interface";
                }

                public int getVisibility() {
                    return interfaceField.isEnabled() ? Action.VISIBLE : Action.DISABLED;
                }

                @Override
                public void run() {
                    List<PortInterface> list = interfaceField.getValue();
                    try {
                        CalprmInterface ci =
                                             CalprmInterface_ExtendedApi.createCalibrationParameterInterface(getARPackage(),
                                                                                                            new DialogToolkit() {},
                                                                                                            isServiceOnly);
                        if (ci != null) {
                            list.add(ci);
                            interfaceField.setValue(list);
                            interfaceField.setSelection(ci);
                            interfaceField.refresh(true);
                        }
                    } catch (OperationCanceledException e) {
                        // just ignore, no interface created
                    }
                }
            });
        }

        // Valid only when a row is selected, not merely when candidates exist. For example, a
        // filter that shows five interfaces with none picked is reported as an error.
        interfaceField.setValidator(new ValueValidator<List<PortInterface>>("An interface must be selected.",
                                                                            IMessageProvider.ERROR) {
            @Override
            public boolean isValid(List<PortInterface> value) {
                if (interfaceField.getSelection() != null) {
                    return true;
                }
                return false;
            }
        });

        // Starts checked, until refreshFields sets the value from the cache or from the port's
        // existing com specs.
        createComSpecField =
                             new CheckBoxField("Create Com Specs", true);
        // Each row's text comes from PrintService.
        comSpecListField =
                           new ListField<PPortComSpec>("ComSpecs") {
                               @Override
                               public String getText(PPortComSpec element) {
                                   return PrintService.instance.print(element);
                               }
                           };
        // Page order is queued sender, unqueued sender, then server.
        comSpecCompositeField =
                                new MultiPageCompositeField("ComSpecs",
                                                       new IField[] { queuedSenderComSpecController.createFields(),
                                                                      unqueuedSenderComSpecController.createFields(),
                                                                      serverComSpecController.createFields() });
        // No page is shown until a com spec is picked in the list.
        comSpecCompositeField.setSelection(null);
        compositeField =
                         new CompositeField("PPortPrototype",
                                         new IField[] { interfaceFilterField,
                                                        interfaceField,
                                                        createComSpecField,
                                                        comSpecListField,
                                                        comSpecCompositeField });
        return compositeField;
    }

    /**
     * Without a subject, the whole form is disabled and the filter, interface list and com spec
     * list are emptied; the checkbox and the pages keep their values.
     */
    protected void refreshWithNoSubject() {
        compositeField.setEnabled(false);
        interfaceFilterField.setValue(null);
        interfaceField.setValue(null);
        comSpecListField.setValue(null);
    }

    @Override
    public void refreshFields() {
        if (getSubject() == null) {
            refreshWithNoSubject();
        } else {
            compositeField.setEnabled(true);
            // The candidate list is rebuilt only when the subject changed since the last refresh.
            // Otherwise the current list is kept, including interfaces added by the New actions.
            if (subjectchangedSinceLastRefresh) {
                interfaceFilterField.setValue(interfaceFilterCache.get(getSubject()));
                refreshInterfaceValueRange();
            }
            interfaceField.setSelection(subject.getProvidedInterface());
            if (subject.getProvidedInterface() instanceof CalprmInterface) {
                createComSpecField.setEnabled(false);
            }
            // Seeding example: on the first visit, a port with two com specs gets true and a port
            // with none gets false. The value is stored, so later refreshes of that port show the
            // same state instead of recomputing it.
            if (createComSpecFieldCache.containsKey(getSubject())) {
                createComSpecField.setValue(createComSpecFieldCache.get(getSubject()));
            } else {
                boolean value =
                                (!getSubject().getProvidedComSpecs()
                                              .isEmpty());
                createComSpecFieldCache.put(getSubject(), value);
                createComSpecField.setValue(value);
            }
            refreshComSpecList();
        }
        super.refreshFields();
    }

    /**
     * Rebuilds the candidate list from every PortInterface in the package, keeping only those that
     * pass both the name filter and the service filter.
     */
    protected void refreshInterfaceValueRange() {
        // A null or empty filter becomes "*" before the pattern is built, and the "*" is written
        // back into the field.
        if ((interfaceFilterField.getValue() == null)
            || interfaceFilterField.getValue()
                                   .equals("")) {
            interfaceFilterField.setValue("*");
        }
        List<PortInterface> allElements = new ArrayList<PortInterface>();
        List<SenderReceiverInterface> sris = new ArrayList<SenderReceiverInterface>();
        List<ClientServerInterface> csis = new ArrayList<ClientServerInterface>();
        List<CalprmInterface> cps = new ArrayList<CalprmInterface>();
        Pattern pattern =
                          UiUtil.createSimpleMatcherPattern((interfaceFilterField.getValue() != null) ? interfaceFilterField.getValue()
                                                                                                     : "");

        for (PortInterface oneInterface : ARPackageUtil.getAllElements(getARPackage(),
                                                           PortInterface.class)) {
            // The short name must match the whole pattern, since matches() is used rather than
            // find(). The service test differs by mode: outside service-only mode a null or false
            // isService flag is accepted, while in service-only mode only Boolean.TRUE is
            // accepted.
            if (pattern.matcher(oneInterface.getShortName())
                       .matches() && (((!isServiceOnly) && (!Boolean.TRUE.equals(oneInterface.getIsService())))
                                          || ((isServiceOnly) && (Boolean.TRUE.equals(oneInterface.getIsService()))))) {
                // Interfaces of any other kind are dropped. CalprmInterfaces are kept only when
                // showCalPrmIf is set.
                if (oneInterface instanceof SenderReceiverInterface) {
                    sris.add((SenderReceiverInterface) oneInterface);
                }
                if (oneInterface instanceof ClientServerInterface) {
                    csis.add((ClientServerInterface) oneInterface);
                }
                if (showCalPrmIf && oneInterface instanceof CalprmInterface) {
                    cps.add((CalprmInterface) oneInterface);
                }
            }
        }
        // Each group is sorted by short name, ignoring case, and the groups are appended as S/R,
        // then C/S, then CalPrm. For example, S/R "bus" and "Alarm" plus C/S "Ack" give Alarm,
        // bus, Ack.
        Collections.sort(sris, new Comparator<PortInterface>() {
            public int compare(PortInterface first, PortInterface second) {
                return first.getShortName()
                            .compareToIgnoreCase(second.getShortName());
            };
        });
        Collections.sort(csis, new Comparator<PortInterface>() {
            public int compare(PortInterface first, PortInterface second) {
                return first.getShortName()
                            .compareToIgnoreCase(second.getShortName());
            };
        });
        Collections.sort(cps, new Comparator<PortInterface>() {
            public int compare(PortInterface first, PortInterface second) {
                return first.getShortName()
                            .compareToIgnoreCase(second.getShortName());
            };
        });
        allElements.addAll(sris);
        allElements.addAll(csis);
        allElements.addAll(cps);
        // The selection is not set here; refreshFields sets it from the port after this call.
        interfaceField.setValue(allElements);
    }

    /**
     * Shows the port's com specs, and hides the edit page whenever the list has no selection.
     */
    protected void refreshComSpecList() {
        comSpecListField.setValue(subject.getProvidedComSpecs());
        if (comSpecListField.getSelection() == null) {
            comSpecCompositeField.setSelection(null);
        }
    }

    /**
     * Returns true when the port's model changed, and false for changes that only affect the view,
     * such as the filter or the com spec selection. Fields not handled here are passed to the base
     * class.
     */
    @Override
    public boolean updateModel(IField field) {
        // The filter changes only the list: the text is cached for this port and the candidates
        // are rebuilt.
        if (field == interfaceFilterField) {
            interfaceFilterCache.put(getSubject(), interfaceFilterField.getValue());
            refreshInterfaceValueRange();
            return false;
        }
        if (field == interfaceField) {
            // The interface and the checkbox share one rule. Com specs are regenerated only when
            // the box is checked and an interface is set; otherwise they are cleared. For example,
            // picking an interface with the box unchecked leaves the port with no com specs.
            subject.setProvidedInterface(interfaceField.getSelection());
            if(createComSpecField.getValue() && subject.getProvidedInterface()!=null){
                //Update Com Specs
                ComSpecs_ExtendedApi.updateCommSpecs(subject);
            }else{
                //Clear Com Specs
                ComSpecs_ExtendedApi.clearCommSpecs(subject);
            }
            refreshComSpecList();
            return true;
        }
        // The choice is cached before the update, so a later refresh of this port shows it.
        if (field == createComSpecField) {
            createComSpecFieldCache.put(getSubject(), createComSpecField.getValue());
            if(createComSpecField.getValue() && subject.getProvidedInterface()!=null){
                //Update Com Specs
                ComSpecs_ExtendedApi.updateCommSpecs(subject);
            }else{
                //Clear Com Specs
                ComSpecs_ExtendedApi.clearCommSpecs(subject);
            }
            refreshComSpecList();
            return true;
        }
        // Passes the selected com spec to the child controller that matches its type, refreshes
        // that controller and shows its page. Returns false because only the view changes.
        if(field == comSpecListField){
            PPortComSpec selection =
                             comSpecListField.getSelection();
            if(selection instanceof QueuedSenderComSpec){
              queuedSenderComSpecController.setSubject((QueuedSenderComSpec) selection);
              queuedSenderComSpecController.refreshFields();
              comSpecCompositeField.setSelection(queuedSenderComSpecController.getCompositeField());
            }
            if(selection instanceof UnqueuedSenderComSpec){
              unqueuedSenderComSpecController.setSubject((UnqueuedSenderComSpec) selection);
              unqueuedSenderComSpecController.refreshFields();
              comSpecCompositeField.setSelection(unqueuedSenderComSpecController.getCompositeField());
            }
            if(selection instanceof ServerComSpec){
              serverComSpecController.setSubject((ServerComSpec) selection);
              serverComSpecController.refreshFields();
              comSpecCompositeField.setSelection(serverComSpecController.getCompositeField());
            }
            if(selection==null){
              comSpecCompositeField.setSelection(null);
            }
            return false;
        }
        return super.updateModel(field);
    }

    /**
     * Package used to list and create interfaces. It is the context itself if that is a package,
     * or the component type's package if the context is a component type. Otherwise it is the
     * subject's component type's package, which needs a non-null subject attached to a component
     * type.
     */
    protected ARPackage getARPackage() {
        if (getControllerContext() instanceof ARPackage) {
            return (ARPackage) getControllerContext();
        } else if (getControllerContext() instanceof ComponentType) {
            return ((ComponentType) getControllerContext()).getARPackage();
        } else {
            return getSubject().getComponentType()
                               .getARPackage();
        }
    }
}
