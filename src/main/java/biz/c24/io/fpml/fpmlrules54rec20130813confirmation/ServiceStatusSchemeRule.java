/*
 * Builds one ERROR-severity domain constraint named serviceStatusScheme, selecting the attribute
 * @serviceStatusScheme. It is reached through getInstance, which caches the object in a static
 * field.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class ServiceStatusSchemeRule extends DomainConstraint
{
  private static ValidationRule instance;

  private ServiceStatusSchemeRule()
  {
    // Set up rule...
    setSelector(new XPathStatement("@serviceStatusScheme", true, false));
    setName("serviceStatusScheme");
    setSeverity(ValidationSeverityEnum.ERROR);
  }

  public static ValidationRule getInstance()
  {
    // The rule is built only when nothing is cached yet; afterwards the cached rule is handed
    // back.
    if(instance == null)
      instance = new ServiceStatusSchemeRule();
    return instance;

  }
}
