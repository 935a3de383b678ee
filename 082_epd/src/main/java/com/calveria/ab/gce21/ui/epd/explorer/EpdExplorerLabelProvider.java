/*
 * Builds explorer descriptions that lead with the model class name of the element. Elements with a
 * short name are described directly from the model. Other elements fall back to the label text
 * from the holder's adapter factory label provider, and wrapped context items also get their
 * value's class name put in front.
 */
package com.calveria.ab.gce21.ui.epd.explorer;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerLabelProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;
import com.calveria.ab.gce21.ui.epd.adapterfactory.EpdEditingDomainHolder;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.ui.provider.TransactionalAdapterFactoryLabelProvider;

public class EpdExplorerLabelProvider extends AbstractTreeAwareExplorerLabelProvider {

    @Override
    protected BasicEditingDomainHolder createEditingDomainHolder() {
        return EpdEditingDomainHolder.INSTANCE;
    }

    @Override
    public String getDescription(Object anElement) {
        BasicEditingDomainHolder holder = getEditingDomainHolder();
        TransactionalAdapterFactoryLabelProvider labelProvider = holder.getAdapterFactoryLabelProvider(anElement);

        // Identifiable elements return before the label provider is used, so a module definition
        // named Can reads "ModuleDef Can".
        if (anElement instanceof Identifiable) {
            Identifiable identifiable = (Identifiable) anElement;
            return ((EObject) identifiable).eClass().getName() + " " + identifiable.getShortName();
        }

        String result = null;

        if (labelProvider != null) {
            result = labelProvider.getText(anElement);

        }

        // A context item wraps a model value; when that value is an EObject, its class name goes
        // in front of the item's own label text.
        if (anElement instanceof ContextItemProvider) {
            ContextItemProvider item = (ContextItemProvider) anElement;
            if (item.getValue() instanceof EObject) {
                EObject eObject = (EObject) item.getValue();
                result = eObject.eClass().getName() + " " + result;
            }
        }

        return result;
    }

}
