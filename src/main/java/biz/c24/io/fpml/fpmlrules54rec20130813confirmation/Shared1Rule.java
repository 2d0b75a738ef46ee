/*
 * Defines the shared-1 check as one XPath expression with a name, error message, severity and
 * documentation annotation, all set once in the private constructor. getInstance lazily builds a
 * single configured object, so every caller shares the same rule.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * businessCentersReference or businessCenters must be present if and only if the
 * value of businessDayConvention is not equal to NONE or NotApplicable. (shared-1:
 * Mandatory)
 */
public class Shared1Rule
    extends XPathRule
{
    private static ValidationRule instance;

    private Shared1Rule()
    {
        // The expression is true exactly when the rule is broken: convention NONE or NotApplicable
        // with centres present, or any other convention with no centres. For example, convention
        // FOLLOWING with no businessCenters makes it true. If businessDayConvention is absent,
        // every comparison with a string over the empty node set is false, so the expression is
        // false.
        setStatement( new XPathStatement( "(businessDayConvention = 'NONE' or businessDayConvention = 'NotApplicable') and (businessCentersReference or businessCenters) " +
        "or " +
        "(businessDayConvention != 'NONE' and businessDayConvention != 'NotApplicable') and " +
        "(not(businessCentersReference or businessCenters))", true, false ) );
        setErrorMessage( "shared-1 (Mandatory): businessCentersReference or businessCenters "
                       + "must be present if and only if the value of businessDayConvention is not "
                       + "equal to NONE or NotApplicable." );
        setName( "shared-1" );
        setAnnotation(new Annotation(new Documentation[]{ new Documentation( "for $businessDayAdjustments as element(*, BusinessDayAdjustments) in //element(*, BusinessDayAdjustments) \n" +
        "let $businessCentersPresent as xs:boolean := exists($businessDayAdjustments[businessCentersReference|businessCenters]) \n" +
        "let $businessDayConventionNotSet as xs:boolean := not($businessDayAdjustments/businessDayConvention = (xs:string(\"NONE\"), xs:string(\"NotApplicable\"))) \n" +
        "return res:pretty-result(xs:NMTOKEN(\"shared-1\"), $businessCentersPresent eq $businessDayConventionNotSet, $businessDayAdjustments, ())", null, "" ) }, null ) );
        setSeverity( ValidationSeverityEnum.ERROR );
    }

    public static ValidationRule getInstance()
    {
        // Only the first call constructs the rule; later calls return the stored object.
        if ( instance == null )
        {
            instance = new Shared1Rule();
        }
        return instance;
    }

}
