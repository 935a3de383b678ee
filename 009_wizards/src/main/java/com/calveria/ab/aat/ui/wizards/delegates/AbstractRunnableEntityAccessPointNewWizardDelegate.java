/*
 * Drives a wizard page that creates a data access point under a runnable entity. The page lists
 * the component's ports, and choosing one builds a provided-side or required-side access point
 * through subclass hooks. Each port choice takes the previous candidate out of the runnable
 * entity, creates a fresh one and attaches it to the matching list feature. It then rebinds the
 * short-name and data-element fields to that candidate. The candidate lives in
 * newObjectAccessPoint, which the create, add, remove and listener code all share.
 * createPageContent must run before any selection so that the bindings and fields exist.
 */
package com.calveria.ab.aat.ui.wizards.delegates;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;
import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiPPortPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiRPortPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.IApiInternalBehavior;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.IApiRunnableEntity;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataReadAccess;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataReceivePoint;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataSendPoint;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataWriteAccess;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderGenericStructureInfrastructure;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingForOwnerType;
import com.calveria.commons.emf.bindings.generic.ISinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;
import com.calveria.commons.emf.ui.generic.fields.GenericComboField;
import com.calveria.commons.emf.ui.generic.fields.GenericStringField;
import com.calveria.commons.emf.ui.generic.manager.GenericFieldManager;
import com.calveria.commons.emf.ui.generic.util.GenericCComboUtil;
import com.calveria.commons.emf.ui.generic.util.IFieldFactory;
import com.calveria.commons.emf.ui.generic.wizards.IGenericNewWizard;
import com.calveria.commons.emf.ui.generic.wizards.delegates.GenericNewWizardDelegate;

import org.artop.ecl.emf.util.EObjectUtil;
import org.artop.ecl.platform.messages.PlatformMessages;
import org.artop.ecl.platform.ui.widgets.WidgetFactory;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Subclasses supply the access point objects and the page texts through the package-private do*
 * hooks. This class owns all widget wiring and the attachment to the model.
 */
abstract class AbstractRunnableEntityAccessPointNewWizardDelegate extends GenericNewWizardDelegate {

    private IApiIdentifiable apiIdentifiable;
    /**
     * Many-valued binding of the component type's ports feature. It supplies the port combo items
     * and is cleared in performExit.
     */
    private IPropertyBinding bindingPorts;
    private IPropertyBinding bindingDataElement;
    /**
     * Shared short-name binding whose owner is moved to each new access point, so the one text
     * field always edits the current candidate.
     */
    private IPropertyBindingForOwnerType bindingShortName;
    private IApiPPortPrototype apiPPortPrototype;
    private IApiRPortPrototype apiRPortPrototype;
    private IApiRunnableEntity apiRunnableEntity;
    private IApiInternalBehavior apiInternalBehavior;

    /**
     * These type helpers are visible to subclasses so they can assert the kind of access point
     * they create.
     */
    protected IApiDataReadAccess apiDataReadAccess;
    protected IApiDataReceivePoint apiDataReceivePoint;
    protected IApiDataSendPoint apiDataSendPoint;
    protected IApiDataWriteAccess apiDataWriteAccess;

    private GenericStringField fieldShortName;
    private GenericComboField fieldDataElement;
    /**
     * Last port resolved from the combo. It decides whether a provided or a required access point
     * is created, and it is written into the data element prototype.
     */
    private Object selectedPortPrototype;
    /**
     * Starts as a plain Object that matches none of the four access point kinds, so add and remove
     * treat it as a no-op until a real candidate is created.
     */
    private Object newObjectAccessPoint = new Object();

    /**
     * Fails fast on a null holder, then caches each API helper once; later code uses them without
     * further null checks.
     */
    AbstractRunnableEntityAccessPointNewWizardDelegate(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
        super(propertyOwner, property, customizer);
        Assert.isNotNull(apiHolder);
        IApiHolderGenericStructureInfrastructure apiHolderInfra = apiHolder.getApiHolderGenericStructureInfrastructure();
        this.apiIdentifiable = apiHolderInfra.getApiIdentifiable();
        IApiHolderSwComponentTemplate apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();
        this.apiPPortPrototype = apiHolderSw.getApiPPortPrototype();
        this.apiRPortPrototype = apiHolderSw.getApiRPortPrototype();
        this.apiRunnableEntity = apiHolderSw.getApiRunnableEntity();
        this.apiInternalBehavior = apiHolderSw.getApiInternalBehavior();
        this.apiDataReadAccess = apiHolderSw.getApiDataReadAccess();
        this.apiDataReceivePoint = apiHolderSw.getApiDataReceivePoint();
        this.apiDataSendPoint = apiHolderSw.getApiDataSendPoint();
        this.apiDataWriteAccess = apiHolderSw.getApiDataWriteAccess();
    }

    /**
     * Picks the runnable entity's list feature by the candidate's kind, where the first matching
     * test wins. It appends the candidate through that feature's registry binding. A candidate of
     * none of the four kinds, such as the initial plain Object, leaves the model untouched, and a
     * binding that is not many-valued is skipped.
     */
    @Override
    public void addNewObjectToContext() {
        String featureName = null;
        if (this.apiDataReadAccess.isInstanceOfDataReadAccess(newObjectAccessPoint)) {
            featureName = "dataReadAccess";
        }
        else if (this.apiDataReceivePoint.isInstanceOfDataReceivePoint(newObjectAccessPoint)) {
            featureName = "dataReceivePoints";
        }
        else if (this.apiDataSendPoint.isInstanceOfDataSendPoint(newObjectAccessPoint)) {
            featureName = "dataSendPoints";
        }
        else if (this.apiDataWriteAccess.isInstanceOfDataWriteAccess(newObjectAccessPoint)) {
            featureName = "dataWriteAccess";
        }
        if (featureName != null) {
            // The property owner is cast to EObject; createPageContent has already checked that it
            // is a runnable entity.
            EObject runnableEntity = (EObject) getPropertyBinding().getPropertyOwner();
            EStructuralFeature feature = EObjectUtil.getEStructuralFeature(runnableEntity, featureName);
            IPropertyBinding propertyBinding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(runnableEntity, feature, customizer);
            if (propertyBinding instanceof IManyPropertyBinding) {
                ((IManyPropertyBinding) propertyBinding).addPropertyValue(newObjectAccessPoint);
            }
        }
    }

    /**
     * Mirror of addNewObjectToContext: it removes the candidate from the same list feature,
     * detaches it from its transactional editing domain, then clears the field. Afterwards
     * newObjectAccessPoint is null, so createNewObjectAccessPoint does not remove it a second
     * time.
     */
    @Override
    public void removeNewObjectFromContext() {
        String featureName = null;
        if (this.apiDataReadAccess.isInstanceOfDataReadAccess(newObjectAccessPoint)) {
            featureName = "dataReadAccess";
        }
        else if (this.apiDataReceivePoint.isInstanceOfDataReceivePoint(newObjectAccessPoint)) {
            featureName = "dataReceivePoints";
        }
        else if (this.apiDataSendPoint.isInstanceOfDataSendPoint(newObjectAccessPoint)) {
            featureName = "dataSendPoints";
        }
        else if (this.apiDataWriteAccess.isInstanceOfDataWriteAccess(newObjectAccessPoint)) {
            featureName = "dataWriteAccess";
        }
        if (featureName != null) {
            EObject runnableEntity = (EObject) getPropertyBinding().getPropertyOwner();
            EStructuralFeature feature = EObjectUtil.getEStructuralFeature(runnableEntity, featureName);
            IPropertyBinding propertyBinding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(runnableEntity, feature, customizer);
            if (propertyBinding instanceof IManyPropertyBinding) {
                ((IManyPropertyBinding) propertyBinding).removePropertyValue(newObjectAccessPoint);
            }
        }
        // Only an EObject can belong to an editing domain; the plain Object candidate is skipped.
        if (newObjectAccessPoint instanceof EObject) {
            TransactionUtil.disconnectFromEditingDomain((EObject) newObjectAccessPoint);
        }
        newObjectAccessPoint = null;
    }

    /**
     * Returns the current candidate. It may be the plain Object, or null after removal.
     */
    @Override
    public Object getNewObjectPropertyValue() {
        return newObjectAccessPoint;
    }

    /**
     * Replaces the candidate, taking the old one out of the model first so that at most one
     * candidate hangs under the runnable entity. Example: choosing P-port A and then R-port B
     * removes A's provided-side point before B's required-side point is created and attached. If
     * the selection is neither port kind, for instance null, a plain Object stays as the candidate
     * and nothing is attached.
     */
    private Object createNewObjectAccessPoint() {
        if (newObjectAccessPoint != null) {
            removeNewObjectFromContext();
        }
        newObjectAccessPoint = new Object(); // default
        if (this.apiPPortPrototype.isInstanceOfPPortPrototype(selectedPortPrototype)) {
            newObjectAccessPoint = doCreateProvidedAccessPoint();
        }
        else if (this.apiRPortPrototype.isInstanceOfRPortPrototype(selectedPortPrototype)) {
            newObjectAccessPoint = doCreateRequiredAccessPoint();
        }
        addNewObjectToContext();
        // newWizardPage may be null, and then no wizard is told about the new value.
        IWizard wizard = newWizardPage != null ? newWizardPage.getWizard() : null;
        if (wizard instanceof IGenericNewWizard) {
            ((IGenericNewWizard) wizard).prepareNewObjectPropertyValue(newObjectAccessPoint);
        }
        return newObjectAccessPoint;
    }

    /**
     * Builds three rows: the port combo, the short-name field and the data-element combo. The last
     * two start disabled and only become usable once a port is chosen, because until then there is
     * no access point to edit. Throws when the bound owner is not a runnable entity, since the
     * port list is reached through its internal behavior.
     */
    @Override
    public void createPageContent(Composite parent, int columns, IFieldFactory customFieldFactory) {
        Object owner = this.propertyBinding.getPropertyOwner();
        if (!this.apiRunnableEntity.isInstanceOfRunnableEntity(owner)) {
            throw new RuntimeException(NLS.bind(PlatformMessages.error_mustBeInstanceOf, "owner", "RunnableEntity"));
        }
        EObject runnableEntity = (EObject) owner;

        // ##### INIT Manager / WidgetFactory
        GenericFieldManager fieldManager = customFieldFactory.getFieldManager();
        WidgetFactory widgetFactory = new WidgetFactory();
        // ##### END Manager / WidgetFactory

        // ##### INIT Port
        bindingPorts = getPropertyBindingForPortPrototype(runnableEntity);
        widgetFactory.createLabel(parent, bindingPorts.getDisplayName());
        Combo comboPort = widgetFactory.createCombo(parent, SWT.READ_ONLY, true, 2);
        comboPort.setItems(GenericCComboUtil.createComboItems(bindingPorts));
        // All later model changes are driven from this listener.
        comboPort.addSelectionListener(new ComboPortSelectionListener());
        // ##### END Port

        // ##### INIT ShortName
        this.bindingShortName = getPropertyBindingForShortName();
        this.fieldShortName = new GenericStringField(bindingShortName, widgetFactory, customizer);
        fieldManager.addField(parent, fieldShortName);
        fieldShortName.setEnabled(false);
        // ##### END ShortName

        // ##### INIT dataElement
        bindingDataElement = createPropertyBindingForDataElement();
        fieldDataElement = new GenericComboField(bindingDataElement, widgetFactory, customizer);
        fieldManager.addField(parent, fieldDataElement);
        fieldDataElement.setEnabled(false);
        // ##### END dataElement
    }

    /**
     * Looks up the registry binding for shortName on the Identifiable type, so one binding serves
     * whichever concrete access point kind is created. Throws unless the binding is non-null,
     * single-valued and owner-type aware. The listener relies on the last two to read and write
     * the value and to move the owner.
     */
    private IPropertyBindingForOwnerType getPropertyBindingForShortName() {
        EClass eClassIdentifiable = this.apiIdentifiable.getEClass_Identifiable();
        Class<?> typeIdentifiable = eClassIdentifiable.getInstanceClass();
        EStructuralFeature featureShortName = EObjectUtil.getEStructuralFeature(eClassIdentifiable, "shortName");
        IProperty propertyShortName = new Property(featureShortName);
        IPropertyBinding pbIdentifiableShortName = PropertyBindingRegistry.INSTANCE.getPropertyBindingForOwnerType(typeIdentifiable, propertyShortName, customizer);
        String varName = "pbIdentifiableShortName";
        if (pbIdentifiableShortName == null) {
            throw new RuntimeException(NLS.bind(PlatformMessages.error_mustNotBeNull, varName));
        }
        else if (!(pbIdentifiableShortName instanceof ISinglePropertyBinding)) {
            throw new RuntimeException(NLS.bind(PlatformMessages.error_mustBeInstanceOf, varName, ISinglePropertyBinding.class.getSimpleName()));
        }
        else if (!(pbIdentifiableShortName instanceof IPropertyBindingForOwnerType)) {
            throw new RuntimeException(NLS.bind(PlatformMessages.error_mustBeInstanceOf, varName, IPropertyBindingForOwnerType.class.getSimpleName()));
        }
        return (IPropertyBindingForOwnerType) pbIdentifiableShortName;
    }

    /**
     * Walks from the runnable entity to its internal behavior and on to the component type, then
     * returns the binding of the ports feature. A missing component throws. So does a binding that
     * is missing or not many-valued, since the combo items come from a list.
     */
    private IPropertyBinding getPropertyBindingForPortPrototype(EObject runnableEntity) {
        EObject internalBehavior = this.apiRunnableEntity.getInternalBehavior(runnableEntity);
        EObject componentType = this.apiInternalBehavior.getComponent(internalBehavior);
        if (componentType == null) {
            throw new RuntimeException(NLS.bind(PlatformMessages.error_mustNotBeNull, "componentType"));
        }
        EStructuralFeature featurePorts = EObjectUtil.getEStructuralFeature(componentType, "ports");
        IProperty propertyPorts = new Property(featurePorts);
        IPropertyBinding pbComponentTypePorts = PropertyBindingRegistry.INSTANCE.getPropertyBinding(componentType, propertyPorts, customizer);
        String varName = "pbComponentTypePorts";
        if (pbComponentTypePorts == null) {
            throw new RuntimeException(NLS.bind(PlatformMessages.error_mustNotBeNull, varName));
        }
        else if (!(pbComponentTypePorts instanceof IManyPropertyBinding)) {
            throw new RuntimeException(NLS.bind(PlatformMessages.error_mustBeInstanceOf, varName, IManyPropertyBinding.class.getSimpleName()));
        }
        return pbComponentTypePorts;
    }

    /**
     * Creates, rather than looks up, a binding for the dataElement feature of the DataSendPoint
     * type, with dataElementPrototype as the extra property name. This is the same shape that
     * getPropertyBindingForDataElement later returns. A null or non-single result throws.
     */
    private IPropertyBinding createPropertyBindingForDataElement() {
        EClass eClassDataSendPoint = this.apiDataSendPoint.getEClass_DataSendPoint();
        Class<?> typeDataSendPoint = eClassDataSendPoint.getInstanceClass();
        EStructuralFeature featureDataElement = EObjectUtil.getEStructuralFeature(eClassDataSendPoint, "dataElement");
        IProperty propertyDataElement = new Property(featureDataElement, new String[] { "dataElementPrototype" });
        IPropertyBinding pbDataSendPointDataElement = PropertyBindingRegistry.INSTANCE.createPropertyBindingForOwnerType(typeDataSendPoint, propertyDataElement, customizer);
        String varName = "pbDataSendPointDataElement";
        if (pbDataSendPointDataElement == null) {
            throw new RuntimeException(NLS.bind(PlatformMessages.error_mustNotBeNull, varName));
        }
        else if (!(pbDataSendPointDataElement instanceof ISinglePropertyBinding)) {
            throw new RuntimeException(NLS.bind(PlatformMessages.error_mustBeInstanceOf, varName, ISinglePropertyBinding.class.getSimpleName()));
        }
        return pbDataSendPointDataElement;
    }

    /**
     * Resolves the single-valued dataElement binding on a concrete access point. All four access
     * point kinds use the same feature names. Any other object makes the method throw, which is
     * why the listener returns before calling it for a non-EObject candidate.
     */
    private IPropertyBinding getPropertyBindingForDataElement(Object accessPointOwner) {
        String featureName_AccessPoint_DataElement = null;
        String featureName_AccessPointDataElement_DataElementPrototype = null;
        if (this.apiDataReadAccess.isInstanceOfDataReadAccess(accessPointOwner)) {
            featureName_AccessPoint_DataElement = "dataElement";
            featureName_AccessPointDataElement_DataElementPrototype = "dataElementPrototype";
        }
        else if (this.apiDataReceivePoint.isInstanceOfDataReceivePoint(accessPointOwner)) {
            featureName_AccessPoint_DataElement = "dataElement";
            featureName_AccessPointDataElement_DataElementPrototype = "dataElementPrototype";
        }
        else if (this.apiDataSendPoint.isInstanceOfDataSendPoint(accessPointOwner)) {
            featureName_AccessPoint_DataElement = "dataElement";
            featureName_AccessPointDataElement_DataElementPrototype = "dataElementPrototype";
        }
        else if (this.apiDataWriteAccess.isInstanceOfDataWriteAccess(accessPointOwner)) {
            featureName_AccessPoint_DataElement = "dataElement";
            featureName_AccessPointDataElement_DataElementPrototype = "dataElementPrototype";
        }
        if (featureName_AccessPoint_DataElement == null) {
            throw new RuntimeException(NLS.bind(PlatformMessages.error_mustNotBeNull, "featureName_AccessPoint_DataElement"));
        }
        if (featureName_AccessPointDataElement_DataElementPrototype == null) {
            throw new RuntimeException(NLS.bind(PlatformMessages.error_mustNotBeNull, "featureName_AccessPointDataElement_DataElementPrototype"));
        }
        EStructuralFeature featureDataElement = EObjectUtil.getEStructuralFeature(accessPointOwner, featureName_AccessPoint_DataElement);
        IProperty propertyDataElement = new Property(featureDataElement, new String[] { featureName_AccessPointDataElement_DataElementPrototype });
        IPropertyBinding pbAccessPointDataElement = PropertyBindingRegistry.INSTANCE.getPropertyBinding(accessPointOwner, propertyDataElement, customizer);
        String varName = "pbAccessPointDataElement";
        if (pbAccessPointDataElement == null) {
            throw new RuntimeException(NLS.bind(PlatformMessages.error_mustNotBeNull, varName));
        }
        else if (!(pbAccessPointDataElement instanceof ISinglePropertyBinding)) {
            throw new RuntimeException(NLS.bind(PlatformMessages.error_mustBeInstanceOf, varName, ISinglePropertyBinding.class.getSimpleName()));
        }
        return pbAccessPointDataElement;
    }

    /**
     * Creates the access point for a provided port. It is called only when the selected port is a
     * P-port prototype.
     */
    abstract Object doCreateProvidedAccessPoint();

    /**
     * Creates the access point for a required port. It is called only when the selected port is an
     * R-port prototype.
     */
    abstract Object doCreateRequiredAccessPoint();

    /**
     * The page and dialog texts come from these hooks; the overriding getters below ignore the
     * columns argument.
     */
    abstract String doGetPageTitle();

    @Override
    public String getPageTitle(int columns) {
        return doGetPageTitle();
    }

    abstract String doGetPageDescription();

    @Override
    public String getPageDescription(int columns) {
        return doGetPageDescription();
    }

    abstract String doGetWizardDialogTitle();

    @Override
    public String getWizardDialogTitle(int columns) {
        return doGetWizardDialogTitle();
    }

    /**
     * Drops the port and short-name bindings before the base exit. The listener checks both for
     * null, so a later selection event neither resolves a port nor moves the short-name owner.
     */
    @Override
    public boolean performExit(IProgressMonitor monitor) {
        bindingPorts = null;
        bindingShortName = null;
        return super.performExit(monitor);
    }

    /**
     * Handles each port choice. The steps must run in this order: the short name is read from the
     * old candidate before its owner is switched, and the data element is filled only after the
     * new candidate exists.
     */
    private class ComboPortSelectionListener implements SelectionListener {
        @Override
        public void widgetSelected(SelectionEvent event) {
            // Nothing happens unless the short-name field reports itself accessible.
            if (fieldShortName.isAccessible()) {
                Combo combo = (Combo) event.getSource();
                // Once bindingPorts has been cleared, the previous selection is kept.
                if (bindingPorts != null) {
                    selectedPortPrototype = GenericCComboUtil.getSelectedComboValue(combo, bindingPorts);
                }
                // A selection that resolves to null disables both fields again.
                fieldShortName.setEnabled(selectedPortPrototype != null);
                fieldDataElement.setEnabled(selectedPortPrototype != null);
                createNewObjectAccessPoint();

                // Carry the previously entered short name over to the new access point
                if (bindingShortName != null) {
                    // The value is read before setPropertyOwner, because reading afterwards would
                    // return the new candidate's value instead. Example: if a name is typed and
                    // the user then switches ports, the typed name ends up on the new access
                    // point.
                    Object valueShortName = ((ISinglePropertyBinding) bindingShortName).getPropertyValue();
                    bindingShortName.setPropertyOwner(getNewObjectPropertyValue());
                    // A null name is not written, so the new candidate keeps its own value.
                    if (valueShortName != null) {
                        ((ISinglePropertyBinding) bindingShortName).setPropertyValue(valueShortName);
                    }
                }

                // Fill PPortPrototype / RPortPrototype of DataElement (DataElementPrototype)
                Object newOwner = getNewObjectPropertyValue();
                // A plain Object candidate has no features, so the rest is skipped and the
                // data-element field keeps its earlier binding.
                if (!(newOwner instanceof EObject)) {
                    return;
                }
                EStructuralFeature featureDataElement = EObjectUtil.getEStructuralFeature(newOwner, "dataElement");
                Object dataElementPrototype = ((EObject) newOwner).eGet(featureDataElement);
                // Both port references are tried, and the selected port goes into whichever
                // feature the data element prototype's type has. A feature the type lacks is
                // skipped by the null checks.
                if (dataElementPrototype != null) {
                    EStructuralFeature featurePPortPrototype = EObjectUtil.getEStructuralFeature(dataElementPrototype, "pPortPrototype");
                    if (featurePPortPrototype != null) {
                        ((EObject) dataElementPrototype).eSet(featurePPortPrototype, selectedPortPrototype);
                    }
                    EStructuralFeature featureRPortPrototype = EObjectUtil.getEStructuralFeature(dataElementPrototype, "rPortPrototype");
                    if (featureRPortPrototype != null) {
                        ((EObject) dataElementPrototype).eSet(featureRPortPrototype, selectedPortPrototype);
                    }
                }

                // Update bindings
                bindingDataElement = getPropertyBindingForDataElement(newOwner);
                fieldDataElement.inputChanged(bindingDataElement);
                fieldDataElement.refreshField();
            }
        }

        @Override
        public void widgetDefaultSelected(SelectionEvent event) {
            // nothing here
        }
    }
}
