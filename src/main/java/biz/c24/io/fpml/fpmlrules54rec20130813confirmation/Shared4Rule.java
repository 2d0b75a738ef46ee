/*
 * Flags a Business dayType paired with a businessDayConvention other than NONE, using one XPath
 * expression. The constructor also attaches a documentation annotation holding an XQuery form of
 * the check over RelativeDateOffset elements. getInstance lazily builds and reuses one configured
 * rule.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * If the dayType is Business then the
 * businessDayConvention should be NONE. (shared-4: Mandatory)
 */
public class Shared4Rule
    extends XPathRule
{
    private static ValidationRule instance;

    private Shared4Rule()
    {
        // dayType Business with convention FOLLOWING makes this true; if businessDayConvention is
        // absent, != against a string is false, so the expression is false.
        setStatement( new XPathStatement( "dayType = 'Business' and businessDayConvention != 'NONE'", true, false ) );
        setErrorMessage( "shared-4 (Mandatory):  If the dayType is Business then the businessDayConvention should be NONE." );
        setName( "shared-4" );
        setAnnotation(new Annotation(new Documentation[]{ new Documentation( "for $relativeDateOffset as element(*, RelativeDateOffset) in //element(*, RelativeDateOffset)[dayType = xs:string(\"Business\")] \n" +
        "return res:pretty-result(xs:NMTOKEN(\"shared-4\"), $relativeDateOffset/businessDayConvention eq xs:string(\"NONE\"), $relativeDateOffset, ()) ", null, "" ) }, null ) );
        setSeverity( ValidationSeverityEnum.ERROR );
    }

    public static ValidationRule getInstance()
    {
        if ( instance == null )
        {
            instance = new Shared4Rule();
        }
        return instance;
    }

}
