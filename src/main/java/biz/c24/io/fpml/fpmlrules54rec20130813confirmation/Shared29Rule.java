/*
 * Flags a buyerPartyReference and sellerPartyReference that point at the same href, via one XPath
 * equality; getInstance lazily builds and reuses one rule object.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * buyerPartyReference and sellerPartyReference must not be equal
 * (shared-29: Mandatory)
 */
public class Shared29Rule
	extends XPathRule
{
	private static ValidationRule instance;

	private Shared29Rule()
	{
		// XPath = on node sets is true if any pair of href values match, and false when either
		// reference or its href is absent.
		setStatement( new XPathStatement( "buyerPartyReference/@href = sellerPartyReference/@href", true, false ) );
		setErrorMessage( "shared-29 (Mandatory): buyerPartyReference/@href must not be equal to sellerPartyReference/@href" );
		setName( "shared-29" );
		setSeverity( ValidationSeverityEnum.ERROR );
	}

	public static ValidationRule getInstance()
	{
		if ( instance == null )
		{
			instance = new Shared29Rule();
		}
		return instance;
	}

}
