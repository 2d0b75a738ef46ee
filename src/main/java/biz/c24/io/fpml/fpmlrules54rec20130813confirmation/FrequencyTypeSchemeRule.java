/*
 * Declares a singleton domain constraint named frequencyTypeScheme, with error severity, whose
 * selector targets the frequencyTypeScheme attribute of the node under validation; getInstance
 * builds it on the first call and returns that same object afterward.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

/**
 * Rule: frequencyTypeScheme
 * 
 * 
 */

public class FrequencyTypeSchemeRule extends DomainConstraint {

    private static ValidationRule instance = null;

    private FrequencyTypeSchemeRule() {
        this.setSelector(new XPathStatement("@frequencyTypeScheme", true, false));
        this.setName("frequencyTypeScheme");
        this.setSeverity(ValidationSeverityEnum.ERROR);
    }

    public static ValidationRule getInstance() {
        if (instance == null) {
            instance = new FrequencyTypeSchemeRule();
        }
        ;
        return instance;
    }

}
