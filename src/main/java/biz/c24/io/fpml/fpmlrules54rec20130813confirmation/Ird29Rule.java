/*
 * Defines the ird-29 check as an XPath rule forbidding fixedRateSchedule alongside
 * compoundingMethod, configured in the constructor and shared through getInstance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird29Rule extends XPathRule {
   private static ValidationRule instance;

   private Ird29Rule() {
      // True only when both elements occur at least once. A node with compoundingMethod but no
      // fixedRateSchedule gives false because the second count is 0.
      super.setStatement(new XPathStatement("count(compoundingMethod) > 0 and count(fixedRateSchedule) > 0", true, false));
      super.setErrorMessage("ird-29 (Mandatory): If compoundingMethod is present then fixedRateSchedule must not be present. ");
      super.setName("ird-29");
      super.setAnnotation(new Annotation(new Documentation[]{new Documentation("for $calculation  as element(*, Calculation) in //element(*, Calculation)[exists(compoundingMethod)]\nreturn res:pretty-result(xs:NMTOKEN(\"ird-29\"), not(exists($calculation/fixedRateSchedule)), $calculation, ())", null, "")}, null));
      super.setSeverity(ValidationSeverityEnum.ERROR);
      super.addDependentPredicateCode("P5");
   }

   /**
    * Builds the instance on first use and reuses it afterwards.
    */
   public static ValidationRule getInstance() {
      if(instance == null) {
         instance = new Ird29Rule();
      }

      return instance;
   }
}
