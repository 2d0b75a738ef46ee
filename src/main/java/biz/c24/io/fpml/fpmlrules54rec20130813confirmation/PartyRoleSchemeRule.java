/*
 * Builds a single ERROR-severity domain constraint aimed at the partyRoleScheme attribute. Unlike
 * the P-numbered rules, it sets a selector rather than a statement, and it sets no predicate code.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class PartyRoleSchemeRule extends DomainConstraint
{
	private static ValidationRule instance = null;

	private PartyRoleSchemeRule()
	{
		setSelector(new XPathStatement("@partyRoleScheme", true, false ));
		setName("partyRoleScheme");
		setSeverity(ValidationSeverityEnum.ERROR);
	};

	public static ValidationRule getInstance()
	{
		// Created on the first call, then reused.
		if ( instance == null )
		{
			instance = new PartyRoleSchemeRule();
		}

		return instance;
	}
}
