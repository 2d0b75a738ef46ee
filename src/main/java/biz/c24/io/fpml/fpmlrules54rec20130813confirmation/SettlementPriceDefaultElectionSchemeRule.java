/*
 * Builds one ERROR-severity domain constraint named settlementPriceDefaultElectionScheme,
 * selecting the attribute @settlementPriceDefaultElectionScheme. getInstance creates it on first
 * use and caches it in a static field.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class SettlementPriceDefaultElectionSchemeRule extends DomainConstraint
{
  private static ValidationRule instance;

  private SettlementPriceDefaultElectionSchemeRule()
  {
    // Set up rule...
    setSelector(new XPathStatement("@settlementPriceDefaultElectionScheme", true, false));
    setName("settlementPriceDefaultElectionScheme");
    setSeverity(ValidationSeverityEnum.ERROR);
  }

  public static ValidationRule getInstance()
  {
    // Construction happens only while nothing is cached; subsequent calls reuse the stored rule.
    if(instance == null)
      instance = new SettlementPriceDefaultElectionSchemeRule();
    return instance;

  }
}
