/*
 * Flags repeated stepDate values across all step children with one XPath count comparison;
 * getInstance lazily builds one configured rule and reuses it.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Each step/stepDate must be unique (shared-25: Mandatory)
 */
public class Shared25Rule
    extends XPathRule
{
    private static ValidationRule instance;

    private Shared25Rule()
    {
        // The path gathers stepDate from every step, so dates A, B, A give 2 distinct values
        // against 3 and the expression is true.
        setStatement( new XPathStatement( "count(distinct-values(step/stepDate)) != count(step/stepDate)", true, false ) );
        setErrorMessage( "shared-25 (Mandatory): Each step/stepDate must be unique" );
        setName( "shared-25" );
        setSeverity( ValidationSeverityEnum.ERROR );
    }

    public static ValidationRule getInstance()
    {
        if ( instance == null )
        {
            instance = new Shared25Rule();
        }
        return instance;
    }

}
