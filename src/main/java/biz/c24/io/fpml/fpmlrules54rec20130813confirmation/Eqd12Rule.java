/*
 * Flags a trade whose European equity option expiration date falls before the trade date. It is an
 * XPath rule at error severity with one shared instance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Eqd12Rule extends XPathRule {
    private Eqd12Rule() {
        // The expression is true only in the breaking case. The count guard needs a European
        // exercise to exist, and then the unadjusted expiration date must be earlier than
        // tradeHeader/tradeDate. An expiration on the trade date itself gives false.
        setStatement(new XPathStatement("count(equityOption/equityExercise/equityEuropeanExercise) >0 and  equityOption/equityExercise/equityEuropeanExercise/expirationDate/adjustableDate/unadjustedDate < tradeHeader/tradeDate",true, false));
        setErrorMessage("eqd-12 (Mandatory): If equityOption/equityExercise/equityEuropeanExercise exists, then equityOption/equityExercise/equityEuropeanExercise/expirationDate/adjustableDate/unadjustedDate must be after or equal to tradeHeader/tradeDate");
        setName("eqd-12");
        setAnnotation(new Annotation(new Documentation[]{
                new Documentation("(for $trade in //element(*, Trade)[equityOption/equityExercise/equityEuropeanExercise]\n" +
        "return res:pretty-result(xs:NMTOKEN(\"eqd-12\"), $trade/equityOption/equityExercise/equityEuropeanExercise/expirationDate/adjustableDate/unadjustedDate ge $trade/tradeHeader/tradeDate, $trade))",
        null,"")
        },null));
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P2");
    }

    private static ValidationRule instance;
    /**
     * The rule is built on the first call and reused afterwards.
     */
    public static ValidationRule getInstance() {
        if(instance == null) {
            instance = new Eqd12Rule();
        }
        return instance;
    }
}
