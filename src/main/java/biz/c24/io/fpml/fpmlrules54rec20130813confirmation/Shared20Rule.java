/*
 * Flags repeated unadjustedDate values with one XPath count comparison; getInstance lazily builds
 * one configured rule and reuses it.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Each unadjustedDate must be unique (shared-20: Mandatory)
 */
public class Shared20Rule
    extends XPathRule
{
    private static ValidationRule instance;

    private Shared20Rule()
    {
        // With values A, A, B the distinct count is 2 against 3 elements, so the expression is
        // true; with no dates both counts are 0 and it is false.
        setStatement( new XPathStatement( "count(distinct-values(unadjustedDate)) != count(unadjustedDate)", true, false ) );
        setErrorMessage( "shared-20 (Mandatory): Each unadjustedDate must be unique" );
        setName( "shared-20" );
        setSeverity( ValidationSeverityEnum.ERROR );
    }

    public static ValidationRule getInstance()
    {
        if ( instance == null )
        {
            instance = new Shared20Rule();
        }
        return instance;
    }

}
