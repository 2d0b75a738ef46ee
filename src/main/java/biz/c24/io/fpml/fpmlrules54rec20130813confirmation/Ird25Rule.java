/*
 * Defines the ird-25 check on schedules as an XPath rule configured in the private constructor and
 * shared through getInstance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird25Rule extends XPathRule {
   private static ValidationRule instance;

   private Ird25Rule() {
      // Matches a node with no step children whose initialValue equals 0. For example,
      // initialValue 0 with one step gives count 1, so the expression is false.
      super.setStatement(new XPathStatement("count(step) = 0 and initialValue = 0", true, false));
      super.setErrorMessage("ird-25 (Mandatory): If there are no step elements then initialValue must be non-zero.");
      super.setName("ird-25");
      super.setAnnotation(new Annotation(new Documentation[]{new Documentation("for $schedule as element(*, Schedule) in //element(*, Schedule)[not(exists(step))]\nreturn res:pretty-result(xs:NMTOKEN(\"ird-25\"), $schedule/initialValue ne 0, $schedule, ())", null, "")}, null));
      super.setSeverity(ValidationSeverityEnum.ERROR);
      super.addDependentPredicateCode("P5");
   }

   /**
    * Lazily creates the single instance on the first call.
    */
   public static ValidationRule getInstance() {
      if(instance == null) {
         instance = new Ird25Rule();
      }

      return instance;
   }
}
