/*
 * Declares the bp-2 XPath rule at error severity; one instance is built and then reused through
 * getInstance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Bp2Rule extends XPathRule
{
    private static ValidationRule instance;

    private Bp2Rule()
    {
        // With one href that matches no party id, or two hrefs of which at most one matches, the
        // expression is true, which is the case the message rules out. Here ../../party means the
        // party elements beside novation, and three or more hrefs fall outside both branches, so
        // the expression is false for them.
        this.setStatement(new XPathStatement("((count(novation/firstPeriodStartDate/@href) = 1) and count(novation/firstPeriodStartDate[@href = ../../party/@id]) < 1) or ((count(novation/firstPeriodStartDate/@href) = 2) and count(novation/firstPeriodStartDate[@href = ../../party/@id]) < 2)", true, false));
        this.setErrorMessage("bp-2 (Mandatory): The novation/firstPeriodStartDate/@href attribute = the party/@id attribute. ");
        this.setName("bp-2");
        this.setSeverity(ValidationSeverityEnum.ERROR);
    }

    public static ValidationRule getInstance()
    {
        if (instance == null)
            instance = new Bp2Rule();
        return instance;
    }
}
