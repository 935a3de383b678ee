/*
 * Edits a computation constant whose single content slot holds one of three kinds: numeric (V),
 * formula (Vf) or text (Vt with mixed text and xml:space entries). Each getter returns null unless
 * the content is of its own kind, so only the active kind's fields show values. Each setter
 * ignores null or empty input. Otherwise it replaces content of another kind with a new content of
 * the needed kind, writes the value, and refreshes the form so the other fields redraw. A value
 * therefore cannot be cleared through these setters.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.computationmethod.CompuConst;
import autosar3x.swcomponent.datatype.computationmethod.CompuConstContent;
import autosar3x.swcomponent.datatype.computationmethod.CompuConstFormulaContent;
import autosar3x.swcomponent.datatype.computationmethod.CompuConstNumericContent;
import autosar3x.swcomponent.datatype.computationmethod.CompuConstTextContent;
import autosar3x.swcomponent.datatype.valuemodel.Vf;
import autosar3x.swcomponent.datatype.valuemodel.Vt;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.compatibility.EObjectUtil;

public class CompuConstController extends ARObjectController
{
   //Properties related to 'V'
   public String  getV (CompuConst compuConst) 
   {
      // A text or formula content makes this return null, which lets the form show V as empty
      // while another kind is active.
      if (compuConst.getCompuConstContentType()!=null && compuConst.getCompuConstContentType() instanceof CompuConstNumericContent)
      {
         CompuConstNumericContent x=(CompuConstNumericContent)compuConst.getCompuConstContentType();
         return x.getV();
      }
      return null;
   }

   public void setV(CompuConst compuConst, String v)
   {
      // Empty input is ignored, so clearing the field in the form leaves the stored number
      // unchanged.
      if (v!=null && !v.isEmpty())
      {
         CompuConstContent compuConstContentType = compuConst.getCompuConstContentType();
         if (!(compuConstContentType instanceof CompuConstNumericContent)) 
         {
            // The previous content of another kind is discarded. For example, a constant holding
            // text "ON" loses that text once V is set to "5", and getVTMixed then returns null.
            compuConstContentType=Autosar3xFactory.eINSTANCE.createCompuConstNumericContent();
            compuConst.setCompuConstContentType(compuConstContentType);
         }
         ((CompuConstNumericContent) compuConstContentType).setV(v);
         // Refreshing is needed because switching content kind changes what every other getter
         // returns.
         Methods.refreshCurrentForm(compuConst);
      }
   }
   
   //Properties related to 'VFMixed'
   public String  getVFMixed(CompuConst compuConst) 
   {
      if (compuConst.getCompuConstContentType()!=null && compuConst.getCompuConstContentType() instanceof CompuConstFormulaContent)
      {
      CompuConstFormulaContent ccfc=(CompuConstFormulaContent)compuConst.getCompuConstContentType();
      // An empty string, not null, tells the form the formula kind is active even though no
      // formula text is stored yet.
      if (ccfc.getVf()==null)
         return "";
      else
         return ccfc.getVf().getText();
      }
      return null;
   }

   public void setVFMixed(CompuConst compuConst, String vf)
   {
      if (vf!=null && !vf.isEmpty())
      {
         CompuConstContent compuConstContentType = compuConst.getCompuConstContentType();
         if (!(compuConstContentType instanceof CompuConstFormulaContent)) 
         {
            compuConstContentType=Autosar3xFactory.eINSTANCE.createCompuConstFormulaContent();
            compuConst.setCompuConstContentType(compuConstContentType);
         }
         // A fresh Vf replaces any existing one on each set, instead of changing the old object's
         // text.
         Vf vf2=Autosar3xFactory.eINSTANCE.createVf();
         vf2.setText(vf);
         ((CompuConstFormulaContent) compuConstContentType).setVf(vf2);
         Methods.refreshCurrentForm(compuConst);
      }
   }
   

   //Properties related to 'VTMixed'
   public String  getVTMixed(CompuConst compuConst) 
   {
      if (compuConst.getCompuConstContentType()!=null && (compuConst.getCompuConstContentType() instanceof CompuConstTextContent))
      {
         CompuConstTextContent cctc = (CompuConstTextContent) compuConst.getCompuConstContentType();
         // Returns an empty string when the text kind is active but no Vt exists. It falls through
         // to null when Vt exists but its mixed content is empty.
         if (cctc.getVt() == null)
           return "";
         else
         {
            if (cctc.getVt().getMixed().size()>0)
               return EObjectUtil.getFeatureMapText(cctc.getVt().getMixed());
         }
      }
      return null;
   }
   

   public void setVTMixed(CompuConst compuConst, String vt)
   {
      if (vt!=null && !vt.isEmpty())
      {
         CompuConstContent compuConstContentType = compuConst.getCompuConstContentType();
         if (!(compuConstContentType instanceof CompuConstTextContent))
         {
            compuConstContentType=Autosar3xFactory.eINSTANCE.createCompuConstTextContent();
            compuConst.setCompuConstContentType(compuConstContentType);
         }
         CompuConstTextContent ccct=((CompuConstTextContent)compuConstContentType);
         // An existing Vt is reused rather than replaced, so xml:space entries set through
         // setVTXmlspace survive a text change.
         Vt vt2=ccct.getVt();
         if (vt2==null)
         {
            vt2=Autosar3xFactory.eINSTANCE.createVt();
            ccct.setVt(vt2);
         }
         // The mixed feature map receives the text through the shared EObjectUtil helper, which is
         // the same one the getter reads with.
         EObjectUtil.setFeatureMapText(vt2.getMixed(), vt);
         Methods.refreshCurrentForm(compuConst);
      }
   }
   //Properties related to 'VTXmlspace'
   
   public String getVTXmlspace(CompuConst compuConst)
   {
      // Only the first xml:space entry is shown; any later entries are not read here.
      if (compuConst.getCompuConstContentType()!=null && compuConst.getCompuConstContentType() instanceof CompuConstTextContent)
      {
         CompuConstTextContent cctc=(CompuConstTextContent) compuConst.getCompuConstContentType();
         if (cctc.getVt()!=null && cctc.getVt().getXmlspaces().size()>0)
         {
            return cctc.getVt().getXmlspaces().get(0);
         }
      }
      return null;
   }
   
   public void setVTXmlspace(CompuConst compuConst, String value)
   {
      // Empty input is ignored, so an xml:space entry cannot be removed through the form.
      if (value!=null && !value.isEmpty())
      {
         CompuConstContent compuConstContentType = compuConst.getCompuConstContentType();
         if (!(compuConstContentType instanceof CompuConstTextContent)) 
         {
            compuConstContentType=Autosar3xFactory.eINSTANCE.createCompuConstTextContent();
            compuConst.setCompuConstContentType(compuConstContentType);
         }
         CompuConstTextContent ccct=((CompuConstTextContent)compuConstContentType);
         Vt vt2=ccct.getVt();
         // Vt is created on demand here as in setVTMixed, so setting xml:space alone makes the
         // text kind active with empty mixed text.
         if (vt2==null)
         {
            vt2=Autosar3xFactory.eINSTANCE.createVt();
            ccct.setVt(vt2);
         }
         // Replaces the first entry, the one the getter shows, or adds it when there is none.
         if (vt2.getXmlspaces().isEmpty())
            vt2.getXmlspaces().add(value);
         else
            vt2.getXmlspaces().set(0, value);
         // Refreshing redraws the numeric and formula fields, which now read null after a switch
         // to text content.
         Methods.refreshCurrentForm(compuConst);
      }
   }
   
}
