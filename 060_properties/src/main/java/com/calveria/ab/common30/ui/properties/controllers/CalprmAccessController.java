/*
 * Shows and edits which calibration parameter a CalprmAccess of a runnable entity reads, and
 * through which port. getDataElement and getPort print reference names from the nested access
 * object and tolerate its absence. dataElementInsertAction builds a two-field dialog: an optional
 * port choice limited to required ports whose interface is a CalprmInterface, and a mandatory
 * parameter choice whose range depends on the chosen port. Only a non-null parameter creates the
 * nested access when needed and writes both references before the form is refreshed.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmAccess;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class CalprmAccessController extends IdentifiableController
{
	/**
	 * dataElementInsertAction creates getCalprmAccess() on first use; until then "(none)" is shown.
	 */
	public String getDataElement(CalprmAccess currentCalprmAccess)
	{
		return IdentifiableUtil30.getRefName(currentCalprmAccess.getCalprmAccess() == null ? null : currentCalprmAccess.getCalprmAccess().getCalprmElementPrototype());
	}

	public String getPort(CalprmAccess currentCalprmAccess)
	{
		// This uses the same null guard as getDataElement, so without the nested access the name
		// is computed from null.
		return IdentifiableUtil30.getRefName(currentCalprmAccess.getCalprmAccess() == null ? null : currentCalprmAccess.getCalprmAccess().getPortPrototype());
	}

	public void dataElementInsertAction(CalprmAccess currentCalprmAccess) throws OperationCanceledException
	{
		List<RPortPrototype> ports = new ArrayList<RPortPrototype>();
		final RunnableEntity currentRunnableEntity = currentCalprmAccess.getRunnableEntity();
		// The chain runnable, internal behaviour, component is dereferenced without checks, so
		// each link must be set.
		for (PortPrototype pp : currentRunnableEntity.getInternalBehavior().getComponent().getPorts())
		{
			if (pp instanceof RPortPrototype)
			{
				RPortPrototype rpp = (RPortPrototype) pp;
				if (rpp.getRequiredInterface() instanceof CalprmInterface)
				{
					ports.add(rpp);
				}
			}
		}
		final ChoiceField<RPortPrototype> fRequiredports = UiUtil.createChoiceField("required ports", null, ports);
		// The port may be left empty, which switches the parameter range to the port-less
		// parameters.
		fRequiredports.setOptional(true);

		final ChoiceField<CalprmElementPrototype> fDataelements = new AbstractController.DynamicChoiceField<CalprmElementPrototype>("cal. prm. prototype")
		{
			protected List<CalprmElementPrototype> getDynamicValueRange()
			{
				// The port field is read on every call, so the range reflects the port currently
				// selected.
				RPortPrototype rp = fRequiredports.getValue();
				List<CalprmElementPrototype> ret = new ArrayList<CalprmElementPrototype>();
				if (rp == null)
				{
					// Without a port, the candidates are the per-instance and shared parameters
					// that no access of this runnable references yet; for example, per-instance
					// {A, B} and shared {C}, with an existing access to B, give {A, C}.
					for (CalprmElementPrototype pr : currentRunnableEntity.getInternalBehavior().getPerInstanceCalprms())
					{
						// arp w/o port
						boolean found = false;
						for (CalprmAccess ca : currentRunnableEntity.getCalprmAccess())
						{
							// This compares by identity, and the access being edited counts too,
							// so its own current parameter is not offered.
							if (ca.getCalprmAccess() != null && ca.getCalprmAccess().getCalprmElementPrototype() == pr)
							{
								found = true;
								break;
							}
						}
						if (!found)
							ret.add(pr);
					}
					for (CalprmElementPrototype pr : currentRunnableEntity.getInternalBehavior().getSharedCalprms())
					{
						// arp w/o port
						boolean found = false;
						for (CalprmAccess ca : currentRunnableEntity.getCalprmAccess())
						{
							if (ca.getCalprmAccess() != null && ca.getCalprmAccess().getCalprmElementPrototype() == pr)
							{
								found = true;
								break;
							}
						}
						if (!found)
							ret.add(pr);
					}
				}
				else
				{
					// With a port, the parameters already reached through that same port are
					// collected first, then the interface's elements minus those are offered; for
					// example, interface {X, Y} with an existing access to X through rp gives {Y}.
					List<CalprmElementPrototype> list = new ArrayList<CalprmElementPrototype>();
					for (CalprmAccess ca : currentRunnableEntity.getCalprmAccess())
					{
						if (ca.getCalprmAccess() != null && ca.getCalprmAccess().getPortPrototype() == rp)
						{
							list.add(ca.getCalprmAccess().getCalprmElementPrototype());
						}
					}

					CalprmInterface ci = AbstractDialogTreeItem.cast(rp.getRequiredInterface(), CalprmInterface.class);
					// A null cast result leaves the range empty.
					if (ci != null)
					{
						for (CalprmElementPrototype dep : ci.getCalprmElements())
						{
							if (!list.contains(dep))
							{
								ret.add(dep);
							}
						}
					}
				}
				return ret;
			}
		}.refreshFor(fRequiredports);
		// An empty parameter field is marked as an error, so only the port is truly optional.
		fDataelements.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		openDialog(DO_DLG, "Insert", fRequiredports, fDataelements);

		if (fDataelements.getValue() != null)
		{
			// The nested access object is created on the first successful insert; later inserts
			// reuse it and overwrite its references.
			if (currentCalprmAccess.getCalprmAccess() == null)
			{
				currentCalprmAccess.setCalprmAccess(Autosar3xFactory.eINSTANCE.createCalprmAccessCalprmElementPrototype());
			}
			currentCalprmAccess.getCalprmAccess().setCalprmElementPrototype(fDataelements.getValue());
			// A null port is written as well, so choosing a port-less parameter clears any earlier
			// port.
			currentCalprmAccess.getCalprmAccess().setPortPrototype(fRequiredports.getValue());
			Methods.refreshCurrentForm(currentCalprmAccess);
		}
	}
}
