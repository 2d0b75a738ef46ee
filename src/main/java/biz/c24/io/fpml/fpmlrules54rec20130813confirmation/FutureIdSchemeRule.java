/*
 * Declares a singleton domain constraint named futureIdScheme, with error severity, whose selector
 * targets the futureIdScheme attribute of the node under validation; getInstance builds it on the
 * first call and returns that same object afterward.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

/**
 * Rule: futureIdScheme
 * 
 * 
 */

public class FutureIdSchemeRule extends DomainConstraint {

    private static ValidationRule instance = null;

    private FutureIdSchemeRule() {
        this.setSelector(new XPathStatement("@futureIdScheme", true, false));
        this.setName("futureIdScheme");
        this.setSeverity(ValidationSeverityEnum.ERROR);
    }

    public static ValidationRule getInstance() {
        if (instance == null) {
            instance = new FutureIdSchemeRule();
        }
        ;
        return instance;
    }

}
