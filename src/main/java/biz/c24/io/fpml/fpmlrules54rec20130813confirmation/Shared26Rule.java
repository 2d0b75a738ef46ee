package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * The currency of the parValue is the currency element.  When the
 * parValue exists therefore the currency must also exist.  This is a
 * workaround because parValue is not defined as a Money type.
 * (shared-26: Mandatory)
 */
public class Shared26Rule
    extends XPathRule
{
    private static ValidationRule instance;

    private Shared26Rule()
    {
        // Fires only when parValue exists without a currency sibling; currency alone, or neither
        // element, passes.
        setStatement( new XPathStatement( "parValue and not(currency)", true, false ) );
        setErrorMessage( "shared-26 (Mandatory): The currency of the parValue is the currency element. When the parValue exists therefore the currency must also exist. This is a workaround because parValue is not defined as a Money type." );
        setName( "shared-26" );
        setSeverity( ValidationSeverityEnum.ERROR );
    }

    public static ValidationRule getInstance()
    {
        if ( instance == null )
        {
            instance = new Shared26Rule();
        }
        return instance;
    }

}
