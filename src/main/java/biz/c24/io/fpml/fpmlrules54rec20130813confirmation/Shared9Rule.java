/*
 * Checks that businessDayConvention is NONE or NotApplicable exactly when neither
 * businessCentersReference nor businessCenters is present, using the same XPath expression as
 * shared-1 under its own name and message. The constructor also attaches an annotation with an
 * XQuery form aimed at BusinessDateRange elements. getInstance lazily builds one configured rule
 * and hands back that object on every later call.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * businessDayConvention is NONE or NotApplicable if and
 * only if neither businessCentersReference nor businessCenters is present.
 * (shared-9: Mandatory)
 */
public class Shared9Rule
    extends XPathRule
{
    private static ValidationRule instance;

    private Shared9Rule()
    {
        // Detects convention NONE or NotApplicable with centres present, and another convention
        // without centres.
        setStatement( new XPathStatement( "(businessDayConvention = 'NONE' or businessDayConvention = 'NotApplicable') and (businessCentersReference or businessCenters) " +
        "or " +
        "(businessDayConvention != 'NONE' and businessDayConvention != 'NotApplicable') and " +
        "(not(businessCentersReference or businessCenters))", true, false ) );
        // Neither branch of the expression above matches when businessDayConvention is absent,
        // because each comparison with a string over an empty node set is false; for example,
        // centres present with no convention pass.
        setErrorMessage( "shared-9 (Mandatory): businessDayConvention is NONE or NotApplicable if and only if neither businessCentersReference nor businessCenters is present." );
        setName( "shared-9" );
        setAnnotation(new Annotation(new Documentation[]{ new Documentation( "for $businessDateRange as element(*, BusinessDateRange) in //element(*, BusinessDateRange)[fun:iff(exists(businessCentersReference), exists(businessCenters))]\n" +
        "return res:pretty-result(xs:NMTOKEN(\"shared-9\"), $businessDateRange = (xs:string(\"NONE\"), xs:string(\"NotApplicable\")), $businessDateRange, ())", null, "" ) }, null ) );
        setSeverity( ValidationSeverityEnum.ERROR );
    }

    public static ValidationRule getInstance()
    {
        if ( instance == null )
        {
            instance = new Shared9Rule();
        }
        return instance;
    }

}
