/*
 * Defines the fx-21 XPath rule as a lazily created singleton that reports an error when
 * cashSettlement is present but exchangeRate/forwardPoints is not. It also registers predicate
 * code P19.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Rule: FX-21
 * 
 * 
 */

public class Fx21Rule extends XPathRule {

    private static ValidationRule instance = null;

    private Fx21Rule() {
        // The statement is true only for the failing pairing: cashSettlement present with no
        // forwardPoints. A leg without cashSettlement always passes.
        this.setStatement(new XPathStatement("cashSettlement and not(exchangeRate/forwardPoints)", true, false)); //$NON-NLS-1$
        this
                .setErrorMessage("fx-21 (Mandatory):  If cashSettlement exists, then exchangeRate/forwardPoints must exist"); //$NON-NLS-1$
        this.setName("fx-21");
        this.setSeverity(ValidationSeverityEnum.ERROR);
        this.addDependentPredicateCode("P19"); //$NON-NLS-1$
    }

    public static ValidationRule getInstance() {
        if (instance == null) {
            instance = new Fx21Rule();
        }
        ;
        return instance;
    }

}
