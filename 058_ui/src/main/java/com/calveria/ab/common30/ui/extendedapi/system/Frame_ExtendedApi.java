/*
 * Creates frames in a package and resolves frames when frame triggerings are pasted into another
 * package. Creation goes through either an older field dialog or a controller dialog. On paste,
 * findOrCopyFrame either points the triggering at a same-named frame already in the target
 * package, or copies the source frame there under a unique short name. copyActionOn renames a
 * frame for the target package, asks for a copy/paste strategy, and applies it through the PDU API
 * to the PDU of each of the frame's mappings.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.commands.CopyPasteStrategyEnum;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.system.FrameController;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.RadioButtonRowField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.window.Window;

public class Frame_ExtendedApi
{
	/**
	 * Fonction de création d'une trame {@link Frame}
	 *
	 * @param currentPackage ARPackage de l'utilisateur
	 *
	 * @return Frame créée
	 *
	 * @throws OperationCanceledException exception correspondant à une etape non valide lors de la création de la trame
	 */
	@Deprecated
	public static Frame createFrameDialog(final ARPackage currentPackage, final DialogToolkit dialogUtil)
			throws OperationCanceledException
	{
		final Frame newFrame = Autosar3xFactory.eINSTANCE.createFrame();
		// ----- Pannel Short name ----
		TextField fShortName =
				UiUtil.createShortNameTextField(newFrame.getShortName(),
					IdentifiableUtil30.getIdentifiables(currentPackage));

		// ---- Frame Length ----
		TextField fSignalLength = new TextField("Frame length (byte)", "", DialogUtils.getIntegerValidator(1));
		// The frame length may be left empty.
		fSignalLength.setOptional(true);

		ListField<PduToFrameMapping> pduToFrameMapping = new ListField<PduToFrameMapping>("Pdu Mappings") {
			@Override
			public String getText(PduToFrameMapping element)
			{
				return element.getPdu().getShortName();
			}
		};
		pduToFrameMapping.setNumLines(6);

		new ListFieldStandardActions<PduToFrameMapping>(pduToFrameMapping) {
			public String getNewActionLabel()
			{
				return "Map Pdu\u2026";
			}

			@Override
			public PduToFrameMapping newElement()
			{
				try {
					// Mapping a PDU opens a nested dialog on the frame before it is stored.
					// Cancelling that nested dialog yields null instead of aborting the whole
					// frame dialog.
					return PduToFrameMapping_ExtendedApi.createPduToFrameMapping(currentPackage, newFrame, dialogUtil);
				}
				catch (OperationCanceledException e) {
					return null;
				}
			}
		}.addNewButton().addUpDownButtons().addRemoveButton();

		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Frame", new IField[] { fShortName, fSignalLength, pduToFrameMapping });

		// Fields are read only after openDialog returns. The frame is then placed in the package,
		// and identifiers are computed last, once name and package are known.
		newFrame.setShortName(fShortName.getValue());
		newFrame.setFrameLength(fSignalLength.getIntegerValue());
		newFrame.setARPackage(currentPackage);

		// ---- Compute Identifiers ----
		IdentifiableUtil30.computeIdentifiers(newFrame);

		return newFrame;
	}

	public static Frame createFrame(ARPackage currentARPackage)
	{
		ABCompoundController<Frame> controller =
				new ABCompoundController<Frame>(new PackageableElementController(), new FrameController());

		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		ABControllerDialog dialog = new ABControllerDialog("Create Frame", controller);

		dialog.setSubject(Autosar3xFactory.eINSTANCE.createFrame());

		int open = dialog.open();
		if (open != Window.OK) {
			// Cancelling detaches the subject from any package the controller may have put it in,
			// so no half-built frame stays in the model.
			controller.getSubject().setARPackage(null);
			return null;
		}

		final Frame newFrame = controller.getSubject();
		// The frame is added only if the dialog did not already attach it, which avoids a
		// duplicate entry.
		if (newFrame.getARPackage() == null)
			currentARPackage.getElements().add(newFrame);

		return newFrame;
	}

	/**
	 * Uses the Dialog strategy, so the user is asked before an existing frame is reused.
	 */
	public static Frame findOrCopyFrame(FrameTriggering frameTriggering, ARPackage packToPaste, DialogToolkit dialogUtil)
	{
		return findOrCopyFrame(frameTriggering, packToPaste, dialogUtil, CopyPasteStrategyEnum.Dialog);
	}

	public static Frame findOrCopyFrame(FrameTriggering frameTriggering, ARPackage packToPaste,
			DialogToolkit dialogUtil, CopyPasteStrategyEnum strategy)
	{
		Frame targetFrame = null;

		// A null triggering yields null. A triggering without a frame also ends with null and
		// leaves the model untouched.
		if (frameTriggering == null)
			return targetFrame;

		Frame sourceFrame = frameTriggering.getFrame();

		if (sourceFrame != null) {
			// NAME RESTRICTION
			//// Recherche dans le paquetage destination si une trame porte le meme nom
			for (PackageableElement elt : packToPaste.getElements()) {
				// Matches frames by short name alone. The first matching Frame wins.
				if (elt instanceof Frame && elt.getShortName() != null && elt.getShortName().equals(sourceFrame.getShortName())) {
					targetFrame = (Frame) elt;
					break;
				}
			}
		}

		// When a same-named frame exists, the outcome depends on the strategy: Copy always copies,
		// Merge reuses the existing frame, and Dialog reuses it only if the user confirms. Without
		// a match, a copy is always made.
		boolean doCopy = true;
		boolean doMerge = true;

		if (targetFrame != null && strategy != CopyPasteStrategyEnum.Copy) {
			if (strategy == CopyPasteStrategyEnum.Dialog) {
				final StringBuilder msg = new StringBuilder();
				msg.append("The Frame '");
				msg.append(sourceFrame.getShortName());
				msg.append("' already exists in the ARPackage where the 'Paste' action is done: map it ?");

				doMerge = dialogUtil.confirm(msg.toString());
			}

			if (doMerge) {
				// On influence la trame existante (effet de bord)
				frameTriggering.setFrame(targetFrame);
				doCopy = false;
			}
		}

		if (doCopy && sourceFrame != null) {
			// The copy is renamed against the target package's identifiables, so a clashing name
			// gets a fresh valid short name. It is then added to the package and bound to the
			// triggering.
			targetFrame = EcoreUtil.copy(sourceFrame);

			/*
			 * Nom de la trame différent du nom
			 * de la trame originale si le
			 * paquetage destination n'est pas le
			 * paquetage courant
			 */
			final List<Identifiable> identifiables = IdentifiableUtil30.getIdentifiables(packToPaste);
			final String validShortName = IdentifiableUtil30.computeValidShortname(targetFrame.getShortName(), identifiables);
			targetFrame.setShortName(validShortName);

			packToPaste.getElements().add(targetFrame);
			frameTriggering.setFrame(targetFrame);

			// FrameTriggering -> PduToFrameMapping -> Pdu
			targetFrame.getPduToFrameMappings().clear();
		}

		return targetFrame;
	}

	/**
	 * Modifies the given frame in place. Its short name is made unique among the target package's
	 * identifiables, with the frame itself excluded from the comparison.
	 */
	public static void copyActionOn(Frame frame, ARPackage packToPaste, DialogToolkit dialogUtil)
	{
		final List<Identifiable> identifiables = IdentifiableUtil30.getIdentifiables(packToPaste);
		identifiables.remove(frame); // Remove frame from the list of frame to not computing valid name with itself
		final String validShortName = IdentifiableUtil30.computeValidShortname(frame.getShortName(), identifiables);
		frame.setShortName(validShortName);

		RadioButtonRowField<CopyPasteStrategyEnum> radioButtonStrategy =
				new RadioButtonRowField<CopyPasteStrategyEnum>(null, Arrays.asList(CopyPasteStrategyEnum.values())) {
					@Override
					public String getText(CopyPasteStrategyEnum element)
					{
						return element.getDescription();
					}
				};

		// Merge is preselected. The chosen strategy then drives the lookup or copy of the PDU
		// behind every mapping of the frame.
		radioButtonStrategy.setSelection(CopyPasteStrategyEnum.Merge);
		dialogUtil.openDialog(DialogToolkit.INFO_DLG, "Copy/Paste strategy", new IField[] { radioButtonStrategy });

		CopyPasteStrategyEnum strategy = radioButtonStrategy.getSelection();

		for (PduToFrameMapping map : frame.getPduToFrameMappings()) {
			Pdu_ExtendedApi.findOrCopyPdu(map, packToPaste, dialogUtil, strategy);
		}
	}

}
