package com.calveria.ab.gce.bindings.ecucparameterdeftemplate;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.gce.EcucParameterDefTemplateUtil;
import com.calveria.ab.gce.bindings.internal.Activator;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * <p>
 * The abstract editing support of the single-valued boolean property <em>post build changeable</em>.
 * </p>
 * 
 * <p>
 * It provides the following added features:
 * <ul>
 * <li>user confirmation of the modification</li>
 * </ul>
 * </p>
 */
public abstract class AbstractContainerDefPostBuildChangeableBinding extends GenericSinglePropertyBinding {

	/**
	 * The utility is built from the api holder and exposed to subclasses, which decide when to ask
	 * the confirmations below.
	 */
	protected EcucParameterDefTemplateUtil gceUtility;

	/**
	 * Constructor is protected in an abstract class.
	 * 
	 * @param propertyOwner
	 *            The property owner
	 * @param property
	 *            The property type
	 * @param propertyBindingCustomizer
	 *            The propertyBindingCustomizer bound to this property bindings,
	 *            shared between all bindings created from a same customizer instance.
	 * @param apiHolder
	 *            The api holder of this property
	 */
	protected AbstractContainerDefPostBuildChangeableBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer propertyBindingCustomizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, propertyBindingCustomizer);
		// A null api holder fails here, before the utility is built from it.
		Assert.isNotNull(apiHolder);

		gceUtility = new EcucParameterDefTemplateUtil(apiHolder);
	}

	/**
	 * Returns true if the modification to true of the post build changeable property of this containerDef is confirmed
	 * by the user
	 * 
	 * @return true if the modification to true of the post build changeable property of this containerDef is confirmed
	 */
	protected final boolean confirmSetPropertyToTrue() {
		// The base key is completed with ".title" and ".message", so both entries must exist in
		// the plug-in's resource bundle.
		String titleBundleKey = "_UI_DLG_QUESTION_ContainerDef_PostBuildChangeable_modifyTrue"
				+ ".title"; //$NON-NLS-1$ //$NON-NLS-2$
		String messageBundleKey = "_UI_DLG_QUESTION_ContainerDef_PostBuildChangeable_modifyTrue"
				+ ".message"; //$NON-NLS-1$ //$NON-NLS-2$
		String title = Activator.getPlugin().getString(titleBundleKey);
		String message = Activator.getPlugin().getString(messageBundleKey);

		// This must run on the UI thread, because Display.getCurrent() is null elsewhere. The
		// message is shown as read, with no placeholders filled.
		return MessageDialog.openQuestion(Display.getCurrent().getActiveShell(), title, message);
	}

	/**
	 * Returns true if the modification to false of the post build changeable property of this containerDef is confirmed
	 * by the user
	 * 
	 * @return true if the modification to false of the post build changeable property of this containerDef is confirmed
	 */
	protected final boolean confirmSetPropertyToFalse() {
		// The "modifyFalse" keys are distinct from the "modifyTrue" ones, so each direction has
		// its own wording. A result of true means the user accepted.
		String titleBundleKey = "_UI_DLG_QUESTION_ContainerDef_PostBuildChangeable_modifyFalse"
				+ ".title"; //$NON-NLS-1$ //$NON-NLS-2$
		String messageBundleKey = "_UI_DLG_QUESTION_ContainerDef_PostBuildChangeable_modifyFalse"
				+ ".message"; //$NON-NLS-1$ //$NON-NLS-2$
		String title = Activator.getPlugin().getString(titleBundleKey);
		String message = Activator.getPlugin().getString(messageBundleKey);

		return MessageDialog.openQuestion(Display.getCurrent().getActiveShell(), title, message);
	}
}
