/*
 * Defines the ird-33 check as an XPath rule comparing two adjusted dates, fixed in the private
 * constructor and shared through getInstance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird33Rule extends XPathRule {
   private static ValidationRule instance;

   private Ird33Rule() {
      // Compares adjustedTerminationDate with adjustedEffectiveDate, both read from the node the
      // rule is evaluated on.
      super.setStatement(new XPathStatement("adjustedTerminationDate <= adjustedEffectiveDate", true, false));
      super.setErrorMessage("ird-33 (Mandatory): adjustedTerminationDate> adjustedEffectiveDate. ");
      super.setName("ird-33");
      super.setAnnotation(new Annotation(new Documentation[]{new Documentation("for $fra as element(*, Fra) in //element(*, Fra)\nreturn res:pretty-result(xs:NMTOKEN(\"ird-33\"), $fra/adjustedTerminationDate gt $fra/adjustedEffectiveDate, $fra, ())", null, "")}, null));
      super.setSeverity(ValidationSeverityEnum.ERROR);
      // Ties the rule to predicate code P5, as the other ird rules do.
      super.addDependentPredicateCode("P5");
   }

   /**
    * Builds the instance on the first call and returns it on every later call.
    */
   public static ValidationRule getInstance() {
      if(instance == null) {
         instance = new Ird33Rule();
      }

      return instance;
   }
}
