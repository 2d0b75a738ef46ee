/*
 * Defines the fx-27 XPath rule as a lazily created singleton. Its statement is true, and the rule
 * fails, when currency1 equals currency2, for example USD and USD. It registers predicate codes
 * P19 and P25.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Rule: FX-27
 * 
 * 
 */

public class Fx27Rule extends XPathRule {

    private static ValidationRule instance = null;

    private Fx27Rule() {
        this.setStatement(new XPathStatement("currency1 = currency2", true, false)); //$NON-NLS-1$
        this.setErrorMessage("fx-27 (Mandatory): currency1 must not equal currency2"); //$NON-NLS-1$
        this.setName("fx-27");
        this.setSeverity(ValidationSeverityEnum.ERROR);
        this.addDependentPredicateCode("P19"); //$NON-NLS-1$
        this.addDependentPredicateCode("P25"); //$NON-NLS-1$
    }

    public static ValidationRule getInstance() {
        if (instance == null) {
            instance = new Fx27Rule();
        }
        ;
        return instance;
    }

}
