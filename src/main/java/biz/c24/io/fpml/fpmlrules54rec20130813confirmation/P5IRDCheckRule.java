/*
 * Builds a single ERROR-severity rule, code P5, passing when the evaluated element has a
 * bulletPayment, capFloor, fra, swap or swaption child; one such child is enough.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P5IRDCheckRule extends XPathRule
{
	private static ValidationRule instance = null;

	private P5IRDCheckRule()
	{
		setStatement(new XPathStatement("(count(bulletPayment) > 0 or count(capFloor) > 0 or count(fra) > 0 or count(swap) > 0 or count(swaption) > 0)", true, false ));
		setName("p-5 IRD Check");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P5");
	};

	public static ValidationRule getInstance()
	{
		// Built on the first call and cached in the static field for later calls.
		if ( instance == null )
		{
			instance = new P5IRDCheckRule();
		}

		return instance;
	}
}
