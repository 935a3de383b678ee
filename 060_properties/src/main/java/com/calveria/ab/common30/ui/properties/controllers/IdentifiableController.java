/*
 * Backs a properties form for AUTOSAR 3.x Identifiable elements: getX/setX pairs read and write
 * model values, getXRange methods supply choice lists, getXVisibility methods return a code, and
 * the ...Action methods open dialogs that create, edit or migrate content. Descriptions are read
 * and written in one language per element, cached in an Extension object looked up through
 * EntityUtil and shared by getLanguage, setLanguage, getDescription and setDescription. Admin data
 * is created lazily when something is first written to it. SwDataDefProps rows go through
 * getCreateSwDataDefProps, which redirects array types to their element and creates the props on
 * demand through an EMF operation; reference setters and insert actions then store the resolved or
 * chosen object and refresh the current form.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.auxillaryobjects.SwAddrMethod;
import autosar3x.commonstructure.auxillaryobjects.SwCodeSyntax;
import autosar3x.commonstructure.auxillaryobjects.SwRecordLayout;
import autosar3x.commonstructure.basetypes.SwBaseType;
import autosar3x.commonstructure.datadefproperties.SwCalibrationAccessEnum;
import autosar3x.commonstructure.datadefproperties.SwDataDefProps;
import autosar3x.commonstructure.datadefproperties.SwImplPolicyEnum;
import autosar3x.commonstructure.datadefproperties.SwVariableAccessImplPolicyEnum;
import autosar3x.commonstructure.globalconstraints.DataConstr;
import autosar3x.ecucparameterdef.EnumerationLiteralDef;
import autosar3x.genericstructure.commonpatterns.admindata.AdminData;
import autosar3x.genericstructure.commonpatterns.admindata.DocRevision;
import autosar3x.genericstructure.commonpatterns.admindata.Modification;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.LEnum;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;
import autosar3x.swcomponent.datatype.constants.BooleanLiteral;
import autosar3x.swcomponent.datatype.constants.CharLiteral;
import autosar3x.swcomponent.datatype.constants.ConstantsFactory;
import autosar3x.swcomponent.datatype.constants.IntegerLiteral;
import autosar3x.swcomponent.datatype.constants.OpaqueLiteral;
import autosar3x.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar3x.swcomponent.datatype.constants.RealLiteral;
import autosar3x.swcomponent.datatype.constants.StringLiteral;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.StringType;
import autosar3x.swcomponent.datatype.units.Unit;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.EntityUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.artop.ecl.emf.util.CodeBlock;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Relies on ARObjectController for openDialog, dialogUtil, getText/setText and
 * getOrCreateObjectByReference; each method receives the edited element as a parameter and the
 * class keeps no instance fields, so per-element state lives in the Extension instead.
 */
public class IdentifiableController extends ARObjectController {

   /**
    * Separator placed between appended description texts; it is also tested with endsWith so a
    * FROM text that already ends with it does not get a second one.
    */
   private static final String CRLF = "\r\n";

   public String getShortName(Identifiable currentIdentifiable) {
      return Methods.getSHORTNAME(currentIdentifiable);
   }

   /**
    * Renames through Methods.changeShortname and keeps dependents in step. For an enumeration
    * literal, the parameter's default value is compared with the literal's name before the rename
    * and, if they match, set to the literal's name afterwards; e.g. default "ON" with literal "ON"
    * renamed to "ENABLED" leaves the default "ENABLED". A primitive specification owned by a
    * constant specification is renamed by renaming the constant first and then copying the name
    * the constant ends up with, so both carry the same short name.
    */
   public void setShortName(Identifiable currentIdentifiable, String currentString) {
      if (currentIdentifiable instanceof EnumerationLiteralDef) {
         EnumerationLiteralDef enumerationLiteralDef = (EnumerationLiteralDef) currentIdentifiable;
         String oldValue = enumerationLiteralDef.getEnumerationParamDef().getDefaultValue();
         // Must be decided before the rename, because afterwards the literal's short name is the
         // new text and the match with the old default can no longer be seen.
         boolean mustChanged = false;
         if (oldValue != null) {
            if (oldValue.equals(enumerationLiteralDef.getShortName())) {
               mustChanged = true;
            }
         }
         Methods.changeShortname(currentIdentifiable, Methods.getSHORTNAME(currentIdentifiable), currentString, null);
         if (mustChanged) {
            // Reads the literal's short name again instead of using currentString, so the default
            // follows the name the rename actually stored.
            enumerationLiteralDef.getEnumerationParamDef().setDefaultValue(enumerationLiteralDef.getShortName());
         }
      } else if (currentIdentifiable instanceof PrimitiveSpecification) {
         PrimitiveSpecification primSpec = (PrimitiveSpecification) currentIdentifiable;
         if (primSpec.getConstantSpecification() != null) {
            Methods.changeShortname(primSpec.getConstantSpecification(),
                  Methods.getSHORTNAME(primSpec.getConstantSpecification()), currentString, null);
            // Copies the constant's stored name rather than currentString, so literal and constant
            // cannot end up with different names.
            Methods.changeShortname(currentIdentifiable, Methods.getSHORTNAME(currentIdentifiable),
                  primSpec.getConstantSpecification().getShortName(), null);
         } else {
            // A primitive specification without an owning constant specification is renamed like
            // any other element.
            Methods.changeShortname(currentIdentifiable, Methods.getSHORTNAME(currentIdentifiable), currentString, null);
         }
      } else {
         Methods.changeShortname(currentIdentifiable, Methods.getSHORTNAME(currentIdentifiable), currentString, null);
      }
   }

   /**
    * Returns 2 when someClonedFrom(subject) is true, otherwise 1.
    */
   public int getShortNameVisibility(Identifiable subject) {
      return someClonedFrom(subject)? 2 : 1;
   }

   public String getLongName(Identifiable currentIdentifiable) {
      return Methods.getLONGNAME(currentIdentifiable);
   }

   public void setLongName(Identifiable currentIdentifiable, String currentString) {
      Methods.setLONGNAME(currentIdentifiable, currentString);
   }

   /**
    * Per-element state attached through EntityUtil.getExtension; it holds the language in which
    * the description field is currently shown and edited. The field is package-visible so
    * setLanguage and the static description helpers can read and overwrite it directly.
    */
   public static class Extension {
      
      /**
       * Null until resolved by currentLEnum(Identifiable) or set by setLanguage.
       */
      LEnum currentLEnum = null;
      
      /**
       * Resolves the language lazily, once: starts from FOR_ALL, then takes the first LEnum in
       * VALUES order whose description on thiz is non-blank. For example, if only a DE description
       * exists, DE is chosen; if no description exists, FOR_ALL stays. The result is cached, so
       * later description edits do not move it.
       */
      protected LEnum currentLEnum(Identifiable thiz) {
         if (currentLEnum == null) {
            currentLEnum = LEnum.FOR_ALL;
            for (LEnum le : LEnum.VALUES) {
               String s = Methods.getDescription(thiz, le);
               if (s != null && s.trim().length() > 0) {
                  currentLEnum = le;
                  break;
               }
            }
         }
         return currentLEnum;
      }
   }
   
   /**
    * Goes through currentLEnum, so the first call resolves the language from the descriptions
    * already present.
    */
   public LEnum getLanguage(Identifiable currentIdentifiable) {
      return EntityUtil.getExtension(currentIdentifiable, Extension.class).currentLEnum(currentIdentifiable);
   }

   /**
    * Overwrites the cached language and refreshes the form so the description field is re-read in
    * the new language.
    */
   public void setLanguage(Identifiable currentIdentifiable, LEnum currentLEnum) {
      EntityUtil.getExtension(currentIdentifiable, Extension.class).currentLEnum = currentLEnum;
      Methods.refreshCurrentForm(currentIdentifiable);
   }

   public List<LEnum> getLanguageRange(Identifiable currentIdentifiable) {
      return LEnum.VALUES;
   }

   public String getDescription(Identifiable currentIdentifiable) {
      return doGetDescription(currentIdentifiable);
   }

   /**
    * Reads the cached field directly rather than through currentLEnum, so before the language has
    * been resolved or set it passes null as the language to Methods.getDescription.
    */
   public static String doGetDescription(Identifiable currentIdentifiable) {
      return Methods.getDescription(currentIdentifiable, EntityUtil.getExtension(currentIdentifiable, Extension.class).currentLEnum);
   }

   /**
    * Writes in the element's cached language, the same one getDescription reads from.
    */
   public void setDescription(Identifiable currentIdentifiable, String currentString) {
      Methods.setDescription(currentIdentifiable, currentString, EntityUtil.getExtension(currentIdentifiable, Extension.class).currentLEnum);
   }

   /**
    * Asks for a FROM and a TO language plus three options, then, for the current element alone or
    * for all Identifiable elements ARPackageUtil finds from it, copies the FROM description into
    * the TO language, optionally appending the previous TO text, and optionally clears the FROM
    * description. Cancelling the dialog returns without touching the model.
    */
   public void descriptionMigrateCommentsFromALanguageToAnotherAction(final Identifiable currentIdentifiable) throws OperationCanceledException {
      @SuppressWarnings("unchecked")
      final AbstractController.DynamicChoiceField[] trick = new AbstractController.DynamicChoiceField[1];
      final AbstractController.DynamicChoiceField<LEnum> fMigrateFROMlanguage = new AbstractController.DynamicChoiceField<LEnum>("migrate FROM language") {
         // Offers every language except the one currently chosen as TO; while the holder is still
         // empty it offers all of them.
         protected List<LEnum> getDynamicValueRange() {
            List<LEnum> tmp = new ArrayList<LEnum>(LEnum.VALUES);
            if (trick[0] != null) {
               tmp.remove(trick[0].getValue());
            }
            return tmp;
         }
         @Override
         public String getText(LEnum element) {
            return element.getName();
         }
      };
      // NotNullValidator flags an empty choice as an error on both language fields.
      fMigrateFROMlanguage.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));  
      final AbstractController.DynamicChoiceField<LEnum> fTOlanguage = 
         new AbstractController.DynamicChoiceField<LEnum>("TO language") {
            protected List<LEnum> getDynamicValueRange() {
               List<LEnum> tmp = new ArrayList<LEnum>(LEnum.VALUES);
               // Leaves out the FROM choice so the TO list does not offer the same language.
               tmp.remove(fMigrateFROMlanguage.getValue());
               return tmp;
            }
            @Override
            public String getText(LEnum element) {
               return element.getName();
            }
         };
      trick[0] = fTOlanguage;
      fTOlanguage.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));  
      // Links the two fields both ways with refreshFor, since each field's dynamic range depends
      // on the other's value.
      fMigrateFROMlanguage.refreshFor(fTOlanguage);
      fTOlanguage.refreshFor(fMigrateFROMlanguage);
      // Preselects FROM with the language the description field currently shows; the cached value
      // is still null if the language was never resolved or set.
      fMigrateFROMlanguage.setValue(EntityUtil.getExtension(currentIdentifiable, Extension.class).currentLEnum);
      // Defaults: only the current element, TO text replaced rather than appended, and FROM text
      // removed after copying.
      CheckBoxField fMigrateallcommentsintheproject = new CheckBoxField(
          "migrate all comments in the project", false);
      CheckBoxField fRemovecommentsoftheFROMlanguage = new CheckBoxField(
          "remove comment(s) of the 'FROM' language", true);
      CheckBoxField fAppend = new CheckBoxField(
         "append comment(s) to the 'TO' language", false);
      try {
         openDialog(DO_DLG, "Migrate comments from a language to another ...",
            fMigrateFROMlanguage, fTOlanguage, fMigrateallcommentsintheproject,
            fRemovecommentsoftheFROMlanguage, fAppend);
      }
      catch (OperationCanceledException e) {
         // Cancellation ends the action here instead of propagating OperationCanceledException, so
         // nothing below runs.
         return;
      }
      // A one-element list for the current element, replaced by the project-wide list when that
      // option is ticked.
      List<Identifiable> all = Collections.singletonList(currentIdentifiable);
      if (fMigrateallcommentsintheproject.getValue()) {
         // Gathers the Identifiable elements ARPackageUtil finds for the current element; each is
         // then processed in its own code block.
         all = ARPackageUtil.getAllElements(currentIdentifiable, Identifiable.class);
      }
      for (final Identifiable id : all) {
         // Each element's change is made in its own CodeBlock run with execRW under the label "Set
         // description", so a project-wide migration is a series of separate write calls, one per
         // element.
         new CodeBlock<Object>(id) {
            @Override
            public Object code() {
               String txtFrom = Methods.getDescription(id, fMigrateFROMlanguage.getValue());
               String txtTo = Methods.getDescription(id, fTOlanguage.getValue());
               // Without append, the TO text is replaced by the FROM text. An element without a
               // FROM text keeps its TO text.
               String txt = txtFrom;
               // Append example: FROM "Speed" and TO "Vitesse" give "Speed\r\nVitesse"; FROM
               // "Speed\r\n" gives the same result with no extra separator. The FROM text always
               // comes first.
               if (fAppend.getValue() && txtFrom != null && txtTo != null && !txtTo.isEmpty()) {
                  txt = txtFrom + (txtFrom.endsWith(CRLF) ? "" : CRLF) + txtTo;
               }
               // An empty FROM text counts as missing, so the TO description is left as it was.
               if (txtFrom != null && !txtFrom.isEmpty()) {
                  Methods.setDescription(id, txt, fTOlanguage.getValue());
               }
               // Runs whether or not a FROM text existed; on an element without one it just sets
               // the FROM description to null.
               if (fRemovecommentsoftheFROMlanguage.getValue()) {
                  Methods.setDescription(id, null, fMigrateFROMlanguage.getValue());
               }
               // Refreshes the form of the element the action started on, once for each processed
               // element.
               Methods.refreshCurrentForm(currentIdentifiable);
               return null;
            }
         }.execRW("Set description");
      }
   }

   public LEnum getGetADMINDATALanguage(Identifiable currentIdentifiable) {
      // Null when the element has no admin data; reading does not create any.
      return currentIdentifiable.getAdminData() != null ? currentIdentifiable.getAdminData().getLanguage() : null;
   }

   public void setGetADMINDATALanguage(Identifiable currentIdentifiable, LEnum currentLEnum) {
      // Creates admin data on first use so a language can be stored on an element that had none.
      if (currentIdentifiable.getAdminData() == null) {
         currentIdentifiable.setAdminData(Autosar3xFactory.eINSTANCE.createAdminData());
      }
      currentIdentifiable.getAdminData().setLanguage(currentLEnum);
      Methods.refreshCurrentForm(currentIdentifiable);
   }

   public List<LEnum> getGetADMINDATALanguageRange(Identifiable currentIdentifiable) {
      return LEnum.VALUES;
   }

   public String getGetADMINDATADOCREVISIONSDOCREVISIONText(DocRevision docRevision) {
      // Label of one revision in the list, produced by dialogUtil.print.
      return dialogUtil.print(docRevision);
   }

   public List<DocRevision> getGetADMINDATADOCREVISIONSDOCREVISION(Identifiable currentIdentifiable) {
      // Returns null, not an empty list, when the element has no admin data, so callers must
      // accept null.
      if (currentIdentifiable.getAdminData() == null) {
         return null;
      }
      return currentIdentifiable.getAdminData().getDocRevisions();
   }

   /**
    * Appends the revision to the existing list rather than replacing anything; admin data is
    * created first if it is absent.
    */
   public void setGetADMINDATADOCREVISIONSDOCREVISION(Identifiable currentIdentifiable, DocRevision currentDocRevision) {
      if (currentIdentifiable.getAdminData() == null) {
         currentIdentifiable.setAdminData(Autosar3xFactory.eINSTANCE.createAdminData());
      }
      currentIdentifiable.getAdminData().getDocRevisions().add(currentDocRevision);
   }

   /**
    * Edits docRev through a dialog. Labels, issued-by, state and date are written back only after
    * openDialog returns. Modifications are changed on docRev directly, through the list and its
    * menu, while the dialog is open. lang selects the language used to display and create
    * modification texts.
    */
   protected void dlgDocRevision(int kind, String title, final DocRevision docRev, final LEnum lang) throws OperationCanceledException {
      // Each text field starts with the revision's current value and is optional, so an empty
      // entry is accepted.
      TextField fRevLabel = new TextField("revision label", docRev.getRevisionLabel());
      fRevLabel.setOptional(true);
      TextField fRevisionLabelP1 = new TextField("revision label P1", docRev.getRevisionLabelP1());
      fRevisionLabelP1.setOptional(true);
      TextField fRevisionLabelP2 = new TextField("revision label P2", docRev.getRevisionLabelP2());
      fRevisionLabelP2.setOptional(true);
      // Issued-by and state are text objects: getText turns them into a plain string for editing
      // and setText writes the edited string back after the dialog.
      TextField fIssuedBy = new TextField("issued by", getText(docRev.getIssuedBy()));
      fIssuedBy.setOptional(true);
      TextField fState = new TextField("state", getText(docRev.getState()));
      fState.setOptional(true);
      // A revision without a date shows an empty field.
      TextField fDate = new TextField("date", docRev.getDate() == null ? "" : docRev.getDate().toString());
      fDate.setOptional(true);
      // The list shows docRev's live modification list. Changes made through its create and delete
      // menus act on docRev at once; if openDialog ends with OperationCanceledException the
      // write-back of the other fields is skipped, but those modification changes remain.
      final ListField<Modification> fMODIFICATION = new AbstractController.DynamicListField<Modification>("modifications") {

         @Override
         protected List<Modification> getDynamicValue() {
            return docRev.getModifications();
         }

         @Override
         public String getText(Modification element) {
            // temporarily attach the element to the revision with the requested language, then restore
            AdminData tmpAdminData = null;
            // Admin data is created only when missing and kept in tmpAdminData, so the finally
            // block removes exactly what was added here.
            if (docRev.getAdminData() == null) {
               docRev.setAdminData(tmpAdminData = Autosar3xFactory.eINSTANCE.createAdminData());
            }
            // Saved so the revision's own language setting is put back after rendering.
            LEnum language = docRev.getAdminData().getLanguage();
            docRev.getAdminData().setLanguage(lang);
            // Records whether the modification had no revision, so it is detached again only in
            // that case and an existing link is left alone.
            boolean emptyDocRev = element.getDocRevision() == null;
            element.setDocRevision(docRev);
            String ret = null;
            try {
               // Rendered while the modification is attached to docRev and docRev's admin data
               // carries lang.
               ret = super.getText(element);
            }
            finally {
               // Undoes the temporary setup in reverse order, even when rendering throws.
               if (emptyDocRev) {
                  element.setDocRevision(null);
               }
               docRev.getAdminData().setLanguage(language);
               if (tmpAdminData != null) {
                  docRev.setAdminData(null);
               }
            }
            return ret;
         }
      }.withDeleteMenu();
      // Menu entry attached to the modifications list. It asks for change and reason text, then
      // creates a modification whose texts are stored under lang, or under FOR_ALL when lang is
      // null, and sets its revision to docRev.
      new AbstractController.Menu("Create Modification") {
         protected void doRun() throws OperationCanceledException {
            TextField fChange = new TextField("change", "");
            TextField fReason = new TextField("reason", "");
            // If this sub-dialog ends with OperationCanceledException, doRun is left before any
            // modification is created.
            IdentifiableController.this.openDialog(CREATE_DLG, "Create Modification", fChange, fReason);
            Modification newMod = Autosar3xFactory.eINSTANCE.createModification();
            newMod.setChange(IdentifiableController.this.setText(newMod.getChange(), (lang == null ? LEnum.FOR_ALL : lang), fChange.getValue()));
            newMod.setReason(IdentifiableController.this.setText(newMod.getReason(), (lang == null ? LEnum.FOR_ALL : lang), fReason.getValue()));
            // The new modification is linked only through setDocRevision; no explicit add to
            // docRev's list is made here.
            newMod.setDocRevision(docRev);
         }
      }.forField(fMODIFICATION);
      // List height is the number of modifications plus one, kept within 3 to 10 lines: 0
      // modifications give 3, 5 give 6, 20 give 10.
      int height = docRev.getModifications().size() + 1;
      if (height < 3) {
         height = 3;
      }
      if (height > 10) {
         height = 10;
      }
      fMODIFICATION.setNumLines(height);
      // The fields are written back to docRev only after this call returns.
      openDialog(kind, title, fRevLabel, fRevisionLabelP1, fRevisionLabelP2, fIssuedBy, fState, fDate, fMODIFICATION);
      docRev.setRevisionLabel(fRevLabel.getValue());
      docRev.setRevisionLabelP1(fRevisionLabelP1.getValue());
      docRev.setRevisionLabelP2(fRevisionLabelP2.getValue());
      docRev.setIssuedBy(setText(docRev.getIssuedBy(), fIssuedBy.getValue()));
      docRev.setState(setText(docRev.getState(), fState.getValue()));
      try {
         String date = fDate.getValue();
         // A null or blank date clears the revision's date; otherwise the trimmed text is parsed
         // as an XML Schema date or date-time. Text that does not parse raises
         // IllegalArgumentException, which is caught, so docRev keeps its previous date.
         docRev.setDate(date == null || date.trim().length() == 0 ? null : DatatypeFactory.newInstance().newXMLGregorianCalendar(date.trim()));
      }
      catch (DatatypeConfigurationException e) {
      }
      catch (IllegalArgumentException e) {
      }

   }

   /**
    * Creates a revision prefilled with the current date and time and the USERNAME environment
    * variable as issuer, lets the user edit it, then adds it to the element's admin data.
    */
   public void getADMINDATADOCREVISIONSDOCREVISIONCreateDocRevisionAction(Identifiable currentIdentifiable) throws OperationCanceledException {
      // The language for modification texts comes from the element's admin data or, when that
      // gives none, from the JVM default locale.
      LEnum lang = getDefaultLang(currentIdentifiable.getAdminData());
      DocRevision newDocRevision = Autosar3xFactory.eINSTANCE.createDocRevision();
      try {
         GregorianCalendar gc = new GregorianCalendar();
         DatatypeFactory dtf = DatatypeFactory.newInstance();
         // Converts the current local time, with its time zone, into the XML calendar form the
         // model stores.
         XMLGregorianCalendar xgc = dtf.newXMLGregorianCalendar(gc);
         newDocRevision.setDate(xgc);
      }
      catch (DatatypeConfigurationException e) {
      }
      // When USERNAME is not set, System.getenv returns null and that null is what setText
      // receives.
      newDocRevision.setIssuedBy(setText(newDocRevision.getIssuedBy(), System.getenv("USERNAME")));
      dlgDocRevision(1, "Create Doc Revision", newDocRevision, lang);
      // Reached only when the dialog returns normally, so a cancelled creation never adds the
      // revision to the model.
      setGetADMINDATADOCREVISIONSDOCREVISION(currentIdentifiable, newDocRevision);
      Methods.refreshCurrentForm(currentIdentifiable);
   }

   /**
    * The admin data language wins; otherwise the default Locale is matched exactly against a few
    * constants. Locale.equals compares language, country and variant, so a default of en_US
    * matches none of them and yields null, while en, fr, fr_FR, fr_CA, de, de_DE, it and it_IT map
    * to EN, FR, DE or IT.
    */
   private LEnum getDefaultLang(AdminData adminData) {
      LEnum lang = adminData == null ? null : adminData.getLanguage();
      if (lang == null && Locale.getDefault().equals(Locale.ENGLISH)) {
         lang = LEnum.EN;
      }
      if (lang == null && Locale.getDefault().equals(Locale.FRANCE)) {
         lang = LEnum.FR;
      }
      if (lang == null && Locale.getDefault().equals(Locale.FRENCH)) {
         lang = LEnum.FR;
      }
      if (lang == null && Locale.getDefault().equals(Locale.CANADA_FRENCH)) {
         lang = LEnum.FR;
      }
      if (lang == null && Locale.getDefault().equals(Locale.GERMAN)) {
         lang = LEnum.DE;
      }
      if (lang == null && Locale.getDefault().equals(Locale.GERMANY)) {
         lang = LEnum.DE;
      }
      if (lang == null && Locale.getDefault().equals(Locale.ITALY)) {
         lang = LEnum.IT;
      }
      if (lang == null && Locale.getDefault().equals(Locale.ITALIAN)) {
         lang = LEnum.IT;
      }
      return lang;
   }

   public void getADMINDATADOCREVISIONSDOCREVISIONEditAction(DocRevision currentDocRevision) throws OperationCanceledException {
      if (currentDocRevision == null) {
         return;
      }
      // Passes the revision's own admin data, not the owning element's, to getDefaultLang.
      dlgDocRevision(0, "Edit Doc Revision", currentDocRevision, getDefaultLang(currentDocRevision.getAdminData()));
      // Refreshes the form of the Identifiable that owns the admin data holding this revision.
      Methods.refreshCurrentForm(currentDocRevision.getAdminData().getIdentifiable());
   }

   public void getADMINDATADOCREVISIONSDOCREVISIONDeleteAction(DocRevision currentDocRevision) throws OperationCanceledException {
      if (currentDocRevision == null) {
         return;
      }
      // The owning element is looked up before the revision is removed, because the lookup goes
      // through the revision's admin data.
      Identifiable currentIdentifiable = currentDocRevision.getAdminData().getIdentifiable();
      EcoreUtil.remove(currentDocRevision);
      Methods.refreshCurrentForm(currentIdentifiable);

   }

   public String getCategory(Identifiable currentIdentifiable) {
      return currentIdentifiable.getCategory();
   }

   public void setCategory(Identifiable currentIdentifiable, String currentString) {
      // Stores the text with leading and trailing whitespace removed.
      currentIdentifiable.setCategory(currentString.trim());
   }

   public String getUuid(Identifiable currentIdentifiable) {
      return Methods.getUUID(currentIdentifiable);
   }

   public int getUuidVisibility(Identifiable currentIdentifiable) {
      // Returns the fixed value 2, whatever the element.
      return 2;
   }
   
   public String getAbsQualNameinternal(Identifiable currentIdentifiable) {
      // Shows the reference name from Methods.getRefName; like the UUID and resource rows, its
      // visibility is a fixed 2.
      return Methods.getRefName(currentIdentifiable);
   }
   
   public int getAbsQualNameinternalVisibility(Identifiable currentIdentifiable) {
      return 2;
   }
   
   public String getResource(Identifiable currentIdentifiable) {
      if (currentIdentifiable.eResource() == null) {
         return null;
      }
      // Null for an element not held in a resource; otherwise the resource URI as a platform path,
      // with escapes such as %20 decoded back into characters.
      return URI.decode(currentIdentifiable.eResource().getURI().toPlatformString(false));
   }
   
   public int getResourceVisibility(Identifiable currentIdentifiable) {
      return 2;
   }
   
   public boolean hasSwDataDefProps(Identifiable currentIdentifiable) {
      // Asks the element's EClass for a feature named swDataDefProps, so the answer depends on the
      // model class rather than on a Java type check.
      EStructuralFeature swDataDefPropsFeature = currentIdentifiable.eClass().getEStructuralFeature("swDataDefProps");
      if (swDataDefPropsFeature != null) {
         return true;
      }
      return false;
   }


   public SwDataDefProps getSwDataDefProps(Identifiable currentIdentifiable) {
      // Reads through reflective eGet and never creates anything; null when the class has no such
      // feature or the value is unset.
      EStructuralFeature swDataDefPropsFeature = currentIdentifiable.eClass().getEStructuralFeature("swDataDefProps");
      if (swDataDefPropsFeature != null) {
          return (SwDataDefProps) currentIdentifiable.eGet(swDataDefPropsFeature);
      }
      return null;
   }

   /**
    * Central accessor for the SwDataDefProps rows: for an ArrayType it works on the array's
    * element, creates and stores empty props when none exist, and returns null only when the
    * target's class has no swDataDefProps feature. Most getters below also call it, so merely
    * showing those rows can create props.
    */
   public SwDataDefProps getCreateSwDataDefProps(Identifiable currentIdentifiable) {
      if (currentIdentifiable instanceof ArrayType) {
         // From here on the array's element is the target, so the feature lookup and storage below
         // use its class.
         currentIdentifiable = ((ArrayType) currentIdentifiable).getElement();
      }
      EStructuralFeature swDataDefPropsFeature = currentIdentifiable.eClass().getEStructuralFeature("swDataDefProps");
      if (swDataDefPropsFeature != null) {
         if (getSwDataDefProps(currentIdentifiable) == null) {
            SwDataDefProps newSwDataDefProps = Autosar3xFactory.eINSTANCE.createSwDataDefProps();
            setSwDataDefProps(currentIdentifiable, newSwDataDefProps);
            return newSwDataDefProps;
         } else {
            return getSwDataDefProps(currentIdentifiable);
         }
      }
      return null;
   }

   /**
    * Stores the props by executing an AbstractEMFOperation on the operation history of the
    * element's editing domain, so the change is made inside an EMF transaction even when it starts
    * from a getter.
    */
   public void setSwDataDefProps(Identifiable currentIdentifiable, SwDataDefProps props) {
      if (currentIdentifiable instanceof ArrayType) {
         currentIdentifiable = ((ArrayType) currentIdentifiable).getElement();
      }
      // Final copy for the anonymous operation, since currentIdentifiable may have been reassigned
      // above.
      final Identifiable temp = currentIdentifiable;
      
      EStructuralFeature swDataDefPropsFeature = currentIdentifiable.eClass().getEStructuralFeature("swDataDefProps");                  
      if (swDataDefPropsFeature != null) {
         TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(currentIdentifiable);
         AbstractEMFOperation o = new AbstractEMFOperation(editingDomain, "setSwDataDefProps", WorkspaceTransactionUtil.getDefaultTransactionOptions()) {
             @Override
             protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
                temp.eSet(swDataDefPropsFeature, props);
                return Status.OK_STATUS;
            }
             @Override
            public boolean canUndo() {
               return false;
            }
         };
         try {
            WorkspaceTransactionUtil.getOperationHistory(editingDomain).execute(o, new NullProgressMonitor(), null);
         } catch (ExecutionException e) {
         }
      }
   }

   public SwCalibrationAccessEnum getCalibrationAccess(Identifiable currentIdentifiable) {
      // Checks without creating first, so showing calibration access on an element without props
      // leaves it unchanged.
      if (getSwDataDefProps(currentIdentifiable) == null) {
         return null;
      }
      return getCreateSwDataDefProps(currentIdentifiable).getSwCalibrationAccess();
   }

   public void setCalibrationAccess(Identifiable currentIdentifiable, SwCalibrationAccessEnum currentSwCalibrationAccessEnum) {
      // Creates props when needed before storing the value.
      getCreateSwDataDefProps(currentIdentifiable).setSwCalibrationAccess(currentSwCalibrationAccessEnum);
   }

   public List<SwCalibrationAccessEnum> getCalibrationAccessRange(Identifiable currentIdentifiable) {
      return SwCalibrationAccessEnum.VALUES;
   }

   public SwImplPolicyEnum getImplementationPolicy(Identifiable currentIdentifiable) {
      // Reading goes through getCreateSwDataDefProps, so it creates empty props on an element that
      // has none; the same holds for the variable-access policy and the reference getters below.
      return getCreateSwDataDefProps(currentIdentifiable).getSwImplPolicy();
   }

   public void setImplementationPolicy(Identifiable currentIdentifiable, SwImplPolicyEnum currentSwImplPolicyEnum) {
      getCreateSwDataDefProps(currentIdentifiable).setSwImplPolicy(currentSwImplPolicyEnum);
   }

   public List<SwImplPolicyEnum> getImplementationPolicyRange(Identifiable currentIdentifiable) {
      return SwImplPolicyEnum.VALUES;
   }

   public SwVariableAccessImplPolicyEnum getVariableAccessImplementationPolicy(Identifiable currentIdentifiable) {
      return getCreateSwDataDefProps(currentIdentifiable).getSwVariableAccessImplPolicy();
   }

   public void setVariableAccessImplementationPolicy(Identifiable currentIdentifiable, SwVariableAccessImplPolicyEnum currentSwVariableAccessImplPolicyEnum) {
      getCreateSwDataDefProps(currentIdentifiable).setSwVariableAccessImplPolicy(currentSwVariableAccessImplPolicyEnum);
   }

   public List<SwVariableAccessImplPolicyEnum> getVariableAccessImplementationPolicyRange(Identifiable currentIdentifiable) {
      return SwVariableAccessImplPolicyEnum.VALUES;
   }

   public String getComputationMethod(Identifiable currentIdentifiable) {
      // Shows the referenced computation method by its reference name from
      // IdentifiableUtil30.getRefName.
      return IdentifiableUtil30.getRefName(getCreateSwDataDefProps(currentIdentifiable).getCompuMethod());
   }

   public void setComputationMethod(Identifiable currentIdentifiable, String currentString) {
      // Resolves the entered reference text to a CompuMethod through getOrCreateObjectByReference,
      // stores it and refreshes the form.
      getCreateSwDataDefProps(currentIdentifiable).setCompuMethod(getOrCreateObjectByReference(currentIdentifiable, currentString, CompuMethod.class));
      Methods.refreshCurrentForm(currentIdentifiable);
   }

   /**
    * Offers the CompuMethod elements found by ARPackageUtil in a list dialog; a null result from
    * inputfromlist changes nothing, otherwise the choice is stored and the form refreshed.
    */
   public void computationMethodInsertAction(Identifiable currentIdentifiable) {
      List<CompuMethod> compus = ARPackageUtil.getAllElements(currentIdentifiable, CompuMethod.class);
      compus.remove(getComputationMethod(currentIdentifiable));
      CompuMethod compu = dialogUtil.inputfromlist(compus, "computation methods");
      if (compu != null) {
         getCreateSwDataDefProps(currentIdentifiable).setCompuMethod(compu);
         Methods.refreshCurrentForm(currentIdentifiable);
      }
   }

   public String getDataConstraint(Identifiable currentIdentifiable) {
      // Data constraints follow the same get, set-by-reference and pick-from-list pattern as
      // computation methods.
      return IdentifiableUtil30.getRefName(getCreateSwDataDefProps(currentIdentifiable).getDataConstr());
   }

   public void setDataConstraint(Identifiable currentIdentifiable, String currentString) {
      // Resolves the typed text to a DataConstr before storing it.
      getCreateSwDataDefProps(currentIdentifiable).setDataConstr(getOrCreateObjectByReference(currentIdentifiable, currentString, DataConstr.class));
      Methods.refreshCurrentForm(currentIdentifiable);
   }

   public void dataConstraintInsertAction(Identifiable currentIdentifiable) {
      List<DataConstr> datas = ARPackageUtil.getAllElements(currentIdentifiable, DataConstr.class);
      datas.remove(getDataConstraint(currentIdentifiable));
      // Null from the list dialog leaves the current constraint unchanged.
      DataConstr data = dialogUtil.inputfromlist(datas, "Constraints");
      if (data != null) {
         getCreateSwDataDefProps(currentIdentifiable).setDataConstr(data);
         Methods.refreshCurrentForm(currentIdentifiable);
      }
   }

   public String getBaseType(Identifiable currentIdentifiable) {
      // Shows the base type's reference name.
      return IdentifiableUtil30.getRefName(getCreateSwDataDefProps(currentIdentifiable).getBaseType());
   }

   public void setBaseType(Identifiable currentIdentifiable, String currentString) {
      // Resolves the typed text to an SwBaseType before storing it.
      getCreateSwDataDefProps(currentIdentifiable).setBaseType(getOrCreateObjectByReference(currentIdentifiable, currentString, SwBaseType.class));
      Methods.refreshCurrentForm(currentIdentifiable);
   }

   public void baseTypeInsertAction(Identifiable currentIdentifiable) {
      List<SwBaseType> types = ARPackageUtil.getAllElements(currentIdentifiable, SwBaseType.class);
      types.remove(getBaseType(currentIdentifiable));
      // Null from the list dialog leaves the base type unchanged.
      SwBaseType type = dialogUtil.inputfromlist(types, "Types");
      if (type != null) {
         getCreateSwDataDefProps(currentIdentifiable).setBaseType(type);
         Methods.refreshCurrentForm(currentIdentifiable);
      }
   }

   public String getAddressingMethod(Identifiable currentIdentifiable) {
      // Shows the addressing method's reference name.
      return IdentifiableUtil30.getRefName(getCreateSwDataDefProps(currentIdentifiable).getSwAddrMethod());
   }

   public void setAddressingMethod(Identifiable currentIdentifiable, String currentString) {
      // Resolves the typed text to an SwAddrMethod before storing it.
      getCreateSwDataDefProps(currentIdentifiable).setSwAddrMethod(getOrCreateObjectByReference(currentIdentifiable, currentString, SwAddrMethod.class));
      Methods.refreshCurrentForm(currentIdentifiable);
   }

   public void addressingMethodInsertAction(Identifiable currentIdentifiable) {
      List<SwAddrMethod> types = ARPackageUtil.getAllElements(currentIdentifiable, SwAddrMethod.class);
      types.remove(getAddressingMethod(currentIdentifiable));
      // Null from the list dialog leaves the addressing method unchanged.
      SwAddrMethod type = dialogUtil.inputfromlist(types, "Addressing Methods");
      if (type != null) {
         getCreateSwDataDefProps(currentIdentifiable).setSwAddrMethod(type);
         Methods.refreshCurrentForm(currentIdentifiable);
      }
   }

   public String getCodeSyntax(Identifiable currentIdentifiable) {
      // Shows the code syntax's reference name.
      return IdentifiableUtil30.getRefName(getCreateSwDataDefProps(currentIdentifiable).getSwCodeSyntax());
   }

   public void setCodeSyntax(Identifiable currentIdentifiable, String currentString) {
      // Resolves the typed text to an SwCodeSyntax before storing it.
      getCreateSwDataDefProps(currentIdentifiable).setSwCodeSyntax(getOrCreateObjectByReference(currentIdentifiable, currentString, SwCodeSyntax.class));
      Methods.refreshCurrentForm(currentIdentifiable);
   }

   public void codeSyntaxInsertAction(Identifiable currentIdentifiable) {
      List<SwCodeSyntax> codes = ARPackageUtil.getAllElements(currentIdentifiable, SwCodeSyntax.class);
      codes.remove(getCodeSyntax(currentIdentifiable));
      // Null from the list dialog leaves the code syntax unchanged.
      SwCodeSyntax code = dialogUtil.inputfromlist(codes, "Code syntax");
      if (code != null) {
         getCreateSwDataDefProps(currentIdentifiable).setSwCodeSyntax(code);
         Methods.refreshCurrentForm(currentIdentifiable);
      }
   }

   public String getRecordLayout(Identifiable currentIdentifiable) {
      // Shows the record layout's reference name.
      return IdentifiableUtil30.getRefName(getCreateSwDataDefProps(currentIdentifiable).getSwRecordLayout());
   }

   public void setRecordLayout(Identifiable currentIdentifiable, String currentString) {
      // Resolves the typed text to an SwRecordLayout before storing it.
      getCreateSwDataDefProps(currentIdentifiable).setSwRecordLayout(getOrCreateObjectByReference(currentIdentifiable, currentString, SwRecordLayout.class));
      Methods.refreshCurrentForm(currentIdentifiable);
   }

   public void recordLayoutInsertAction(Identifiable currentIdentifiable) {
      List<SwRecordLayout> layouts = ARPackageUtil.getAllElements(currentIdentifiable, SwRecordLayout.class);
      layouts.remove(getRecordLayout(currentIdentifiable));
      // Null from the list dialog leaves the record layout unchanged.
      SwRecordLayout layout = dialogUtil.inputfromlist(layouts, "Record layout");
      if (layout != null) {
         getCreateSwDataDefProps(currentIdentifiable).setSwRecordLayout(layout);
         Methods.refreshCurrentForm(currentIdentifiable);
      }
   }

   public String getUnit(Identifiable currentIdentifiable) {
      // Shows the unit's reference name.
      return IdentifiableUtil30.getRefName(getCreateSwDataDefProps(currentIdentifiable).getUnit());
   }
   
   public void setUnit(Identifiable currentIdentifiable, String currentString) {
      // Resolves the typed text to a Unit before storing it.
      getCreateSwDataDefProps(currentIdentifiable).setUnit(getOrCreateObjectByReference(currentIdentifiable, currentString, Unit.class));
      Methods.refreshCurrentForm(currentIdentifiable);
   }

   public void unitInsertAction(Identifiable currentIdentifiable) {
      List<Unit> units = ARPackageUtil.getAllElements(currentIdentifiable, Unit.class);
      units.remove(getUnit(currentIdentifiable));
      // Null from the list dialog leaves the unit unchanged.
      Unit unit = dialogUtil.inputfromlist(units, "Unit");
      if (unit != null) {
         getCreateSwDataDefProps(currentIdentifiable).setUnit(unit);
         Methods.refreshCurrentForm(currentIdentifiable);
      }
   }

   public String getInvalidValue(Identifiable currentIdentifiable) {
      // Returns null without creating props when none exist; when props exist, PrintService prints
      // their invalid value, which may itself be null.
      if (getSwDataDefProps(currentIdentifiable) == null) {
         return null;
      }
      PrimitiveSpecification invalidValue = getSwDataDefProps(currentIdentifiable).getInvalidValue();
      return PrintService.instance.print(invalidValue); 
   }

   /**
    * Gate for the create actions: true when there is nothing to replace, otherwise the user's
    * answer to the replace confirmation.
    */
   private boolean invalidValueHandler(Identifiable currentIdentifiable) {
      if (getSwDataDefProps(currentIdentifiable) != null && getSwDataDefProps(currentIdentifiable).getInvalidValue() != null) {
         return dialogUtil.confirm("An invalid value already exists: replace it ?");
      }
      return true;
   }

   /**
    * The six create actions share these steps: confirm replacement, ask for a short name, a
    * mandatory type of the matching datatype class and a value, then build the literal, compute
    * its identifiers and store it as the invalid value, creating props if needed. A dialog
    * cancelled through OperationCanceledException leaves the existing invalid value in place.
    */
   public void invalidValueCreateBooleanConstantAction(Identifiable currentIdentifiable) throws OperationCanceledException {
      if (!invalidValueHandler(currentIdentifiable)) {
         return;
      }
      BooleanLiteral newBooleanLiteral = ConstantsFactory.eINSTANCE.createBooleanLiteral();
      // Set before the dialog so the checkbox starts unticked.
      newBooleanLiteral.setValue(false);
      TextField fShortName = UiUtil.createShortNameTextField(currentIdentifiable);
      ChoiceField<BooleanType> fType = UiUtil.createChoiceField("type", null, 
         ARPackageUtil.getAllIdentifiablesSorted(currentIdentifiable, BooleanType.class));
      fType.setValidator((IValueValidator) new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));  
      CheckBoxField fValue = new CheckBoxField("value", newBooleanLiteral.getValue());
      openDialog(CREATE_DLG, "Create Boolean Constant", fShortName, fType, fValue);
      newBooleanLiteral.setShortName(fShortName.getValue());
      newBooleanLiteral.setValue(fValue.getValue());
      newBooleanLiteral.setType((Datatype) fType.getValue());
      // Run only once short name, value and type are set, and before the literal is attached to
      // the props.
      IdentifiableUtil30.computeIdentifiers(newBooleanLiteral);
      // Storing the literal replaces any previous invalid value.
      getCreateSwDataDefProps(currentIdentifiable).setInvalidValue(newBooleanLiteral);
      Methods.refreshCurrentForm(currentIdentifiable);
   }

   public void invalidValueCreateCharConstantAction(Identifiable currentIdentifiable) throws OperationCanceledException {
      if (!invalidValueHandler(currentIdentifiable)) {
         return;
      }
      CharLiteral newCharLiteral = ConstantsFactory.eINSTANCE.createCharLiteral();
      TextField fShortName = UiUtil.createShortNameTextField(currentIdentifiable);
      ChoiceField<CharType> fType = UiUtil.createChoiceField("type", null, 
         ARPackageUtil.getAllIdentifiablesSorted(currentIdentifiable, CharType.class));
      fType.setValidator((IValueValidator) new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));  
      TextField fValue = new TextField("value", "");
      fValue.setOptional(true);
      openDialog(CREATE_DLG, "Create Char Constant", fShortName, fType, fValue);
      newCharLiteral.setShortName(fShortName.getValue());
      // The entered text is stored as it is, with no check on its length.
      newCharLiteral.setValue(fValue.getValue());
      newCharLiteral.setType((Datatype) fType.getValue());
      IdentifiableUtil30.computeIdentifiers(newCharLiteral);
      getCreateSwDataDefProps(currentIdentifiable).setInvalidValue(newCharLiteral);
      Methods.refreshCurrentForm(currentIdentifiable);
   }

   public void invalidValueCreateIntegerConstantAction(Identifiable currentIdentifiable) throws OperationCanceledException {
      if (!invalidValueHandler(currentIdentifiable)) {
         return;
      }
      IntegerLiteral newIntegerLiteral = ConstantsFactory.eINSTANCE.createIntegerLiteral();
      TextField fShortName = UiUtil.createShortNameTextField(currentIdentifiable);
      ChoiceField<IntegerType> fType = UiUtil.createChoiceField("type", null, 
         ARPackageUtil.getAllIdentifiablesSorted(currentIdentifiable, IntegerType.class));
      fType.setValidator((IValueValidator) new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));  
      TextField fValue = new TextField("value", "");
      fValue.setOptional(true);
      openDialog(CREATE_DLG, "Create Integer Constant", fShortName, fType, fValue);
      newIntegerLiteral.setShortName(fShortName.getValue());
      // Goes through intValue() of the parsed number, so the stored BigInteger equals its int
      // value; input 42 stores 42.
      newIntegerLiteral.setValue(BigInteger.valueOf(fValue.getIntegerValue().intValue()));
      newIntegerLiteral.setType((Datatype) fType.getValue());
      IdentifiableUtil30.computeIdentifiers(newIntegerLiteral);
      getCreateSwDataDefProps(currentIdentifiable).setInvalidValue(newIntegerLiteral);
      Methods.refreshCurrentForm(currentIdentifiable);
   }

   public void invalidValueCreateOpaqueConstantAction(Identifiable currentIdentifiable) throws OperationCanceledException {
      if (!invalidValueHandler(currentIdentifiable)) {
         return;
      }
      OpaqueLiteral newOpaqueLiteral = ConstantsFactory.eINSTANCE.createOpaqueLiteral();
      TextField fShortName = UiUtil.createShortNameTextField(currentIdentifiable);
      ChoiceField<OpaqueType> fType = UiUtil.createChoiceField("type", null, 
         ARPackageUtil.getAllIdentifiablesSorted(currentIdentifiable, OpaqueType.class));
      fType.setValidator((IValueValidator) new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));  
      TextField fValue = new TextField("value (decimal)", "");
      fValue.setOptional(true);
      openDialog(CREATE_DLG, "Create Opaque Constant", fShortName, fType, fValue);
      newOpaqueLiteral.setShortName(fShortName.getValue());
      // The parsed integer is stored as its decimal string, so input 255 stores "255".
      newOpaqueLiteral.setValue(fValue.getIntegerValue().toString());
      newOpaqueLiteral.setType((Datatype) fType.getValue());
      IdentifiableUtil30.computeIdentifiers(newOpaqueLiteral);
      getCreateSwDataDefProps(currentIdentifiable).setInvalidValue(newOpaqueLiteral);
      Methods.refreshCurrentForm(currentIdentifiable);
   }

   public void invalidValueCreateRealConstantAction(Identifiable currentIdentifiable) throws OperationCanceledException {
      if (!invalidValueHandler(currentIdentifiable)) {
         return;
      }
      RealLiteral newRealLiteral = ConstantsFactory.eINSTANCE.createRealLiteral();
      TextField fShortName = UiUtil.createShortNameTextField(currentIdentifiable);
      ChoiceField<RealType> fType = UiUtil.createChoiceField("type", null, 
         ARPackageUtil.getAllIdentifiablesSorted(currentIdentifiable, RealType.class));
      fType.setValidator((IValueValidator) new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));  
      TextField fValue = new TextField("value", "");
      fValue.setOptional(true);
      openDialog(CREATE_DLG, "Create Real Constant", fShortName, fType, fValue);
      newRealLiteral.setShortName(fShortName.getValue());
      // Boxed from the parsed double; input 1.5 stores 1.5.
      newRealLiteral.setValue(new Double(fValue.getDoubleValue().doubleValue()));
      newRealLiteral.setType((Datatype) fType.getValue());
      IdentifiableUtil30.computeIdentifiers(newRealLiteral);
      getCreateSwDataDefProps(currentIdentifiable).setInvalidValue(newRealLiteral);
      Methods.refreshCurrentForm(currentIdentifiable);
   }

   public void invalidValueCreateStringConstantAction(Identifiable currentIdentifiable) throws OperationCanceledException {
      if (!invalidValueHandler(currentIdentifiable)) {
         return;
      }
      StringLiteral newStringLiteral = ConstantsFactory.eINSTANCE.createStringLiteral();
      TextField fShortName = UiUtil.createShortNameTextField(currentIdentifiable);
      ChoiceField<StringType> fType = UiUtil.createChoiceField("type", null, 
         ARPackageUtil.getAllIdentifiablesSorted(currentIdentifiable, StringType.class)); 
      fType.setValidator((IValueValidator) new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));  
      TextField fValue = new TextField("value", "");
      fValue.setOptional(true);
      openDialog(CREATE_DLG, "Create String Constant", fShortName, fType, fValue);
      newStringLiteral.setShortName(fShortName.getValue());
      // Stores the entered text unchanged as the string literal's value.
      newStringLiteral.setValue(fValue.getValue());
      newStringLiteral.setType((Datatype) fType.getValue());
      IdentifiableUtil30.computeIdentifiers(newStringLiteral);
      getCreateSwDataDefProps(currentIdentifiable).setInvalidValue(newStringLiteral);
      Methods.refreshCurrentForm(currentIdentifiable);
   }

}
