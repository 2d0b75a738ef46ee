/*
 * Defines the ird-27 check as an XPath rule on cashSettlement/cashSettlementPaymentDate, set up
 * once and shared through getInstance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird27Rule extends XPathRule {
   private static ValidationRule instance;

   private Ird27Rule() {
      // The expression is true as soon as at least one cashSettlementPaymentDate appears under
      // cashSettlement, which is the case the error message names.
      super.setStatement(new XPathStatement("count(cashSettlement/cashSettlementPaymentDate) > 0", true, false));
      super.setErrorMessage("ird-27 (Mandatory): cashSettlement/cashSettlementPaymentDate must not be present. ");
      super.setName("ird-27");
      super.setAnnotation(new Annotation(new Documentation[]{new Documentation("for $mandatoryEarlyTermination  as element(*, MandatoryEarlyTermination) in //element(*, MandatoryEarlyTermination)\nreturn res:pretty-result(xs:NMTOKEN(\"ird-27\"), not(exists($mandatoryEarlyTermination/cashSettlement/cashSettlementPaymentDate)), $mandatoryEarlyTermination, ())", null, "")}, null));
      super.setSeverity(ValidationSeverityEnum.ERROR);
      // Registers predicate code P5, as the other ird rules here do.
      super.addDependentPredicateCode("P5");
   }

   /**
    * Returns one lazily built instance.
    */
   public static ValidationRule getInstance() {
      if(instance == null) {
         instance = new Ird27Rule();
      }

      return instance;
   }
}
