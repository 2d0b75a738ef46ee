/*
 * Flags a date range whose unadjustedFirstDate is not strictly before unadjustedLastDate via one
 * XPath comparison; the annotation carries an XQuery form over DateRange elements. getInstance
 * lazily builds and reuses one configured rule.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * unadjustedFirstDate must be earlier
 * than unadjustedLastDate. (shared-8: Mandatory)
 */
public class Shared8Rule
    extends XPathRule
{
    private static ValidationRule instance;

    private Shared8Rule()
    {
        // Equal first and last dates make this true, since >= includes equality. If either date is
        // absent the comparison involves an empty set and is false, so a missing date passes this
        // rule.
        setStatement( new XPathStatement( "unadjustedFirstDate >=  unadjustedLastDate", true, false ) );
        setErrorMessage( "shared-8 (Mandatory): unadjustedFirstDate < unadjustedLastDate." );
        setName( "shared-8" );
        setAnnotation(new Annotation(new Documentation[]{ new Documentation( "for $dateRange as element(*, DateRange) in //element(*, DateRange) \n" +
        "return res:pretty-result(xs:NMTOKEN(\"shared-8\"), $dateRange/unadjustedFirstDate lt $dateRange/unadjustedLastDate, $dateRange, ())", null, "" ) }, null ) );
        setSeverity( ValidationSeverityEnum.ERROR );
    }

    public static ValidationRule getInstance()
    {
        if ( instance == null )
        {
            instance = new Shared8Rule();
        }
        return instance;
    }

}
