/*
 * Maps the provided side to an explicit data send point and the required side to an explicit data
 * receive point, each created by a subclass hook. It also supplies the explicit-access-point page
 * and dialog texts. Each created object is checked against the expected kind before it reaches the
 * base class.
 */
package com.calveria.ab.aat.ui.wizards.delegates;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.emf.ecore.EObject;

public abstract class AbstractRunnableEntityExplicitDataPointNewWizardDelegate extends AbstractRunnableEntityAccessPointNewWizardDelegate {

    protected AbstractRunnableEntityExplicitDataPointNewWizardDelegate(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
        super(propertyOwner, property, customizer, apiHolder);
    }

    protected abstract Object doCreateExplicitDataSendPoint();

    @Override
    Object doCreateProvidedAccessPoint() {
        Object dataSendPoint = doCreateExplicitDataSendPoint();
        // The cast assumes the hook returns an EObject; the assertion then checks that it is a
        // data send point.
        apiDataSendPoint.assertInstanceOfDataSendPoint((EObject) dataSendPoint);
        return dataSendPoint;
    }

    protected abstract Object doCreateExplicitDataReceivePoint();

    @Override
    Object doCreateRequiredAccessPoint() {
        Object dataReceivePoint = doCreateExplicitDataReceivePoint();
        // Same check as on the provided side, for a data receive point.
        apiDataReceivePoint.assertInstanceOfDataReceivePoint((EObject) dataReceivePoint);
        return dataReceivePoint;
    }

    @Override
    String doGetPageDescription() {
        return AatUIMessages.wiz_RunnableEntity_ExplicitAccessPoint_desc;
    }

    @Override
    String doGetPageTitle() {
        return AatUIMessages.wiz_RunnableEntity_ExplicitAccessPoint_title;
    }

    @Override
    String doGetWizardDialogTitle() {
        return AatUIMessages.createAccessPoint_explicit;
    }
}
