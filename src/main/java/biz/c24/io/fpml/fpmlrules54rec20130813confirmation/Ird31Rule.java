/*
 * Defines the ird-31 check as an XPath rule requiring an end date on the node, configured once and
 * shared through getInstance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird31Rule extends XPathRule {
   private static ValidationRule instance;

   private Ird31Rule() {
      // True only when both unadjustedEndDate and adjustedEndDate are absent. Having either one
      // makes the and-expression false.
      super.setStatement(new XPathStatement("count(unadjustedEndDate) = 0 and count(adjustedEndDate) = 0", true, false));
      super.setErrorMessage("ird-31 (Mandatory): Must contain either unadjustedEndDate or adjustedEndDate. ");
      super.setName("ird-31");
      super.setAnnotation(new Annotation(new Documentation[]{new Documentation("for $calculationPeriod as element(*, CalculationPeriod) in //element(*, CalculationPeriod)\nreturn res:pretty-result(xs:NMTOKEN(\"ird-31\"), exists($calculationPeriod/(unadjustedStartDate|adjustedEndDate)), $calculationPeriod, (\"http://www.fpml.org/issues/view.php?id=844\"))", null, "")}, null));
      super.setSeverity(ValidationSeverityEnum.ERROR);
      // Registers predicate code P5 like its sibling rules.
      super.addDependentPredicateCode("P5");
   }

   /**
    * Lazily creates the instance and hands the same object to every caller.
    */
   public static ValidationRule getInstance() {
      if(instance == null) {
         instance = new Ird31Rule();
      }

      return instance;
   }
}
